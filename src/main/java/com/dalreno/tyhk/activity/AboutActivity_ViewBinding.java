/*
 * Butter Knife binding for AboutActivity: the constructor looks up the WebView and the back button
 * in the source view and routes debounced clicks on the button to target.onClick. unbind reverses
 * each step.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button so unbind can detach its listener.
   */
  private View view2131297100;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131297100 = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; target is cleared at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mWebView = null;

    view2131297100.setOnClickListener(null);
    view2131297100 = null;

    this.target = null;
  }
}
