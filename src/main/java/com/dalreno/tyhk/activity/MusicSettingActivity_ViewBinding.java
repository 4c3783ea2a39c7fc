/*
 * Binds the navigation bar, the music list and the refresh layout of MusicSettingActivity by id
 * into its fields. It adds no click handlers, since the activity sets its own listeners in code.
 * unbind nulls the three fields and the target, and throws if called a second time.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.widget.NavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicSettingActivity_ViewBinding<T extends MusicSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MusicSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in the layout with a matching view type, or the lookup throws.
    target.NavigationBar = Utils.findRequiredViewAsType(source, R.id.NavigationBar, "field 'NavigationBar'", NavigationBar.class);
    target.musicRecyclerView = Utils.findRequiredViewAsType(source, R.id.music_RecyclerView, "field 'musicRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.NavigationBar = null;
    target.musicRecyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
