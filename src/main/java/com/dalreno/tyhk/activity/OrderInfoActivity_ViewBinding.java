/*
 * Connects OrderInfoActivity's layout views to its fields. The constructor looks up each id in
 * source, casts it to the field's type, and fails with the quoted field description if the id is
 * missing or has the wrong type. No click listeners are attached. unbind nulls every field and
 * then target, so calling it a second time throws IllegalStateException.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.widget.NavigationBar;

public class OrderInfoActivity_ViewBinding<T extends OrderInfoActivity> implements Unbinder {
    /**
     * Holds the activity between construction and unbind; null afterwards, which unbind uses to
     * detect a repeated call.
     */
    protected T target;

    /**
     * The lookups assume source is the inflated activity_order_info layout; any id missing from it
     * fails the binding at construction rather than leaving a null field.
     */
    @UiThread
    public OrderInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.NavigationBar = Utils.findRequiredViewAsType(source, R.id.NavigationBar, "field 'NavigationBar'",
                NavigationBar.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
        target.tvIntegralAmount = Utils.findRequiredViewAsType(source, R.id.tv_integral_amount, "field 'tvIntegralAmount'",
                TextView.class);
        target.tvGhFree = Utils.findRequiredViewAsType(source, R.id.tv_gh_free, "field 'tvGhFree'", TextView.class);
        target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.NavigationBar = null;
        target.rvGoods = null;
        target.tvTotal = null;
        target.tvFreight = null;
        target.tvIntegralAmount = null;
        target.tvGhFree = null;
        target.tvOrderSn = null;
        target.tvOrderTime = null;
        target.tvPayWay = null;
        target.tvAmount = null;

        // Cleared last, after the fields, so the check at the top can refuse a second unbind.
        this.target = null;
    }
}
