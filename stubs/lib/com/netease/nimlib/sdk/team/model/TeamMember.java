// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.team.model.TeamMember (not available
// here). Only passed to observers, which the stand-in never calls.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public interface TeamMember extends Serializable {
}
