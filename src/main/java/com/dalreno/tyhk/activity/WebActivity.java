/*
 * Shows a web page in a WebView under a title bar. Both the title and the page come from intent
 * extras that startThis sets, and the WebView is released in onDestroy.
 */
package com.dalreno.tyhk.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseActivity;

/**
 * 网页：标题和地址由调用方给出
 */
public class WebActivity extends MyBaseActivity {
    private WebView mWebView;

    /**
     * The extra keys "title" and "url" must match the ones initView reads.
     */
    public static void startThis(Context context, String title, String url) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = findViewById(R.id.mWebView);
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initView having set mWebView; frees the WebView's resources when the screen
        // goes away.
        mWebView.destroy();
    }
}
