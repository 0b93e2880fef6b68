package com.jaldavan.signingtreasure;

/** Fetches the photo step's slot 1. */
final class UserPhotoFetchThread1 extends PhotoFetchThread {

    UserPhotoFetchThread1(RegStep4Fragment fragment) {
        // Needs regData.getPhotoIds() with at least 2 entries; the reply code is 23.
        super(fragment.requestHelper, fragment, fragment.regData.getPhotoIds()[1], 23);
    }
}
