/*
 * Assigns MedicineOrderFragment's refresh layout and order RecyclerView from the inflated view.
 * unbind nulls both fields and then the target, so each binding instance can be unbound only once.
 */
package com.dalreno.tyhk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Written by hand (no annotation processor): the two @BindView fields of MedicineOrderFragment.
 */
public class MedicineOrderFragment_ViewBinding<T extends MedicineOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MedicineOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change shows up at bind time rather than on first use.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.medicineOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.medicine_order_RecyclerView, "field 'medicineOrderRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.medicineOrderRecyclerView = null;

    this.target = null;
  }
}
