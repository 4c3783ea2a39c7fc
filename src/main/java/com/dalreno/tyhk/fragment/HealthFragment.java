/*
 * Placeholder tab fragment: newInstance attaches an empty argument Bundle, initView does nothing,
 * and the layout id is fragment_health.
 */
package com.dalreno.tyhk.fragment;

import android.os.Bundle;
import android.view.View;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseFragment;

public class HealthFragment extends MyBaseFragment {

    public static HealthFragment newInstance() {

        Bundle args = new Bundle();

        HealthFragment fragment = new HealthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_health;
    }
}
