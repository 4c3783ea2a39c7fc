/*
 * Registers the diagnosis message view and builds the chat panel customisation for team sessions,
 * adding the case action to the input panel. init must run before diagnosis messages are shown so
 * their items render with MsgViewHolderDiagnosis.
 */
package com.dalreno.tyhk.netease.session;

import com.dalreno.tyhk.netease.session.action.CaseAction;
import com.dalreno.tyhk.netease.session.extension.DiagnosisAttachment;
import com.dalreno.tyhk.netease.session.viewholder.MsgViewHolderDiagnosis;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.util.ArrayList;

/**
 * Chat customisations for the consultation team session.
 */
public class SessionHelper {

    private static SessionCustomization teamCustomization;

    public static void init() {
        NimUIKit.registerMsgItemViewHolder(DiagnosisAttachment.class, MsgViewHolderDiagnosis.class);
    }

    public static SessionCustomization getTeamCustomization() {
        // Built on the first call; later callers get the same instance, so a change to it reaches
        // every team session.
        if (teamCustomization == null) {
            teamCustomization = new SessionCustomization();
            ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new CaseAction());
            teamCustomization.actions = actions;
        }
        return teamCustomization;
    }
}
