// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.auth.AuthServiceObserver (not available
// here). Get it from NIMClient.getService.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.List;

public interface AuthServiceObserver {
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);

    /** The stand-in has no other clients of an account, so these observers are never called. */
    void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register);
}
