/*
 * Connects MedsOrderActivity's order screen. Thirty-two views become fields on the activity, and
 * five of them also send clicks to its onViewClicked handler. The constructor requires every id to
 * exist in source with the expected type and keeps its own references to the five clickable views.
 * unbind must run once: it nulls every activity field, detaches the five listeners and drops
 * target, and a second call throws.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.widget.CircleProgressBar;
import com.dalreno.tyhk.widget.NavigationBar;

/**
 * Written by hand (no annotation processor): the @BindView fields of MedsOrderActivity, and
 * onViewClicked on tv_add, layout_address, tv_del, tv_confirm and voice_play_Layout.
 */
public class MedsOrderActivity_ViewBinding<T extends MedsOrderActivity> implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is the condition checked to detect a
   * repeated call.
   */
  protected T target;

  /**
   * These are copies of the five clickable views, kept so unbind can remove their listeners after
   * the activity's matching fields have been nulled.
   */
  private View view_tv_add;

  private View view_layout_address;

  private View view_tv_del;

  private View view_tv_confirm;

  private View view_voice_play_Layout;

  /**
   * A missing id or mismatched type makes the helpers throw IllegalStateException with the field
   * name, so the layout must contain every id listed here. Clickable views go through
   * findRequiredView then castView because the uncast view is also stored; the rest are found and
   * cast in one call.
   */
  @UiThread
  public MedsOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The amount, total, freight and registration views are display-only and get no listener.
    target.NavigationBar = Utils.findRequiredViewAsType(source, R.id.NavigationBar, "field 'NavigationBar'", NavigationBar.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvRegistration = Utils.findRequiredViewAsType(source, R.id.tv_registration, "field 'tvRegistration'", TextView.class);
    target.registrationLayout = Utils.findRequiredViewAsType(source, R.id.registration_Layout, "field 'registrationLayout'", LinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view_tv_add = view;
    // All five clickable views share target.onViewClicked, which must branch on view id. The
    // debounced listener drops a click that arrives before the previous one has been re-enabled on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message counter, text field and its container, the press button and the recording layout
    // are bound without listeners, so any touch or text handling on them is set up by the
    // activity.
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", EditText.class);
    target.edtMessageLayout = Utils.findRequiredViewAsType(source, R.id.edt_message_Layout, "field 'edtMessageLayout'", FrameLayout.class);
    target.tvPress = Utils.findRequiredViewAsType(source, R.id.tv_press, "field 'tvPress'", Button.class);
    target.recordingLayout = Utils.findRequiredViewAsType(source, R.id.recording_Layout, "field 'recordingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    view_tv_del = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // voice_play_Layout is clickable as a whole, while the voiceLayout container bound next is
    // not.
    view = Utils.findRequiredView(source, R.id.voice_play_Layout, "field 'voicePlayLayout' and method 'onViewClicked'");
    target.voicePlayLayout = Utils.castView(view, R.id.voice_play_Layout, "field 'voicePlayLayout'", FrameLayout.class);
    view_voice_play_Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.voiceLayout = Utils.findRequiredViewAsType(source, R.id.voice_Layout, "field 'voiceLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view_tv_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    // registerView is bound as a plain View without a cast, so any view type in the layout
    // satisfies it.
    target.registerView = Utils.findRequiredView(source, R.id.register_view, "field 'registerView'");
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.tip_TextView, "field 'tipTextView'", TextView.class);
    // The layout must hold a CircleProgressBar at this id despite the field's name; any other type
    // fails the cast.
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_ImageView, "field 'loadingImageView'", CircleProgressBar.class);
    target.timedownTextView = Utils.findRequiredViewAsType(source, R.id.timedown_TextView, "field 'timedownTextView'", TextView.class);
    target.layoutMessage = Utils.findRequiredViewAsType(source, R.id.layout_message, "field 'layoutMessage'", LinearLayout.class);
    target.layoutAmount = Utils.findRequiredViewAsType(source, R.id.layout_amount, "field 'layoutAmount'", LinearLayout.class);
    target.ivAudioIv = Utils.findRequiredViewAsType(source, R.id.ivAudio_iv, "field 'ivAudioIv'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    // The address row is clickable as a whole; the name, phone, address and default texts bound
    // above have no listeners of their own.
    view = Utils.findRequiredView(source, R.id.layout_address, "field 'layoutAddress' and method 'onViewClicked'");
    target.layoutAddress = Utils.castView(view, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
    view_layout_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // addressNextIv and tvIntegralAmount finish the lookups and, like the other display views,
    // have no listener.
    target.addressNextIv = Utils.findRequiredViewAsType(source, R.id.address_next_iv, "field 'addressNextIv'", ImageView.class);
    target.tvIntegralAmount = Utils.findRequiredViewAsType(source, R.id.tv_integral_amount, "field 'tvIntegralAmount'", TextView.class);
  }

  /**
   * Nulls the activity fields first, then detaches and drops the five stored clickable views, and
   * clears target last; a second call throws because target is already null.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.NavigationBar = null;
    target.tvAmount = null;
    target.tvTotal = null;
    target.tvFreight = null;
    target.tvRegistration = null;
    target.registrationLayout = null;
    target.rvGoods = null;
    target.tvAdd = null;
    target.tvMessageCount = null;
    target.edtMessage = null;
    target.edtMessageLayout = null;
    target.tvPress = null;
    target.recordingLayout = null;
    target.tvDel = null;
    target.voicePlayLayout = null;
    target.voiceLayout = null;
    target.tvConfirm = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvDefault = null;
    target.registerView = null;
    target.tipTextView = null;
    target.loadingImageView = null;
    target.timedownTextView = null;
    target.layoutMessage = null;
    target.layoutAmount = null;
    target.ivAudioIv = null;
    target.tvDuration = null;
    target.layoutAddress = null;
    target.addressNextIv = null;
    target.tvIntegralAmount = null;

    // Removing each listener releases an anonymous class that captures target, so the views stop
    // keeping the activity reachable.
    view_tv_add.setOnClickListener(null);
    view_tv_add = null;
    view_layout_address.setOnClickListener(null);
    view_layout_address = null;
    view_tv_del.setOnClickListener(null);
    view_tv_del = null;
    view_tv_confirm.setOnClickListener(null);
    view_tv_confirm = null;
    view_voice_play_Layout.setOnClickListener(null);
    view_voice_play_Layout = null;

    this.target = null;
  }
}
