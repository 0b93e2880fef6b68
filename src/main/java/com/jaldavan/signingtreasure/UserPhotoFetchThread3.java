package com.jaldavan.signingtreasure;

/** Fetches the photo step's slot 3. */
final class UserPhotoFetchThread3 extends PhotoFetchThread {

    UserPhotoFetchThread3(RegStep4Fragment fragment) {
        // Needs regData.getPhotoIds() with at least 4 entries; the reply code is 25.
        super(fragment.requestHelper, fragment, fragment.regData.getPhotoIds()[3], 25);
    }
}
