/*
 * Blank fragment that supplies fragment_empty as its layout and does no setup in initView.
 */
package com.dalreno.tyhk.fragment;

import android.view.View;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseFragment;

public class EmptyFragment extends MyBaseFragment {
    @Override
    protected void initView(View view) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_empty;
    }
}
