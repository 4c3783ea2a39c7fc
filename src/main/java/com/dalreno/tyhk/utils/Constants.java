/*
 * Holds shared app values: an app id, a mutable index and a scan request code.
 */
package com.dalreno.tyhk.utils;

/**
 * Description:常量
 */
public class Constants {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static int showindex =0;
    //扫描二维码请求码
    public static final int REQUEST_SCAN_QR_CODE = 10001;



}
