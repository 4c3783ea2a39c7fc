/*
 * Shows a counselling order screen that only displays the order id it was started with. startThis
 * is the entry point; it puts the id in the "orderId" extra, which initView reads back.
 */
package com.dalreno.tyhk.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.widget.NavigationBar;

/**
 * 心理咨询订单详情
 */
public class PsycCounselingOrderDetailsActivity extends MyBaseActivity {

    public static void startThis(Context context, String orderId) {
        context.startActivity(new Intent(context, PsycCounselingOrderDetailsActivity.class).putExtra("orderId", orderId));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_psyc_counseling_order_details;
    }

    @Override
    protected void initView() {
        ((NavigationBar) findViewById(R.id.NavigationBar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Null when the screen was started without startThis; null and empty both show the
        // no-details text instead of a number.
        String orderId = getIntent().getStringExtra("orderId");
        ((TextView) findViewById(R.id.order_tv)).setText(TextUtils.isEmpty(orderId) ? "暂无订单详情" : "订单编号：" + orderId);
    }
}
