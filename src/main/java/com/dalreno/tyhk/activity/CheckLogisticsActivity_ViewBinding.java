/*
 * Binds CheckLogisticsActivity's list view and routes clicks on the back view to its onClick, then
 * undoes both on unbind. The back view is kept in a field so unbind can remove its listener.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class CheckLogisticsActivity_ViewBinding<T extends CheckLogisticsActivity> implements Unbinder {
    protected T target;

    private View view2131297100;

    @UiThread
    public CheckLogisticsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view2131297100 = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a quick
        // double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        // Removing the listener drops the view's reference to the anonymous listener, which holds
        // target.
        view2131297100.setOnClickListener(null);
        view2131297100 = null;

        this.target = null;
    }
}
