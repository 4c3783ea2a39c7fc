/*
 * Connects OnlineVisitsOrderDetailActivity's layout views to its fields and its click handler. The
 * constructor looks up each view by id in source, casts it to the field's type, and fails with the
 * given description if the id is missing. status_tv and see_detail_tv also get listeners that
 * forward to onViewClicked. unbind reverses all of this: it nulls the fields, detaches both
 * listeners and clears target, so a second call throws.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.widget.NavigationBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class OnlineVisitsOrderDetailActivity_ViewBinding<T extends OnlineVisitsOrderDetailActivity>
        implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind checks it as its "already cleared" marker.
     */
    protected T target;
    /**
     * The clickable views are held here so unbind can remove their listeners after it has already
     * nulled the matching target fields.
     */
    private View statusTvClickView;
    private View seeDetailTvClickView;

    @UiThread
    public OnlineVisitsOrderDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for the two clickable views, each of which needs both a typed field and a
        // listener.
        View view;
        target.NavigationBar = Utils.findRequiredViewAsType(source, R.id.NavigationBar, "field 'NavigationBar'",
                NavigationBar.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
        target.positionTv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'positionTv'", TextView.class);
        target.tvWorkAge = Utils.findRequiredViewAsType(source, R.id.tv_work_age, "field 'tvWorkAge'", TextView.class);
        target.doctorInfoLayout = Utils.findRequiredViewAsType(source, R.id.doctor_info_Layout, "field 'doctorInfoLayout'",
                LinearLayout.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
        target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
        target.endTimeLayout = Utils.findRequiredViewAsType(source, R.id.end_time_layout, "field 'endTimeLayout'",
                LinearLayout.class);
        target.tvPriceName = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'tvPriceName'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        // findRequiredView plus castView is used instead of findRequiredViewAsType because the
        // untyped view is also kept and given a listener. The description names both the field and
        // the method for the error message.
        view = Utils.findRequiredView(source, R.id.status_tv, "field 'statusTv' and method 'onViewClicked'");
        target.statusTv = Utils.castView(view, R.id.status_tv, "field 'statusTv'", TextView.class);
        statusTvClickView = view;
        // The debouncing listener collapses rapid repeated taps, so onViewClicked is not run twice
        // for one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clockTv = Utils.findRequiredViewAsType(source, R.id.clock_tv, "field 'clockTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.see_detail_tv, "field 'seeDetailTv' and method 'onViewClicked'");
        target.seeDetailTv = Utils.castView(view, R.id.see_detail_tv, "field 'seeDetailTv'", TextView.class);
        seeDetailTvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.mCountdownView, "field 'mCountdownView'",
                CountdownView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.NavigationBar = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.sexIv = null;
        target.positionTv = null;
        target.tvWorkAge = null;
        target.doctorInfoLayout = null;
        target.addressTv = null;
        target.startTimeTv = null;
        target.endTimeTv = null;
        target.endTimeLayout = null;
        target.tvPriceName = null;
        target.priceTv = null;
        target.statusTv = null;
        target.clockTv = null;
        target.seeDetailTv = null;
        target.mCountdownView = null;

        // Detaching the listeners stops the views from keeping target reachable through the
        // forwarding listeners.
        statusTvClickView.setOnClickListener(null);
        statusTvClickView = null;
        seeDetailTvClickView.setOnClickListener(null);
        seeDetailTvClickView = null;

        this.target = null;
    }
}
