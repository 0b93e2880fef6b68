package com.jaldavan.signingtreasure;

/** Fetches the photo step's slot 2. */
final class UserPhotoFetchThread2 extends PhotoFetchThread {

    UserPhotoFetchThread2(RegStep4Fragment fragment) {
        // Needs regData.getPhotoIds() with at least 3 entries; the reply code is 24.
        super(fragment.requestHelper, fragment, fragment.regData.getPhotoIds()[2], 24);
    }
}
