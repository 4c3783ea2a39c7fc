// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.auth.OnlineClient (not available here).
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

public interface OnlineClient extends Serializable {
    int getClientType();
}
