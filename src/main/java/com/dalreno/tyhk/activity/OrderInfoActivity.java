/*
 * Order screen with a back button and a goods list. initView makes the navigation bar's button
 * finish the activity. It then gives the list a vertical LinearLayoutManager and an OrderAdapter
 * built over a new empty list with 1 as its third argument. The totals, order number, time and
 * payment TextViews are bound, but no code here writes to them.
 */
package com.dalreno.tyhk.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.OrderAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.widget.NavigationBar;

import java.util.ArrayList;

public class OrderInfoActivity extends MyBaseActivity {
    @BindView(R.id.NavigationBar)
    NavigationBar NavigationBar;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_integral_amount)
    TextView tvIntegralAmount;
    @BindView(R.id.tv_gh_free)
    TextView tvGhFree;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    /**
     * Kept as a field so the adapter built in initView stays reachable after setup.
     */
    private OrderAdapter orderAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void initView() {
        NavigationBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The layout manager is set before the adapter, since a RecyclerView lays out no items
        // without one.
        rvGoods.setLayoutManager(linearLayoutManager);
        orderAdapter = new OrderAdapter(this, new ArrayList<>(), 1);
        rvGoods.setAdapter(orderAdapter);

    }
}
