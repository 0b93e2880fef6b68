/*
 * Shows a camera preview for a capture step with back, flash and shutter controls. The camera is
 * opened in surfaceCreated and released and cleared in surfaceDestroyed. A shutter press runs
 * through the click listener and the autofocus callback to pictureCallback. Its ImageSendThread
 * posts code 75 with the JPEG bytes to handler, which gives them to ResponseUtils.setKey and to
 * the host's onResult.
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

import com.jaldavan.signingtreasure.R;
import com.jaldavan.signingtreasure.ProgressDialogFragment;
import com.jaldavan.signingtreasure.StepListener;

import java.io.IOException;
import java.lang.reflect.Method;

public final class CameraFourFragment extends ProgressDialogFragment implements SurfaceHolder.Callback {

    int                      cameraType;
    private SurfaceHolder    holder;

    private ImageView        backButton;
    ImageView                flashButton;
    private SurfaceView      surfaceView;
    private ImageButton      shutterButton;

    Camera                   camera;
    /**
     * 0 means flash off and 1 means on; the click listener toggles it and the autofocus callback
     * reads it when the picture is taken.
     */
    int                      flashMode = 0;

    StepListener             host;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the fragment, and messages posted from ImageSendThread are handled there.
     */
    Handler                  handler   = new CameraFourHandler(this);
    View.OnClickListener     clickListener = new CameraFourClickListener(this);
    Camera.PictureCallback   pictureCallback = new CameraFourPictureCallback(this);

    public CameraFourFragment(int type) {
        super();
        this.cameraType = type;
    }

    /** For the system, which recreates the fragment. */
    public CameraFourFragment() {
    }

    @Override
    public final void onAttach(Activity activity) {

        super.onAttach(activity);

        // The activity must implement StepListener, or this cast throws ClassCastException.
        host = (StepListener) activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.activity_carema_four, null);

        backButton = (ImageView) root.findViewById(R.id.camera_four_back);
        flashButton = (ImageView) root.findViewById(R.id.camera_four_position);
        surfaceView = (SurfaceView) root.findViewById(R.id.camera_four_surface);
        shutterButton = (ImageButton) root.findViewById(R.id.camera_four_shutter);
        holder = surfaceView.getHolder();
        holder.addCallback(this);
        // Older Android releases need push-buffer surfaces for a camera preview; newer ones set
        // this themselves.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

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

        try {

            if (camera == null) {

                camera = Camera.open();

                try {
                    try {

                        // Looked up by reflection and called with 90 to rotate the preview; any
                        // failure is only logged, and the preview still starts unrotated.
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

        } catch (Exception e) {

        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {

        try {

            camera.stopPreview();
            camera.release();
            // Cleared so the next surfaceCreated opens the camera again; if camera is already
            // null, the resulting exception is caught and printed.
            camera = null;

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

}
