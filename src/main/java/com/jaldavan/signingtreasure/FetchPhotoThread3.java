/*
 * Binds the list fragment's photo id at index 2, read once at construction, to reply code 24.
 */
package com.jaldavan.signingtreasure;

/** Fetches the photo list's slot 2. */
final class FetchPhotoThread3 extends PhotoFetchThread {

    FetchPhotoThread3(UserPhotoListFragment fragment) {
        super(fragment.requestHelper, fragment, fragment.merchantInfo.getPhotoIds()[2], 24);
    }
}
