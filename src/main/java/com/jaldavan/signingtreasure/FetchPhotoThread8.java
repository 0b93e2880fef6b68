/*
 * Binds the list fragment's photo id at index 7, read once at construction, to reply code 74.
 */
package com.jaldavan.signingtreasure;

/** Fetches the photo list's slot 7. */
final class FetchPhotoThread8 extends PhotoFetchThread {

    FetchPhotoThread8(UserPhotoListFragment fragment) {
        super(fragment.requestHelper, fragment, fragment.merchantInfo.getPhotoIds()[7], 74);
    }
}
