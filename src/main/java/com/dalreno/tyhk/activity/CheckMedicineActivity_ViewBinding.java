/*
 * Binds CheckMedicineActivity's list view and wires clicks on the confirm and back views to its
 * onClick, which tells the two apart by view id. Both clickable views are kept in fields so unbind
 * can detach their listeners.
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

public class CheckMedicineActivity_ViewBinding<T extends CheckMedicineActivity> implements Unbinder {
    protected T target;

    private View view2131296989;

    private View view2131297100;

    @UiThread
    public CheckMedicineActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at once, naming the field, if the layout lacks the id or
        // holds a view of another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.sure_tv, "method 'onClick'");
        view2131296989 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view2131297100 = view;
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
        // Guards against a second unbind; target is nulled last, after the fields are cleared and
        // both listeners are removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        view2131296989.setOnClickListener(null);
        view2131296989 = null;
        view2131297100.setOnClickListener(null);
        view2131297100 = null;

        this.target = null;
    }
}
