/*
 * Connects MedicineOrderActivity to its layout through ButterKnife. The constructor stores the
 * navigation bar, tab layout and pager in the target's fields, and no click handlers are attached.
 * unbind nulls those fields and drops target, and a second call throws.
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

public class MedicineOrderActivity_ViewBinding<T extends MedicineOrderActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MedicineOrderActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the view is missing or has the
        // wrong type.
        target.NavigationBar = Utils.findRequiredViewAsType(source, R.id.NavigationBar, "field 'NavigationBar'", NavigationBar.class);
        target.medicineTabLayout = Utils.findRequiredViewAsType(source, R.id.medicine_TabLayout, "field 'medicineTabLayout'", XTabLayout.class);
        target.medicineViewPager = Utils.findRequiredViewAsType(source, R.id.medicine_ViewPager, "field 'medicineViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a repeated call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.NavigationBar = null;
        target.medicineTabLayout = null;
        target.medicineViewPager = null;

        this.target = null;
    }
}
