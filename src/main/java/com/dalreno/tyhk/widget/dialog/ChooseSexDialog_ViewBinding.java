/*
 * Binds the male, female and cancel text views of a ChooseSexDialog target and routes their clicks
 * to its onViewClicked. Each view is looked up as required, cast to TextView, and stored both on
 * the target and in a private field. Each then gets a debouncing click listener. unbind nulls the
 * three target fields, detaches and drops the three listeners, and fails if called twice.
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

public class ChooseSexDialog_ViewBinding<T extends ChooseSexDialog> implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  private View view2131296681;

  private View view2131296539;

  private View view2131296373;

  @UiThread
  public ChooseSexDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws with this description if source lacks the id, so the layout must contain
    // all three views.
    view = Utils.findRequiredView(source, R.id.male_tv, "field 'maleTv' and method 'onViewClicked'");
    target.maleTv = Utils.castView(view, R.id.male_tv, "field 'maleTv'", TextView.class);
    // Kept so unbind can detach this listener without going through the target.
    view2131296681 = view;
    // The debounce means a rapid double tap on male or female calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.female_tv, "field 'femaleTv' and method 'onViewClicked'");
    target.femaleTv = Utils.castView(view, R.id.female_tv, "field 'femaleTv'", TextView.class);
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    view2131296373 = view;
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
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.maleTv = null;
    target.femaleTv = null;
    target.cancelTv = null;

    // Each listener is removed before its view reference is dropped, so no callback into the
    // dialog remains.
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;

    this.target = null;
  }
}
