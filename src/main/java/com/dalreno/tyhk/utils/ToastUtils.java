/*
 * Shows short toasts through the application context captured at init, so passing an Activity
 * keeps no reference to it; each init makes a new instance.
 */
package com.dalreno.tyhk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * toast 工具
 */
public class ToastUtils {
    private final Context context;

    private ToastUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ToastUtils init(Context context) {
        return new ToastUtils(context);
    }

    public void show(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
