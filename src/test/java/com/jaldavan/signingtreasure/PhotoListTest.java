/*
 * Drives UserPhotoListFragment inside a launched MainActivity, with photos uploaded through the
 * registration photo step to the test server from AppTestBase. It checks which of the nine slots
 * show a photo and success icon, that replacing a photo stores the new id, and that the progress
 * dialog still closes when the server is down.
 */
package com.jaldavan.signingtreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import com.jaldavan.signingtreasure.db.MerchantInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PhotoListTest extends AppTestBase {

    /** Shows the photo list as the launcher does after a registration. */
    static UserPhotoListFragment showList(MainActivity activity) {
        UserPhotoListFragment list = new UserPhotoListFragment();
        // Commit only queues the transaction; idling the main looper runs it, so the fragment's
        // views exist on return.
        activity.getFragmentManager().beginTransaction().replace(android.R.id.content, list).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void noPhotosIsTold() {
        UserPhotoListFragment list = showList(launch(null, null));
        assertEquals("未上传资质照片", ShadowToast.getTextOfLatestToast());
        assertNull(list.photoBitmaps[0]);
    }

    @Test
    public void showsTheMerchantsPhotosAndReplacesOne() throws Exception {
        MainActivity activity = launch(null, null);
        PhotoStepTest.pickRequired(activity);
        // Cloned so the comparison below still sees the old ids even if the stored array is
        // changed in place.
        String[] ids = MerchantInfo.getInstance().getPhotoIds().clone();
        UserPhotoListFragment list = showList(activity);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The five uploaded slots show a bitmap and success icon; slots at indexes 5 to 8 show
        // neither.
        for (int i = 0; i < 9; i++) {
            assertEquals(i < 5, list.photoBitmaps[i] != null);
            assertEquals(i < 5, shown(list.successIcons[i]));
        }

        pickFromGallery(activity, 2, galleryImage(Color.YELLOW));
        // Slot 2 is index 1; after five uploads the replacement is the sixth and comes back as id
        // "6".
        waitFor(() -> !ids[1].equals(MerchantInfo.getInstance().getPhotoIds()[1]));
        assertEquals("6", MerchantInfo.getInstance().getPhotoIds()[1]);
        assertTrue(shown(list.successIcons[1]));
        assertNotNull(list.photoBase64[1]);
    }

    @Test
    public void unreachedServerStillClosesTheProgress() throws Exception {
        MerchantInfo.getInstance().setPhotoIds(new String[] {"1", "2", null, null, null, null, null, null, "3"});
        // With the server stopped, the fetch of the photos at indexes 0, 1 and 8 gets no reply,
        // yet the dialog must close and the error toast appear.
        server.stop(0);
        UserPhotoListFragment list = showList(launch(null, null));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity(list).getString(R.string.request_error), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(list.warningIcons[8]));
        assertFalse(shown(list.successIcons[0]));
    }

    static MainActivity activity(UserPhotoListFragment list) {
        return (MainActivity) list.getActivity();
    }
}
