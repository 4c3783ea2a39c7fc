/*
 * Both public methods leave empty and already absolute values alone and otherwise put a base in
 * front through join, which keeps exactly one slash where the two meet.
 */
package com.dalreno.tyhk.helper;

import android.text.TextUtils;

import com.dalreno.tyhk.TyhkApp;
import com.dalreno.tyhk.net.NetWorkClient;

/**
 * 服务器返回的相对路径补成完整地址
 */
public class PathHelper {

    /**
     * 图片/音频等文件：相对路径前加 TyhkApp 的 imagePath
     */
    public static String judgePath(String path) {
        // Any value that starts with http, https included, counts as absolute.
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        return join(TyhkApp.getInstance().getImagePath(), path);
    }

    /**
     * 页面地址：相对路径前加接口的 baseUrl
     */
    public static String judgeUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        return join(NetWorkClient.getBaseUrl(), url);
    }

    /**
     * For example, base x/ with /y gives x/y, and x with y also gives x/y; a null base returns the
     * path unchanged.
     */
    private static String join(String base, String path) {
        if (base == null) {
            return path;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }
}
