/*
 * Connects a ShopCartDialog to its inflated layout. The constructor looks up each required view by
 * id and stores it in the dialog's package-private fields. It gives the clear, box and pay views
 * click listeners that call the dialog's onViewClicked. unbind reverses this: it clears the fields
 * and listeners and can be called only once.
 */
package com.dalreno.tyhk.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class ShopCartDialog_ViewBinding<T extends ShopCartDialog> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept so that unbind can remove the click listeners even after the target's fields are
     * cleared.
     */
    private View tvClearView;
    private View ivBoxView;
    private View tvPayView;

    @UiThread
    public ShopCartDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and uses this description in the error
        // message.
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
        target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
        tvClearView = view;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat taps, so a double tap does
        // not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields with no click handler are looked up and cast in one step.
        target.rvMeds = Utils.findRequiredViewAsType(source, R.id.rv_meds, "field 'rvMeds'", RecyclerView.class);
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_box, "field 'ivBox' and method 'onViewClicked'");
        target.ivBox = Utils.castView(view, R.id.iv_box, "field 'ivBox'", ImageView.class);
        ivBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvNoFree = Utils.findRequiredViewAsType(source, R.id.tv_no_free, "field 'tvNoFree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        tvPayView = view;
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
        // A second unbind throws instead of doing nothing.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvClear = null;
        target.rvMeds = null;
        target.layoutContainer = null;
        target.ivBox = null;
        target.tvNumber = null;
        target.tvAmount = null;
        target.tvNoFree = null;
        target.tvPay = null;

        // Removing the listeners stops later taps from calling into the unbound dialog.
        tvClearView.setOnClickListener(null);
        tvClearView = null;
        ivBoxView.setOnClickListener(null);
        ivBoxView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;

        this.target = null;
    }
}
