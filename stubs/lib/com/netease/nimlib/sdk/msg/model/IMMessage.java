// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.model.IMMessage (not available
// here). Build one with MessageBuilder.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public interface IMMessage extends Serializable {
    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    void setFromAccount(String account);

    MsgTypeEnum getMsgType();

    String getContent();

    MsgAttachment getAttachment();

    /** Milliseconds since the epoch, set when the message is sent or delivered. */
    long getTime();
}
