/*
 * Binds the three views BillActivity uses, with no click handlers; unbind nulls them once and
 * throws if called again.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.widget.NavigationBar;

public class BillActivity_ViewBinding<T extends BillActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing from source or
   * the view has a different type.
   */
  @UiThread
  public BillActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.NavigationBar = Utils.findRequiredViewAsType(source, R.id.NavigationBar, "field 'NavigationBar'", NavigationBar.class);
    target.billRecyclerView = Utils.findRequiredViewAsType(source, R.id.bill_RecyclerView, "field 'billRecyclerView'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_TextView, "field 'emptyTextView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // A null target marks the bindings as already cleared, which is why target is nulled only as
    // the last step.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.NavigationBar = null;
    target.billRecyclerView = null;
    target.emptyTextView = null;

    this.target = null;
  }
}
