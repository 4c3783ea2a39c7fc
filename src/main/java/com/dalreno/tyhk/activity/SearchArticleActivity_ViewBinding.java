/*
 * Binds SearchArticleActivity's four view fields by id and routes clicks on the back and search
 * views to its onClick, which switches on the view id. unbind clears the fields and the listeners
 * so that the activity and the views no longer reference each other. unbind can run only once: a
 * second call finds target null and throws.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchArticleActivity_ViewBinding<T extends SearchArticleActivity> implements Unbinder {
  protected T target;

  /**
   * tvBack and searchTv exist only so unbind can remove the listeners; they are not fields of the
   * activity.
   */
  private View tvBack;

  private View searchTv;

  @UiThread
  public SearchArticleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here at construction, naming the field in the
    // message.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBack = view;
    // Debounced, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onClick'");
    searchTv = view;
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

    target.searchEt = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.emptyTv = null;

    // Listeners are removed before the references are dropped, since afterwards nothing here
    // points at these views.
    tvBack.setOnClickListener(null);
    tvBack = null;
    searchTv.setOnClickListener(null);
    searchTv = null;

    this.target = null;
  }
}
