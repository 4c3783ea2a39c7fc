/*
 * Settings screen. It shows the installed version name and routes each row click through
 * onViewClicked to one of three things: starting another screen, opening a web page, or running a
 * network flow. Each network flow builds an RxJava call on NetWorkClient, subscribes on the io
 * scheduler, observes on the main thread and handles the reply in a BaseSubscriber tied to this
 * activity. The update check compares version codes. The contact row loads a support number and
 * offers to dial it. Logout asks for confirmation, tells the server, clears local login state,
 * broadcasts an event and then closes.
 */
package com.dalreno.tyhk.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.ConfigEntity;
import com.dalreno.tyhk.entity.VersionBean;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.helper.GlobalHelper;
import com.dalreno.tyhk.helper.VersionHelper;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.netease.config.Preferences;
import com.dalreno.tyhk.utils.PhoneInfoUtils;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.NavigationBar;
import com.dalreno.tyhk.widget.dialog.TipsDialog;
import com.dalreno.tyhk.widget.dialog.VersionDialog;
import com.netease.nim.uikit.api.NimUIKit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends MyBaseActivity {
    @BindView(R.id.NavigationBar)
    NavigationBar NavigationBar;
    @BindView(R.id.phone_Layout)
    RelativeLayout phoneLayout;
    @BindView(R.id.wechat_Layout)
    RelativeLayout wechatLayout;
    @BindView(R.id.modify_password)
    RelativeLayout modifyPassword;
    @BindView(R.id.upload_Layout)
    RelativeLayout uploadLayout;
    @BindView(R.id.about_us_Layout)
    RelativeLayout aboutUsLayout;
    @BindView(R.id.link_Layout)
    RelativeLayout linkLayout;
    @BindView(R.id.feedback_Layout)
    RelativeLayout feedbackLayout;
    @BindView(R.id.version_name_tv)
    TextView versionNameTv;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // The navigation bar's back control only closes the screen and leaves all state unchanged.
        NavigationBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The label is the fixed prefix followed by whatever name VersionHelper reports for this
        // package.
        versionNameTv.setText("当前版本：" + VersionHelper.getVersionName(this));
    }

    /**
     * One handler serves every listed row, and the clicked view's id picks the branch; these ids
     * must match the ones SettingActivity_ViewBinding wires listeners to.
     */
    @OnClick({R.id.phone_Layout, R.id.wechat_Layout, R.id.modify_password, R.id.upload_Layout, R.id.about_us_Layout, R.id.link_Layout, R.id.feedback_Layout, R.id.logout_Layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_Layout://修改手机号

                startActivity(ModifyPhoneActivity.class);
                break;
            case R.id.wechat_Layout://关联微信

                break;
            case R.id.feedback_Layout://反馈问题

                startActivity(FeedbackActivity.class);
                break;
            case R.id.upload_Layout://检查更新

                checkVersion();
                break;
            case R.id.about_us_Layout://关于我们

                WebActivity.startThis(this, "关于我们", NetWorkClient.getBaseUrl() + "html/setting.html?type=1");
                break;
            case R.id.logout_Layout://退出登录

                // Logout is confirmed first; the listener gets 1 for the second button label
                // passed here, so only that choice logs out.
                TipsDialog tipsDialog = new TipsDialog(this, getWindowManager(), "提示消息", "你确定要退出登录？", "取消", "确定");
                tipsDialog.show();
                tipsDialog.onClickListener(new TipsDialog.MyDialogClickListener() {
                    @Override
                    public void onDialogClick(View view1, int posotion) {
                        // Any other position closes nothing and leaves the login state untouched.
                        if (posotion == 1) {//确定
                            exitLogin();
                        }
                    }
                });
                break;
            case R.id.link_Layout://联系我们

                getCustomPhone();
                break;
        }
    }

    /**
     * 获取客服电话
     */
    private void getCustomPhone() {
        // The reply is observed on the main thread, so onNext can build and show the dialog
        // directly.
        NetWorkClient.getInstance().getSetting().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<ConfigEntity>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<ConfigEntity> model) {
                        // BaseSubscriber's own onNext runs before this screen inspects the reply.
                        super.onNext(model);
                        // The dialog appears only when the reply reports success and carries a
                        // config object; otherwise the click has no visible result here.
                        if (model.status && model.getObject() != null) {
                            showCoustomDialog(model.body.getAboutMobile());
                        }
                    }
                });
    }

    /**
     * 检查版本更新
     */
    private void checkVersion() {
        // Asks for the latest android release; the reply is treated as newer only when the
        // installed code is strictly lower, e.g. installed 12 and server 13 offers the update,
        // while 13 and 13 shows the up-to-date toast.
        NetWorkClient.getInstance().checkVersion("android", 0).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<VersionBean>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<VersionBean> model) {
                        super.onNext(model);
                        // Replies with a non-zero code or no body end the check silently.
                        if (model.code == 0 && model.body != null) {
                            if (VersionHelper.getVersionCode(SettingActivity.this) < model.body.code) {
                                // When local is true, VersionDialog handles the update inside the
                                // app; otherwise the body's file string is opened as a URI with
                                // ACTION_VIEW, and whichever app handles that link takes over.
                                if (model.getObject().local) {
                                    new VersionDialog(SettingActivity.this, model.body, false).show();
                                } else {
                                    //打开新版本的下载地址
                                    Uri uri = Uri.parse(model.body.file);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            } else {
                                showToast("当前已是最新版本");
                            }
                        }
                    }
                });
    }

    private void showCoustomDialog(String phone) {
        // The number is embedded in the message. Button 1 dials it through GlobalHelper.callPhone
        // and any other button dismisses the dialog; tapping outside also cancels it.
        TipsDialog tipsDialog = new TipsDialog(this, getWindowManager(), "提示消息", "拨打客服电话 " + phone, "取消", "拨打");
        tipsDialog.setCanceledOnTouchOutside(true);
        tipsDialog.show();
        tipsDialog.onClickListener(new TipsDialog.MyDialogClickListener() {
            @Override
            public void onDialogClick(View view, int position) {
                if (position == 1) {
                    GlobalHelper.callPhone(SettingActivity.this, phone);
                } else {
                    tipsDialog.dismiss();
                }
            }
        });

    }

    /**
     * 退出登录
     */
    private void exitLogin() {
        // The logout request carries the user id and the device id as text; the empty-string
        // concatenation turns a null device id into the word null.
        NetWorkClient.getInstance().exitLogin(UserManager.getIns().getUser().getId(), "" + PhoneInfoUtils.getDeviceId(this)).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseObjectModel>(this) {
            @Override
            public void onNext(BaseObjectModel model) {
                super.onNext(model);
                // Local cleanup runs only in onNext, so a failed request leaves the user logged in
                // on the device. The NIM session, the saved NIM token, the user info and the API
                // token are all cleared before REFRESH_LOGOUT is posted, so listeners reacting to
                // the event already see the logged-out state.
                NimUIKit.logout();
                Preferences.saveUserToken("");//下次启动不再自动登录云信
                UserManager.getIns().clearUserInfo();
                UserManager.getIns().saveToken("");
                RxBus.getInstance().post("REFRESH_LOGOUT");
                finish();
            }
        });
    }
}
