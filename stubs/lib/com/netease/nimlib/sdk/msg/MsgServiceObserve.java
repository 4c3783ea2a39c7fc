// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.MsgServiceObserve (not available
// here). Get it from NIMClient.getService.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface MsgServiceObserve {
    /** Called on the main thread with the messages other accounts send (NimServer.deliver*). */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);
}
