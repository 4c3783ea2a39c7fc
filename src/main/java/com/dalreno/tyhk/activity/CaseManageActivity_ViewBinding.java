/*
 * Binds CaseManageActivity's navigation bar, tab layout and view pager to their views in the given
 * layout, and clears those fields again on unbind. Each lookup is required, so a layout missing
 * one of the ids fails at bind time with the field name in the message.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.widget.NavigationBar;

public class CaseManageActivity_ViewBinding<T extends CaseManageActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CaseManageActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.NavigationBar = Utils.findRequiredViewAsType(source, R.id.NavigationBar, "field 'NavigationBar'", NavigationBar.class);
        target.tlCase = Utils.findRequiredViewAsType(source, R.id.tl_case, "field 'tlCase'", XTabLayout.class);
        target.vpCase = Utils.findRequiredViewAsType(source, R.id.vp_case, "field 'vpCase'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.NavigationBar = null;
        target.tlCase = null;
        target.vpCase = null;

        this.target = null;
    }
}
