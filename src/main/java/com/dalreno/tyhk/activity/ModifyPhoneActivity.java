/*
 * Changes the account's phone number in three network steps: request a code for the new number,
 * submit the number with the code, then reload the user profile. Only when the reload returns a
 * user object does the page store the new info and token, post "REFRESH_PROFILE" on RxBus, show a
 * toast and close.
 */
package com.dalreno.tyhk.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.entity.VerificationEntity;
import com.dalreno.tyhk.entity.base.BaseModel;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.StringUtils;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.NavigationBar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改手机号：新手机号收验证码，提交后刷新用户信息
 */
public class ModifyPhoneActivity extends MyBaseActivity {
    @BindView(R.id.NavigationBar)
    NavigationBar NavigationBar;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initView() {
        NavigationBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.tv_get_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        // The phone check runs before the switch, so both getting a code and submitting need a
        // valid number in the field; an invalid one stops with a toast.
        String phone = edtPhone.getText().toString().trim();
        if (!StringUtils.isMobileNO(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_get_code:
                getVerification(phone);
                break;
            case R.id.tv_submit:
                String code = edtCode.getText().toString().trim();
                // Only emptiness is checked here; any other code is sent as typed.
                if (code.isEmpty()) {
                    showToast("请输入验证码");
                    return;
                }
                updateUsername(phone, code);
                break;
        }
    }

    /**
     * On success only a toast is shown, and the returned VerificationEntity is not read.
     */
    private void getVerification(String phone) {
        // type 2：修改手机号
        NetWorkClient.getInstance().getVerification(phone, 1, 2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<VerificationEntity>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<VerificationEntity> model) {
                        super.onNext(model);
                        showToast("验证码已发送");
                    }
                });
    }

    private void updateUsername(String phone, String code) {
        // The service takes the user id, then the code, then the phone, which is the reverse of
        // this method's parameter order.
        NetWorkClient.getInstance().updateUsername(UserManager.getIns().getUser().getId(), code, phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseModel>(this) {
                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        // The profile is reloaded instead of patched locally, so the stored user
                        // comes from the server after the change.
                        getInfo();
                    }
                });
    }

    /**
     * 获取个人信息
     */
    private void getInfo() {
        NetWorkClient.getInstance().getInfo(UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<LoginEntity>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<LoginEntity> model) {
                        super.onNext(model);
                        // With a null object nothing happens: the page stays open, no toast
                        // appears and the stored user keeps its old data.
                        if (model.getObject() != null) {
                            UserManager.getIns().saveUserInfo(model.getObject());
                            // The token from the reloaded profile replaces the stored one, and
                            // RxBus subscribers to the "REFRESH_PROFILE" string can then refresh
                            // what they show.
                            UserManager.getIns().saveToken(model.getObject().getToken());
                            RxBus.getInstance().post("REFRESH_PROFILE");
                            showToast("修改成功");
                            finish();
                        }
                    }
                });
    }
}
