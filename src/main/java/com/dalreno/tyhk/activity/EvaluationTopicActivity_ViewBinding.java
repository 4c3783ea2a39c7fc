/*
 * Binds EvaluationTopicActivity's up and next text views, its RecyclerView and a back control, and
 * sends all three clicks to the activity's onClick, which must branch on view id. unbind clears
 * the three activity fields, detaches the three listeners and drops target; a second call throws.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class EvaluationTopicActivity_ViewBinding<T extends EvaluationTopicActivity> implements Unbinder {
  protected T target;

  /**
   * These private references reuse the activity's field names but belong to the binder; they let
   * unbind remove listeners after the activity's fields are nulled.
   */
  private View upTv;

  private View nextTv;

  private View tvBack;

  @UiThread
  public EvaluationTopicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.up_tv, "field 'upTv' and method 'onClick'");
    target.upTv = Utils.castView(view, R.id.up_tv, "field 'upTv'", TextView.class);
    upTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onClick'");
    target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", TextView.class);
    nextTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // tv_back is bound only for its click, so the activity has no field for it and this reference
    // is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBack = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.upTv = null;
    target.nextTv = null;
    target.mRecyclerView = null;

    upTv.setOnClickListener(null);
    upTv = null;
    nextTv.setOnClickListener(null);
    nextTv = null;
    tvBack.setOnClickListener(null);
    tvBack = null;

    this.target = null;
  }
}
