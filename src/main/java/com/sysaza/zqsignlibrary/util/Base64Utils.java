/*
 * Pass-through to the RSAutil Base64 helper for signature images: one-line output on encode,
 * DEFAULT flags on decode.
 */
package com.sysaza.zqsignlibrary.util;

import com.sysaza.zqsignlibrary.RSAutil.Base64;

/**
 * 签名图片与 Base64 字符串互转
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encode(data);
    }

    public static byte[] decode(String str) {
        return Base64.decode(str);
    }
}
