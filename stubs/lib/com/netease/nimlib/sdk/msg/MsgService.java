// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.MsgService (not available here).
// Get it from NIMClient.getService.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgService {
    /** Sends as the logged-in account: the message is stored in its session. */
    void sendMessage(IMMessage message, boolean resend);

    void clearUnreadCount(String account, SessionTypeEnum sessionType);
}
