/*
 * Connects MedsInfoActivity's annotated fields to views found under the source view. Clicks on
 * iv_box and tv_pay go to onViewClicked through ButterKnife's DebouncingOnClickListener, which
 * drops rapid repeat clicks. unbind reverses this: it nulls every field, removes both click
 * listeners and drops the target, so a second call throws.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.widget.NavigationBar;
import com.dalreno.tyhk.widget.StepperView;

public class MedsInfoActivity_ViewBinding<T extends MedsInfoActivity> implements Unbinder {
  protected T target;

  private View view2131296617;

  private View view2131297156;

  /**
   * Every lookup is required. A missing id or a view of the wrong type throws an error that names
   * the field, so the layout must contain all twelve views.
   */
  @UiThread
  public MedsInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.NavigationBar = Utils.findRequiredViewAsType(source, R.id.NavigationBar, "field 'NavigationBar'", NavigationBar.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_Banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rvArgs = Utils.findRequiredViewAsType(source, R.id.rv_args, "field 'rvArgs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_box, "field 'ivBox' and method 'onViewClicked'");
    target.ivBox = Utils.castView(view, R.id.iv_box, "field 'ivBox'", ImageView.class);
    // The clickable views are kept so that unbind can detach their listeners later.
    view2131296617 = view;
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
    view2131297156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.stepperView = Utils.findRequiredViewAsType(source, R.id.stepper_View, "field 'stepperView'", StepperView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so it can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.NavigationBar = null;
    target.convenientBanner = null;
    target.tvPage = null;
    target.tvName = null;
    target.rvArgs = null;
    target.ivBox = null;
    target.tvNumber = null;
    target.tvAmount = null;
    target.tvNoFree = null;
    target.tvPay = null;
    target.priceTv = null;
    target.stepperView = null;

    // Clearing the listeners stops later clicks from reaching a target whose view fields are now
    // null.
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131297156.setOnClickListener(null);
    view2131297156 = null;

    this.target = null;
  }
}
