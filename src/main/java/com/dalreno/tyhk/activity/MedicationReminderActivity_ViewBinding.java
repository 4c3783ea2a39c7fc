/*
 * Connects MedicationReminderActivity to its inflated layout. The constructor looks up each view
 * by id under source, checks its type and stores it in the matching field of target. Eleven
 * clickable views also get a listener that forwards every click to target.onViewClicked, and each
 * of those views is kept in its own field. unbind later nulls every field, detaches those
 * listeners and clears target, so the activity no longer holds views.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;

public class MedicationReminderActivity_ViewBinding<T extends MedicationReminderActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  protected T target;

  /**
   * Each of these fields holds one view that received a click listener, only so unbind can remove
   * that listener later.
   */
  private View view2131297100;

  private View view2131297174;

  private View view2131296744;

  private View view2131296737;

  private View view2131296768;

  private View view2131296342;

  private View view2131296627;

  private View view2131297057;

  private View view2131297060;

  private View view2131296750;

  private View view2131296867;

  @UiThread
  public MedicationReminderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131297100 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked, which then
    // switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are only found and cast, so no extra field is kept for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131297174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.morning_tv, "field 'morningTv' and method 'onViewClicked'");
    target.morningTv = Utils.castView(view, R.id.morning_tv, "field 'morningTv'", TextView.class);
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.midday_tv, "field 'middayTv' and method 'onViewClicked'");
    target.middayTv = Utils.castView(view, R.id.midday_tv, "field 'middayTv'", TextView.class);
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_tv, "field 'nightTv' and method 'onViewClicked'");
    target.nightTv = Utils.castView(view, R.id.night_tv, "field 'nightTv'", TextView.class);
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bedtime_tv, "field 'bedtimeTv' and method 'onViewClicked'");
    target.bedtimeTv = Utils.castView(view, R.id.bedtime_tv, "field 'bedtimeTv'", TextView.class);
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reminder, "field 'ivReminder' and method 'onViewClicked'");
    target.ivReminder = Utils.castView(view, R.id.iv_reminder, "field 'ivReminder'", ImageView.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four digit images need no listener; showTime and onTimeSelect only change their image
    // level.
    target.time1Iv = Utils.findRequiredViewAsType(source, R.id.time_1_iv, "field 'time1Iv'", ImageView.class);
    target.time2Iv = Utils.findRequiredViewAsType(source, R.id.time_2_iv, "field 'time2Iv'", ImageView.class);
    target.time3Iv = Utils.findRequiredViewAsType(source, R.id.time_3_iv, "field 'time3Iv'", ImageView.class);
    target.time4Iv = Utils.findRequiredViewAsType(source, R.id.time_4_iv, "field 'time4Iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.time_Layout, "field 'timeLayout' and method 'onViewClicked'");
    target.timeLayout = Utils.castView(view, R.id.time_Layout, "field 'timeLayout'", LinearLayout.class);
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_setting_TextView, "field 'timeSettingTextView' and method 'onViewClicked'");
    target.timeSettingTextView = Utils.castView(view, R.id.time_setting_TextView, "field 'timeSettingTextView'", TextView.class);
    view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_setting_Layout, "field 'musicSettingLayout' and method 'onViewClicked'");
    target.musicSettingLayout = Utils.castView(view, R.id.music_setting_Layout, "field 'musicSettingLayout'", LinearLayout.class);
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switchImageView = Utils.findRequiredViewAsType(source, R.id.switch_ImageView, "field 'switchImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.remind_Layout, "field 'remindLayout' and method 'onViewClicked'");
    target.remindLayout = Utils.castView(view, R.id.remind_Layout, "field 'remindLayout'", LinearLayout.class);
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Needed by showTab, which scans its children to mark the selected tab.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of detaching listeners from views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the activity's fields first stops it from touching views after unbinding.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.morningTv = null;
    target.middayTv = null;
    target.nightTv = null;
    target.bedtimeTv = null;
    target.ivReminder = null;
    target.time1Iv = null;
    target.time2Iv = null;
    target.time3Iv = null;
    target.time4Iv = null;
    target.timeLayout = null;
    target.timeSettingTextView = null;
    target.musicSettingLayout = null;
    target.switchImageView = null;
    target.remindLayout = null;
    target.mLinearLayout = null;

    // Removing each listener drops the reference it holds to target, then the view reference
    // itself is released.
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;

    // Set last so that a repeat call hits the check above.
    this.target = null;
  }
}
