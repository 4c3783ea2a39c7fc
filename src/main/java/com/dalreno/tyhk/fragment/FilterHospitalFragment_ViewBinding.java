/*
 * Fills the hospital RecyclerView field of a FilterHospitalFragment from its inflated view and
 * clears it again on unbind.
 */
package com.dalreno.tyhk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class FilterHospitalFragment_ViewBinding<T extends FilterHospitalFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FilterHospitalFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.hospitalRecyclerView = Utils.findRequiredViewAsType(source, R.id.hospital_RecyclerView, "field 'hospitalRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hospitalRecyclerView = null;

    this.target = null;
  }
}
