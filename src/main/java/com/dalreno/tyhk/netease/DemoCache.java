/*
 * Holds, in static fields, the application context and the IM account that startup sets and the
 * netease helpers read later.
 */
package com.dalreno.tyhk.netease;

import android.content.Context;

/**
 * The application context and the lowercased IM account, for the netease classes.
 */
public class DemoCache {

    private static Context context;

    private static String account;

    public static void setContext(Context context) {
        // Only the application context is kept, so passing an Activity keeps no reference to it;
        // getContext returns null until this runs.
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static String getAccount() {
        return account;
    }
}
