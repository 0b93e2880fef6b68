package com.jaldavan.signingtreasure.util;

public final class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(String value) {
        // Only null and "" count; a blank " " is not empty.
        return value == null || value.length() == 0;
    }

    /** Null-safe equality; two nulls are equal. */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
