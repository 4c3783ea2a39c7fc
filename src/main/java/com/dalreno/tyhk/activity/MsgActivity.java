/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more. initView wires the
 * refresh layout and adapter, then loads page 1. onRefresh resets the page to 1, and onLoadMore
 * requests the page held in current. getData fetches a page of 10 for the logged-in user off the
 * main thread and handles the result on the main thread. It clears dataList only for page 1 and
 * appends otherwise. dataList is shared with MsgAdapter, so changes show after
 * notifyDataSetChanged.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.MsgAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.MsgBeen;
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

public class MsgActivity extends MyBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.online_consult_order_RecyclerView)
    RecyclerView onlineConsultOrderRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * This is the same list instance the adapter holds. It is only cleared and refilled in place,
     * never replaced, so the adapter keeps seeing it.
     */
    private List<MsgBeen> dataList = new ArrayList<>();
    private MsgAdapter adapter;

    /**
     * Holds the next page to request, starting at 1. It goes up by one after each successful page,
     * so after pages 1 and 2 load it is 3.
     */
    private int current = 1;

    @Override
    protected void initView() {

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);

        adapter = new MsgAdapter(this, dataList);
        onlineConsultOrderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        onlineConsultOrderRecyclerView.setAdapter(adapter);

        current = 1;
        getData(current);
    }

    /**
     * The current parameter is the page asked for, and the subscriber captures it. The field of
     * the same name is reached through MsgActivity.this, so a response is always judged by the
     * page it was requested for.
     */
    private void getData(final int current) {
        NetWorkClient.getInstance()
                .getMsg(UserManager.getIns().getUser().getId(), current, 10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<MsgBeen>>(this) {
                    @Override
                    public void onNext(BaseListModel<MsgBeen> model) {
                        super.onNext(model);
                        if (model.code == 0) {
                            // Only a page-1 response replaces the list; later pages append to it.
                            if (current == 1) {
                                dataList.clear();
                            }
                            // The page advances only on success, so a failed load-more asks for
                            // the same page again.
                            MsgActivity.this.current++;
                            dataList.addAll(model.getList());
                            adapter.notifyDataSetChanged();
                            // a full page of 10 means more may follow
                            stopRefresh(refreshLayout, true, model.getList().size() == 10);
                        } else
                            stopRefresh(refreshLayout, false, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        stopRefresh(refreshLayout, false, false);
                    }
                });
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
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData(current);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        current = 1;
        getData(current);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_msg;
    }

}
