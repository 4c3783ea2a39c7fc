/*
 * Builds the SDKOptions passed to NIMClient.init, setting only the SDK storage root to the cache
 * directory chosen by getAppCacheDir.
 */
package com.dalreno.tyhk.netease;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

import java.io.File;

/**
 * Options for NIMClient.init.
 */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.sdkStorageRootPath = getAppCacheDir(context);
        return options;
    }

    /**
     * The external cache directory when there is one, else the internal one.
     */
    public static String getAppCacheDir(Context context) {
        // Null when shared storage is not available, so the storage root can differ between runs.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
