// Stand-in for iFlytek MSC's com.iflytek.cloud.InitListener (not available here).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
