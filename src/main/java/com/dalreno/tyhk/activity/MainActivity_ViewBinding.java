/*
 * ButterKnife binder for MainActivity that looks up the container, the four tab buttons and the
 * radio group and stores them into the activity's fields. It attaches no click listeners, since
 * MainActivity registers itself as the group's checked-change listener in initView. unbind clears
 * those fields and throws if called a second time.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class, with the quoted field name in the message.
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", FrameLayout.class);
        target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
        target.rbHealth = Utils.findRequiredViewAsType(source, R.id.rb_health, "field 'rbHealth'", RadioButton.class);
        target.rbCircle = Utils.findRequiredViewAsType(source, R.id.rb_circle, "field 'rbCircle'", RadioButton.class);
        target.rbPersonal = Utils.findRequiredViewAsType(source, R.id.rb_personal, "field 'rbPersonal'", RadioButton.class);
        target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null check rejects a second unbind before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layoutContainer = null;
        target.rbHome = null;
        target.rbHealth = null;
        target.rbCircle = null;
        target.rbPersonal = null;
        target.rgMain = null;

        // Setting target to null marks the binding released, so the check above rejects a repeat
        // unbind.
        this.target = null;
    }
}
