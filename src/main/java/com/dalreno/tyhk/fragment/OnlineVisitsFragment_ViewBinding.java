/*
 * Binds the three views of OnlineVisitsFragment: the constructor looks each one up by id in the
 * inflated layout and stores it in the fragment's field. unbind clears those fields and drops the
 * fragment reference.
 */
package com.dalreno.tyhk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnlineVisitsFragment_ViewBinding<T extends OnlineVisitsFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if a view with that id is missing or has another type, so layout
   * and fields must agree.
   */
  @UiThread
  public OnlineVisitsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.onlineConsultOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.online_consult_order_RecyclerView, "field 'onlineConsultOrderRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_TextView, "field 'emptyTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.onlineConsultOrderRecyclerView = null;
    target.refreshLayout = null;
    target.emptyTextView = null;

    this.target = null;
  }
}
