/*
 * Binds MsgDetailsActivity's content and time text views by id and wires the back view to onClick.
 * unbind clears those fields and the listener, and may be called only once.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class MsgDetailsActivity_ViewBinding<T extends MsgDetailsActivity> implements Unbinder {
  protected T target;

  private View tvBack;

  @UiThread
  public MsgDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so the layout and field types must agree.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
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

    target.contentTv = null;
    target.timeTv = null;

    // Removing the listener drops the anonymous class's reference to target.
    tvBack.setOnClickListener(null);
    tvBack = null;

    this.target = null;
  }
}
