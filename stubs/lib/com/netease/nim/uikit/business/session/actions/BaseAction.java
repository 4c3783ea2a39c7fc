// Stand-in for NetEase NIM UIKit's com.netease.nim.uikit.business.session.actions.BaseAction (not
// available here): an action of the chat's input panel, given to the chat in
// SessionCustomization.actions. The stand-in chat shows it as a button beside the input, with its
// icon and title; a tap calls onClick, with getActivity() the chat screen.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;

import java.io.Serializable;

public abstract class BaseAction implements Serializable {
    private final int iconResId;
    private final int titleId;
    private transient Activity activity;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Set by the chat before onClick. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public abstract void onClick();
}
