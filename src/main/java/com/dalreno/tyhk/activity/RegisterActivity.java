/*
 * Collects a phone number and agreement consent, then hands the number to VerifyCodeActivity in
 * register mode. It also opens the agreement page and closes itself once a login refresh arrives.
 * All clicks, including the navigation bar's, go through the one onClick switch on view id.
 */
package com.dalreno.tyhk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.StringUtils;
import com.dalreno.tyhk.widget.NavigationBar;

/**
 * 注册：手机号和协议，验证码在 VerifyCodeActivity
 */
public class RegisterActivity extends MyBaseActivity implements View.OnClickListener {
    private EditText edtPhone;
    private CheckBox cbAgreement;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        ((NavigationBar) findViewById(R.id.NavigationBar)).setNavigationOnClickListener(this);
        edtPhone = findViewById(R.id.edt_phone);
        cbAgreement = findViewById(R.id.cb_agreement);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.agreement_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Checks run in order, agreement first: an unchecked box with a bad number only
                // shows the agreement message.
                String phoneNum = edtPhone.getText().toString().trim();
                if (!cbAgreement.isChecked()) {
                    showToast("请先同意《用户使用协议》");
                    return;
                }
                if (!StringUtils.isMobileNO(phoneNum)) {
                    showToast("手机号格式不正确");
                    return;
                }
                // This screen stays open underneath; it closes through refreshLogin rather than
                // here.
                startActivity(new Intent(this, VerifyCodeActivity.class).putExtra("type", VerifyCodeActivity.TYPE_REGISTER)
                        .putExtra("phoneNum", phoneNum));
                break;
            case R.id.agreement_tv:
                // The page address is the server base URL with a fixed path appended.
                WebActivity.startThis(this, "用户使用协议", NetWorkClient.getBaseUrl() + "html/setting.html?type=4");
                break;
            // Reached through the navigation bar, which initView gave this activity as its
            // listener.
            case R.id.nav_back:
                finish();
                break;
        }
    }

    /**
     * 注册成功后关闭
     */
    @Override
    protected void refreshLogin() {
        super.refreshLogin();
        finish();
    }
}
