/*
 * Inflates fragment_order_msg and does nothing else: no views are bound and no data is loaded.
 */
package com.dalreno.tyhk.fragment;

import android.view.View;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseFragment;

public class OrderMsgFragment extends MyBaseFragment {

    /**
     * Unlike the other fragments, this one is created without an arguments bundle.
     */
    public static OrderMsgFragment newInstance() {
        return new OrderMsgFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_msg;
    }

    @Override
    protected void initView(View view) {

    }

}
