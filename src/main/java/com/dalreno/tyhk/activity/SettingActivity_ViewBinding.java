/*
 * Binds SettingActivity's views. The constructor looks up each view in the source, stores it in
 * the matching activity field and, for clickable rows, attaches a DebouncingOnClickListener that
 * forwards the clicked view to onViewClicked. The binder keeps its own reference to each clickable
 * view so that unbind can later remove the listeners. unbind works once: it nulls the activity
 * fields, clears every listener and drops the target, and a second call throws.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.widget.NavigationBar;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are held here apart from the target's fields, because unbind must clear the
   * listener on each one, including logout, which has no field in the activity.
   */
  private View phoneLayoutView;

  private View wechatLayoutView;

  private View modifyPasswordView;

  private View uploadLayoutView;

  private View aboutUsLayoutView;

  private View linkLayoutView;

  private View feedbackLayoutView;

  private View logoutLayoutView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is absent or the view
    // is not a NavigationBar.
    target.NavigationBar = Utils.findRequiredViewAsType(source, R.id.NavigationBar, "field 'NavigationBar'", NavigationBar.class);
    // Each clickable row takes the same steps: find the view, cast it into the activity field,
    // remember it for unbind, then attach a listener that passes the view on to onViewClicked,
    // whose switch reads its id.
    view = Utils.findRequiredView(source, R.id.phone_Layout, "field 'phoneLayout' and method 'onViewClicked'");
    target.phoneLayout = Utils.castView(view, R.id.phone_Layout, "field 'phoneLayout'", RelativeLayout.class);
    phoneLayoutView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable step runs on
    // the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_Layout, "field 'wechatLayout' and method 'onViewClicked'");
    target.wechatLayout = Utils.castView(view, R.id.wechat_Layout, "field 'wechatLayout'", RelativeLayout.class);
    wechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_password, "field 'modifyPassword' and method 'onViewClicked'");
    target.modifyPassword = Utils.castView(view, R.id.modify_password, "field 'modifyPassword'", RelativeLayout.class);
    modifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_Layout, "field 'uploadLayout' and method 'onViewClicked'");
    target.uploadLayout = Utils.castView(view, R.id.upload_Layout, "field 'uploadLayout'", RelativeLayout.class);
    uploadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_Layout, "field 'aboutUsLayout' and method 'onViewClicked'");
    target.aboutUsLayout = Utils.castView(view, R.id.about_us_Layout, "field 'aboutUsLayout'", RelativeLayout.class);
    aboutUsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_Layout, "field 'linkLayout' and method 'onViewClicked'");
    target.linkLayout = Utils.castView(view, R.id.link_Layout, "field 'linkLayout'", RelativeLayout.class);
    linkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_Layout, "field 'feedbackLayout' and method 'onViewClicked'");
    target.feedbackLayout = Utils.castView(view, R.id.feedback_Layout, "field 'feedbackLayout'", RelativeLayout.class);
    feedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // versionNameTv only displays text and has no listener, so it is not kept for unbind.
    target.versionNameTv = Utils.findRequiredViewAsType(source, R.id.version_name_tv, "field 'versionNameTv'", TextView.class);
    // logout_Layout is bound only for its click, with no activity field, so logoutLayoutView is
    // the only reference to it.
    view = Utils.findRequiredView(source, R.id.logout_Layout, "method 'onViewClicked'");
    logoutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the null check and the clearing below work on the same target.
    T target = this.target;
    // A second unbind call fails fast here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These assignments release the activity's references to the bound views.
    target.NavigationBar = null;
    target.phoneLayout = null;
    target.wechatLayout = null;
    target.modifyPassword = null;
    target.uploadLayout = null;
    target.aboutUsLayout = null;
    target.linkLayout = null;
    target.feedbackLayout = null;
    target.versionNameTv = null;

    // Each listener is removed before its view reference is dropped, because the listener holds
    // the target and would otherwise keep calling into it.
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    wechatLayoutView.setOnClickListener(null);
    wechatLayoutView = null;
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
    uploadLayoutView.setOnClickListener(null);
    uploadLayoutView = null;
    aboutUsLayoutView.setOnClickListener(null);
    aboutUsLayoutView = null;
    linkLayoutView.setOnClickListener(null);
    linkLayoutView = null;
    feedbackLayoutView.setOnClickListener(null);
    feedbackLayoutView = null;
    logoutLayoutView.setOnClickListener(null);
    logoutLayoutView = null;

    this.target = null;
  }
}
