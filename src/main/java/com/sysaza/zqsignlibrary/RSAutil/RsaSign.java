/*
 * Builds the string a request signature covers and then signs it. createLinkString sorts the
 * parameter keys, drops empty values and the sign_val key, and joins the rest as key=value pairs
 * with &. sign decodes a Base64 PKCS8 RSA key, signs the UTF-8 bytes with SHA1withRSA and returns
 * the signature in Base64.
 */
package com.sysaza.zqsignlibrary.RSAutil;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 请求参数签名：参数按 key 排序拼成 key=value&...，再用 PKCS8 私钥做 SHA1withRSA 签名
 */
public class RsaSign {

    /**
     * Key under which the signature itself travels; it is left out of the signed string, so a map
     * that already holds it still signs the same content.
     */
    private static final String SIGN_KEY = "sign_val";

    /**
     * 空值和 sign_val 本身不参与拼接
     */
    public static String createLinkString(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Natural String order, so case matters: {b=2, a=1, sign_val=x} gives "a=1&b=2".
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            if (value == null || value.length() == 0 || SIGN_KEY.equals(key)) {
                continue;
            }
            // The separator goes before every pair except the first, so there is never a leading
            // or trailing &.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(value);
        }
        return sb.toString();
    }

    /**
     * @param privateKey Base64 编码的 PKCS8 私钥
     * @return Base64 编码的签名，私钥无效时返回 null
     */
    public static String sign(String content, String privateKey) {
        try {
            // Bad Base64, a malformed key or a missing algorithm all fall into the catch and yield
            // null.
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            return Base64.encode(signature.sign());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
