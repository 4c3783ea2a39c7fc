package com.dalreno.tyhk.netease.session;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

/**
 * Chat customisations for the consultation team session.
 */
public class SessionHelper {

    private static SessionCustomization teamCustomization;

    public static SessionCustomization getTeamCustomization() {
        if (teamCustomization == null) {
            teamCustomization = new SessionCustomization();
        }
        return teamCustomization;
    }
}
