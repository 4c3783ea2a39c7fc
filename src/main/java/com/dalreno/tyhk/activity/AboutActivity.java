/*
 * Shows the server-hosted about page in a WebView, built from the network base URL. The back
 * button finishes the screen, and the WebView is destroyed together with the activity.
 */
package com.dalreno.tyhk.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.net.NetWorkClient;

/**
 * 关于我们
 */
public class AboutActivity extends MyBaseActivity {


    @BindView(R.id.mWebView)
    WebView mWebView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        mWebView.loadUrl(NetWorkClient.getBaseUrl() + "html/setting.html?type=1");
    }

    @OnClick({R.id.tv_back})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }
}
