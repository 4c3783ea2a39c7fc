/*
 * Connects DischargeDiagnosisFragment's annotated fields to views found in the source view, and
 * routes clicks on add_diagnosis to onViewClicked through a debouncing listener. The constructor
 * fills all four fields. unbind nulls them, removes the click listener kept in view2131296307 and
 * clears target, so a second unbind throws IllegalStateException.
 */
package com.dalreno.tyhk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DischargeDiagnosisFragment_ViewBinding<T extends DischargeDiagnosisFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the add_diagnosis view so that unbind can detach its click listener.
   */
  private View view2131296307;

  @UiThread
  public DischargeDiagnosisFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception when the layout lacks the id, so a layout
    // change must keep all four ids.
    target.dischargeDiagnosisRecyclerView = Utils.findRequiredViewAsType(source, R.id.discharge_diagnosis_RecyclerView, "field 'dischargeDiagnosisRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_diagnosis, "field 'addDiagnosis' and method 'onViewClicked'");
    target.addDiagnosis = Utils.castView(view, R.id.add_diagnosis, "field 'addDiagnosis'", ImageView.class);
    view2131296307 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens the detail activity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_Layout, "field 'bottomLayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dischargeDiagnosisRecyclerView = null;
    target.addDiagnosis = null;
    target.bottomLayout = null;
    target.refreshLayout = null;

    view2131296307.setOnClickListener(null);
    view2131296307 = null;

    this.target = null;
  }
}
