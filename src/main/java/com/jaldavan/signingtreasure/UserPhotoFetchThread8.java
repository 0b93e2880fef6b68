package com.jaldavan.signingtreasure;

/** Fetches the photo step's slot 8. */
final class UserPhotoFetchThread8 extends PhotoFetchThread {

    UserPhotoFetchThread8(RegStep4Fragment fragment) {
        // Needs regData.getPhotoIds() with at least 9 entries; the reply code is 79.
        super(fragment.requestHelper, fragment, fragment.regData.getPhotoIds()[8], 79);
    }
}
