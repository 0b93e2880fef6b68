/*
 * Binds the list fragment's photo id at index 3, read once at construction, to reply code 25.
 */
package com.jaldavan.signingtreasure;

/** Fetches the photo list's slot 3. */
final class FetchPhotoThread4 extends PhotoFetchThread {

    FetchPhotoThread4(UserPhotoListFragment fragment) {
        super(fragment.requestHelper, fragment, fragment.merchantInfo.getPhotoIds()[3], 25);
    }
}
