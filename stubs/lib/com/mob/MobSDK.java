// Stand-in for MobTech's com.mob.MobSDK (not available here). It only keeps the context: the app
// shares through its own utils/ShareUtils.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
