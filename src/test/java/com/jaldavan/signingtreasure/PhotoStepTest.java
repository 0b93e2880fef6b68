/*
 * Walks the registration photo step, RegStep4Fragment, in a launched MainActivity against
 * AppTestBase's test server. Slots are numbered 1 to 9 when picked but 0 to 8 in the fragment's
 * arrays. A pick decodes the image, uploads it and records the returned id in the shared
 * MerchantInfo; a later launch fetches the stored photos by those ids, and submit checks the
 * required slots, registers and opens the photo list.
 */
package com.jaldavan.signingtreasure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.jaldavan.signingtreasure.db.MerchantInfo;

import java.io.File;
import java.io.FileWriter;

import merchant.MerchantServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PhotoStepTest extends AppTestBase {

    /**
     * Assumes the content area shows the photo step; any other fragment there fails the cast.
     */
    static RegStep4Fragment photoStep(MainActivity activity) {
        return (RegStep4Fragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Snapshot of which of the nine warning marks are visible.
     */
    static boolean[] warnings(RegStep4Fragment step) {
        boolean[] shown = new boolean[9];
        for (int i = 0; i < 9; i++) {
            shown[i] = shown(step.warningViews[i]);
        }
        return shown;
    }

    @Test
    public void tappingASlotOpensTheChooserOnlyWithStorage() {
        MainActivity activity = launch(null, null);
        activity.findViewById(R.id.layout6).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(chooser.isShowing());
        // The chooser offers exactly two items: take a photo, or pick one from the album.
        assertArrayEquals(new CharSequence[] {"拍照", "从相册选择"}, shadowOf(chooser).getItems());

        chooser.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dismissal runs on the main looper, so the looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chooser.isShowing());

        // With storage removed, the slot click only shows a toast; the latest dialog is still the
        // old chooser, so no new one opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        activity.findViewById(R.id.layout1).performClick();
        assertEquals("SDCARD ERROR", ShadowToast.getTextOfLatestToast());
        assertSame(chooser, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void galleryPickIsShownUploadedAndMarked() throws Exception {
        MainActivity activity = launch(null, null);
        RegStep4Fragment step = photoStep(activity);

        // Slot 3 fills index 2, and this first upload comes back with id "1".
        pickFromGallery(activity, 3, galleryImage(Color.RED));
        waitFor(() -> shown(step.successViews[2]));

        assertFalse(shown(step.warningViews[2]));
        assertNotNull(step.bitmaps[2]);
        assertNotNull(step.base64Images[2]);
        assertEquals("1", MerchantInfo.getInstance().getPhotoIds()[2]);
    }

    @Test
    public void failedUploadsWarn() throws Exception {
        MainActivity activity = launch(null, null);
        RegStep4Fragment step = photoStep(activity);

        // not an image: it goes without a photo, and the server refuses it
        File text = new File(activity.getCacheDir(), "note.txt");
        FileWriter writer = new FileWriter(text);
        writer.write("no image");
        writer.close();
        pickFromGallery(activity, 1, Uri.fromFile(text));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片1：没有照片", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(step.warningViews[0]));
        assertFalse(shown(step.successViews[0]));

        server.stop(0);
        // Resetting clears the last toast so the wait below ends only on a new one.
        ShadowToast.reset();
        pickFromGallery(activity, 2, galleryImage(Color.GREEN));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.request_error), ShadowToast.getTextOfLatestToast());
        // Neither the refused nor the unreached upload stores an id, so the id array is still
        // null.
        assertNull(MerchantInfo.getInstance().getPhotoIds());
    }

    @Test
    public void cancelledPickUploadsNothing() {
        MainActivity activity = launch(null, null);
        // A null picture counts as cancelled: a toast, and nothing encoded for slot 4 at index 3.
        pickFromGallery(activity, 4, null);
        assertEquals("取消", ShadowToast.getTextOfLatestToast());
        assertNull(photoStep(activity).base64Images[3]);
    }

    @Test
    public void reenteringFetchesTheUploadedPhotos() throws Exception {
        MainActivity first = launch(null, null);
        pickFromGallery(first, 4, galleryImage(Color.BLUE));
        waitFor(() -> shown(photoStep(first).successViews[3]));

        // The second launch reuses the ids kept in MerchantInfo and fetches the photo back from
        // the server.
        RegStep4Fragment step = photoStep(launch(null, null));
        waitFor(() -> step.bitmaps[3] != null);
        assertNotNull(step.base64Images[3]);
        assertTrue(shown(step.successViews[3]));
        // The JPEG round trip can shift colour values a little, so blue is checked against a
        // threshold rather than for exact equality.
        assertTrue(Color.blue(step.bitmaps[3].getPixel(10, 10)) > 200);
    }

    @Test
    public void fetchOfAnUnknownPhotoWarns() throws Exception {
        // Id "99" was never uploaded, so fetching it for slot 1 fails with a toast and a warning
        // mark.
        MerchantInfo.getInstance().setPhotoIds(new String[] {"99", null, null, null, null, null, null, null, null});
        RegStep4Fragment step = photoStep(launch(null, null));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片1照片不存在失败", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(step.warningViews[0]));
        assertNull(step.bitmaps[0]);
    }

    /**
     * Launches with the given user type and fee cap code, submits with no photos, and returns
     * which slots were marked missing.
     */
    static boolean[] submitEmpty(String userType, String maxfeeCode) {
        MainActivity activity = launch(userType, maxfeeCode);
        activity.findViewById(R.id.btn_add_pic).performClick();
        assertEquals("请完善凭证", ShadowToast.getTextOfLatestToast());
        return warnings(photoStep(activity));
    }

    @Test
    public void submitRequiresSlotsByUserTypeAndPolicy() {
        boolean[] firstFive = {true, true, true, true, true, false, false, false, false};
        boolean[] all = {true, true, true, true, true, true, true, true, true};
        // User type "1" with cap "2600" needs slots 1 to 5, while type "3" needs all nine.
        assertArrayEquals(firstFive, submitEmpty("1", "2600"));
        assertArrayEquals(all, submitEmpty("3", ""));
        // Under policy type "2" the cap code decides for type "1": "2500" still needs five slots,
        // "2600" needs all nine.
        setPreference("policyType", "2");
        assertArrayEquals(firstFive, submitEmpty("1", "2500"));
        assertArrayEquals(all, submitEmpty("1", "2600"));
    }

    static void pickRequired(MainActivity activity) throws Exception {
        for (int slot = 1; slot <= 5; slot++) {
            // Each slot gets its own red shade, 40 to 200, and the loop waits for its success mark
            // before the next pick, so the ids come back in slot order.
            pickFromGallery(activity, slot, galleryImage(Color.rgb(40 * slot, 0, 0)));
            View success = photoStep(activity).successViews[slot - 1];
            waitFor(() -> shown(success));
        }
    }

    @Test
    public void completeSubmitRegistersAndOpensThePhotoList() throws Exception {
        MainActivity activity = launch(null, null);
        pickRequired(activity);
        activity.findViewById(R.id.btn_add_pic).performClick();

        // Registration replaces the photo step with the photo list, and the toast carries the
        // merchant number the server returned.
        waitFor(() -> activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof UserPhotoListFragment);
        assertEquals("注册成功，商户编号：1", ShadowToast.getTextOfLatestToast());
        UserPhotoListFragment list = (UserPhotoListFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        for (int i = 0; i < 9; i++) {
            assertEquals(i < 5, shown(list.successIcons[i]));
            // The list then shows the five uploaded photos and nothing in slots 6 to 9.
            assertEquals(i < 5, list.photoBase64[i] != null);
        }
    }

    @Test
    public void refusedOrUnreachedRegistrationIsToldAndStays() throws Exception {
        MainActivity activity = launch(null, null);
        pickRequired(activity);

        server.stop(0);
        // Port 0 lets the system pick a free port; this server knows none of the uploaded ids, so
        // registration is refused for photo 1.
        server = MerchantServer.start(0);  // a server that holds none of the photos
        // The preference points the app at the new server's port.
        setPreference("server_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        activity.findViewById(R.id.btn_add_pic).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("照片1不存在", ShadowToast.getTextOfLatestToast());

        server.stop(0);
        activity.findViewById(R.id.btn_add_pic).performClick();
        // With no server reachable, the error toast shows and the photo step stays in place.
        waitFor(() -> activity.getString(R.string.request_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof RegStep4Fragment);
    }
}
