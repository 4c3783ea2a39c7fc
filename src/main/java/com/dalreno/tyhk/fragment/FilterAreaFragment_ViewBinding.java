/*
 * Finds the two RecyclerViews in the source view for FilterAreaFragment's fields. unbind nulls
 * them and the target, so a second unbind throws IllegalStateException.
 */
package com.dalreno.tyhk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class FilterAreaFragment_ViewBinding<T extends FilterAreaFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FilterAreaFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required and fail with an exception if the layout lacks either id.
    target.provinceRecyclerView = Utils.findRequiredViewAsType(source, R.id.province_recyclerView, "field 'provinceRecyclerView'", RecyclerView.class);
    target.cityRecyclerView = Utils.findRequiredViewAsType(source, R.id.city_recyclerView, "field 'cityRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.provinceRecyclerView = null;
    target.cityRecyclerView = null;

    this.target = null;
  }
}
