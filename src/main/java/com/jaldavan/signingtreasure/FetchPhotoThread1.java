/*
 * Binds the list fragment's photo id at index 0, read once at construction, to reply code 22.
 */
package com.jaldavan.signingtreasure;

/** Fetches the photo list's slot 0. */
final class FetchPhotoThread1 extends PhotoFetchThread {

    FetchPhotoThread1(UserPhotoListFragment fragment) {
        super(fragment.requestHelper, fragment, fragment.merchantInfo.getPhotoIds()[0], 22);
    }
}
