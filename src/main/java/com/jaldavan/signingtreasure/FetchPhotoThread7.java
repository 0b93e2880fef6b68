/*
 * Binds the list fragment's photo id at index 6, read once at construction, to reply code 72.
 */
package com.jaldavan.signingtreasure;

/** Fetches the photo list's slot 6. */
final class FetchPhotoThread7 extends PhotoFetchThread {

    FetchPhotoThread7(UserPhotoListFragment fragment) {
        super(fragment.requestHelper, fragment, fragment.merchantInfo.getPhotoIds()[6], 72);
    }
}
