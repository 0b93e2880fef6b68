package com.jaldavan.signingtreasure;

import android.graphics.Color;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * Stand-in for the camera device: it focuses at once and shoots a real JPEG. Like a device, it
 * refuses a preview or thumbnail size that it does not list.
 */
@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {

    /** The flash mode of the last shot. */
    static String flashAtShot;

    /**
     * The shadowed Camera, handed back to every callback as a device would.
     */
    @RealObject
    Camera camera;

    @Implementation
    protected Camera.Parameters getParameters() {
        Camera.Parameters params = super.getParameters();
        // 0x0 and 160x120 are the only listed thumbnail sizes, so any other thumbnail size makes
        // setParameters throw.
        params.set("jpeg-thumbnail-size-values", "0x0,160x120");
        return params;
    }

    @Implementation
    protected void setParameters(Camera.Parameters params) {
        // Like hardware, unlisted sizes fail here, so an app that sets a size without checking the
        // supported list fails in tests too.
        if (!params.getSupportedPreviewSizes().contains(params.getPreviewSize())
                || !params.getSupportedJpegThumbnailSizes().contains(params.getJpegThumbnailSize())) {
            throw new RuntimeException("setParameters failed");
        }
        super.setParameters(params);
    }

    @Implementation
    protected void autoFocus(Camera.AutoFocusCallback callback) {
        // Focus always succeeds and the callback runs before autoFocus returns.
        callback.onAutoFocus(true, camera);
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
            Camera.PictureCallback jpeg) {
        // Captured before the callback so tests see the flash mode the app set for this shot. Only
        // the jpeg callback is invoked, and it must not be null.
        flashAtShot = camera.getParameters().getFlashMode();
        jpeg.onPictureTaken(AppTestBase.jpegBytes(Color.BLUE), camera);
    }
}
