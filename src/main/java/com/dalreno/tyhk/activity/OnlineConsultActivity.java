/*
 * Runs a paid online team consultation: a NIM UIKit team chat whose pay bar, chat input and
 * countdown follow the order state fetched from the server. getOnlineOrderState stores the answer
 * in onlineOrderStateEntity. On a fresh load, statusType then shows either the pay bar or the
 * input with a per-second countdown. When the countdown reaches zero, or an Over_Inquiry bus event
 * arrives, endOnlineOrder runs; its follow-up state fetch may open a rating dialog before getInfo
 * refreshes the stored user and closes the screen. Paying goes through createOnlineOrder to the
 * Alipay PayTask or a WeChat PayReq, and both success paths fetch the state again. The team,
 * member, contact and incoming-message observers, the broadcast receiver and the session listener
 * are set up while the screen lives and released in onDestroy.
 */
package com.dalreno.tyhk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.TyhkApp;
import com.dalreno.tyhk.entity.CreateOnlineOrderEntity;
import com.dalreno.tyhk.entity.DrugOrderInfoEntity;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.entity.OnlineOrderStateEntity;
import com.dalreno.tyhk.entity.base.BaseModel;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.helper.GlobalHelper;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.MyWindowUtil;
import com.dalreno.tyhk.utils.Constants;
import com.dalreno.tyhk.utils.PayResult;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.StatusBarUtil;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.dialog.RemarkDialog;
import com.dalreno.tyhk.widget.dialog.WzOrderDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.fragment.TeamMessageFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OnlineConsultActivity extends BaseMessageActivity {
    /**
     * Receives the "TO_CASE_ACTION" broadcast; it is registered in onCreate and unregistered in
     * onDestroy.
     */
    private mBroadcastReceiver mBroadcastReceiver;
    private View invalidTeamTipView;
    private TextView invalidTeamTipText;
    /**
     * Latest team from the team provider or the observers; it stays null until updateTeamInfo
     * first runs, and onUpdateTeams ignores updates until then.
     */
    private Team team;
    /**
     * Team id read from the "account" extra; in this class it is only used to clear the unread
     * count in onCreate.
     */
    private String tId;

    /**
     * Countdown source built in rxCountDownTimer; it emits the seconds left, from the full count
     * down to 0.
     */
    private Observable<Long> mObservable;
    /**
     * Subscription to the countdown; each rxCountDownTimer call cancels the previous one before
     * replacing it.
     */
    private Subscription subscription;
    /**
     * Subscription to the RxBus string events set up by wxPayCallBack; it is cancelled in
     * onDestroy.
     */
    private Subscription busSubscription;
    private TextView countdownTv;
    private RelativeLayout continuePayLayout;
    private LinearLayout countDownLayout;
    /**
     * Most recent order state from the server, shared by the pay bar, the countdown, the
     * incoming-message observer and endOnlineOrder; null until the first getOnlineOrderState reply
     * with a body arrives.
     */
    private OnlineOrderStateEntity onlineOrderStateEntity;
    private TextView continuePayTv;
    private String titleName;
    private TextView back, title;
    /**
     * Kept so saveComment can dismiss the rating dialog once the comment is stored.
     */
    private RemarkDialog remarkDialog;

    /**
     * Activity to reopen on back press; when null, back just finishes this screen.
     */
    private  Class<? extends Activity> backToClass;

    /**
     * Opens the chat for the team id "id"; anchor is added only when non-null. SINGLE_TOP with
     * CLEAR_TOP reuses an instance already on top of the task and drops any activities above an
     * existing one instead of stacking a second copy.
     */
    public static void start(Context context, String id, SessionCustomization customization, Class<? extends Activity> backToClass, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", id);
        intent.putExtra("customization", customization);
        intent.putExtra("backToClass", backToClass);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, OnlineConsultActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Same as the other start, plus "online_title", which onCreate reads into titleName and
     * findViews shows in the header; without it the title text is null.
     */
    public static void start(Context context, String id, SessionCustomization customization, Class<? extends Activity> backToClass, IMMessage anchor, String title) {
        Intent intent = new Intent();
        intent.putExtra("account", id);
        intent.putExtra("customization", customization);
        intent.putExtra("backToClass", backToClass);
        intent.putExtra("online_title", title);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, OnlineConsultActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyWindowUtil.TransparentStatusBar(this);
        int mode = StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.StatusBarLightMode(this, mode, true);
        tId = getIntent().getStringExtra("account");
        titleName = getIntent().getStringExtra("online_title");

        // start put the class in as a Serializable extra, so it is cast back here; it is null when
        // the caller passed null.
        backToClass = (Class<? extends Activity>) getIntent().getSerializableExtra("backToClass");
        // Views must be found before getOnlineOrderState, because its callback writes to them
        // through statusType.
        findViews();
        // Type 0: the reply only redraws the pay bar, input and countdown through statusType.
        getOnlineOrderState(0);
        // These observers are released by registerTeamUpdateObserver(false) in onDestroy.
        this.registerTeamUpdateObserver(true);

        // 清空未读数
        NIMClient.getService(MsgService.class).clearUnreadCount(tId, SessionTypeEnum.Team);

        // While this screen lives, any "TO_CASE_ACTION" broadcast opens the case detail page.
        mBroadcastReceiver = new mBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("TO_CASE_ACTION");
        this.registerReceiver(mBroadcastReceiver, intentFilter);

        // Starts listening for payment and consultation events from RxBus; the subscription lasts
        // until onDestroy.
        wxPayCallBack();

        // Set on NimUIKit here and reset to null in onDestroy.
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // Only avatars from other accounts open OnlineActivity with status 2; tapping the
                // user's own avatar does nothing.
                if (!message.getFromAccount().equals(UserManager.getIns().getUser().getAccid())) {
                    startActivity(new Intent(OnlineConsultActivity.this, OnlineActivity.class).putExtra("status", 2));
                }
            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {
                Log.e("onAvatarLongClicked", "onAvatarLongClicked: " + message.getMsgType());
            }
        });

    }

    /**
     * Left empty; the back button and title are wired in findViews instead.
     */
    @Override
    protected void initToolBar() {
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_online_consult;
    }

    /**
     * Binds the header, pay bar and countdown views and their click handlers; called once from
     * onCreate.
     */
    protected void findViews() {
        invalidTeamTipView = findView(R.id.invalid_team_tip);
        invalidTeamTipText = findView(R.id.invalid_team_text);
        countdownTv = findViewById(R.id.count_down_tv);
        continuePayLayout = findViewById(R.id.continue_pay_Layout);
        continuePayTv = findViewById(R.id.continue_pay);
        countDownLayout = findViewById(R.id.count_down_Layout);
        back = findViewById(R.id.tv_back);
        title = findViewById(R.id.tv_title);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The pay bar opens WzOrderDialog with the current price. The type the dialog returns is
        // passed to createOnlineOrder as the payment method, where 0 is Alipay and 1 is WeChat.
        // This reads onlineOrderStateEntity, which the shown code assigns before statusType or the
        // countdown make this bar visible.
        continuePayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WzOrderDialog wzOrderDialog = new WzOrderDialog(OnlineConsultActivity.this, getWindowManager(), onlineOrderStateEntity.getOnlinePrice() + "");
                wzOrderDialog.show();
                wzOrderDialog.onClickListener(new WzOrderDialog.MyDialogClickListener() {
                    @Override
                    public void onDialogClick(View v, int type) {
                        createOnlineOrder(type);
                    }
                });
            }
        });
        title.setText(titleName);
    }

    /**
     * Builds the chat fragment from the intent extras plus type Team. It keeps the fragment in the
     * private fragment field, which updateTeamInfo, statusType, the countdown and the observers
     * all call.
     */
    @Override
    protected MessageFragment fragment() {
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.Team);
        fragment = new TeamMessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    /**
     * Ignores the broadcast's contents; every intent it receives opens IllnessDescDetailActivity
     * with caseType 2.
     */
    public class mBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            startActivity(new Intent(OnlineConsultActivity.this, IllnessDescDetailActivity.class).putExtra("caseType", 2));
        }
    }

    /**
     * Keeps the header and the invalid-team tip in step with team changes pushed by the UIKit.
     */
    TeamDataChangedObserver teamDataChangedObserver = new TeamDataChangedObserver() {

        @Override
        public void onUpdateTeams(List<Team> teams) {
            // There is nothing to match against until updateTeamInfo has stored a team.
            if (team == null) {
                return;
            }
            for (Team t : teams) {
                if (t.getId().equals(team.getId())) {
                    updateTeamInfo(t);
                    break;
                }
            }
        }

        // The parameter hides the team field. A removed team whose id matches this session is
        // passed to updateTeamInfo, so the invalid-team tip can show.
        @Override
        public void onRemoveTeam(Team team) {
            if (team == null) {
                return;
            }
            if (team.getId().equals(sessionId)) {
                updateTeamInfo(team);
            }
        }
    };

    /**
     * Member updates only redraw the message list; removals are ignored.
     */
    TeamMemberDataChangedObserver teamMemberDataChangedObserver = new TeamMemberDataChangedObserver() {

        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            fragment.refreshMessageList();
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> member) {
        }
    };

    /**
     * Every friend or blacklist change redraws the message list.
     */
    ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {

        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            fragment.refreshMessageList();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            fragment.refreshMessageList();
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            fragment.refreshMessageList();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            fragment.refreshMessageList();
        }
    };

    /**
     * Releases what onCreate and statusType registered: the team observers, the broadcast
     * receiver, the incoming-message observer and the session listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.registerTeamUpdateObserver(false);
        this.unregisterReceiver(mBroadcastReceiver);
        registerObservers(false);
        NimUIKit.setSessionListener(null);
        // Cancels the countdown and the bus subscription so their callbacks stop touching views
        // after destroy.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        busSubscription.unsubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the title and the invalid-team tip reflect the current team.
        requestTeamInfo();
    }

    /**
     * 请求群基本信息
     */
    private void requestTeamInfo() {
        // 请求群基本信息
        Team t = NimUIKit.getTeamProvider().getTeamById(sessionId);
        // When getTeamById returns a team it is used at once; otherwise fetchTeamById is called,
        // and a failed or empty fetch closes the screen.
        if (t != null) {
            updateTeamInfo(t);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(sessionId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        updateTeamInfo(result);
                    } else {
                        onRequestTeamInfoFailed();
                    }
                }
            });
        }
    }

    /**
     * Shows a toast and finishes, so the chat does not stay open without team info.
     */
    private void onRequestTeamInfoFailed() {
        Toast.makeText(this, "获取群组信息失败!", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Created in fragment() and used by the team, member, contact and order callbacks; all of them
     * rely on fragment() having run first.
     */
    private TeamMessageFragment fragment;

    /**
     * Stores the team, hands it to the fragment, and sets the header to the name and member count;
     * a team named Care with 3 members shows "Care(3人)". The tip text depends on whether the team
     * type is Normal, and the tip is visible only when isMyTeam() is false.
     */
    private void updateTeamInfo(final Team team) {
        if (team == null) {
            return;
        }

        this.team = team;

        fragment.setTeam(this.team);
        setTitle(this.team == null ? sessionId : this.team.getName() + "(" + this.team.getMemberCount() + "人)");

        invalidTeamTipText.setText(this.team.getType() == TeamTypeEnum.Normal ? R.string.normal_team_invalid_tip : R.string.team_invalid_tip);
        invalidTeamTipView.setVisibility(this.team != null && !team.isMyTeam() ? View.VISIBLE : View.GONE);
    }

    /**
     * One flag registers or unregisters all three UIKit observers, so onCreate and onDestroy stay
     * symmetric.
     */
    private void registerTeamUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberDataChangedObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
    }

    /**
     * super finishes this screen. When a backToClass was given, it is then started with CLEAR_TOP
     * and SINGLE_TOP so an existing instance comes to the front.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (backToClass != null) {
            exit();
        }

    }

    private void exit() {
        Intent intent = new Intent();
        intent.setClass(this, backToClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Called with true on each statusType run and with false in onDestroy.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class)
                .observeReceiveMessage(incomingMessageObserver, register);
    }

    /**
     * Registered only from statusType, which runs after onlineOrderStateEntity is assigned, so the
     * field is set whenever this fires.
     */
    Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> messages) {
                    if (messages == null || messages.isEmpty()) {
                        return;
                    }
                    if (messages.size() > 0) {
                        // Only the newest message in the batch is looked at.
                        IMMessage message = messages.get(messages.size() - 1);
                        Log.e("incomingMessageObserver", "onEvent: " + message.getMsgType());
                        // 咨询尚未开始计时，重新获取订单状态
                        if (onlineOrderStateEntity.getNowTime() == null) {
                            getOnlineOrderState(0);
                        }
                    }
                }
            };

    /**
     * Asks the server to end the current order. A true reply triggers a type 1 state fetch, which
     * leads to the rating dialog or to closing the screen; a false reply does nothing more.
     */
    private void endOnlineOrder() {
        NetWorkClient.getInstance().endOnlineOrder(onlineOrderStateEntity.getOrderId()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<Boolean>>(false, getApplicationContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("endOnlineOrder", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseObjectModel<Boolean> entity) {
                        super.onNext(entity);
                        if (entity.getObject()) {
                            getOnlineOrderState(1);
                        }
                    }
                });
    }

    /**
     * Fetches the user's online order state and stores it. Type 0 redraws the screen through
     * statusType. Type 1 is the path after ending: if isComment is 1 it opens RemarkDialog,
     * otherwise getInfo(0) refreshes the user and closes the screen. A reply with no body changes
     * nothing.
     */
    private void getOnlineOrderState(int type) {
        NetWorkClient.getInstance().getOnlineOrderState(UserManager.getIns().getUser().getId()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<OnlineOrderStateEntity>>(false, this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("getOnlineOrderState", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseObjectModel<OnlineOrderStateEntity> entity) {
                        super.onNext(entity);
                        if (entity.getObject() != null) {
                            onlineOrderStateEntity = entity.getObject();
                            switch (type){
                                case 0 :
                                    statusType();
                                    break;
                                case 1 :
                                    if (onlineOrderStateEntity.getIsComment()==1) {
                                        remarkDialog = new RemarkDialog(OnlineConsultActivity.this, getWindowManager());
                                        remarkDialog.show();
                                        remarkDialog.setClickListener(new RemarkDialog.ClickListenerInterface() {
                                            @Override
                                            public void onRemark(String content, int rating, String tag, int remark) {
                                                // Dialog result 0 skips the comment and closes
                                                // through getInfo(0); 1 submits the text, rating and
                                                // tag for this order. Any other value does nothing.
                                                switch (remark) {
                                                    case 0:
                                                        getInfo(0);
                                                        break;
                                                    case 1:
                                                        saveComment(content, rating, onlineOrderStateEntity.getOrderId(),tag);
                                                        break;

                                                }

                                            }
                                        });
                                    }else {
                                        getInfo(0);
                                    }
                                    break;
                            }
                            // Runs for both types whenever a body arrives, refreshing the saved
                            // user without finishing; on the type 1 path it runs alongside the
                            // getInfo(0) that closes the screen.
                            getInfo(1);
                        }
                    }
                });
    }

    /**
     * Maps orderStatus to the layout. Statuses 0, 3, 4, 5 and 6 show the pay bar with the price
     * and hide the input and the countdown. Statuses 1 and 2 hide the pay bar, enable the input
     * and start the countdown; status 1 needs both nowTime and endTime, while status 2 checks only
     * nowTime. Any other status leaves the views as they were.
     */
    private void statusType() {
        // Registers the incoming-message observer, so a message that arrives before the timer
        // starts triggers a fresh state fetch.
        registerObservers(true);
        switch (onlineOrderStateEntity.getOrderStatus()) {
            case 0:
                continuePayLayout.setVisibility(View.VISIBLE);
                continuePayTv.setText("继续咨询￥" + onlineOrderStateEntity.getOnlinePrice());
                fragment.setBottomView(false);
                countDownLayout.setVisibility(View.GONE);
                break;
            case 1:
                continuePayLayout.setVisibility(View.GONE);
                fragment.setBottomView(true);
                if (onlineOrderStateEntity.getNowTime() != null && onlineOrderStateEntity.getEndTime() != null) {
                    countDownLayout.setVisibility(View.VISIBLE);
                    rxCountDownTimer(onlineOrderStateEntity.getNowTime(), onlineOrderStateEntity.getEndTime());
                }
                break;
            case 2:
                continuePayLayout.setVisibility(View.GONE);
                fragment.setBottomView(true);
                if (onlineOrderStateEntity.getNowTime() != null) {
                    countDownLayout.setVisibility(View.VISIBLE);
                    rxCountDownTimer(onlineOrderStateEntity.getNowTime(), onlineOrderStateEntity.getEndTime());
                }
                break;
            case 3:

                continuePayLayout.setVisibility(View.VISIBLE);
                continuePayTv.setText("继续咨询￥" + onlineOrderStateEntity.getOnlinePrice());
                fragment.setBottomView(false);
                countDownLayout.setVisibility(View.GONE);
                break;
            case 4:
                continuePayLayout.setVisibility(View.VISIBLE);
                continuePayTv.setText("继续咨询￥" + onlineOrderStateEntity.getOnlinePrice());
                fragment.setBottomView(false);
                countDownLayout.setVisibility(View.GONE);
                break;
            case 5:
                continuePayLayout.setVisibility(View.VISIBLE);
                continuePayTv.setText("继续咨询￥" + onlineOrderStateEntity.getOnlinePrice());
                fragment.setBottomView(false);
                countDownLayout.setVisibility(View.GONE);
                break;
            case 6:
                continuePayLayout.setVisibility(View.VISIBLE);
                continuePayTv.setText("继续咨询￥" + onlineOrderStateEntity.getOnlinePrice());
                fragment.setBottomView(false);
                countDownLayout.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Counts down from the gap between the two server times, one tick per second. interval emits
     * 0, 1, 2 and so on, take keeps countTime + 1 of them, and map turns tick i into countTime -
     * i; with a gap of 3 the values are 3, 2, 1, 0. Positive values update the label, and 0
     * switches to the pay bar and ends the order.
     */
    private void rxCountDownTimer(String nowTime, String endTime) {
        long nowStamp = GlobalHelper.getTimeStamp(nowTime, "yyyy-MM-dd HH:mm:ss");
        long endStamp = GlobalHelper.getTimeStamp(endTime, "yyyy-MM-dd HH:mm:ss");
        long countTime;
        // Both stamps must be positive for the gap to be used.
        if (endStamp > 0 && nowStamp > 0) {
            countTime = endStamp - nowStamp;
        } else {
            // 时间无法解析时使用默认时长
            countTime = 4204;

        }
        final long finalCountTime = countTime;
        // A negative gap still takes one value, countTime itself, which is below zero and so ends
        // the order at once; a gap of 0 does the same.
        mObservable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(finalCountTime < 0 ? 1 : (int) (finalCountTime + 1))
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long increaseTime) {
                        return finalCountTime - increaseTime;
                    }
                });

        // Cancels any earlier timer, so a second statusType run does not leave two countdowns
        // writing to the same views.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Ticks are produced on the computation scheduler but delivered on the main thread,
        // because onNext touches views.
        subscription = mObservable.subscribeOn(Schedulers.computation())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long secondsLeft) {
                        // The else branch is reached once, with the last value take allows: 0, or
                        // the negative start itself.
                        if (secondsLeft > 0) {
                            countdownTv.setText(GlobalHelper.secToTime(secondsLeft));
                        } else {
                            continuePayLayout.setVisibility(View.VISIBLE);
                            continuePayTv.setText("继续咨询￥" + onlineOrderStateEntity.getOnlinePrice());
                            fragment.setBottomView(false);
                            countDownLayout.setVisibility(View.GONE);
                            endOnlineOrder();
                        }
                    }
                });

    }

    /**
     * Creates a new order with the chosen payment method and hands the signed reply to the
     * matching SDK; after the order is made, methods other than 0 and 1 do nothing.
     */
    private void createOnlineOrder(int paymentMethod) {
        NetWorkClient.getInstance().createOnlineOrder(UserManager.getIns().getUser().getId(), paymentMethod).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<CreateOnlineOrderEntity>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<CreateOnlineOrderEntity> entity) {
                        super.onNext(entity);
                        if (entity.getObject() != null) {
                            CreateOnlineOrderEntity bean = entity.getObject();
                            switch (paymentMethod) {
                                case 0:
                                    alipay(bean);
                                    break;
                                case 1:
                                    // Marks the pending WeChat payment as type 2 on the app
                                    // object; wxPayCallBack refreshes this screen on a success
                                    // event only when that mark is 2.
                                    TyhkApp.getInstance().setWXPayType(2);
                                    // The PayReq fields are copied one by one from the server's
                                    // wxSign block and sent through the WeChat open SDK. This
                                    // screen learns of success through the ONLINE_WX_PAY_SUCCESS
                                    // event that wxPayCallBack handles.
                                    IWXAPI wxapi = WXAPIFactory.createWXAPI(OnlineConsultActivity.this, null);
                                    wxapi.registerApp(Constants.WX_APP_ID);
                                    PayReq payReq = new PayReq();
                                    payReq.appId = bean.getWxSign().getAppid();
                                    payReq.partnerId = bean.getWxSign().getPartnerid();
                                    payReq.prepayId = bean.getWxSign().getPrepayid();
                                    payReq.packageValue = bean.getWxSign().getPackageX();
                                    payReq.nonceStr = bean.getWxSign().getNoncestr();
                                    payReq.timeStamp = bean.getWxSign().getTimestamp();
                                    payReq.sign = bean.getWxSign().getSign();
                                    wxapi.sendReq(payReq);
                                    break;
                            }
                        }
                    }
                });
    }


    private void alipay(CreateOnlineOrderEntity bean) {
        // payV2 blocks until the payment finishes, so it runs on its own thread. The result map is
        // posted to mHandler with what set to 1, to be handled on the main thread.
        Thread payThread = new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask mTask = new PayTask(OnlineConsultActivity.this);
                //true表示开启一个等待的dialog,在交易结束之前不能做任何操作
                Map<String, String> payResult = mTask.payV2(bean.getSign(), true);
                Log.e("alipay", "run: " + bean.getSign());
                Message m = new Message();
                m.what = 1;
                m.obj = payResult;
                mHandler.sendMessage(m);
            }
        });
        payThread.start();
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and can show
     * toasts and start network calls.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // On success the state is fetched again with type 0, which redraws the screen for
                // the paid order; a failure only shows a toast.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                Log.e("handleMessage", "handleMessage: " + payResult.toString());
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Log.e("OnlineConsultActivity", "handleMessage: 支付成功");
                    Toast.makeText(OnlineConsultActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    getOnlineOrderState(0);
                } else {
                    Toast.makeText(OnlineConsultActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    Log.e("OnlineConsultActivity", "handleMessage: 支付失败");
                }
            }
        }
    };

    /**
     * Listens for three string events. A WeChat payment success refreshes the state when the
     * pending payment was marked 2, Over_Inquiry ends the order, and onlineEnd runs the type 1
     * state fetch. Other strings are ignored.
     */
    private void wxPayCallBack() {
        busSubscription = RxBus.getInstance().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new rx.Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String event) {
                        if (event.equals("ONLINE_WX_PAY_SUCCESS")) {
                            if (TyhkApp.getInstance().getWXPayType() == 2) {
                                getOnlineOrderState(0);
                            }
                        } else if(event.equals("Over_Inquiry")){
                            Log.e("Over_Inquiry", "onNext: " );
                            endOnlineOrder();
                        }else if(event.equals("onlineEnd")){
                            getOnlineOrderState(1);
                        }
                    }
                });
    }

    /**
     * Checks the text with the sensitive-word service first. Only a reply with code 0 and body
     * true leads to saveComment with the user's id and doctor id. Any other reply becomes an
     * error, so nothing is saved and the dialog stays open.
     */
    private void saveComment(String remarkText, int grade, String dataId, String tag){
        NetWorkClient.getInstance().sensitiveWordLibrary(remarkText)
                .flatMap(new Func1<BaseObjectModel<Boolean>, Observable<BaseObjectModel<Boolean>>>() {
                    @Override
                    public Observable<BaseObjectModel<Boolean>> call(BaseObjectModel<Boolean> o) {
                        if (o != null && o.code==0) {
                            if (o.body) {
                                return NetWorkClient.getInstance()
                                        .saveComment(UserManager.getIns().getUser().getId(), UserManager.getIns().getUser().getDoctorId(), remarkText, grade, dataId,tag);
                            }
                        }
                        return Observable.error(new Throwable());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseModel>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        // A comment saved with code 0 closes the dialog, then getInfo(0) refreshes
                        // the user and finishes the screen.
                        if (baseModel!=null && baseModel.code==0) {
                            if (remarkDialog != null && remarkDialog.isShowing()) {
                                remarkDialog.dismiss();
                            }
                            getInfo(0);
                        }
                    }
                });
    }

    /**
     * Reloads the user profile and stores it and its token through UserManager. Type 0 then
     * finishes the screen, while any other type only refreshes. A reply with no body does neither.
     */
    private void getInfo(int type) {
        NetWorkClient.getInstance().getInfo(UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<LoginEntity>>(getApplicationContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseObjectModel<LoginEntity> entity) {
                        super.onNext(entity);
                        if (entity.getObject() != null) {
                            LoginEntity bean = entity.getObject();
                            UserManager.getIns().saveUserInfo(bean);
                            UserManager.getIns().saveToken(bean.getToken());
                            if (type == 0)
                                finish();
                        }
                    }
                });
    }

    /**
     * Opens the right page for a drug order: status 0 goes to MedsOrderActivity with the chat
     * message and isPharmacy 2, and any other status goes to MedicineOrderDetailActivity with the
     * order id.
     */
    public void getOrderById(String orderId, IMMessage anchor) {

        NetWorkClient.getInstance().getOrderById(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<DrugOrderInfoEntity>>(OnlineConsultActivity.this) {

                    @Override
                    public void onNext(BaseObjectModel<DrugOrderInfoEntity> entity) {
                        super.onNext(entity);

                        if (entity.getObject().getOrderInfo().getStatus() == 0) {
                            startActivity(new Intent(OnlineConsultActivity.this, MedsOrderActivity.class).putExtra("message", anchor).putExtra("isPharmacy", 2));

                        } else {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("orderId", orderId);
                            Intent intent = new Intent(OnlineConsultActivity.this, MedicineOrderDetailActivity.class);
                            intent.putExtras(mBundle);
                            startActivity(intent);
                        }
                    }
                });
    }
}
