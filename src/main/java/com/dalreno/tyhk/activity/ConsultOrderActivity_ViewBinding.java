/*
 * Binds ConsultOrderActivity's navigation bar, tab layout and view pager fields to views found by
 * id under the given root, and sets them back to null on unbind.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.widget.NavigationBar;

public class ConsultOrderActivity_ViewBinding<T extends ConsultOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread; each required lookup fails if its id is missing or the view has
   * another type.
   */
  @UiThread
  public ConsultOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.NavigationBar = Utils.findRequiredViewAsType(source, R.id.NavigationBar, "field 'NavigationBar'", NavigationBar.class);
    target.tlConsult = Utils.findRequiredViewAsType(source, R.id.tl_consult, "field 'tlConsult'", XTabLayout.class);
    target.vpConsult = Utils.findRequiredViewAsType(source, R.id.vp_consult, "field 'vpConsult'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.NavigationBar = null;
    target.tlConsult = null;
    target.vpConsult = null;

    this.target = null;
  }
}
