/*
 * Binds the list fragment's photo id at index 4, read once at construction, to reply code 26.
 */
package com.jaldavan.signingtreasure;

/** Fetches the photo list's slot 4. */
final class FetchPhotoThread5 extends PhotoFetchThread {

    FetchPhotoThread5(UserPhotoListFragment fragment) {
        super(fragment.requestHelper, fragment, fragment.merchantInfo.getPhotoIds()[4], 26);
    }
}
