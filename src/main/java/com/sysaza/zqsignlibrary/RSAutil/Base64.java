/*
 * Wraps android.util.Base64: encoding uses NO_WRAP, so the output is one line, and decoding uses
 * DEFAULT.
 */
package com.sysaza.zqsignlibrary.RSAutil;

/**
 * 标准 Base64 编解码（编码不换行，解码忽略空白）
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
