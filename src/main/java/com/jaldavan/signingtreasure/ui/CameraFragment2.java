/*
 * Shows a camera preview for photographing one document and hands the captured image back to the
 * hosting activity. The SurfaceHolder callbacks open the camera when the preview surface appears
 * and release it when the surface goes away. A shutter press goes to CameraClickListener2, which
 * starts autofocus. LargeFocusCallback then sets the parameters and takes the picture, and
 * LargeCaptureCallback passes the JPEG bytes to a save thread. That thread posts them to
 * CameraHandler2, which forwards them to the activity's StepListener. The type argument only
 * chooses the title text.
 */
package com.jaldavan.signingtreasure.ui;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavan.signingtreasure.ProgressDialogFragment;
import com.jaldavan.signingtreasure.R;
import com.jaldavan.signingtreasure.StepListener;

import java.io.IOException;
import java.lang.reflect.Method;

public final class CameraFragment2 extends ProgressDialogFragment implements
        SurfaceHolder.Callback {

    /**
     * Holds the hosting activity, cast in onAttach; it receives both the back-button message and
     * the captured image message.
     */
    StepListener listener;
    /**
     * Opened in surfaceCreated and released and set to null in surfaceDestroyed, so it is usable
     * only while the preview surface exists.
     */
    Camera           camera;
    private ImageView backButton; // 返回按钮
    private SurfaceView      surfaceView;
    private ImageButton      shutterButton; // 拍摄键
    ImageView flashButton; // 闪关灯键
    private TextView titleText; // mianTitle
    /**
     * Bound to the looper of the thread that constructs the fragment; the save thread posts the
     * captured image here, so delivery to the listener happens on that thread.
     */
    Handler          handler = new CameraHandler2(this);
    View.OnClickListener  clickListener  = new CameraClickListener2(this);
    Camera.PictureCallback pictureCallback = new LargeCaptureCallback(this);
    /**
     * 0 means flash off and 1 means flash on; the light button toggles it.
     */
    int              flashMode      = 0;
    private SurfaceHolder    surfaceHolder;
    /**
     * Holds the document kind, read from the arguments in onCreate. Values 5 to 9 each set a
     * title; any other value leaves the layout's title as it is.
     */
    int              type;

    /**
     * Keeps type in the arguments Bundle, so the value is still there when the fragment is rebuilt
     * through the empty constructor.
     */
    public CameraFragment2(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /** For the system, which recreates the fragment with its arguments. */
    public CameraFragment2() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement StepListener.
        listener = (StepListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_carema_two,null);
        backButton = (ImageView)view.findViewById(R.id.camera_two_back);
        flashButton = (ImageView)view.findViewById(R.id.camera_two_light);
        surfaceView = (SurfaceView)view.findViewById(R.id.camera_two_surface);
        shutterButton = (ImageButton)view.findViewById(R.id.camera_two_shutter);
        titleText = (TextView) view.findViewById(R.id.tv_two_title);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // Push buffers are required for camera preview on old platform versions and ignored on
        // newer ones.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        switch (type) {
            case 5:

                titleText.setText("所售商品或服务");
                break;

            case 6:
                titleText.setText("营业执照");
                break;

            case 7:
                titleText.setText("税务登记证");
                break;

            case 8:
                titleText.setText("组织机构代码证");
                break;

            case 9:
                titleText.setText("开户许可证");
                break;

            default:
                break;
        }
        // All three buttons share one listener.
        backButton.setOnClickListener(clickListener);
        flashButton.setOnClickListener(clickListener);
        shutterButton.setOnClickListener(clickListener);
        return view;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens a camera only when none is held, so a repeated surfaceCreated does not try to
            // open it twice.
            if (camera == null) {
                // If opening throws, for example because another app holds the camera, the outer
                // catch prints the error and camera stays null.
                camera = Camera.open();
                try {
                    try {
                        // rotate the preview to portrait via reflection
                        Method setDisplayOrientation = camera.getClass().getMethod(
                                "setDisplayOrientation", int.class);
                        if (setDisplayOrientation != null) {
                            setDisplayOrientation.invoke(camera, 90);
                        }
                    } catch (Exception ex) {
                        // A missing method or failed call is only logged, and the preview still
                        // starts unrotated.
                        Log.e("Came_e", "图像出错");
                    }

                    // The display holder must be attached before startPreview. An IOException here
                    // leaves the camera open but not previewing.
                    this.camera.setPreviewDisplay(holder);
                    this.camera.startPreview();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            // Stops the preview before release. Clearing the field lets the next surfaceCreated
            // open a fresh camera.
            camera.stopPreview();
            camera.release();
            camera = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
