package com.jaldavan.signingtreasure;

import android.graphics.Color;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/** Stand-in for the camera device: it focuses at once and shoots a real JPEG. */
@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {

    @RealObject
    Camera camera;

    @Implementation
    protected void autoFocus(Camera.AutoFocusCallback callback) {
        callback.onAutoFocus(true, camera);
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
            Camera.PictureCallback jpeg) {
        jpeg.onPictureTaken(AppTestBase.jpegBytes(Color.BLUE), camera);
    }
}
