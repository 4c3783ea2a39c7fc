/*
 * Binds the activity's views and clicks: the constructor finds each required view in source, casts
 * it into the matching field of target, and for the six clickable views keeps the view and
 * forwards clicks to onViewClicked through a DebouncingOnClickListener. unbind reverses this once,
 * nulling the target fields, detaching the click listeners and dropping the kept views; because it
 * also clears target, a second call throws IllegalStateException.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class SearchMedsActivtiy_ViewBinding<T extends SearchMedsActivtiy> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  protected T target;

  /**
   * Each kept view exists only so unbind can remove its click listener.
   */
  private View ivBackView;

  private View searchIvView;

  private View voiceIvView;

  private View searchTvView;

  private View voiceSearchLayoutView;

  private View deleteHistoryView;

  @UiThread
  public SearchMedsActivtiy_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Clicks go through the debouncing listener, so rapid repeat taps are filtered before reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The search field, history list and voice text view take no clicks, so they are cast in one
    // step and no view is kept for them.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.voice_iv, "field 'voiceIv' and method 'onViewClicked'");
    target.voiceIv = Utils.castView(view, R.id.voice_iv, "field 'voiceIv'", ImageView.class);
    voiceIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_RecyclerView, "field 'historyRecyclerView'", RecyclerView.class);
    target.voiceSearchTextView = Utils.findRequiredViewAsType(source, R.id.voice_search_TextView, "field 'voiceSearchTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_search_Layout, "field 'voiceSearchLayout' and method 'onViewClicked'");
    target.voiceSearchLayout = Utils.castView(view, R.id.voice_search_Layout, "field 'voiceSearchLayout'", RelativeLayout.class);
    voiceSearchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_history_ImageView, "field 'deleteHistoryImageView' and method 'onViewClicked'");
    target.deleteHistoryImageView = Utils.castView(view, R.id.delete_history_ImageView, "field 'deleteHistoryImageView'", ImageView.class);
    deleteHistoryView = view;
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
    // Guards against unbinding twice, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to its views.
    target.ivBack = null;
    target.searchIv = null;
    target.searchEt = null;
    target.voiceIv = null;
    target.searchTv = null;
    target.historyRecyclerView = null;
    target.voiceSearchTextView = null;
    target.voiceSearchLayout = null;
    target.deleteHistoryImageView = null;

    // Listeners are removed before the views are dropped, so a late click cannot reach the unbound
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    searchIvView.setOnClickListener(null);
    searchIvView = null;
    voiceIvView.setOnClickListener(null);
    voiceIvView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    voiceSearchLayoutView.setOnClickListener(null);
    voiceSearchLayoutView = null;
    deleteHistoryView.setOnClickListener(null);
    deleteHistoryView = null;

    this.target = null;
  }
}
