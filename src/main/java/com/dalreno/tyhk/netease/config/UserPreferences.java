/*
 * Reads the user's notification switch from the private nim_user preferences file;
 * DemoCache.setContext must have run first.
 */
package com.dalreno.tyhk.netease.config;

import android.content.Context;

import com.dalreno.tyhk.netease.DemoCache;

/**
 * IM settings of the user. Message notifications are on unless turned off.
 */
public class UserPreferences {

    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";

    public static boolean getNotificationToggle() {
        // Defaults to true when the key was never written.
        return DemoCache.getContext().getSharedPreferences("nim_user", Context.MODE_PRIVATE)
                .getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }
}
