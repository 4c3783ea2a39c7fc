/*
 * Connects the layout's views to the fields of DischargeDiagnosisDetailActivity and sends clicks
 * on four of them to its onViewClicked; unbind undoes all of this. The constructor needs the
 * inflated layout as source, and unbind may run only once.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class DischargeDiagnosisDetailActivity_ViewBinding<T extends DischargeDiagnosisDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are also kept here, so unbind can still detach their listeners after it has
   * nulled the target's fields.
   */
  private View tvBackClickView;

  private View tvDeleteClickView;

  private View sureClickView;

  private View chooseTimeClickView;

  /**
   * Each required lookup throws with the field's name if its id is missing from the layout; the
   * debouncing listeners let taps in quick succession reach onViewClicked only once.
   */
  @UiThread
  public DischargeDiagnosisDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view, like selectTimeTextView, timeTextView and addImageRecyclerView below, is bound
    // with no click handling.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectTimeTextView = Utils.findRequiredViewAsType(source, R.id.select_time_TextView, "field 'selectTimeTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_TextView, "field 'timeTextView'", TextView.class);
    target.addImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_Image_RecyclerView, "field 'addImageRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sure_TextView, "field 'sureTextView' and method 'onViewClicked'");
    target.sureTextView = Utils.castView(view, R.id.sure_TextView, "field 'sureTextView'", TextView.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_time_rl, "field 'chooseTimeRl' and method 'onViewClicked'");
    target.chooseTimeRl = Utils.castView(view, R.id.choose_time_rl, "field 'chooseTimeRl'", RelativeLayout.class);
    chooseTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitle = null;
    target.tvDelete = null;
    target.selectTimeTextView = null;
    target.timeTextView = null;
    target.addImageRecyclerView = null;
    target.sureTextView = null;
    target.chooseTimeRl = null;

    // Listeners are removed so these views no longer point back to the activity.
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
    tvDeleteClickView.setOnClickListener(null);
    tvDeleteClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
    chooseTimeClickView.setOnClickListener(null);
    chooseTimeClickView = null;

    this.target = null;
  }
}
