/*
 * Puts a case button in the chat input panel; tapping it sends the TO_CASE_ACTION broadcast.
 */
package com.dalreno.tyhk.netease.session.action;

import android.content.Intent;

import com.dalreno.tyhk.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;

/**
 * 问诊中的“病例”：通知问诊界面（TO_CASE_ACTION）去填写病情描述。
 */
public class CaseAction extends BaseAction {

    public CaseAction() {
        super(R.drawable.ic_action_case, R.string.input_panel_case);
    }

    @Override
    public void onClick() {
        // The intent has no extras, so a receiver learns only the action.
        getActivity().sendBroadcast(new Intent("TO_CASE_ACTION"));
    }
}
