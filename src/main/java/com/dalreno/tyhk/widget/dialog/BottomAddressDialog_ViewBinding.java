/*
 * Binds the address selector field of a BottomAddressDialog: the constructor finds the required
 * view by id in the given root and assigns it, and unbind clears that field and the target,
 * throwing IllegalStateException if it is called a second time.
 */
package com.dalreno.tyhk.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.widget.address.AddressSelector;

public class BottomAddressDialog_ViewBinding<T extends BottomAddressDialog> implements Unbinder {
  protected T target;

  @UiThread
  public BottomAddressDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.addressSelector = Utils.findRequiredViewAsType(source, R.id.address_selector, "field 'addressSelector'", AddressSelector.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addressSelector = null;

    this.target = null;
  }
}
