/*
 * Binds five views of EvaluateActivity's layout to its fields and sends clicks on the post button
 * to its onClick. The post button has no field on the activity, so this binding's tvPostView is
 * the only reference kept for it. Unbind clears the five fields, detaches the button's listener
 * and nulls the target, so calling it twice throws IllegalStateException.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.widget.MRatingBar;
import com.dalreno.tyhk.widget.NavigationBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> implements Unbinder {
  protected T target;

  private View tvPostView;

  @UiThread
  public EvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.star_mRatingBar, "field 'mRatingBar'", MRatingBar.class);
    target.NavigationBar = Utils.findRequiredViewAsType(source, R.id.NavigationBar, "field 'NavigationBar'", NavigationBar.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.labelFlowlayout = Utils.findRequiredViewAsType(source, R.id.label_flowlayout, "field 'labelFlowlayout'", TagFlowLayout.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", TextView.class);
    // tv_post is looked up only for its click handler, so the error message names just the method.
    view = Utils.findRequiredView(source, R.id.tv_post, "method 'onClick'");
    tvPostView = view;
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

    target.mRatingBar = null;
    target.NavigationBar = null;
    target.edtContent = null;
    target.labelFlowlayout = null;
    target.tvRating = null;

    // Detaching the listener stops the button from keeping the activity reachable through the
    // anonymous class.
    tvPostView.setOnClickListener(null);
    tvPostView = null;

    this.target = null;
  }
}
