/*
 * Binds six views of a PayDialog target: a text, two radio buttons, a radio group, and two
 * clickable text views. The four plain views are only looked up and cast. The cancel and confirm
 * views also get debouncing listeners that call the target's onViewClicked. unbind nulls all six
 * target fields, detaches the two listeners, and throws if called a second time.
 */
package com.dalreno.tyhk.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class PayDialog_ViewBinding<T extends PayDialog> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  protected T target;

  /**
   * Holds the cancel view so unbind can remove its listener.
   */
  private View view2131297101;

  /**
   * Holds the confirm view for the same reason.
   */
  private View view2131297107;

  @UiThread
  public PayDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step and throws if the id is missing. No
    // private reference is kept for these four, since they get no listener here.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
    target.rbZfb = Utils.findRequiredViewAsType(source, R.id.rb_zfb, "field 'rbZfb'", RadioButton.class);
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    // The cancel and confirm views are fetched and cast separately, because the raw view is also
    // needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297101 = view;
    // Debouncing keeps a fast double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131297107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All six fields are nulled, including the four that had no listener.
    target.tvContent = null;
    target.rbWx = null;
    target.rbZfb = null;
    target.rgPay = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // Only the two clickable views need their listeners removed before the references are dropped.
    view2131297101.setOnClickListener(null);
    view2131297101 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;

    this.target = null;
  }
}
