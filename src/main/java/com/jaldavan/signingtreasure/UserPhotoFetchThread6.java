package com.jaldavan.signingtreasure;

/** Fetches the photo step's slot 6. */
final class UserPhotoFetchThread6 extends PhotoFetchThread {

    UserPhotoFetchThread6(RegStep4Fragment fragment) {
        // Needs regData.getPhotoIds() with at least 7 entries; the reply code is 72.
        super(fragment.requestHelper, fragment, fragment.regData.getPhotoIds()[6], 72);
    }
}
