// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.NIMClient (not available here):
// the services it hands out work on the in-process NimServer.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    private static Context context;
    private static SDKOptions options;
    private static boolean notificationOn;

    /** A non-null loginInfo logs in at once, as the SDK's automatic login does. */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        NIMClient.context = context.getApplicationContext();
        NIMClient.options = options;
        if (loginInfo != null) {
            NimServer.login(loginInfo);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        // Only AuthServiceObserver, MsgService and MsgServiceObserve are served here, and any
        // other class throws, unlike the SDK, which serves its other services too.
        return NimServer.service(clazz);
    }

    /** No system notifications are posted by this stand-in; the setting is only kept. */
    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }
}
