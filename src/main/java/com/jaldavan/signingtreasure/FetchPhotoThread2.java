/*
 * Binds the list fragment's photo id at index 1, read once at construction, to reply code 23.
 */
package com.jaldavan.signingtreasure;

/** Fetches the photo list's slot 1. */
final class FetchPhotoThread2 extends PhotoFetchThread {

    FetchPhotoThread2(UserPhotoListFragment fragment) {
        super(fragment.requestHelper, fragment, fragment.merchantInfo.getPhotoIds()[1], 23);
    }
}
