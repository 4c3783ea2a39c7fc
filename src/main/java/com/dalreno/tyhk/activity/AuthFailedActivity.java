/*
 * Shows why authentication failed and lets the user retry or accept the result. Each choice is
 * broadcast on RxBus as a MessageType value for another screen to act on, and then this page
 * closes.
 */
package com.dalreno.tyhk.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.utils.MessageType;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.NavigationBar;

/**
 * 认证失败：确定关闭认证页，重新上传回到认证页并清空就诊卡照片
 */
public class AuthFailedActivity extends MyBaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_auth_failed;
    }

    @Override
    protected void initView() {
        // A missing or empty "msg" extra falls back to the failure text kept in UserManager, so
        // callers may open this page without passing one.
        String msg = getIntent().getStringExtra("msg");
        if (TextUtils.isEmpty(msg)) {
            msg = UserManager.getIns().getFailedMsg();
        }
        ((TextView) findViewById(R.id.msg_tv)).setText(msg);
        ((NavigationBar) findViewById(R.id.NavigationBar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes the page and posts nothing, so RxBus subscribers receive
                // neither event.
                finish();
            }
        });
        findViewById(R.id.reset_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post(MessageType.Auth_failed_reset);
                finish();
            }
        });
        findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post(MessageType.Auth_failed_ok);
                finish();
            }
        });
    }
}
