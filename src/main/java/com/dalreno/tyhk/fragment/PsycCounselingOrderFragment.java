/*
 * Lists counseling orders in a vertical RecyclerView placed inside a SmartRefreshLayout. initView
 * runs once the views are bound. It connects the fragment's own refresh and load-more callbacks,
 * turns load-more off, attaches an adapter over dataList and then calls getData. A pull-to-refresh
 * only ends the refresh indicator.
 */
package com.dalreno.tyhk.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.PsycCounselingOrderAdapter;
import com.dalreno.tyhk.base.MyBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 心理咨询
 */
public class PsycCounselingOrderFragment extends MyBaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * ButterKnife fills these fields through the companion binding class, so the fields cannot be
     * private.
     */
    @BindView(R.id.online_consult_order_RecyclerView)
    RecyclerView onlineConsultOrderRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_TextView)
    TextView emptyTextView;

    private List<String> dataList = new ArrayList<>();
    private PsycCounselingOrderAdapter adapter;

    /**
     * The empty Bundle means getArguments returns a non-null value even though no arguments are
     * set.
     */
    public static PsycCounselingOrderFragment newInstance() {
        Bundle args = new Bundle();
        PsycCounselingOrderFragment fragment = new PsycCounselingOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {

        // This layout must contain the three ids bound above; otherwise binding fails before
        // initView runs.
        return R.layout.fragment_online_visits;
    }

    @Override
    protected void initView(View view) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Auto load-more is switched on, but the next line disables load-more entirely. onLoadMore
        // therefore does not fire until load-more is enabled again.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        onlineConsultOrderRecyclerView.setLayoutManager(manager);
        // The adapter is given dataList itself, and getData is called only after the adapter is
        // attached.
        adapter = new PsycCounselingOrderAdapter(getContext(), dataList);
        onlineConsultOrderRecyclerView.setAdapter(adapter);
        getData();
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Ends the refresh animation right away so the pull gesture does not stay stuck open.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    private void getData() {
    }
}
