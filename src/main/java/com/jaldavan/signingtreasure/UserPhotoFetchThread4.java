package com.jaldavan.signingtreasure;

/** Fetches the photo step's slot 4. */
final class UserPhotoFetchThread4 extends PhotoFetchThread {

    UserPhotoFetchThread4(RegStep4Fragment fragment) {
        // Needs regData.getPhotoIds() with at least 5 entries; the reply code is 26.
        super(fragment.requestHelper, fragment, fragment.regData.getPhotoIds()[4], 26);
    }
}
