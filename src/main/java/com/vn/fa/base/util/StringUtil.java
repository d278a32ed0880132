package com.vn.fa.base.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class StringUtil {

    /**
     * Base64 of the text's UTF-8 bytes, with the android.util.Base64 flags given.
     */
    public static String getBase64(String text, int flags) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), flags);
    }
}
