/*
 * Binds IllnessDescFragment's list, add button and refresh layout from the inflated view and
 * routes taps on the add button to onViewClicked. unbind clears the three fields and the listener,
 * and any further unbind throws.
 */
package com.dalreno.tyhk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IllnessDescFragment_ViewBinding<T extends IllnessDescFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the add button.
   */
  private View viewAddIllnessDesc;

  @UiThread
  public IllnessDescFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.illnessDescRecyclerView = Utils.findRequiredViewAsType(source, R.id.illness_desc_RecyclerView, "field 'illnessDescRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click method, so the description names both for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.add_illness_desc, "field 'addIllnessDesc' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is assigned.
    target.addIllnessDesc = Utils.castView(view, R.id.add_illness_desc, "field 'addIllnessDesc'", ImageView.class);
    viewAddIllnessDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.illnessDescRecyclerView = null;
    target.addIllnessDesc = null;
    target.refreshLayout = null;

    viewAddIllnessDesc.setOnClickListener(null);
    viewAddIllnessDesc = null;

    this.target = null;
  }
}
