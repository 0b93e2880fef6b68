package com.jaldavan.signingtreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.jaldavan.signingtreasure.db.MerchantInfo;

import org.junit.Test;

public class PhotoStepTest extends AppTestBase {

    RegStep4Fragment photoStep(MainActivity activity) {
        return (RegStep4Fragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void galleryPickIsShownUploadedAndMarked() throws Exception {
        MainActivity activity = launch(null, null);
        RegStep4Fragment step = photoStep(activity);

        pickFromGallery(activity, 3, galleryImage(Color.RED));
        waitFor(() -> shown(step.successViews[2]));

        assertFalse(shown(step.warningViews[2]));
        assertNotNull(step.bitmaps[2]);
        assertNotNull(step.base64Images[2]);
        assertEquals("1", MerchantInfo.getInstance().getCategories()[2]);
    }
}
