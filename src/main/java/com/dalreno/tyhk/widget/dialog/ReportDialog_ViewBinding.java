/*
 * ButterKnife binding for ReportDialog. It finds the five TextViews in the inflated layout and
 * assigns them to the dialog. It attaches debounced listeners to cancel_TextView and sure_TextView
 * that forward to onViewClicked. Those two views are kept so unbind can clear their listeners
 * after nulling the fields. Calling unbind twice throws.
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

public class ReportDialog_ViewBinding<T extends ReportDialog> implements Unbinder {
    protected T target;

    private View view2131296370;

    private View view2131296988;

    @UiThread
    public ReportDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Title and description get no listeners. findRequiredViewAsType checks presence and casts
        // to TextView, failing at bind time on a missing id or wrong type.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_TextView, "field 'titleTextView'", TextView.class);
        target.descTextView = Utils.findRequiredViewAsType(source, R.id.desc_TextView, "field 'descTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel_TextView, "field 'cancelTextView' and method 'onViewClicked'");
        target.cancelTextView = Utils.castView(view, R.id.cancel_TextView, "field 'cancelTextView'", TextView.class);
        // Kept only so unbind can remove this listener later.
        view2131296370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure_TextView, "field 'sureTextView' and method 'onViewClicked'");
        target.sureTextView = Utils.castView(view, R.id.sure_TextView, "field 'sureTextView'", TextView.class);
        view2131296988 = view;
        // Same debounced forwarding as cancel; onViewClicked tells the two buttons apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleTextView = null;
        target.descTextView = null;
        target.cancelTextView = null;
        target.sureTextView = null;
        target.nameTv = null;

        // Clearing the listeners releases the references they hold to the dialog through the
        // captured target.
        view2131296370.setOnClickListener(null);
        view2131296370 = null;
        view2131296988.setOnClickListener(null);
        view2131296988 = null;

        this.target = null;
    }
}
