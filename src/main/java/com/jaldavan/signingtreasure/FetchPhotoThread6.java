/*
 * Binds the list fragment's photo id at index 5, read once at construction, to reply code 27.
 */
package com.jaldavan.signingtreasure;

/** Fetches the photo list's slot 5. */
final class FetchPhotoThread6 extends PhotoFetchThread {

    FetchPhotoThread6(UserPhotoListFragment fragment) {
        super(fragment.requestHelper, fragment, fragment.merchantInfo.getPhotoIds()[5], 27);
    }
}
