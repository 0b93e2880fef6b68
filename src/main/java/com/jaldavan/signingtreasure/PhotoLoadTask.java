package com.jaldavan.signingtreasure;

import android.widget.ImageView;

/** The photo list's upload of a picked image: the same work as ImageUploadTask. */
final class PhotoLoadTask extends ImageUploadTask {

    PhotoLoadTask(UserPhotoListFragment fragment, ImageView imageView, int pickCode) {
        // Writes into the list's photoBitmaps and photoBase64, not into the photo step's arrays.
        super(fragment.getActivity(), fragment, fragment.requestHelper, fragment.photoBitmaps,
                fragment.photoBase64, imageView, pickCode);
    }
}
