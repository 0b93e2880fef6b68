package com.jaldavan.signingtreasure;

/** Fetches the photo step's slot 7. */
final class UserPhotoFetchThread7 extends PhotoFetchThread {

    UserPhotoFetchThread7(RegStep4Fragment fragment) {
        // Needs regData.getPhotoIds() with at least 8 entries; the reply code is 74.
        super(fragment.requestHelper, fragment, fragment.regData.getPhotoIds()[7], 74);
    }
}
