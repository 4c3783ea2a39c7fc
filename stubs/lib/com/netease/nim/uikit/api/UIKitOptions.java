// Stand-in for NetEase NIM UIKit's com.netease.nim.uikit.api.UIKitOptions (not available here).
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** Cache directory for images, audio and logs. */
    public String appCacheDir;
}
