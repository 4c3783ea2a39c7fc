/*
 * Connects ArticleDetailsActivity's layout to its fields and click handler. The constructor looks
 * up each required view in source, assigns it to the target's fields, and routes five clickable
 * views to target.onClick through debouncing listeners. The clickable views are also kept in this
 * object's own fields so that unbind can remove their listeners after the target's fields are
 * cleared. unbind must be called at most once per binding.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class ArticleDetailsActivity_ViewBinding<T extends ArticleDetailsActivity> implements Unbinder {
  protected T target;

  private View thumbTvView;

  private View collectionIvView;

  private View continuePayView;

  private View tvBackView;

  private View rightTvView;

  @UiThread
  public ArticleDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'webView'", WebView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.checkTv = Utils.findRequiredViewAsType(source, R.id.check_tv, "field 'checkTv'", TextView.class);
    // thumb_tv, collection_iv and continue_pay are both fields and click targets. Each is found
    // once, cast for the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.thumb_tv, "field 'thumbTv' and method 'onClick'");
    target.thumbTv = Utils.castView(view, R.id.thumb_tv, "field 'thumbTv'", TextView.class);
    thumbTvView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not send two
    // like requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_iv, "field 'collectionIv' and method 'onClick'");
    target.collectionIv = Utils.castView(view, R.id.collection_iv, "field 'collectionIv'", ImageView.class);
    collectionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_pay, "field 'continuePay' and method 'onClick'");
    target.continuePay = Utils.castView(view, R.id.continue_pay, "field 'continuePay'", TextView.class);
    continuePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    // tv_back and right_tv have no field and are bound only for clicks, so their views are kept
    // only here.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the target's view fields first, then removes the listeners through the stored views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.titleTv = null;
    target.timeTv = null;
    target.checkTv = null;
    target.thumbTv = null;
    target.collectionIv = null;
    target.continuePay = null;
    target.bottomLl = null;

    thumbTvView.setOnClickListener(null);
    thumbTvView = null;
    collectionIvView.setOnClickListener(null);
    collectionIvView = null;
    continuePayView.setOnClickListener(null);
    continuePayView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;

    // Clearing target is what makes a second unbind throw the IllegalStateException above.
    this.target = null;
  }
}
