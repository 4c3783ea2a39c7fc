// Stand-in for NetEase NIM UIKit's com.netease.nim.uikit.api.model.team.TeamProvider (not
// available here). Get it from NimUIKit.getTeamProvider.
package com.netease.nim.uikit.api.model.team;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.Team;

public interface TeamProvider {
    /** The team from the local data, or null. */
    Team getTeamById(String teamId);

    /** Asks the server; the callback runs on the main thread. */
    void fetchTeamById(String teamId, SimpleCallback<Team> callback);
}
