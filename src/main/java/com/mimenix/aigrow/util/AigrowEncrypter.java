/*
 * Decodes a Base64 string into bytes using Android's default flags.
 */
package com.mimenix.aigrow.util;

import android.util.Base64;

public class AigrowEncrypter {
    public static byte[] decryptBASE64(String key) throws Exception {
        return Base64.decode(key, Base64.DEFAULT);
    }
}
