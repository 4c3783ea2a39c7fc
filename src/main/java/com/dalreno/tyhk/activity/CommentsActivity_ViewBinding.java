/*
 * Binds CommentsActivity's three view fields to the views with matching ids under the given root
 * view, and clears them again on unbind.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.widget.NavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentsActivity_ViewBinding<T extends CommentsActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: a missing id or a view of another type fails here instead of leaving
   * a null field.
   */
  @UiThread
  public CommentsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.NavigationBar = Utils.findRequiredViewAsType(source, R.id.NavigationBar, "field 'NavigationBar'", NavigationBar.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.NavigationBar = null;
    target.rvComment = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
