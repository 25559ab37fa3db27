/*
 * Blank-string test; CardPagerAdapter uses it to hide a card's missing picture.
 */
package com.sysaza.zqsignlibrary.util;

public class ValidateUtil {

    /**
     * null、空串或只有空白都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
