/*
 * Turns a string into the lowercase hexadecimal SHA-1 digest of its ISO-8859-1 bytes. SHA1
 * computes the 20-byte digest, and convertToHex spells each byte as two hex characters, giving 40
 * characters; either checked exception yields null.
 */
package com.mimenix.aigrow.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AiGrowEncoder {



    /**
     * Writes each byte as two lowercase hex digits, high nibble first, so 0xA3 becomes "a3". The
     * do-while runs exactly twice per byte, since two_halves is 0 on the first test and 1 on the
     * second. The 0x0F mask keeps a negative byte's high nibble correct after the sign-filled
     * shift.
     */
    private static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        int size = data.length;
        for(int i = 0; i != size;i++){
            byte b = data[i];
            int halfbyte = (b >>> 4) & 0x0F;
            int two_halves = 0;
            do {
                if((0 <= halfbyte) && (halfbyte <= 9)){
                    buf.append((char) ('0' + halfbyte));}

                else{
                    buf.append((char) ('a' + (halfbyte - 10)));
                }

                halfbyte = b & 0x0F;
            } while(two_halves++ <1);
        }
        return buf.toString();
    }



    public static String SHA1(String text)    {
        try {
            MessageDigest md;
            md = MessageDigest.getInstance("SHA-1");
            byte[] sha1hash;
            // Characters outside ISO-8859-1 are encoded as '?', so such strings can share a
            // digest.
            byte[] textBytes = text.getBytes("iso-8859-1");
            md.update(textBytes, 0, textBytes.length);
            sha1hash = md.digest();
            return convertToHex(sha1hash);
        }   catch (NoSuchAlgorithmException ex) {
            return null;
        } catch (UnsupportedEncodingException ex) {
            return null;
        }
    }
}
