// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.constant.SessionTypeEnum (not
// available here). The app holds team sessions only.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    Team
}
