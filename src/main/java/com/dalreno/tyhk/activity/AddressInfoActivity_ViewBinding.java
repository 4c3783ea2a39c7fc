/*
 * Connects AddressInfoActivity's annotated fields to views looked up by id in the given source
 * view, and sends clicks on the area and confirm views to its onViewClicked. The constructor
 * reports any missing or wrongly typed required view using the quoted field description. It keeps
 * the two clickable views so unbind can detach their listeners. unbind clears every reference and
 * may run only once; a second call throws.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.widget.NavigationBar;

public class AddressInfoActivity_ViewBinding<T extends AddressInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the area view.
   */
  private View view2131297099;

  /**
   * Kept only so unbind can remove the click listener from the confirm view.
   */
  private View view2131297149;

  @UiThread
  public AddressInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.NavigationBar = Utils.findRequiredViewAsType(source, R.id.NavigationBar, "field 'NavigationBar'", NavigationBar.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view2131297099 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtInfo = Utils.findRequiredViewAsType(source, R.id.edt_info, "field 'edtInfo'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.NavigationBar = null;
    target.tvArea = null;
    target.edtInfo = null;
    target.edtName = null;
    target.edtPhone = null;
    target.cbDefault = null;
    target.tvOk = null;

    // The listeners reference the activity through target, so they are removed before the view
    // references are dropped.
    view2131297099.setOnClickListener(null);
    view2131297099 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;

    this.target = null;
  }
}
