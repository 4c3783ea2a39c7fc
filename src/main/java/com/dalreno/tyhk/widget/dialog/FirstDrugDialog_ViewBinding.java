/*
 * Binds the cancel and confirm text views of a FirstDrugDialog target and routes their clicks to
 * its onViewClicked. The constructor stores each view on the target and in a private field, then
 * installs a debouncing listener. unbind nulls both target fields, detaches both listeners, and
 * throws if called twice.
 */
package com.dalreno.tyhk.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class FirstDrugDialog_ViewBinding<T extends FirstDrugDialog> implements Unbinder {
  /**
   * A null here marks the binding as released.
   */
  protected T target;

  private View view2131296370;

  private View view2131296988;

  @UiThread
  public FirstDrugDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with this description if source lacks the id.
    view = Utils.findRequiredView(source, R.id.cancel_TextView, "field 'cancelTextView' and method 'onViewClicked'");
    target.cancelTextView = Utils.castView(view, R.id.cancel_TextView, "field 'cancelTextView'", TextView.class);
    // Kept so unbind can reach the view after the target field is nulled.
    view2131296370 = view;
    // Debouncing keeps a fast double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_TextView, "field 'sureTextView' and method 'onViewClicked'");
    target.sureTextView = Utils.castView(view, R.id.sure_TextView, "field 'sureTextView'", TextView.class);
    view2131296988 = view;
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
    // The second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelTextView = null;
    target.sureTextView = null;

    // The listener is removed before the reference is dropped, so the view stops calling into the
    // dialog.
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;

    this.target = null;
  }
}
