/*
 * Connects each bound field and the click method of MedicineOrderDetailActivity to its views. The
 * constructor looks up every required view by id in the source view, casts it to the field's type
 * and stores it on the target. The three clickable views get a debouncing listener that forwards
 * to target.onClick. unbind reverses this: it nulls the target's fields, detaches the three
 * listeners and drops the target, so it can run only once.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.widget.NavigationBar;

public class MedicineOrderDetailActivity_ViewBinding<T extends MedicineOrderDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the two fields
   * below.
   */
  private View statusFunctionTvView;

  private View voiceLlView;

  private View statusFunctionTv2View;

  @UiThread
  public MedicineOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable shared by the three views that also need click listeners.
    View view;
    target.NavigationBar = Utils.findRequiredViewAsType(source, R.id.NavigationBar, "field 'NavigationBar'", NavigationBar.class);
    target.medicineRecyclerView = Utils.findRequiredViewAsType(source, R.id.medicine_RecyclerView, "field 'medicineRecyclerView'", RecyclerView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_Layout, "field 'totalLayout'", LinearLayout.class);
    target.advanceLayout = Utils.findRequiredViewAsType(source, R.id.advance_Layout, "field 'advanceLayout'", LinearLayout.class);
    target.actualPaymentLayout = Utils.findRequiredViewAsType(source, R.id.actual_payment_Layout, "field 'actualPaymentLayout'", LinearLayout.class);
    target.refundLayout = Utils.findRequiredViewAsType(source, R.id.refund_Layout, "field 'refundLayout'", LinearLayout.class);
    // Clickable views are found and cast in two steps so that the raw View stays available for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.status_function_tv, "field 'statusFunctionTv' and method 'onClick'");
    target.statusFunctionTv = Utils.castView(view, R.id.status_function_tv, "field 'statusFunctionTv'", TextView.class);
    statusFunctionTvView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, then forwards to the single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_Layout, "field 'bottomLayout'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.paymentPriceTv = Utils.findRequiredViewAsType(source, R.id.payment_price_tv, "field 'paymentPriceTv'", TextView.class);
    target.paymentMethodTv = Utils.findRequiredViewAsType(source, R.id.payment_method_tv, "field 'paymentMethodTv'", TextView.class);
    target.registrationPriceTv = Utils.findRequiredViewAsType(source, R.id.registration_price_tv, "field 'registrationPriceTv'", TextView.class);
    target.refundMoneyTv = Utils.findRequiredViewAsType(source, R.id.refund_money_tv, "field 'refundMoneyTv'", TextView.class);
    target.freightTv = Utils.findRequiredViewAsType(source, R.id.freight_tv, "field 'freightTv'", TextView.class);
    target.snTv = Utils.findRequiredViewAsType(source, R.id.sn_tv, "field 'snTv'", TextView.class);
    target.drugPriceTv = Utils.findRequiredViewAsType(source, R.id.drug_price_tv, "field 'drugPriceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.totalAmountTv = Utils.findRequiredViewAsType(source, R.id.total_amount_tv, "field 'totalAmountTv'", TextView.class);
    target.memberContentLl = Utils.findRequiredViewAsType(source, R.id.member_content_ll, "field 'memberContentLl'", LinearLayout.class);
    target.memberContentTv = Utils.findRequiredViewAsType(source, R.id.member_content_tv, "field 'memberContentTv'", TextView.class);
    target.memberVoiceLl = Utils.findRequiredViewAsType(source, R.id.member_voice_ll, "field 'memberVoiceLl'", LinearLayout.class);
    target.doctorMemoLl = Utils.findRequiredViewAsType(source, R.id.doctor_memo_ll, "field 'doctorMemoLl'", LinearLayout.class);
    target.doctorMemoTv = Utils.findRequiredViewAsType(source, R.id.doctor_memo_tv, "field 'doctorMemoTv'", TextView.class);
    target.voiceTimeTv = Utils.findRequiredViewAsType(source, R.id.voice_time_tv, "field 'voiceTimeTv'", TextView.class);
    target.voiceTimeiv = Utils.findRequiredViewAsType(source, R.id.voice_time_iv, "field 'voiceTimeiv'", ImageView.class);
    target.allMoneyTv = Utils.findRequiredViewAsType(source, R.id.all_money_tv, "field 'allMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_ll, "field 'voiceLl' and method 'onClick'");
    target.voiceLl = Utils.castView(view, R.id.voice_ll, "field 'voiceLl'", LinearLayout.class);
    voiceLlView = view;
    // Same forwarding as above; onClick tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_function_tv2, "field 'statusFunctionTv2' and method 'onClick'");
    target.statusFunctionTv2 = Utils.castView(view, R.id.status_function_tv2, "field 'statusFunctionTv2'", TextView.class);
    statusFunctionTv2View = view;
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
    // A second unbind throws here because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling every field drops the activity's references to its views.
    target.NavigationBar = null;
    target.medicineRecyclerView = null;
    target.statusTv = null;
    target.reasonTv = null;
    target.totalLayout = null;
    target.advanceLayout = null;
    target.actualPaymentLayout = null;
    target.refundLayout = null;
    target.statusFunctionTv = null;
    target.bottomLayout = null;
    target.nameTv = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.paymentPriceTv = null;
    target.paymentMethodTv = null;
    target.registrationPriceTv = null;
    target.refundMoneyTv = null;
    target.freightTv = null;
    target.snTv = null;
    target.drugPriceTv = null;
    target.timeTv = null;
    target.totalAmountTv = null;
    target.memberContentLl = null;
    target.memberContentTv = null;
    target.memberVoiceLl = null;
    target.doctorMemoLl = null;
    target.doctorMemoTv = null;
    target.voiceTimeTv = null;
    target.voiceTimeiv = null;
    target.allMoneyTv = null;
    target.voiceLl = null;
    target.statusFunctionTv2 = null;

    // Removing each listener ends that view's reference to the target through the forwarding
    // listener.
    statusFunctionTvView.setOnClickListener(null);
    statusFunctionTvView = null;
    voiceLlView.setOnClickListener(null);
    voiceLlView = null;
    statusFunctionTv2View.setOnClickListener(null);
    statusFunctionTv2View = null;

    this.target = null;
  }
}
