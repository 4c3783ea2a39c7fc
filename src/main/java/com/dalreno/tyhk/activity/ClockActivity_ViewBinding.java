/*
 * Binds ClockActivity's four text views and sends clicks on the taken, snooze and check views to
 * its onClick, undoing all of it on unbind. Each clickable view is looked up once, cast into its
 * field and given a listener, and it is also kept in its own field so unbind can detach exactly
 * that listener. The time view is only bound, not clickable.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class ClockActivity_ViewBinding<T extends ClockActivity> implements Unbinder {
    protected T target;

    private View view2131296326;

    private View view2131296568;

    private View view2131296387;

    @UiThread
    public ClockActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        // findRequiredView fetches the view once for both uses; castView then checks that it is a
        // TextView, and the message names both the field and the method so a wrong layout is easy
        // to trace.
        view = Utils.findRequiredView(source, R.id.already_tv, "field 'alreadyTv' and method 'onClick'");
        target.alreadyTv = Utils.castView(view, R.id.already_tv, "field 'alreadyTv'", TextView.class);
        view2131296326 = view;
        // All three listeners forward to the same onClick, which picks the action by view id; the
        // debouncing base drops a click that arrives right after another, so a quick double tap
        // runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hint_tv, "field 'hintTv' and method 'onClick'");
        target.hintTv = Utils.castView(view, R.id.hint_tv, "field 'hintTv'", TextView.class);
        view2131296568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_tv, "field 'checkTv' and method 'onClick'");
        target.checkTv = Utils.castView(view, R.id.check_tv, "field 'checkTv'", TextView.class);
        view2131296387 = view;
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

        // The fields are nulled first, then the listeners are removed, then target is cleared, so
        // a second unbind hits the IllegalStateException above.
        target.timeTv = null;
        target.alreadyTv = null;
        target.hintTv = null;
        target.checkTv = null;

        view2131296326.setOnClickListener(null);
        view2131296326 = null;
        view2131296568.setOnClickListener(null);
        view2131296568 = null;
        view2131296387.setOnClickListener(null);
        view2131296387 = null;

        this.target = null;
    }
}
