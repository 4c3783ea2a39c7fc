/*
 * Binds the three views of PsycCounselingOrderFragment's layout to its fields and clears them
 * again. The constructor looks up and casts each view by id and stops at the first one that is
 * missing or of the wrong type. unbind sets the fields and then target to null, so a second call
 * throws IllegalStateException.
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

public class PsycCounselingOrderFragment_ViewBinding<T extends PsycCounselingOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PsycCounselingOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.onlineConsultOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.online_consult_order_RecyclerView, "field 'onlineConsultOrderRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_TextView, "field 'emptyTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Since target is null after the first unbind, this check makes repeated unbinding fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.onlineConsultOrderRecyclerView = null;
    target.refreshLayout = null;
    target.emptyTextView = null;

    this.target = null;
  }
}
