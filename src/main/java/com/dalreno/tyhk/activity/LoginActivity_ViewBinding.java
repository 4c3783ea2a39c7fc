/*
 * ButterKnife view binder for LoginActivity: the constructor looks up each annotated view in the
 * source tree and stores it into the activity's fields. For the seven clickable views it also
 * installs a listener that forwards to onViewClicked, and it keeps its own references to those
 * seven views so unbind can detach their listeners later. unbind reverses all of this and may be
 * called once; a second call throws.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    protected T target;

    /**
     * Click-wired views kept solely for unbind; edtPhone and cbAgreement get no listener and so
     * are not kept here.
     */
    private View tvAppView;
    private View tvOkView;
    private View tvFindView;
    private View tvClickView;
    private View tvWxView;
    private View selectTvView;
    private View agreementTvView;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the field and method in that error; castView likewise fails if the view is not a
        // TextView.
        view = Utils.findRequiredView(source, R.id.tv_app, "field 'tvApp' and method 'onViewClicked'");
        target.tvApp = Utils.castView(view, R.id.tv_app, "field 'tvApp'", TextView.class);
        tvAppView = view;
        // DebouncingOnClickListener drops a click that arrives while a previous bound click is
        // still pending, so a fast double tap yields one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without click handlers are looked up and type-checked in one step.
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_find, "field 'tvFind' and method 'onViewClicked'");
        target.tvFind = Utils.castView(view, R.id.tv_find, "field 'tvFind'", TextView.class);
        tvFindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_click, "field 'tvClick' and method 'onViewClicked'");
        target.tvClick = Utils.castView(view, R.id.tv_click, "field 'tvClick'", TextView.class);
        tvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
        target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
        tvWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_tv, "field 'selectTv' and method 'onViewClicked'");
        target.selectTv = Utils.castView(view, R.id.select_tv, "field 'selectTv'", TextView.class);
        selectTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreement_tv, "field 'agreementTv' and method 'onViewClicked'");
        target.agreementTv = Utils.castView(view, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
        agreementTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // No listener is attached here; LoginActivity adds its own checked-change listener in
        // initView.
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local first lets the null check catch a double unbind before any field is
        // touched.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields drops its references to the view hierarchy.
        target.tvApp = null;
        target.edtPhone = null;
        target.tvOk = null;
        target.tvFind = null;
        target.tvClick = null;
        target.tvWx = null;
        target.selectTv = null;
        target.agreementTv = null;
        target.cbAgreement = null;

        // Removing the listeners breaks the chain from view to listener to activity, since each
        // listener holds target.
        tvAppView.setOnClickListener(null);
        tvAppView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        tvFindView.setOnClickListener(null);
        tvFindView = null;
        tvClickView.setOnClickListener(null);
        tvClickView = null;
        tvWxView.setOnClickListener(null);
        tvWxView = null;
        selectTvView.setOnClickListener(null);
        selectTvView = null;
        agreementTvView.setOnClickListener(null);
        agreementTvView = null;

        // Set last so a later unbind call sees null and throws instead of clearing twice.
        this.target = null;
    }
}
