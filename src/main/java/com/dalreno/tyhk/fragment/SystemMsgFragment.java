/*
 * A fragment that shows the fragment_system_msg layout and does no view setup. newInstance
 * attaches no arguments, so getArguments returns null.
 */
package com.dalreno.tyhk.fragment;

import android.view.View;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseFragment;

public class SystemMsgFragment extends MyBaseFragment {

    public static SystemMsgFragment newInstance() {
        return new SystemMsgFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_system_msg;
    }

    @Override
    protected void initView(View view) {

    }
}
