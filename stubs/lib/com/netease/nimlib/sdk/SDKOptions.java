// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.SDKOptions (not available here).
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String sdkStorageRootPath;
}
