/*
 * Ties MyCollectActivity to its layout. The constructor stores the list and refresh views in the
 * activity's non-private fields and makes a tap on the back view call onClick. unbind reverses
 * this once and throws on a second call.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> implements Unbinder {
  protected T target;

  private View tvBack;

  @UiThread
  public MyCollectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field name given in the description string appears in the exception if the id is
    // missing, which shows which binding broke.
    target.onlineConsultOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.online_consult_order_RecyclerView, "field 'onlineConsultOrderRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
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

    target.onlineConsultOrderRecyclerView = null;
    target.refreshLayout = null;

    // Clearing the listener releases its captured reference to the activity.
    tvBack.setOnClickListener(null);
    tvBack = null;

    this.target = null;
  }
}
