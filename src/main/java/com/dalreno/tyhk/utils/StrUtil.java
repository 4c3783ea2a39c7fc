/*
 * Removes only one trailing separator, so "1,2,," becomes "1,2,", and returns null unchanged.
 */
package com.dalreno.tyhk.utils;

/**
 * 字符串拼接工具
 */
public class StrUtil {

    /**
     * 去掉末尾的分隔符，如 "1,2," -> "1,2"
     */
    public static String subLastChart(String str, String sep) {
        if (str != null && str.endsWith(sep)) {
            return str.substring(0, str.length() - sep.length());
        }
        return str;
    }
}
