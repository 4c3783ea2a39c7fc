/*
 * Shows one drug order fetched by its id. initView reads the orderId extra, sets up a
 * non-scrolling medicine list and calls getOrderById, whose network result init draws onto the
 * bound views and the adapter receives. The order's status number picks the status label, which
 * sections and buttons are visible, and which label the action button carries; onClick reads that
 * label back to choose between the logistics screen and a reminder dialog. A member voice note,
 * when present, is loaded into a MediaPlayer that voiceRelease frees, and a Handler-driven
 * countdown animates the voice icon during playback. Confirming receipt calls the status-update
 * endpoint and reloads the order on success.
 */
package com.dalreno.tyhk.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.TyhkApp;
import com.dalreno.tyhk.adapter.OrderMedicineAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.DrugOrderInfoEntity;
import com.dalreno.tyhk.entity.DrugOrderListBean;
import com.dalreno.tyhk.entity.base.BaseModel;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.widget.NavigationBar;
import com.dalreno.tyhk.widget.dialog.TipsDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MedicineOrderDetailActivity extends MyBaseActivity {


    @BindView(R.id.NavigationBar)
    NavigationBar NavigationBar;

    @BindView(R.id.medicine_RecyclerView)
    RecyclerView medicineRecyclerView;

    @BindView(R.id.status_tv)
    TextView statusTv;

    @BindView(R.id.reason_tv)
    TextView reasonTv;

    @BindView(R.id.total_Layout)
    LinearLayout totalLayout;

    @BindView(R.id.advance_Layout)
    LinearLayout advanceLayout;

    @BindView(R.id.actual_payment_Layout)
    LinearLayout actualPaymentLayout;

    @BindView(R.id.refund_Layout)
    LinearLayout refundLayout;

    @BindView(R.id.status_function_tv)
    TextView statusFunctionTv;

    @BindView(R.id.bottom_Layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.payment_price_tv)
    TextView paymentPriceTv;
    @BindView(R.id.payment_method_tv)
    TextView paymentMethodTv;
    @BindView(R.id.registration_price_tv)
    TextView registrationPriceTv;
    @BindView(R.id.refund_money_tv)
    TextView refundMoneyTv;
    @BindView(R.id.freight_tv)
    TextView freightTv;
    @BindView(R.id.sn_tv)
    TextView snTv;
    @BindView(R.id.drug_price_tv)
    TextView drugPriceTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.total_amount_tv)
    TextView totalAmountTv;
    @BindView(R.id.member_content_ll)
    LinearLayout memberContentLl;
    @BindView(R.id.member_content_tv)
    TextView memberContentTv;
    @BindView(R.id.member_voice_ll)
    LinearLayout memberVoiceLl;
    @BindView(R.id.doctor_memo_ll)
    LinearLayout doctorMemoLl;
    @BindView(R.id.doctor_memo_tv)
    TextView doctorMemoTv;
    @BindView(R.id.voice_time_tv)
    TextView voiceTimeTv;
    @BindView(R.id.all_money_tv)
    TextView allMoneyTv;
    @BindView(R.id.voice_ll)
    LinearLayout voiceLl;
    @BindView(R.id.voice_time_iv)
    ImageView voiceTimeiv;
    @BindView(R.id.status_function_tv2)
    TextView statusFunctionTv2;

    /**
     * Backing list for the medicine rows; the adapter is built on this same list object, so each
     * reload clears and refills it in place rather than assigning a new list.
     */
    private List<DrugOrderListBean> datList = new ArrayList<>();
    private OrderMedicineAdapter orderMedicineAdapter;
    /**
     * Logistics data from the latest load, handed to CheckLogisticsActivity when the action button
     * carries the check-logistics label.
     */
    private DrugOrderInfoEntity.LogicticsBeen logicticsBeen;
    /**
     * Player for the member voice note; null until an order with a voice path loads, and set back
     * to null by voiceRelease.
     */
    private MediaPlayer mMediaPlayer;
    private String orderId;
    /**
     * Created with the activity on the main thread, so each cutdown step it posts runs on the UI
     * thread; onDestroy clears its queue.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_medicine_order_detail;
    }

    @Override
    protected void initView() {
        // Requires the launching intent to carry extras; getExtras() returns null when there are
        // none, and this line would then throw before anything loads.
        orderId = getIntent().getExtras().getString("orderId");
        NavigationBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // canScrollVertically returns false, so the medicine list never scrolls vertically by
        // itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        medicineRecyclerView.setLayoutManager(layoutManager);
        orderMedicineAdapter = new OrderMedicineAdapter(this, datList);
        medicineRecyclerView.setAdapter(orderMedicineAdapter);

        getOrderById();
    }

    /**
     * Runs on every load, including the reload after confirming receipt, so each section sets its
     * visibility both ways rather than relying on the initial layout. Amounts are shown as the ￥
     * sign joined to the value's string form.
     */
    @SuppressLint("SetTextI18n")
    private void init(DrugOrderInfoEntity drugOrderInfo) {
        reasonTv.setText(drugOrderInfo.getOrderInfo().getRefusalReason());
        nameTv.setText(drugOrderInfo.getOrderInfo().getName());
        tvPhone.setText(drugOrderInfo.getOrderInfo().getPhone());
        tvAddress.setText(drugOrderInfo.getOrderInfo().getAddress());
        paymentPriceTv.setText("￥" + drugOrderInfo.getOrderInfo().getPaymentPrice());
        // A payment method of 0 picks the first label; every other value, not only 1, gets the
        // second.
        if (drugOrderInfo.getOrderInfo().getPaymentMethod() == 0) {
            paymentMethodTv.setText("支付宝支付");
        } else {
            paymentMethodTv.setText("微信支付");
        }
        registrationPriceTv.setText("￥" + drugOrderInfo.getOrderInfo().getRegistrationPrice());
        freightTv.setText("￥" + drugOrderInfo.getOrderInfo().getFreight());
        snTv.setText(drugOrderInfo.getOrderInfo().getSn());
        drugPriceTv.setText("￥" + drugOrderInfo.getOrderInfo().getDrugPrice());
        timeTv.setText(drugOrderInfo.getOrderInfo().getCreateTime());
        totalAmountTv.setText("￥" + drugOrderInfo.getOrderInfo().getTotalAmount());
        allMoneyTv.setText("￥" + drugOrderInfo.getOrderInfo().getTotalAmount());
        if (drugOrderInfo.getOrderInfo().getMemberContent() != null && !TextUtils.isEmpty(drugOrderInfo.getOrderInfo().getMemberContent())) {
            memberContentTv.setText(drugOrderInfo.getOrderInfo().getMemberContent());
            memberContentLl.setVisibility(View.VISIBLE);
        } else {
            memberContentLl.setVisibility(View.GONE);
        }

        if (drugOrderInfo.getOrderInfo().getMemberVoice() != null && !TextUtils.isEmpty(drugOrderInfo.getOrderInfo().getMemberVoice())) {
            // A reload after confirming frees the player of the last load first.
            voiceRelease();
            mMediaPlayer = new MediaPlayer();
            try {
                // The order holds a relative voice path, which is appended to the app's image path
                // prefix to form the playback source.
                mMediaPlayer.setDataSource(TyhkApp.getInstance().getImagePath() + drugOrderInfo.getOrderInfo().getMemberVoice());
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.prepareAsync();

                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        int duration = mMediaPlayer.getDuration();
                        // Duration is in milliseconds and integer division drops the remainder, so
                        // 4,500 ms displays as 4 followed by the closing quote mark.
                        voiceTimeTv.setText(duration / 1000 + "”");
                    }
                });
                // Reached only if setDataSource did not throw; on IOException the voice row keeps
                // whatever visibility it had before.
                memberVoiceLl.setVisibility(View.VISIBLE);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            memberVoiceLl.setVisibility(View.GONE);
        }

        if (drugOrderInfo.getOrderInfo().getDoctorMemo() != null && !TextUtils.isEmpty(drugOrderInfo.getOrderInfo().getDoctorMemo())) {
            doctorMemoTv.setText(drugOrderInfo.getOrderInfo().getDoctorMemo());
            doctorMemoLl.setVisibility(View.VISIBLE);
        } else {
            doctorMemoLl.setVisibility(View.GONE);
        }

        // The refund row hides only when the amount is exactly 0, but its text is written either
        // way.
        refundLayout.setVisibility(drugOrderInfo.getOrderInfo().getRefundMoney() == 0 ? View.GONE : View.VISIBLE);
        refundMoneyTv.setText("￥" + drugOrderInfo.getOrderInfo().getRefundMoney());
        // Both action buttons are hidden unless the status is 8; the switch below never changes
        // statusFunctionTv's visibility, only its label and style.
        statusFunctionTv2.setVisibility(drugOrderInfo.getOrderInfo().getStatus() == 8 ? View.VISIBLE : View.GONE);
        statusFunctionTv.setVisibility(drugOrderInfo.getOrderInfo().getStatus() == 8 ? View.VISIBLE : View.GONE);
        // A status outside the listed cases matches nothing and leaves the label, bottom bar and
        // reason line as they were.
        switch (drugOrderInfo.getOrderInfo().getStatus()) {
            // These four statuses share one state: the same label and the reminder text on the
            // button, which onClick maps to the reminder dialog.
            case 1:
            case 2:
            case 4:
            case 5:
                statusTv.setText("审核中");
                bottomLayout.setVisibility(View.VISIBLE);
                reasonTv.setVisibility(View.GONE);
                statusFunctionTv.setBackground(getResources().getDrawable(R.drawable.shape_order_reminder));
                statusFunctionTv.setTextColor(getResources().getColor(R.color.H));
                statusFunctionTv.setText(R.string.reminder);
                break;
            //医生审核拒绝
            case 3:
                // The only status that shows reasonTv, which init filled with the refusal reason
                // above.
                statusTv.setText("医生审核拒绝");
                bottomLayout.setVisibility(View.GONE);
                reasonTv.setVisibility(View.VISIBLE);
                break;
            //未出单
            case 6:
                statusTv.setText("未出单");
                bottomLayout.setVisibility(View.GONE);
                reasonTv.setVisibility(View.GONE);
                break;
            //已出单
            case 7:
                statusTv.setText("已出单");
                bottomLayout.setVisibility(View.GONE);
                reasonTv.setVisibility(View.GONE);
                break;
            //已发货
            case 8:
                statusTv.setText("已发货");

                bottomLayout.setVisibility(View.VISIBLE);
                reasonTv.setVisibility(View.GONE);
                statusFunctionTv.setBackground(getResources().getDrawable(R.drawable.shape_order_reminder));
                statusFunctionTv.setTextColor(getResources().getColor(R.color.H));
                statusFunctionTv.setText(R.string.check_logistics);
                statusFunctionTv2.setVisibility(View.VISIBLE);
                break;
            //已签收
            case 9:
                statusTv.setText("已签收");
                bottomLayout.setVisibility(View.VISIBLE);
                reasonTv.setVisibility(View.GONE);
                statusFunctionTv.setBackground(getResources().getDrawable(R.drawable.shape_order_reminder));
                statusFunctionTv.setTextColor(getResources().getColor(R.color.H));
                statusFunctionTv.setText(R.string.check_logistics);
                break;
            //已取消
            case 10:
                statusTv.setText("已取消");
                bottomLayout.setVisibility(View.GONE);
                reasonTv.setVisibility(View.GONE);
                break;
            //已关闭
            case 11:
                statusTv.setText("已关闭");
                bottomLayout.setVisibility(View.GONE);
                reasonTv.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.status_function_tv, R.id.voice_ll, R.id.status_function_tv2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.status_function_tv:
                // The label set by init decides the action; text matching neither string does
                // nothing.
                if (statusFunctionTv.getText().equals(getResources().getString(R.string.check_logistics))) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("logicticsBeen", logicticsBeen);
                    startActivity(CheckLogisticsActivity.class, bundle);
                } else if (statusFunctionTv.getText().equals(getResources().getString(R.string.reminder))) {
                    showTipDialog();
                }
                break;
            case R.id.voice_ll:
                // If already playing, pause followed by start resumes from the same position, so a
                // repeat click does not restart the note.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
                mMediaPlayer.start();
                AnimationDrawable playIcon = (AnimationDrawable) voiceTimeiv.getBackground();
                playIcon.start();
                // The countdown starts only if playback actually began, and it uses the full
                // duration rather than the time remaining.
                if (mMediaPlayer.isPlaying()) {
                    cutdown(mMediaPlayer.getDuration());
                }
                break;
            case R.id.status_function_tv2:
                waitSure();
                break;
        }
    }

    /**
     * Sends the status update for orderId on the io scheduler and handles the reply on the main
     * thread. A reply code of 0 posts the sure_order event on RxBus and reloads this order, whose
     * new status redraws the buttons; any other code changes nothing here.
     */
    private void waitSure() {
        NetWorkClient.getInstance().updateDrugOrderStatus(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseModel>(MedicineOrderDetailActivity.this) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);

                        if (baseModel.code == 0) {
                            RxBus.getInstance().post("sure_order");
                            getOrderById();
                        }
                    }
                });
    }

    /**
     * Reposts itself every 500 ms, lowering delay by 500 and keeping voiceLl disabled while
     * cycling the icon level; once delay is 0 or below it stops the frame animation, shows frame 0
     * and re-enables the row. For 1,200 ms it runs with 1,200, 700, 200 and -300, setting levels
     * 1, 2 and 3 and finishing about 1.5 s later.
     */
    @SuppressLint("SetTextI18n")
    private void cutdown(final int delay) {
        if (delay <= 0) {
            AnimationDrawable playIcon = (AnimationDrawable) voiceTimeiv.getBackground();
            playIcon.stop();
            playIcon.selectDrawable(0);
            voiceLl.setEnabled(true);
        } else {
            voiceLl.setEnabled(false);
            voiceTimeiv.setImageLevel(delay % 3 + 1);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cutdown(delay - 500);
                }
            }, 500);
        }
    }

    /**
     * The dialog's texts are fixed, and either button only dismisses it because the click position
     * is ignored.
     */
    private void showTipDialog() {
        final TipsDialog tipsDialog = new TipsDialog(this, getWindowManager(), "提示", "催单成功", "取消", "确定");
        tipsDialog.show();
        tipsDialog.onClickListener(new TipsDialog.MyDialogClickListener() {
            @Override
            public void onDialogClick(View view, int position) {
                tipsDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the order on the io scheduler and delivers it on the main thread, where views may be
     * touched. init runs first so the views and player match the new order; then the logistics
     * data is stored and datList is refilled before the adapter is notified.
     */
    private void getOrderById() {
        NetWorkClient.getInstance().getOrderById(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<DrugOrderInfoEntity>>(MedicineOrderDetailActivity.this) {
                    @Override
                    public void onNext(BaseObjectModel<DrugOrderInfoEntity> drugOrderInfoEntityBaseObjectModel) {
                        super.onNext(drugOrderInfoEntityBaseObjectModel);
                        init(drugOrderInfoEntityBaseObjectModel.body);
                        logicticsBeen = drugOrderInfoEntityBaseObjectModel.body.getOrderInfo().getLogicticsBeen();
                        datList.clear();
                        datList.addAll(drugOrderInfoEntityBaseObjectModel.body.getList());
                        orderMedicineAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Releasing the player and removing every queued callback keeps pending cutdown steps from
     * touching views after destruction.
     */
    @Override
    protected void onDestroy() {
        voiceRelease();

        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    private void voiceRelease() {
        // Stops playback if it is active, then releases the player and clears the field.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


}
