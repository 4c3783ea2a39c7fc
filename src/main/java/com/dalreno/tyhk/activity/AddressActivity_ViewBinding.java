/*
 * Butter Knife binding for AddressActivity: the constructor assigns seven views to the activity's
 * fields and routes debounced clicks on both add buttons to onViewClicked. It keeps those two
 * button views so that unbind can detach their listeners, then nulls every field. A second unbind
 * throws because target has already been cleared.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.widget.NavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
  protected T target;

  /**
   * The tv_add button, kept only so unbind can remove its click listener.
   */
  private View view2131297094;

  /**
   * The tv_add_View button in the empty layout, kept for the same reason.
   */
  private View view2131297095;

  @UiThread
  public AddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the message
    // names the field.
    target.NavigationBar = Utils.findRequiredViewAsType(source, R.id.NavigationBar, "field 'NavigationBar'", NavigationBar.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    // castView reuses the view found for the click binding, so the field and the listener refer to
    // the same button.
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131297094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_Layout, "field 'contentLayout'", LinearLayout.class);
    target.emptyAddressLayout = Utils.findRequiredViewAsType(source, R.id.empty_address_Layout, "field 'emptyAddressLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_View, "field 'tvAddView' and method 'onViewClicked'");
    target.tvAddView = Utils.castView(view, R.id.tv_add_View, "field 'tvAddView'", TextView.class);
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.NavigationBar = null;
    target.rvAddress = null;
    target.tvAdd = null;
    target.refreshLayout = null;
    target.contentLayout = null;
    target.emptyAddressLayout = null;
    target.tvAddView = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbind.
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
    view2131297095.setOnClickListener(null);
    view2131297095 = null;

    this.target = null;
  }
}
