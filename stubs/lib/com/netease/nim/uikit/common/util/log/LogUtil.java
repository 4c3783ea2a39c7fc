// Stand-in for NetEase NIM UIKit's com.netease.nim.uikit.common.util.log.LogUtil (not available
// here): writes to logcat.
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
