// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.team.model.Team (not available here).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.io.Serializable;

public interface Team extends Serializable {
    String getId();

    String getName();

    int getMemberCount();

    TeamTypeEnum getType();

    /** True while the logged-in account is a member. */
    boolean isMyTeam();
}
