// Stand-in for NetEase NIM UIKit's com.netease.nim.uikit.business.session.fragment
// .TeamMessageFragment (not available here): the team chat, see MessageFragment.
package com.netease.nim.uikit.business.session.fragment;

import com.netease.nimlib.sdk.team.model.Team;

public class TeamMessageFragment extends MessageFragment {
    private Team team;

    public void setTeam(Team team) {
        this.team = team;
    }
}
