/*
 * Wires ModifyPhoneActivity's views to the activity when constructed and undoes that in unbind.
 * The constructor writes three view fields straight into the target and attaches listeners to the
 * get-code and submit views. Both listeners call the same target method, which has to tell the
 * views apart itself. unbind must run once, after construction and before the views go away.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.widget.NavigationBar;

/**
 * Binds the bar, the two inputs; the code button and submit go to
 * onViewClicked.
 */
public class ModifyPhoneActivity_ViewBinding<T extends ModifyPhoneActivity> implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds it null and throws.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on this view.
     */
    private View tvGetCodeView;
    private View tvSubmitView;

    @UiThread
    public ModifyPhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks the id or the view has another type; the quoted text names
        // the field in that error.
        target.NavigationBar = Utils.findRequiredViewAsType(source, R.id.NavigationBar, "field 'NavigationBar'", NavigationBar.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "method 'onViewClicked'");
        tvGetCodeView = view;
        // Debounced, so a fast double tap on the code button reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        tvSubmitView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.NavigationBar = null;
        target.edtPhone = null;
        target.edtCode = null;

        // Removing the listeners drops the anonymous classes that hold target, so the views stop
        // referencing the activity.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;

        this.target = null;
    }
}
