/*
 * Builds initials for Chinese text with pinyin4j; str must not be null.
 */
package com.dalreno.tyhk.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字转拼音
 */
public class Pinyin4jUtil {

    /**
     * 每个汉字取拼音首字母，其它字符原样保留
     */
    public static String getPinYinHeadChar(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Null for characters without pinyin; a character with several readings uses the
            // first, so 北京a gives bja.
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            if (pinyin != null && pinyin.length > 0) {
                sb.append(pinyin[0].charAt(0));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
