/*
 * Confirms a phone number by SMS code and signs the user in, either by registering or by logging
 * in, depending on the type extra. initView reads the type and the number from the intent and
 * requests a code at once; the send view requests another. On a successful register or login the
 * returned user is saved, the IM SDK login is started, a REFRESH_LOGIN event is posted and the
 * screen closes.
 */
package com.dalreno.tyhk.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.entity.VerificationEntity;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.helper.VersionHelper;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.netease.DemoCache;
import com.dalreno.tyhk.netease.config.Preferences;
import com.dalreno.tyhk.utils.MessageType;
import com.dalreno.tyhk.utils.PhoneInfoUtils;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.NavigationBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 输入验证码：登录、注册，找回密码也按验证码登录
 */
public class VerifyCodeActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Values of the "type" extra; TYPE_LOGIN is also the default when the extra is absent.
     */
    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_REGISTER = 1;
    /**
     * Passed along with the code request; elsewhere only TYPE_REGISTER changes the button text and
     * the endpoint, so this type logs in.
     */
    public static final int TYPE_FIND_PWD = 2;

    private EditText edtCode;
    private int type;
    private String phoneNum;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_verify_code;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", TYPE_LOGIN);
        // Null when the extra is missing; it is then shown and sent unchanged.
        phoneNum = getIntent().getStringExtra("phoneNum");
        NavigationBar navigationBar = findViewById(R.id.NavigationBar);
        navigationBar.setNavigationOnClickListener(this);
        ((TextView) findViewById(R.id.tv_phone)).setText("验证码已发送至 " + phoneNum);
        edtCode = findViewById(R.id.edt_code);
        TextView tvOk = findViewById(R.id.tv_ok);
        tvOk.setText(type == TYPE_REGISTER ? "注册" : "登录");
        tvOk.setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        // Opening the screen sends a code without any tap.
        sendCode();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                sendCode();
                break;
            case R.id.tv_ok:
                String code = edtCode.getText().toString().trim();
                // Only emptiness is checked here; whitespace alone counts as empty because of the
                // trim.
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                login(code);
                break;
            case R.id.nav_back:
                finish();
                break;
        }
    }

    private void sendCode() {
        NetWorkClient.getInstance().getVerification(phoneNum, 1, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseObjectModel<VerificationEntity>>(this));
    }

    private void login(String code) {
        // Version name and device id are sent with both register and login.
        String appVersion = VersionHelper.getVersionName(this);
        String deviceCode = PhoneInfoUtils.getDeviceId(this);
        // Register and login take the same argument list, so the type check is the only difference
        // between the two paths.
        Observable<BaseObjectModel<LoginEntity>> call = type == TYPE_REGISTER
                ? NetWorkClient.getInstance().register(null, null, null, phoneNum, code, appVersion, deviceCode, "android")
                : NetWorkClient.getInstance().login(null, null, null, phoneNum, code, appVersion, deviceCode, "android");
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseObjectModel<LoginEntity>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<LoginEntity> model) {
                        super.onNext(model);
                        LoginEntity user = model.getObject();
                        UserManager.getIns().saveUserInfo(user);
                        UserManager.getIns().saveToken(user.getToken());
                        // The token goes to both UserManager and Preferences; accid is stored in
                        // Preferences as returned but in DemoCache in lower case.
                        Preferences.saveUserAccount(user.getAccid());
                        Preferences.saveUserToken(user.getToken());
                        DemoCache.setAccount(user.getAccid().toLowerCase());
                        // The callback only logs, and the lines below run without waiting, so this
                        // screen can close before the IM login finishes.
                        NimUIKit.login(new LoginInfo(user.getAccid(), user.getToken()), new RequestCallback<LoginInfo>() {
                            @Override
                            public void onSuccess(LoginInfo result) {
                                LogUtil.i(TAG, "nim login: " + result.getAccount());
                            }

                            @Override
                            public void onFailed(int code) {
                                LogUtil.e(TAG, "nim login failed: " + code);
                            }

                            @Override
                            public void onException(Throwable exception) {
                                LogUtil.e(TAG, "nim login: " + exception);
                            }
                        });
                        // The same event is posted whether the user registered or logged in.
                        RxBus.getInstance().post(MessageType.REFRESH_LOGIN);
                        finish();
                    }
                });
    }
}
