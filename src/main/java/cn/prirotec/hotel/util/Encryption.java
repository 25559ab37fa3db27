/*
 * Hashes the UTF-8 bytes of a non-null string with MD5 and returns the digest as lowercase hex.
 * Any checked exception from the digest or the encoding is rethrown unchecked.
 */
package cn.prirotec.hotel.util;

import java.security.MessageDigest;

public class Encryption {

    /**
     * 32 位小写 md5；空串仍为空串（调用方以此判断未输入）
     */
    public static String md5(String text) {
        if (text.isEmpty()) {
            return "";
        }
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff stops negative bytes from sign-extending, so each byte becomes
                // exactly two hex digits and 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
