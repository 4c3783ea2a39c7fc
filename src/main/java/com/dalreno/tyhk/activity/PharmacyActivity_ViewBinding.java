/*
 * Connects PharmacyActivity's view fields to the layout by id, and sends clicks on five of those
 * views to onViewClicked. The constructor looks up each view in source, fails if it is missing or
 * of the wrong type, and keeps the clickable ones in private fields. unbind later uses those
 * fields to detach the click listeners and clear the target's view fields.
 */
package com.dalreno.tyhk.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PharmacyActivity_ViewBinding<T extends PharmacyActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks these bindings as cleared.
   */
  protected T target;

  /**
   * Clickable views are kept so unbind can remove their listeners. The other views are set only on
   * the target.
   */
  private View tvBackView;

  private View tvSearchView;

  private View ivBoxView;

  private View tvPayView;

  private View emptyConsultTvView;

  @UiThread
  public PharmacyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message names the field and method
    // that needed it. castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener collapses rapid repeat taps, so onViewClicked runs once per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one step. They are not stored here.
    target.rvMeds = Utils.findRequiredViewAsType(source, R.id.rv_meds, "field 'rvMeds'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_box, "field 'ivBox' and method 'onViewClicked'");
    target.ivBox = Utils.castView(view, R.id.iv_box, "field 'ivBox'", ImageView.class);
    ivBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_consult_tv, "field 'emptyConsultTv' and method 'onViewClicked'");
    target.emptyConsultTv = Utils.castView(view, R.id.empty_consult_tv, "field 'emptyConsultTv'", TextView.class);
    emptyConsultTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_Layout, "field 'emptyLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_Layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvSearch = null;
    target.rvMeds = null;
    target.refreshLayout = null;
    target.ivBox = null;
    target.tvNumber = null;
    target.tvAmount = null;
    target.tvNoFree = null;
    target.tvPay = null;
    target.emptyConsultTv = null;
    target.emptyLayout = null;
    target.contentLayout = null;

    // Removing the listeners stops these views from holding the activity through the click
    // callbacks.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivBoxView.setOnClickListener(null);
    ivBoxView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    emptyConsultTvView.setOnClickListener(null);
    emptyConsultTvView = null;

    this.target = null;
  }
}
