/*
 * Shows one doctor's profile and comments, and turns the bottom button into either a paid
 * online-consultation order or a follow-up report, depending on the integer "status" extra read in
 * initView. initView and onRefresh call findDoctorById; its result is kept in doctorDetailEntity
 * and drawn by setView, and clicks do nothing until that field is set. Ordering calls
 * createOnlineOrder, which pays either through the Alipay PayTask on a worker thread, with the
 * result posted back to mHandler, or through the WeChat SDK, with success arriving later as the
 * ONLINE_WX_PAY_SUCCESS message. Both payment success paths call getInfo(1), which refreshes the
 * saved user, asks for runtime permissions and opens OnlineConsultActivity. A confirmed report
 * calls getInfo(0) and switches the screen to mode 0.
 */
package com.dalreno.tyhk.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.TyhkApp;
import com.dalreno.tyhk.adapter.CommentAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.CommentsEntity;
import com.dalreno.tyhk.entity.CreateOnlineOrderEntity;
import com.dalreno.tyhk.entity.DoctorDetailEntity;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.LoadImageUtils;
import com.dalreno.tyhk.utils.Constants;
import com.dalreno.tyhk.utils.PayResult;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.NavigationBar;
import com.dalreno.tyhk.widget.dialog.ReportDialog;
import com.dalreno.tyhk.widget.dialog.WzOrderDialog;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements both refresh listeners so the SmartRefreshLayout calls back into this activity;
 * load-more is switched off in initView, so in practice only pull-to-refresh reaches it.
 */
public class OnlineActivity extends MyBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.NavigationBar)
    NavigationBar NavigationBar;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.sex_ImageView)
    ImageView sexImageView;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_work_age)
    TextView tvWorkAge;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.divView)
    View divView;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_doc_desc)
    TextView tvDocDesc;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_rightNow)
    TextView tvRightNow;

    /**
     * Replaced by a new adapter on every setView call rather than updated in place.
     */
    private CommentAdapter commentAdapter;
    /**
     * Set only in findDoctorById's onNext when the response carries an object, so a failed or
     * empty load keeps the previous value, or null.
     */
    private DoctorDetailEntity doctorDetailEntity;
    /**
     * Doctor id from the intent; used only in mode 1, since modes 0 and 2 take the doctor id from
     * the logged-in user.
     */
    private String doctorId;
    /**
     * Screen mode: 0 online consultation, 1 doctor detail with follow-up report, 2 button hidden.
     * followDoctorId changes it to 0 at runtime.
     */
    private int status;

    /**
     * Brings the Alipay result onto the main thread, because alipay() calls payV2 on its own
     * thread where views must not be touched; only what == 1 is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj is the map returned by payV2, which PayResult reads the status and
                    // result from.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("handleMessage", "handleMessage: "+ payResult.toString() );
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {//支付成功 跳转到咨询界面
                        Toast.makeText(OnlineActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Reloads the user and, if the saved user then has a Tid, asks for
                        // permissions and opens the consultation; the WeChat path reaches the same
                        // call through handleMessage.
                        getInfo(1);
                    } else {//支付失败
                        Toast.makeText(OnlineActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected int getLayoutID() {
        return R.layout.activity_online;
    }

    @Override
    protected void initView() {
        // -1 when the extra is absent, so the switch at the end of initView matches no case and no
        // doctor is loaded.
        status = getIntent().getIntExtra("status", -1);
        doctorId = getIntent().getStringExtra("doctorId");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more is turned off, so only pull-to-refresh triggers a reload, through onRefresh.
        refreshLayout.setEnableLoadMore(false);
        // The comment list itself never scrolls vertically; it moves with the surrounding layout
        // instead.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvComment.setLayoutManager(layoutManager);
        NavigationBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each mode picks which doctor to load and sets the title and button text; mode 2 sets no
        // title here.
        switch (status) {
            case 0://在线问诊
                findDoctorById(UserManager.getIns().getUser().getDoctorId());
                NavigationBar.setNavigationTitle(R.string.online_qa);
                break;
            case 1://医生详情
                findDoctorById(doctorId);
                NavigationBar.setNavigationTitle(R.string.doc_detail);
                // setView sets the same label again once the doctor has loaded.
                tvRightNow.setText("复诊报到");
                break;
            case 2://隐藏操作按钮
                findDoctorById(UserManager.getIns().getUser().getDoctorId());
                tvRightNow.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Bound to both tv_more and tv_rightNow by OnlineActivity_ViewBinding, which debounces the
     * taps.
     */
    @OnClick({R.id.tv_more, R.id.tv_rightNow})
    public void onViewClicked(View view) {
        // Until the doctor detail has loaded there is no doctor to act on.
        if (doctorDetailEntity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_more://查看更多
                // Passes the loaded doctor's id rather than the intent's doctorId, so modes 0 and
                // 2 open the comments of the user's own doctor.
                startActivity(new Intent(this, CommentsActivity.class).putExtra("doctorId", doctorDetailEntity.getDoctorId()));
                break;
            case R.id.tv_rightNow:
                // Mode 2 hides the button and no other mode is handled, so taps there fall through
                // without effect.
                switch (status) {
                    case 0:
                        // The order dialog opens only when the doctor takes online consultations
                        // and is not stopped (isInquiryStatus), as the label in setView shows.
                        // Otherwise the button reads 医生停诊中 and the tap does nothing.
                        if (UserManager.getIns().getUser().isOnlineDiagnosis() && !UserManager.getIns().getUser().isInquiryStatus()) {
                            // The dialog shows the loaded doctor's online price as text; the
                            // payment type the user picks is handed to createOnlineOrder.
                            WzOrderDialog wzOrderDialog = new WzOrderDialog(this, getWindowManager(), doctorDetailEntity.getOnlinePrice() + "");
                            wzOrderDialog.show();
                            wzOrderDialog.onClickListener(new WzOrderDialog.MyDialogClickListener() {
                                @Override
                                public void onDialogClick(View view, int payType) {
                                    createOnlineOrder(payType);
                                }
                            });
                        }
                        break;
                    case 1:
                        // The dialog shows the doctor's name; the which argument is ignored, so
                        // any click this listener receives sends the report.
                        ReportDialog reportDialog = new ReportDialog(this, getWindowManager(), doctorDetailEntity.getName());
                        reportDialog.show();
                        reportDialog.onClickListener(new ReportDialog.MyDialogClickListener() {
                            @Override
                            public void onDialogClick(View view, int which) {
                                followDoctorId(doctorDetailEntity.getDoctorId());
                            }
                        });
                        break;
                }

                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Modes 0 and 2 reload the user's doctor, as initView loads it. Without a mode nothing is
        // loaded, and the refresh just ends.
        switch (status) {
            case 0://在线问诊
            case 2:
                findDoctorById(UserManager.getIns().getUser().getDoctorId());
                break;
            case 1://医生详情
                findDoctorById(doctorId);
                tvRightNow.setText("复诊报到");
                break;
            default:
                refreshLayout.finishRefresh();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
    }

    /**
     * Runs the request on the io scheduler and handles it on the main thread; both the success and
     * the error branch end the pull-to-refresh spinner.
     */
    private void findDoctorById(String doctorId) {
        NetWorkClient.getInstance().findDoctorById(doctorId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<DoctorDetailEntity>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseObjectModel<DoctorDetailEntity> baseResponseModel) {
                        super.onNext(baseResponseModel);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                        // A response without an object leaves the previous doctor and the views as
                        // they were.
                        if (baseResponseModel.getObject() != null) {
                            doctorDetailEntity = baseResponseModel.getObject();
                            setView(doctorDetailEntity);
                        }
                    }
                });
    }

    /**
     * Fills every header field from the entity, then sets the button label by mode and rebuilds
     * the comment list.
     */
    private void setView(DoctorDetailEntity detailEntity) {
        // The avatar value is appended to the app's image base path to form the full image
        // location.
        LoadImageUtils.loadCircleImage(this, TyhkApp.getInstance().getImagePath() + detailEntity.getAvatar(), ivAvatar);
        tvName.setText(detailEntity.getName());
        // Gender "0" shows the man icon; any other value, including an empty string, shows the
        // woman icon.
        if (detailEntity.getGender().equals("0")) {//male
            sexImageView.setImageResource(R.mipmap.ic_man);
        } else {
            sexImageView.setImageResource(R.mipmap.ic_woman);
        }
        tvPosition.setText(detailEntity.getTitle());
        tvWorkAge.setText("从业" + detailEntity.getPracticeYear() + "年");
        tvHospital.setText(detailEntity.getHospitalName());
        tvDepartment.setText(detailEntity.getDepartmentName());
        // Appending "" turns the values into text, so setText never takes a number as a string
        // resource id.
        tvScore.setText(detailEntity.getScore() + "");
        tvTime.setText(detailEntity.getFuTime() + "");
        tvPeople.setText(detailEntity.getBdnum() + "");
        tvDocDesc.setText(detailEntity.getDescription());
        switch (status) {
            case 0:
                // The two flags come from the saved user, not from detailEntity; only the price
                // comes from the loaded doctor.
                if (UserManager.getIns().getUser().isOnlineDiagnosis()) {
                    if (UserManager.getIns().getUser().isInquiryStatus()) {
                        tvRightNow.setText("医生停诊中");
                    } else {
                        // If wz_free holds a single %s and the online price is 20, the label
                        // becomes that text with 20 put in place of %s.
                        tvRightNow.setText(String.format(getString(R.string.wz_free), detailEntity.getOnlinePrice() + ""));
                    }
                } else {
                    tvRightNow.setText("医生停诊中");
                }
                break;
            case 1:
                tvRightNow.setText("复诊报到");
                break;
        }

        // The more link is shown only when at least one comment came back.
        if (detailEntity.getComments() != null && detailEntity.getComments().size() > 0) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }
        // A null comment list becomes an empty one, so the adapter always receives a list.
        commentAdapter = new CommentAdapter(this, detailEntity.getComments() != null ? detailEntity.getComments() : new ArrayList<CommentsEntity>());
        rvComment.setAdapter(commentAdapter);
    }

    /**
     * 复诊报到
     */
    private void followDoctorId(String doctorId) {
        // Reports the current user to the doctor; on success getInfo(0) refreshes the user and
        // posts REPORT_SUCCESS, and the screen switches to consultation mode.
        NetWorkClient.getInstance().followDoctorId(UserManager.getIns().getUser().getId(), doctorId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(this) {
                    @Override
                    public void onNext(BaseObjectModel baseResponseModel) {
                        super.onNext(baseResponseModel);
                        getInfo(0);

                        // The label is written directly here; the next setView recomputes it from
                        // the user's flags.
                        tvRightNow.setText(String.format(getString(R.string.wz_free), doctorDetailEntity.getOnlinePrice() + ""));
                        NavigationBar.setNavigationTitle(R.string.online_qa);
                        // With mode 0, the next tap on the button takes the order-dialog branch
                        // and the next refresh loads the user's doctor instead of doctorId.
                        status = 0;
                    }
                });
    }

    /**
     * 查询用户字段
     */
    private void getInfo(int type) {
        // Fetches the user by id and saves both the user and the token before acting on type: 1
        // follows a payment, 0 follows a report.
        NetWorkClient.getInstance().getInfo(UserManager.getIns().getUser().getId()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<LoginEntity>>(this) {
                    @Override
                    public void onNext(final BaseObjectModel<LoginEntity> loginEntity) {
                        super.onNext(loginEntity);
                        if (loginEntity.getObject() != null) {
                            LoginEntity entity = loginEntity.getObject();
                            UserManager.getIns().saveUserInfo(entity);
                            UserManager.getIns().saveToken(entity.getToken());
                            switch (type) {
                                case 1:
                                    // An empty Tid skips the consultation entirely and shows no
                                    // message.
                                    if (!TextUtils.isEmpty(UserManager.getIns().getUser().getTid())) {
                                        // Asks for camera, audio, storage and phone-state
                                        // permissions in one request; RxPermissions emits a single
                                        // Boolean that is true only if every one was granted.
                                        new RxPermissions(OnlineActivity.this)
                                                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                                                .subscribe(new Observer<Boolean>() {
                                                    @Override
                                                    public void onCompleted() {
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                    }

                                                    @Override
                                                    public void onNext(Boolean granted) {
                                                        if (granted) {
                                                            // Opens the chat with the user's Tid and doctor
                                                            // name, then finishes so that Back does not return
                                                            // to this page.
                                                            OnlineConsultActivity.start(OnlineActivity.this, UserManager.getIns().getUser().getTid(), new SessionCustomization(), null, null, UserManager.getIns().getUser().getDoctorName());
                                                            finish();
                                                        } else {
                                                            showToast("没有权限");
                                                        }
                                                    }
                                                });
                                    }
                                    break;
                                case 0:
                                    // Any screen subscribed to RxBus can react to this string.
                                    RxBus.getInstance().post("REPORT_SUCCESS");
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * 生成在线问诊订单
     *
     * @param paymentMethod 支付方式 0：支付宝 1：微信
     */
    private void createOnlineOrder(final int paymentMethod) {
        // Creates the order from the user id and payment method; the reply carries either an
        // Alipay order string (getSign) or the WeChat signing fields (getWxSign).
        NetWorkClient.getInstance().createOnlineOrder(UserManager.getIns().getUser().getId(), paymentMethod)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<CreateOnlineOrderEntity>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<CreateOnlineOrderEntity> baseResponseModel) {
                        super.onNext(baseResponseModel);
                        if (baseResponseModel.getObject() != null) {
                            CreateOnlineOrderEntity createOnlineOrderEntity = baseResponseModel.getObject();
                            // Payment methods other than 0 and 1 are ignored, so nothing happens
                            // for them.
                            switch (paymentMethod) {
                                case 0:
                                    alipay(createOnlineOrderEntity);
                                    break;
                                case 1:
                                    // Marks the pending WeChat payment as an online order;
                                    // handleMessage acts on ONLINE_WX_PAY_SUCCESS only while this
                                    // value is 1.
                                    TyhkApp.getInstance().setWXPayType(1);
                                    IWXAPI api = WXAPIFactory.createWXAPI(OnlineActivity.this, null);
                                    // The app registers under the fixed app id, while the request
                                    // below uses the appid sent back in the server's sign data.
                                    api.registerApp(Constants.WX_APP_ID);
                                    PayReq req = new PayReq();
                                    req.appId = createOnlineOrderEntity.getWxSign().getAppid();//appId
                                    req.partnerId = createOnlineOrderEntity.getWxSign().getPartnerid();//商家uid
                                    req.prepayId = createOnlineOrderEntity.getWxSign().getPrepayid();
                                    req.packageValue = createOnlineOrderEntity.getWxSign().getPackageX();
                                    req.nonceStr = createOnlineOrderEntity.getWxSign().getNoncestr();
                                    req.timeStamp = createOnlineOrderEntity.getWxSign().getTimestamp();
                                    req.sign = createOnlineOrderEntity.getWxSign().getSign();
                                    // No result comes back here; success is handled in
                                    // handleMessage when ONLINE_WX_PAY_SUCCESS arrives.
                                    api.sendReq(req);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * payV2 blocks until the payment screen closes, so it runs on a new thread and its result map
     * is passed to mHandler as message 1.
     */
    private void alipay(final CreateOnlineOrderEntity bean) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OnlineActivity.this);
                // The second argument asks the SDK to show its loading indicator while it works.
                Map<String, String> result = alipay.payV2(bean.getSign(), true);
                Log.e("alipay", "run: payV2 returned");
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Receives string events through the base class; only ONLINE_WX_PAY_SUCCESS is handled here,
     * and only for payments that createOnlineOrder started.
     */
    @Override
    protected void handleMessage(String msg) {
        super.handleMessage(msg);
        switch (msg) {
            case "ONLINE_WX_PAY_SUCCESS":
                if (TyhkApp.getInstance().getWXPayType() == 1) {
                    getInfo(1);
                }
                break;

        }
    }
}
