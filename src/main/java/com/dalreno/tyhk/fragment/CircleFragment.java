/*
 * Placeholder tab fragment that supplies fragment_circle as its layout resource id and does no
 * setup in initView; newInstance only attaches an empty argument Bundle.
 */
package com.dalreno.tyhk.fragment;

import android.os.Bundle;
import android.view.View;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseFragment;

public class CircleFragment extends MyBaseFragment {

    public static CircleFragment newInstance() {
        Bundle args = new Bundle();

        CircleFragment fragment = new CircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_circle;
    }
}
