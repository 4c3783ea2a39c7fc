// Stand-in for NetEase NIM UIKit's
// com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver (not available here).
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public interface TeamMemberDataChangedObserver {
    void onUpdateTeamMember(List<TeamMember> members);

    void onRemoveTeamMember(List<TeamMember> member);
}
