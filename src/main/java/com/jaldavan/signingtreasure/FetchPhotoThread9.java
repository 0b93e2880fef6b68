/*
 * Binds the list fragment's photo id at index 8, read once at construction, to reply code 79.
 */
package com.jaldavan.signingtreasure;

/** Fetches the photo list's slot 8. */
final class FetchPhotoThread9 extends PhotoFetchThread {

    FetchPhotoThread9(UserPhotoListFragment fragment) {
        super(fragment.requestHelper, fragment, fragment.merchantInfo.getPhotoIds()[8], 79);
    }
}
