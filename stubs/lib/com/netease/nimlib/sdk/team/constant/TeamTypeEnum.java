// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.team.constant.TeamTypeEnum (not
// available here).
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal,
    Advanced
}
