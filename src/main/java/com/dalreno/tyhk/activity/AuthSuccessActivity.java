/*
 * Confirms a successful authentication; the navigation back action and the done button both just
 * close the page.
 */
package com.dalreno.tyhk.activity;

import android.view.View;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.widget.NavigationBar;

/**
 * 认证成功
 */
public class AuthSuccessActivity extends MyBaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_auth_success;
    }

    @Override
    protected void initView() {
        // One listener is shared by both controls, so a change to the close behavior here affects
        // both.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        ((NavigationBar) findViewById(R.id.NavigationBar)).setNavigationOnClickListener(close);
        findViewById(R.id.done_tv).setOnClickListener(close);
    }
}
