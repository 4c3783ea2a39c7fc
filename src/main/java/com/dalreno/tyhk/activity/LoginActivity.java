/*
 * Phone-number login screen: the user enters a number, must have the agreement checkbox ticked,
 * and with a valid number is sent to VerifyCodeActivity with the login type. The other links open
 * password recovery, registration or the agreement web page. Clicks arrive through onViewClicked,
 * which the generated binding wires up when ButterKnife.bind runs in onCreate. The checkbox state
 * is mirrored into isChecked, which the login click reads, and when the base class signals a
 * finished login through refreshLogin the screen closes itself.
 */
package com.dalreno.tyhk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.StringUtils;
import com.dalreno.tyhk.utils.TextViewUtils;

public class LoginActivity extends MyBaseActivity {
    @BindView(R.id.tv_app)
    TextView tvApp;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_find)
    TextView tvFind;
    @BindView(R.id.tv_click)
    TextView tvClick;
    @BindView(R.id.tv_wx)
    TextView tvWx;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @BindView(R.id.select_tv)
    TextView selectTv;
    @BindView(R.id.agreement_tv)
    TextView agreementTv;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;

    /**
     * Starts true, so until the checkbox fires its first change event the login click treats the
     * agreement as accepted, whatever the checkbox's initial state in the layout.
     */
    private boolean isChecked = true;

    @Override
    protected void initView() {
        // Replaces the label with the output of TextViewUtils.richTextColor, built from the
        // label's trimmed text, a fixed color, the offset 5 and the trimmed length.
        tvClick.setText(TextViewUtils.richTextColor(tvClick.getText().toString().trim(), Color.parseColor("#1DC69B"), 5, tvClick.getText().toString().trim().length()));
        // Keeps isChecked in step with the checkbox; the qualified name is needed because the
        // listener parameter shadows the field.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    LoginActivity.this.isChecked = true;
                } else {
                    LoginActivity.this.isChecked = false;
                }
            }
        });
    }


    @OnClick({R.id.tv_ok, R.id.tv_find, R.id.tv_click, R.id.tv_wx, R.id.select_tv, R.id.agreement_tv, R.id.tv_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                String phoneNum = edtPhone.getText().toString().trim();
                // The agreement check comes before phone validation, so an unticked box shows its
                // toast even when the number is malformed.
                if (!isChecked) {
                    showToast("请先同意《用户使用协议》");
                    return;
                }
                // Only a number accepted by StringUtils.isMobileNO is passed on, as the phoneNum
                // extra alongside type TYPE_LOGIN.
                if (StringUtils.isMobileNO(phoneNum)) {
                    startActivity(new Intent(this, VerifyCodeActivity.class).putExtra("type", VerifyCodeActivity.TYPE_LOGIN)
                            .putExtra("phoneNum", phoneNum));
                } else {
                    showToast("手机号格式不正确");
                    return;
                }
                break;
            case R.id.tv_find:
                startActivity(FindPwdActivity.class);
                break;
            case R.id.tv_click:
                startActivity(RegisterActivity.class);
                break;
            case R.id.tv_wx:
                break;
            case R.id.select_tv:
                break;
            case R.id.agreement_tv:
                // The agreement page URL is the network client's base URL plus a fixed relative
                // path, so it follows whatever server NetWorkClient points at.
                WebActivity.startThis(this, "用户使用协议", NetWorkClient.getBaseUrl() + "html/setting.html?type=4");
                break;
            case R.id.tv_app:
                break;
        }
    }

    /**
     * VerifyCodeActivity posts refresh_logiin once the user is logged in.
     */
    @Override
    protected void refreshLogin() {
        // Base handling runs before finish, so this screen closes only after it completes.
        super.refreshLogin();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and attaches the click listeners that call
        // onViewClicked.
        ButterKnife.bind(this);
    }
}
