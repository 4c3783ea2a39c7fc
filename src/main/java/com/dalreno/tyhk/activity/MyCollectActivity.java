/*
 * Shows the user's saved articles as a paged list, 10 per page, with pull-to-refresh and
 * load-more. initView creates the list and adapter and loads the page in current. onRefresh and
 * the "my_collect" message both reset to page 1 and reload, while onLoadMore asks for the page
 * held in current. getData runs the request off the main thread. On success it clears dataList for
 * page 1 or appends for later pages, then advances current.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.KnowledgeAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.KnowledgeBean;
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

public class MyCollectActivity extends MyBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.online_consult_order_RecyclerView)
    RecyclerView onlineConsultOrderRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initView before the adapter, which holds this same instance; after that it is
     * only cleared and refilled.
     */
    private List<KnowledgeBean> dataList;
    private KnowledgeAdapter adapter;

    /**
     * Holds the next page to ask for: after page 1 loads it is 2, and a reset sets it back to 1.
     */
    private int current = 1;

    @Override
    protected void handleMessage(String message) {
        super.handleMessage(message);
        // Other messages get only the base handling.
        switch (message) {
            case "my_collect":
                current = 1;
                getData(current);
                break;
        }
    }

    @Override
    protected void initView() {
        dataList = new ArrayList<>();
        // tag 0: with tag 1 the article screen disables the favourite toggle, so a favourite
        // could not be removed from here.
        adapter = new KnowledgeAdapter(this, dataList, 0);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);

        onlineConsultOrderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        onlineConsultOrderRecyclerView.setAdapter(adapter);
        getData(current);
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


    /**
     * The parameter fixes which page this response belongs to; the field of the same name is
     * reached through MyCollectActivity.this.
     */
    private void getData(final int current) {

        // The 10 passed here must match the full-page size checked below.
        NetWorkClient.getInstance().
                collArticle(UserManager.getIns().getUser().getId(), null, 10, current)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<KnowledgeBean>>(this) {
                    @Override
                    public void onNext(BaseListModel<KnowledgeBean> model) {
                        super.onNext(model);
                        if (model != null && model.code == 0) {
                            if (current == 1) {
                                dataList.clear();
                            }
                            // The page advances only when code is 0, so a failed load-more asks
                            // for the same page again.
                            MyCollectActivity.this.current++;

                            dataList.addAll(model.getList());
                            adapter.notifyDataSetChanged();

                            // a full page of 10 means more may follow
                            stopRefresh(refreshLayout, true, model.getList().size() == 10);
                        } else {
                            stopRefresh(refreshLayout, false, false);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_collect;
    }

}
