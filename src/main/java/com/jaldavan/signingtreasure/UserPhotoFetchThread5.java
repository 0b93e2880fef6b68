package com.jaldavan.signingtreasure;

/** Fetches the photo step's slot 5. */
final class UserPhotoFetchThread5 extends PhotoFetchThread {

    UserPhotoFetchThread5(RegStep4Fragment fragment) {
        // Needs regData.getPhotoIds() with at least 6 entries; the reply code is 27.
        super(fragment.requestHelper, fragment, fragment.regData.getPhotoIds()[5], 27);
    }
}
