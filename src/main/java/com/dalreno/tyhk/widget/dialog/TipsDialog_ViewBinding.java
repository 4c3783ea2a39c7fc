/*
 * Connects a TipsDialog to its inflated layout. The constructor looks up the title, content, both
 * buttons and the divider by id and stores them in the dialog's fields. It gives the two buttons
 * click listeners that call onViewClicked. unbind clears those fields and listeners and can be
 * called only once.
 */
package com.dalreno.tyhk.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class TipsDialog_ViewBinding<T extends TipsDialog> implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second call is detected.
     */
    protected T target;

    private View tvCancelView;
    private View tvOkView;

    @UiThread
    public TipsDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout, with the quoted field name in
        // the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat taps on cancel, and on ok
        // below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The divider is stored as a plain View, because the dialog only toggles its visibility.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws IllegalStateException.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvContent = null;
        target.tvCancel = null;
        target.tvOk = null;
        target.viewLine = null;

        // Detaching the listeners stops later taps from reaching the unbound dialog.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;

        this.target = null;
    }
}
