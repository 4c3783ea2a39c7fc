/*
 * Starts password recovery by checking a phone number and passing it to VerifyCodeActivity in
 * find-password mode. When refreshLogin is called, this page closes as well.
 */
package com.dalreno.tyhk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.utils.StringUtils;
import com.dalreno.tyhk.widget.NavigationBar;

/**
 * 找回密码：没有密码接口，用手机验证码登录
 */
public class FindPwdActivity extends MyBaseActivity implements View.OnClickListener {
    private EditText edtPhone;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_find_pwd;
    }

    /**
     * The activity itself handles clicks for both the navigation bar and the OK button, so onClick
     * branches on view id, and its back case matches R.id.nav_back.
     */
    @Override
    protected void initView() {
        ((NavigationBar) findViewById(R.id.NavigationBar)).setNavigationOnClickListener(this);
        edtPhone = findViewById(R.id.edt_phone);
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                String phoneNum = edtPhone.getText().toString().trim();
                // An invalid number shows a toast and stops here, so VerifyCodeActivity only ever
                // receives a number that passed isMobileNO.
                if (!StringUtils.isMobileNO(phoneNum)) {
                    showToast("手机号格式不正确");
                    return;
                }
                startActivity(new Intent(this, VerifyCodeActivity.class).putExtra("type", VerifyCodeActivity.TYPE_FIND_PWD)
                        .putExtra("phoneNum", phoneNum));
                break;
            case R.id.nav_back:
                finish();
                break;
        }
    }

    /**
     * 验证码登录成功后关闭
     */
    @Override
    protected void refreshLogin() {
        super.refreshLogin();
        finish();
    }
}
