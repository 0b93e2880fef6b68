/*
 * Shows a camera preview whose title depends on a type given at construction, with back, flash and
 * shutter buttons. The type is kept in the fragment arguments and read in onCreate, before
 * onCreateView picks the title. The camera is opened in surfaceCreated and released in
 * surfaceDestroyed. Clicks go to CameraClickListener, pictures to a SmallCaptureCallback, and
 * handler forwards results to the host.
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

import com.jaldavan.signingtreasure.R;
import com.jaldavan.signingtreasure.ProgressDialogFragment;
import com.jaldavan.signingtreasure.StepListener;

import java.io.IOException;
import java.lang.reflect.Method;

public final class CameraFragment extends ProgressDialogFragment implements SurfaceHolder.Callback {

    int                     cameraType;
    private SurfaceHolder   holder;

    private ImageView       backButton;
    ImageView               flashButton;
    private SurfaceView     surfaceView;
    private ImageButton     shutterButton;
    private TextView        titleView;

    Camera                  camera;
    /**
     * 0 means flash off and 1 means on; only the click listener writes it.
     */
    int                     flashMode = 0;

    StepListener            host;
    /**
     * Bound to the looper of the thread that creates the fragment; CameraHandler passes the "IMG"
     * bytes to ResponseUtils.setKey and notifies the host.
     */
    Handler                 handler = new CameraHandler(this);
    View.OnClickListener    clickListener = new CameraClickListener(this);
    Camera.PictureCallback  pictureCallback = new SmallCaptureCallback(this);

    public CameraFragment(int type) {
        super();
        // Stored as an argument because the system restores arguments when it recreates the
        // fragment through the no-argument constructor.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /** For the system, which recreates the fragment with its arguments. */
    public CameraFragment() {
    }

    @Override
    public final void onAttach(Activity activity) {

        super.onAttach(activity);

        host = (StepListener) activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // getArguments() is null for a fragment built without arguments, so each instance must
        // come from the one-argument constructor or be restored with its arguments.
        cameraType = getArguments().getInt("type");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.activity_carema, null);

        backButton = (ImageView) root.findViewById(R.id.camera_back);
        flashButton = (ImageView) root.findViewById(R.id.camera_position);
        surfaceView = (SurfaceView) root.findViewById(R.id.camera_surface);
        shutterButton = (ImageButton) root.findViewById(R.id.camera_shutter);
        titleView = (TextView) root.findViewById(R.id.tv_camera_title);

        holder = surfaceView.getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Types 1, 2 and 3 label the shot as ID card front, ID card back and bank card front; any
        // other type keeps the layout's own title text.
        switch (cameraType) {
            case 1:
                titleView.setText("身份证正面");
                break;
            case 2:
                titleView.setText("身份证背面");
                break;
            case 3:
                titleView.setText("银行卡正面");
                break;
        }

        backButton.setOnClickListener(clickListener);
        flashButton.setOnClickListener(clickListener);
        shutterButton.setOnClickListener(clickListener);

        return root;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {

        if (camera == null) {

            // No catch surrounds Camera.open here, so a failure to open the camera propagates out
            // of this callback.
            camera = Camera.open();

            try {
                try {
                    // The 90-degree rotation is applied by reflection; a failure is logged, and
                    // the preview runs unrotated.
                    Method setDisplayOrientation = camera.getClass().getMethod("setDisplayOrientation", int.class);
                    if (setDisplayOrientation != null) {
                        setDisplayOrientation.invoke(camera, 90);
                    }
                } catch (Exception e) {
                    Log.e("Came_e", "图像出错");
                }
                camera.setPreviewDisplay(holder);
                camera.startPreview();

            } catch (IOException e) {

                e.printStackTrace();
            }
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {

        try {

            camera.stopPreview();
            camera.release();
            // Released so the camera hardware is freed, and cleared so the next surfaceCreated
            // reopens it.
            camera = null;

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

}
