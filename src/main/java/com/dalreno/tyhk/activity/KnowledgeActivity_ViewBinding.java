/*
 * Connects KnowledgeActivity's tab layout and pager fields to views in its layout and sends clicks
 * on the back and search views to onClick. unbind clears the two fields, detaches both listeners,
 * then drops the target; calling it twice throws.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dalreno.tyhk.R;

public class KnowledgeActivity_ViewBinding<T extends KnowledgeActivity > implements Unbinder {
  protected T target;

  /**
   * These fields keep the two clickable views so unbind can remove their listeners.
   */
  private View view2131297100;

  private View view2131297177;

  @UiThread
  public KnowledgeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.medicineTabLayout = Utils.findRequiredViewAsType(source, R.id.medicine_TabLayout, "field 'medicineTabLayout'", XTabLayout.class);
    target.medicineViewPager = Utils.findRequiredViewAsType(source, R.id.medicine_ViewPager, "field 'medicineViewPager'", ViewPager.class);
    // Back and search are only wired for clicks; the activity keeps no field for either view.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131297100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131297177 = view;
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
    // Target is cleared at the end of unbind, so a repeat call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.medicineTabLayout = null;
    target.medicineViewPager = null;

    view2131297100.setOnClickListener(null);
    view2131297100 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;

    this.target = null;
  }
}
