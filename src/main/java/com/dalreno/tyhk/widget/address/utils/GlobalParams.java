/*
 * Holds one process-wide mutable debug flag that starts as true.
 */
package com.dalreno.tyhk.widget.address.utils;

public class GlobalParams {
    /**
     * 是否在调试
     */
    public static boolean isDebug = true;
}
