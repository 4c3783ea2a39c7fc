/*
 * Connects MedicationReminderEditActivity to its layout through ButterKnife. The constructor looks
 * up six views in source and stores them in the target's fields. It gives the back, delete and
 * bottom views debouncing click listeners that all forward to target.onViewClicked. unbind undoes
 * this: it nulls the fields, detaches the three listeners and drops target. A second unbind throws
 * IllegalStateException.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MedicationReminderEditActivity_ViewBinding<T extends MedicationReminderEditActivity> implements Unbinder {
    protected T target;

    /**
     * These three fields keep the clickable views so unbind can still detach their listeners after
     * the target's fields have been nulled.
     */
    private View view2131297100;

    private View view2131297117;

    private View view2131296356;

    @UiThread
    public MedicationReminderEditActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup fails with an exception naming the field if the view is missing or has the
        // wrong type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view2131297100 = view;
        // The debouncing listener filters out rapid repeat clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        view2131297117 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.remindRecyclerView = Utils.findRequiredViewAsType(source, R.id.remind_RecyclerView, "field 'remindRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bottom_tv, "field 'bottomTv' and method 'onViewClicked'");
        target.bottomTv = Utils.castView(view, R.id.bottom_tv, "field 'bottomTv'", TextView.class);
        view2131296356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The guard stops a second unbind, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.tvDelete = null;
        target.remindRecyclerView = null;
        target.bottomTv = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the activity.
        view2131297100.setOnClickListener(null);
        view2131297100 = null;
        view2131297117.setOnClickListener(null);
        view2131297117 = null;
        view2131296356.setOnClickListener(null);
        view2131296356 = null;

        this.target = null;
    }
}
