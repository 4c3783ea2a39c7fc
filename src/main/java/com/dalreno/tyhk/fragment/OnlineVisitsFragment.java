/*
 * Shows the current user's online consultation orders as one unpaged list. The first load,
 * pull-to-refresh and the "evulate_suc" message all call getOrderData. That method fetches the
 * user's whole order list and, when the list is not empty, replaces dataList, which the adapter
 * displays. Load-more is turned off, so the list changes only through these reloads.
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
import com.dalreno.tyhk.adapter.OnlineVisitsOrderAdapter;
import com.dalreno.tyhk.base.MyBaseFragment;
import com.dalreno.tyhk.entity.PerOrderOnlineBeen;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineVisitsFragment extends MyBaseFragment implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.online_consult_order_RecyclerView)
    RecyclerView onlineConsultOrderRecyclerView;
    @BindView(R.id.empty_TextView)
    TextView emptyTextView;

    private List<PerOrderOnlineBeen> dataList = new ArrayList<>();
    private OnlineVisitsOrderAdapter onlineVisitsOrderAdapter;

    public static OnlineVisitsFragment newInstance() {
        Bundle args = new Bundle();
        OnlineVisitsFragment fragment = new OnlineVisitsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        switch (messageType) {
            // After this message the whole list is fetched again and replaces what is on screen.
            case "evulate_suc":
                getOrderData();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_online_visits;
    }

    @Override
    protected void initView(View view) {

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more is switched off on the next line, so pulling up does not load more and
        // onLoadMore is never needed.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        onlineConsultOrderRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter shares dataList, so onNext refills that same list and notifies the adapter.
        onlineVisitsOrderAdapter = new OnlineVisitsOrderAdapter(getActivity(), dataList);
        onlineConsultOrderRecyclerView.setAdapter(onlineVisitsOrderAdapter);
        getOrderData();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // There is no paging here: a refresh requests the full list again.
        getOrderData();
    }

    private void getOrderData() {
        NetWorkClient.getInstance().getUserOnlineOrderList(UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<PerOrderOnlineBeen>>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        stopRefresh(refreshLayout, false, false);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(BaseListModel<PerOrderOnlineBeen> model) {
                        super.onNext(model);
                        // A null model or another code ends the pull-to-refresh as a failure.
                        if (model == null || model.code != 0) {
                            stopRefresh(refreshLayout, false, false);
                        }
                        // Only a non-null model with code 0 can change the list.
                        if (model != null) {
                            if (model.code == 0) {
                                // Rows are replaced only when the result has items; an empty
                                // result leaves the previous rows on screen.
                                if (model.getList() != null && model.getList().size() > 0) {
                                    dataList.clear();
                                    dataList.addAll(model.getList());
                                    onlineVisitsOrderAdapter.notifyDataSetChanged();
                                }
                                // an empty result still has to end the pull-to-refresh
                                stopRefresh(refreshLayout, true, false);
                            }
                        }

                    }
                });
    }

}
