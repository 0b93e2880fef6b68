package com.jaldavan.signingtreasure;

import Decoder.BASE64Encoder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jaldavan.signingtreasure.util.BitmapCompressor;
import com.jaldavan.signingtreasure.util.MessageHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads and decodes a picked image, shows it in its slot, keeps the bitmap and its compressed
 * Base64 text in the fragment's arrays, and uploads it; the reply reaches the fragment under the
 * slot's upload code.
 */
class ImageUploadTask extends AsyncTask<Uri, Void, Bitmap> {

    /** Each slot's pick code, which is also the photo type the server files it under. */
    static final int[] PICK_CODES = {1, 2, 13, 4, 17, 10, 5, 6, 11};
    /** Each slot's Message.what for its upload reply. */
    static final int[] UPLOAD_CODES = {10, 11, 12, 13, 14, 15, 71, 73, 78};

    final Activity activity;
    final MessageHandler handler;
    final RequestHelper requestHelper;
    final Bitmap[] bitmaps;
    final String[] base64Images;
    final ImageView imageView;
    final int pickCode;
    int slot;
    String base64Image;

    ImageUploadTask(RegStep4Fragment fragment, ImageView imageView, int pickCode) {
        this(fragment.getActivity(), fragment, fragment.requestHelper, fragment.bitmaps,
                fragment.base64Images, imageView, pickCode);
    }

    ImageUploadTask(Activity activity, MessageHandler handler, RequestHelper requestHelper,
            Bitmap[] bitmaps, String[] base64Images, ImageView imageView, int pickCode) {
        this.activity = activity;
        this.handler = handler;
        this.requestHelper = requestHelper;
        this.bitmaps = bitmaps;
        this.base64Images = base64Images;
        this.imageView = imageView;
        this.pickCode = pickCode;
        // Finds pickCode's index in PICK_CODES, so 13 gives slot 2. A code that is not in the
        // table runs past the end and throws ArrayIndexOutOfBoundsException.
        while (PICK_CODES[slot] != pickCode) {
            slot++;
        }
    }

    @Override
    protected Bitmap doInBackground(Uri... uris) {
        Bitmap bitmap = null;
        Map fields = new HashMap();
        fields.put("type", String.valueOf(pickCode));
        try {
            bitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uris[0]));
            // base64Image is written here on the worker thread and only read later, in
            // onPostExecute.
            base64Image = new BASE64Encoder().encodeBuffer(BitmapCompressor.compressBitmap(bitmap));
            fields.put("photo", base64Image);
        } catch (Exception e) {
            // Sent without a photo, so the server's refusal closes the progress dialog.
            e.printStackTrace();
        }
        // The upload is posted even after a failed read. The call blocks this background thread
        // until the reply or failure is in.
        requestHelper.post("uploadPhoto", fields, handler, UPLOAD_CODES[slot]);
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A failed read leaves the slot's earlier bitmap and Base64 text untouched.
        if (bitmap == null) {
            return;
        }
        imageView.setImageBitmap(bitmap);
        // The replaced bitmap is recycled only after the view has been switched to the new one.
        if (bitmaps[slot] != null && !bitmaps[slot].isRecycled()) {
            bitmaps[slot].recycle();
        }
        bitmaps[slot] = bitmap;
        base64Images[slot] = base64Image;
    }
}
