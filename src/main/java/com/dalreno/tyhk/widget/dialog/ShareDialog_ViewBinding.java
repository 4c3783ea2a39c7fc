/*
 * ButterKnife binding for ShareDialog that binds no fields. It finds the four share and cancel
 * views and routes each one through a debounced listener to the dialog's onClick. The views are
 * held in fields so unbind can clear their listeners. After that the target is dropped, and a
 * second unbind throws.
 */
package com.dalreno.tyhk.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class ShareDialog_ViewBinding<T extends ShareDialog> implements Unbinder {
    protected T target;

    private View view2131297239;

    private View view2131296562;

    private View view2131296842;

    private View view2131296373;

    @UiThread
    public ShareDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description names only the method because ShareDialog has no field for this view. A
        // missing id still fails binding.
        view = Utils.findRequiredView(source, R.id.wx_tv, "method 'onClick'");
        view2131297239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick is protected, and it is reachable here because this class is in
                // ShareDialog's package.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.friend_tv, "method 'onClick'");
        view2131296562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_tv, "method 'onClick'");
        view2131296842 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
        view2131296373 = view;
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

        // There are no target fields to null, so unbind only removes the four listeners.
        view2131297239.setOnClickListener(null);
        view2131297239 = null;
        view2131296562.setOnClickListener(null);
        view2131296562 = null;
        view2131296842.setOnClickListener(null);
        view2131296842 = null;
        view2131296373.setOnClickListener(null);
        view2131296373 = null;

        this.target = null;
    }
}
