/*
 * Robolectric tests of the camera flow from the photo step. Each slot opens its type of camera
 * screen, and a shot goes through the preview screen into the app's photo file, into its slot, and
 * up to the stub server. When that upload succeeds, the slot's success view appears. The tests
 * click views by id, call surfaceCreated by hand before pressing the shutter, and idle or poll the
 * main looper after each back-stack change so the fragment transactions complete. One test
 * recreates the activity while the preview is showing and confirms the shot still reaches the
 * photo step.
 */
package com.jaldavan.signingtreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavan.signingtreasure.ui.CameraFourFragment;
import com.jaldavan.signingtreasure.ui.CameraFragment;
import com.jaldavan.signingtreasure.ui.CameraFragment2;
import com.jaldavan.signingtreasure.ui.PictureFragment;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CameraTest extends AppTestBase {

    static Fragment top(MainActivity activity) {
        // The newest fragment added to the content container, which is the screen on top.
        return activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    static Fragment openCamera(MainActivity activity, int slot) {
        // Item 0 is the camera, which MainActivity adds through a transaction, so the looper must
        // idle before top can see it.
        tapSlotAndChoose(activity, slot, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return top(activity);
    }

    static int iconColor(MainActivity activity, int id) {
        ImageView view = (ImageView) activity.findViewById(id);
        // Pixel (1,1) of the icon's bitmap shows the toggle's colour, and so its state.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1);
    }

    @Test
    public void eachSlotOpensItsCameraScreen() {
        MainActivity activity = launch(null, null);
        assertTrue(openCamera(activity, 1) instanceof CameraFragment);
        assertEquals("身份证正面", ((TextView) activity.findViewById(R.id.tv_camera_title)).getText().toString());

        // The first click turns the icon yellow and the second turns it grey again.
        activity.findViewById(R.id.camera_position).performClick();
        assertEquals(Color.rgb(255, 204, 0), iconColor(activity, R.id.camera_position));
        activity.findViewById(R.id.camera_position).performClick();
        assertEquals(Color.rgb(120, 120, 120), iconColor(activity, R.id.camera_position));

        // Back pops the camera screen off the stack, which returns to the photo step.
        activity.findViewById(R.id.camera_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof RegStep4Fragment);

        assertTrue(openCamera(activity, 4) instanceof CameraFourFragment);
        activity.findViewById(R.id.camera_four_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Slots 1 to 3 use CameraFragment, slot 4 uses CameraFourFragment and slots 5 to 9 use
        // CameraFragment2, as MainActivity.choosePicture chooses.
        assertTrue(openCamera(activity, 8) instanceof CameraFragment2);
        assertEquals("组织机构代码证", ((TextView) activity.findViewById(R.id.tv_two_title)).getText().toString());
    }

    /** Shoots through the camera screen and the preview; returns the written photo. */
    static Bitmap shoot(MainActivity activity, int slot, int surfaceId, int shutterId) throws Exception {
        SurfaceHolder.Callback camera = (SurfaceHolder.Callback) openCamera(activity, slot);
        // Drives the surface callback by hand before the shutter is pressed.
        camera.surfaceCreated(((SurfaceView) activity.findViewById(surfaceId)).getHolder());
        activity.findViewById(shutterId).performClick();
        // Polls because the shot reaches the preview screen asynchronously through message 75.
        waitFor(() -> top(activity) instanceof PictureFragment);

        activity.findViewById(R.id.btn_picture_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Preview back returns to the same camera fragment instance, which shows it stayed on the
        // stack under the preview.
        assertTrue(top(activity) == camera);
        activity.findViewById(shutterId).performClick();
        waitFor(() -> top(activity) instanceof PictureFragment);

        // Confirming sends message 76, which pops the whole back stack down to the photo step and
        // hands it the Uri of the photo file.
        activity.findViewById(R.id.btn_picture_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof RegStep4Fragment);
        byte[] jpeg = Files.readAllBytes(activity.getPhotoFile().toPath());
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    @Test
    public void aShotLandsInItsSlotAndUploads() throws Exception {
        MainActivity activity = launch(null, null);
        RegStep4Fragment step = PhotoStepTest.photoStep(activity);

        Bitmap photo = shoot(activity, 2, R.id.camera_surface, R.id.camera_shutter);
        // A width of 64 means slot 2's photo is stored unturned.
        assertEquals(64, photo.getWidth());
        waitFor(() -> shown(step.successViews[1]));
        // Slot 2 is index 1 in the step's arrays; the test expects the stub server to answer this
        // upload with id "1".
        assertEquals("1", step.regData.getPhotoIds()[1]);
        // Checks the stored bitmap's colour, not just that a bitmap exists.
        assertTrue(Color.blue(step.bitmaps[1].getPixel(5, 5)) > 200);
    }

    @Test
    public void slotsFourAndFiveAreTurned() throws Exception {
        MainActivity activity = launch(null, null);
        RegStep4Fragment step = PhotoStepTest.photoStep(activity);

        // Slots 4 and 5 come back 48 wide where slot 2's photo is 64, so these two are written
        // turned.
        assertEquals(48, shoot(activity, 4, R.id.camera_four_surface, R.id.camera_four_shutter).getWidth());
        waitFor(() -> shown(step.successViews[3]));
        assertEquals(48, shoot(activity, 5, R.id.camera_two_surface, R.id.camera_two_shutter).getWidth());
        waitFor(() -> shown(step.successViews[4]));
    }

    /** On each camera screen: flash toggled on for one shot, then off for the next. */
    @Test
    public void theFlashFollowsItsToggle() throws Exception {
        MainActivity activity = launch(null, null);
        // Each row holds the slot, surface id, flash toggle id, shutter id and back id; on the
        // third screen the flash button is camera_two_light.
        int[][] screens = {
            {1, R.id.camera_surface, R.id.camera_position, R.id.camera_shutter, R.id.camera_back},
            {4, R.id.camera_four_surface, R.id.camera_four_position, R.id.camera_four_shutter, R.id.camera_four_back},
            {6, R.id.camera_two_surface, R.id.camera_two_light, R.id.camera_two_shutter, R.id.camera_two_back}};
        for (int[] screen : screens) {
            SurfaceHolder.Callback camera = (SurfaceHolder.Callback) openCamera(activity, screen[0]);
            camera.surfaceCreated(((SurfaceView) activity.findViewById(screen[1])).getHolder());
            // The toggle starts off, so the first click turns the flash on for the first shot and
            // the second click turns it off for the next.
            for (String flash : new String[] {"on", "off"}) {
                activity.findViewById(screen[2]).performClick();
                activity.findViewById(screen[3]).performClick();
                // This is asserted straight after the click and before any waiting, so the shutter
                // click itself records the flash setting.
                assertEquals(flash, DeviceCamera.flashAtShot);
                waitFor(() -> top(activity) instanceof PictureFragment);
                activity.findViewById(R.id.btn_picture_back).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Back leaves the camera screen, so the next row's slot can be tapped on the photo
            // step.
            activity.findViewById(screen[4]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theCameraAndPreviewScreensOutliveARecreate() throws Exception {
        // Built without extras, like launch(null, null), but kept as a controller so the activity
        // can be recreated.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        SurfaceHolder.Callback camera = (SurfaceHolder.Callback) openCamera(controller.get(), 5);
        camera.surfaceCreated(((SurfaceView) controller.get().findViewById(R.id.camera_two_surface)).getHolder());
        controller.get().findViewById(R.id.camera_two_shutter).performClick();
        waitFor(() -> top(controller.get()) instanceof PictureFragment);

        // The activity is destroyed and rebuilt, and the fragment manager restores the camera
        // screen with the preview above it.
        MainActivity activity = controller.recreate().get();
        // Slot 5's camera title is still found, so the camera fragment under the preview came back
        // with its slot.
        assertEquals("所售商品或服务", ((TextView) activity.findViewById(R.id.tv_two_title)).getText().toString());
        // The preview for slot 5 keeps its 90-degree rotation after the restart.
        assertEquals(90, activity.findViewById(R.id.img_picture).getRotation(), 0);
        // The recreated activity has lost its photoScreen field, so message 76 finds the photo
        // step again through the fragment manager.
        activity.findViewById(R.id.btn_picture_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof RegStep4Fragment);
        byte[] jpeg = Files.readAllBytes(activity.getPhotoFile().toPath());
        // A width of 48 shows that slot 5's shot is still written turned after the restart.
        assertEquals(48, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
    }
}
