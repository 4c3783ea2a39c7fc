/*
 * Connects OnlineActivity's annotated fields to the views in its layout and routes taps on tv_more
 * and tv_rightNow to onViewClicked. The constructor looks up each id in source and fails if one is
 * missing or has the wrong type. unbind clears every field and listener and may be called only
 * once.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.widget.NavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class OnlineActivity_ViewBinding<T extends OnlineActivity> implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second call is detected.
     */
    protected T target;

    /**
     * Kept so unbind can detach the click listeners after the target's fields are cleared.
     */
    private View tvMoreView;
    private View tvRightNowView;

    @UiThread
    public OnlineActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for the two clickable views, which need both a field and a listener.
        View view;
        target.NavigationBar = Utils.findRequiredViewAsType(source, R.id.NavigationBar, "field 'NavigationBar'", NavigationBar.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.sexImageView = Utils.findRequiredViewAsType(source, R.id.sex_ImageView, "field 'sexImageView'", ImageView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvWorkAge = Utils.findRequiredViewAsType(source, R.id.tv_work_age, "field 'tvWorkAge'", TextView.class);
        target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.divView = Utils.findRequiredView(source, R.id.divView, "field 'divView'");
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
        target.tvDocDesc = Utils.findRequiredViewAsType(source, R.id.tv_doc_desc, "field 'tvDocDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        // DebouncingOnClickListener drops a repeat tap made in quick succession, so one double tap
        // does not open two dialogs or screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_rightNow, "field 'tvRightNow' and method 'onViewClicked'");
        target.tvRightNow = Utils.castView(view, R.id.tv_rightNow, "field 'tvRightNow'", TextView.class);
        tvRightNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.NavigationBar = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.sexImageView = null;
        target.tvPosition = null;
        target.tvWorkAge = null;
        target.tvHospital = null;
        target.tvDepartment = null;
        target.divView = null;
        target.tvScore = null;
        target.tvTime = null;
        target.tvPeople = null;
        target.tvDocDesc = null;
        target.tvMore = null;
        target.rvComment = null;
        target.refreshLayout = null;
        target.tvRightNow = null;

        // Listeners are removed through the saved views, because the target's fields are already
        // null by this point.
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        tvRightNowView.setOnClickListener(null);
        tvRightNowView = null;

        this.target = null;
    }
}
