/*
 * Checks strings: mobile numbers by a whole-string regex, so 13800000000 passes but +8613800000000
 * fails, and blank text.
 */
package com.dalreno.tyhk.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 11 位大陆手机号：1 开头，第二位 3-9
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }

    /**
     * null 或只含空白
     */
    public static boolean isSpace(String s) {
        return s == null || s.trim().length() == 0;
    }
}
