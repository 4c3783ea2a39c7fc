/*
 * Switches status bar icons to dark on Android M and up, returning 3 when applied.
 */
package com.dalreno.tyhk.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏浅色模式（深色图标）
 */
public class StatusBarUtil {

    /**
     * Switches the status bar to dark icons; returns 3 when done (Android M and up), else 0.
     */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarLightMode(activity, 3, true);
            return 3;
        }
        return 0;
    }

    public static void StatusBarLightMode(Activity activity, int type, boolean dark) {
        // Any other type, or an older release, leaves the flags untouched.
        if (type != 3 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Reading the current flags first keeps layout flags, such as MyWindowUtil's, while only
        // the light bit changes.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
