/*
 * Converts between bitmaps and encoded bytes: it decodes any format BitmapFactory reads from a
 * byte array, and it encodes to JPEG at quality 80.
 */
package com.jaldavan.signingtreasure.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public final class BitmapCompressor {

    public static Bitmap decodeBitmap(byte[] data) {
        // data must not be null, because its length is read as an argument before the decode runs.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** The JPEG bytes that are uploaded for a photo. */
    public static byte[] compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
