// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.Observer (not available here).
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
