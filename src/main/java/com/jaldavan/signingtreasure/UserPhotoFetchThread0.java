package com.jaldavan.signingtreasure;

/** Fetches the photo step's slot 0. */
final class UserPhotoFetchThread0 extends PhotoFetchThread {

    UserPhotoFetchThread0(RegStep4Fragment fragment) {
        // Needs regData.getPhotoIds() with at least 1 entry; the reply code is 22.
        super(fragment.requestHelper, fragment, fragment.regData.getPhotoIds()[0], 22);
    }
}
