package com.jaldavan.signingtreasure.util;

import java.util.Base64;

public final class Base64Decoder {

    /** Bytes from Base64 text; line breaks in the text are allowed. */
    public static byte[] decode(String text) {
        // The MIME decoder ignores line breaks and any other characters outside the Base64
        // alphabet.
        return Base64.getMimeDecoder().decode(text);
    }
}
