/*
 * Connects VersionDialog's annotated fields and click methods to the views of an inflated layout.
 * The constructor fills five TextView fields and sets debounced listeners on cancel_tv and
 * confirm_tv, and unbind undoes all of it. A missing or mistyped view makes binding fail at once,
 * with an exception naming the field or method.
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

/**
 * Binds the version texts and wires cancel and confirm. size_tv, title_tv and lineV keep their
 * layout text; lineV is only looked up by VersionDialog itself.
 */
public class VersionDialog_ViewBinding<T extends VersionDialog> implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners it set.
     */
    private View cancelTvView;
    private View confirmTvView;

    @UiThread
    public VersionDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
        target.sizeTv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'sizeTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
        target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'cancelClicked'");
        cancelTvView = view;
        // ButterKnife's debouncing drops further taps on any such listener until the next frame,
        // so a double tap calls cancelClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'confirmClicked'");
        confirmTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.versionTv = null;
        target.sizeTv = null;
        target.dateTv = null;
        target.messageTv = null;
        target.titleTv = null;

        // Clearing the listeners stops the views from holding the dialog through the anonymous
        // classes.
        cancelTvView.setOnClickListener(null);
        cancelTvView = null;
        confirmTvView.setOnClickListener(null);
        confirmTvView = null;

        this.target = null;
    }
}
