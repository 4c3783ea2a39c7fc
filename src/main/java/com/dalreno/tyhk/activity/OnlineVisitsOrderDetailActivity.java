/*
 * Shows one online-visit order, fetched by its id, and keeps the screen in step with the server.
 * startThis puts the id in the intent; initView reads it and calls getOrderDetails, which requests
 * the order on an IO thread and hands a successful body to init on the main thread. init fills the
 * doctor fields and styles the status row from the status code. The latest body is kept in
 * dataBeen, which onViewClicked reads to decide whether a tap on the status label opens
 * EvaluateActivity. The same fetch runs again when the countdown ends and when the "evulate_suc"
 * message arrives, so each refresh redraws from fresh data.
 */
package com.dalreno.tyhk.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.TyhkApp;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.PerOrderDetailsBeen;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.LoadImageUtils;
import com.dalreno.tyhk.utils.TimeUtils;
import com.dalreno.tyhk.widget.NavigationBar;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineVisitsOrderDetailActivity extends MyBaseActivity implements CountdownView.OnCountdownEndListener {
    @BindView(R.id.NavigationBar)
    NavigationBar NavigationBar;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.sex_iv)
    ImageView sexIv;
    @BindView(R.id.position_tv)
    TextView positionTv;
    @BindView(R.id.tv_work_age)
    TextView tvWorkAge;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.doctor_info_Layout)
    LinearLayout doctorInfoLayout;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.end_time_layout)
    LinearLayout endTimeLayout;
    @BindView(R.id.tv_price_name)
    TextView tvPriceName;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.clock_tv)
    TextView clockTv;
    @BindView(R.id.mCountdownView)
    CountdownView mCountdownView;
    @BindView(R.id.see_detail_tv)
    TextView seeDetailTv;
    /**
     * Set once in initView from the "orderId" extra; null if the extra is absent, in which case no
     * request is ever made.
     */
    private String orderId;
    /**
     * Null until the first response with code 0 arrives, so taps on the status label before then
     * do nothing; replaced on each later successful fetch.
     */
    private PerOrderDetailsBeen dataBeen;

    /**
     * The "orderId" key written here must match the one initView reads. The intent is built from
     * the application context, but the activity is started from the caller's context.
     */
    public static void startThis(Context context, String orderId) {
        Intent intent = new Intent(context.getApplicationContext(), OnlineVisitsOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_online_visits_order_detail;
    }

    /**
     * A message equal to "evulate_suc" reloads the order so the status row is redrawn from the
     * server's current state; any other message is left to the base class.
     */
    @Override
    protected void handleMessage(String message) {
        super.handleMessage(message);
        switch (message) {
            case "evulate_suc":
                getOrderDetails(orderId);
                break;
        }
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderId");
        getOrderDetails(orderId);
        NavigationBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initView runs on the main thread and the response is delivered there later through
        // observeOn, so this listener is in place before init can start the countdown.
        mCountdownView.setOnCountdownEndListener(this);
    }

    @OnClick({R.id.status_tv, R.id.see_detail_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.status_tv:
                if (dataBeen != null) {
                    // Same condition under which init gives the status label its green style:
                    // status 3 with isComment not equal to 1. Any other status or comment flag
                    // ignores the tap.
                    if (dataBeen.getStatus() == 3 && dataBeen.getIsComment() != 1) {
                        Bundle bundle = new Bundle();
                        // Keys are passed exactly as spelled here. An order without a doctor
                        // passes no doctor id, as init shows it without one.
                        bundle.putString("docterId", dataBeen.getDoctor() != null ? dataBeen.getDoctor().getDoctorId() : null);
                        bundle.putString("dataId", orderId);
                        startActivity(EvaluateActivity.class, bundle);
                    }
                }
                break;
        }
    }

    /**
     * A null id sends no request. The network call runs on an IO thread (subscribeOn), and
     * callbacks come back on the main thread (observeOn), which is what lets onNext touch views.
     */
    private void getOrderDetails(String orderId) {
        if (orderId != null) {
            NetWorkClient
                    .getInstance()
                    .getUserOnlineOrderInfo(orderId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<BaseObjectModel<PerOrderDetailsBeen>>(this) {
                        @Override
                        public void onStart() {
                            super.onStart();

                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseObjectModel<PerOrderDetailsBeen> dataBean) {
                            super.onNext(dataBean);
                            // A null response or any code other than 0 returns early, leaving the
                            // previous dataBeen and views as they were; for example, a failed
                            // refresh after the countdown ends keeps the old screen.
                            if (dataBean == null || dataBean.code != 0) {
                                return;
                            }

                            // Stored before init so a later tap checks the same data that is on
                            // screen.
                            dataBeen = dataBean.body;
                            init(dataBeen);
                        }
                    });
        }
    }

    /**
     * The start time, end time and price are set only inside the doctor block, so an order without
     * a doctor keeps whatever text those views already had. The status row is styled in every
     * case.
     */
    @SuppressLint("SetTextI18n")
    private void init(PerOrderDetailsBeen dataBeen) {
        PerOrderDetailsBeen.DoctorBean doctor = dataBeen.getDoctor();
        if (doctor != null) {
            LoadImageUtils.loadImage(this, TyhkApp.getInstance().imagePath + doctor.getAvatar(), ivAvatar);
            tvName.setText(doctor.getName());
            // A gender of "0" shows ic_man; any other value shows ic_woman.
            if (doctor.getGender().equals("0")) {
                sexIv.setImageResource(R.mipmap.ic_man);
            } else {
                sexIv.setImageResource(R.mipmap.ic_woman);
            }
            positionTv.setText(doctor.getTitle());
            tvWorkAge.setText("从业" + doctor.getPracticeYear() + "年");
            // Hospital and department are joined by two spaces, for example "A" and "B" give "A
            // B".
            addressTv.setText(doctor.getHospitalName() + "  " + doctor.getDepartmentName());
            startTimeTv.setText(dataBeen.getStartTime());
            endTimeTv.setText(dataBeen.getEndTime());
            priceTv.setText("￥" + doctor.getOnlinePrice());
        }

        // Every listed status shows endTimeLayout. Only status 2 shows the clock and the
        // countdown; the other cases hide both. A status outside 0 to 6 changes nothing.
        switch (dataBeen.getStatus()) {
            case 0:
                endTimeLayout.setVisibility(View.VISIBLE);
                clockTv.setVisibility(View.GONE);
                mCountdownView.setVisibility(View.GONE);
                statusTv.setTextColor(getResources().getColor(R.color.L));
                seeDetailTv.setBackground(getResources().getDrawable(R.drawable.see_detail_bg_gray));
                seeDetailTv.setTextColor(getResources().getColor(R.color.L));
                statusTv.setText("未支付");
                break;
            case 1:
                endTimeLayout.setVisibility(View.VISIBLE);
                clockTv.setVisibility(View.GONE);
                mCountdownView.setVisibility(View.GONE);
                statusTv.setTextColor(getResources().getColor(R.color.L));
                seeDetailTv.setBackground(getResources().getDrawable(R.drawable.see_detail_bg_gray));
                seeDetailTv.setTextColor(getResources().getColor(R.color.L));
                statusTv.setText("已支付");
                break;
            case 2:
                // Both times are parsed with the same "yyyy-MM-dd HH:mm:ss" pattern, so the
                // difference is in milliseconds. For example, a now time of 10:00:00 and an end of
                // 10:30:00 give 1,800,000 ms. The server's now time is used rather than the device
                // clock.
                Long nowTime = TimeUtils.str2Long(dataBeen.getNowTime(), "yyyy-MM-dd HH:mm:ss");
                Long endTime = TimeUtils.str2Long(dataBeen.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                Long remainingTime = endTime - nowTime;
                // A zero or negative remainder leaves the countdown unstarted but visible, so
                // onEnd does not fire and no automatic refresh follows.
                if (remainingTime > 0) {
                    mCountdownView.start(endTime - nowTime);
                }
                endTimeLayout.setVisibility(View.VISIBLE);
                clockTv.setVisibility(View.VISIBLE);
                mCountdownView.setVisibility(View.VISIBLE);
                statusTv.setText("已开始");
                statusTv.setTextColor(getResources().getColor(R.color.Y));
                seeDetailTv.setBackground(getResources().getDrawable(R.drawable.see_detail_bg_y));
                seeDetailTv.setTextColor(getResources().getColor(R.color.Y));
                break;
            case 3:
                // An isComment of 1 gets the gray style. Any other value gets the green
                // color_13C19B style, which matches the case onViewClicked accepts for opening the
                // evaluation.
                if (dataBeen.getIsComment() == 1) {
                    endTimeLayout.setVisibility(View.VISIBLE);
                    clockTv.setVisibility(View.GONE);
                    mCountdownView.setVisibility(View.GONE);
                    statusTv.setText("已结束");
                    statusTv.setTextColor(getResources().getColor(R.color.L));
                    seeDetailTv.setBackground(getResources().getDrawable(R.drawable.see_detail_bg_gray));
                    seeDetailTv.setTextColor(getResources().getColor(R.color.L));
                } else {
                    endTimeLayout.setVisibility(View.VISIBLE);
                    clockTv.setVisibility(View.GONE);
                    mCountdownView.setVisibility(View.GONE);
                    statusTv.setText("去评价");
                    statusTv.setTextColor(getResources().getColor(R.color.color_13C19B));
                    seeDetailTv.setBackground(getResources().getDrawable(R.drawable.see_detail_bg_g));
                    seeDetailTv.setTextColor(getResources().getColor(R.color.color_13C19B));
                }

                break;
            case 4:
                endTimeLayout.setVisibility(View.VISIBLE);
                clockTv.setVisibility(View.GONE);
                mCountdownView.setVisibility(View.GONE);
                statusTv.setTextColor(getResources().getColor(R.color.L));
                seeDetailTv.setBackground(getResources().getDrawable(R.drawable.see_detail_bg_gray));
                seeDetailTv.setTextColor(getResources().getColor(R.color.L));
                statusTv.setText("已取消");
                break;
            case 5:
                endTimeLayout.setVisibility(View.VISIBLE);
                clockTv.setVisibility(View.GONE);
                mCountdownView.setVisibility(View.GONE);
                statusTv.setTextColor(getResources().getColor(R.color.L));
                seeDetailTv.setBackground(getResources().getDrawable(R.drawable.see_detail_bg_gray));
                seeDetailTv.setTextColor(getResources().getColor(R.color.L));
                statusTv.setText("已关闭");
                break;
            case 6:
                endTimeLayout.setVisibility(View.VISIBLE);
                clockTv.setVisibility(View.GONE);
                mCountdownView.setVisibility(View.GONE);
                statusTv.setTextColor(getResources().getColor(R.color.L));
                seeDetailTv.setBackground(getResources().getDrawable(R.drawable.see_detail_bg_gray));
                seeDetailTv.setTextColor(getResources().getColor(R.color.L));
                statusTv.setText("已过期");
                break;
        }
    }

    /**
     * When the countdown reaches zero, the order is reloaded so the status row follows the server.
     * If the server still reports status 2 with time left, init starts a new countdown.
     */
    @Override
    public void onEnd(CountdownView cv) {
        getOrderDetails(orderId);
    }
}
