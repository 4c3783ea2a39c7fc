// Stand-in for NetEase NIM UIKit's com.netease.nim.uikit.api.model.session.SessionCustomization
// (not available here). Travels in the chat screen's intent; the stand-in chat shows its actions.
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {
    /** Actions of the input panel, or null. */
    public ArrayList<BaseAction> actions;
}
