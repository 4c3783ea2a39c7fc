/*
 * Lists one category's articles ten per page. Pull-to-refresh restarts at page 1, and load-more
 * asks for the next page. The field current always holds the page to request next: it is reset to
 * 1 before a restart and advanced only when a page arrives, so a failed load-more retries the same
 * page. initView must run before any load, because it fills categoryId from the arguments and
 * creates the adapter.
 */
package com.dalreno.tyhk.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.KnowledgeAdapter;
import com.dalreno.tyhk.base.MyBaseFragment;
import com.dalreno.tyhk.entity.KnowledgeBean;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 一个分类的文章，每页10条
 */
public class KnowledgeFragment extends MyBaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private List<KnowledgeBean> dataList = new ArrayList<>();
    private KnowledgeAdapter adapter;
    private String categoryId;
    /**
     * Next page to request, starting at 1; only onNext increments it.
     */
    private int current = 1;

    public static KnowledgeFragment newInstance(String categoryId) {
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        KnowledgeFragment fragment = new KnowledgeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_knowledge;
    }

    @Override
    protected void initView(View view) {
        // Reads the id that newInstance stored in the arguments.
        categoryId = getArguments().getString("categoryId");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);

        adapter = new KnowledgeAdapter(getActivity(), dataList, 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        // Reset so that a second initView on the same instance starts again from page 1.
        current = 1;
        getData(current);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        current = 1;
        getData(current);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No reset here: current already points past the last page loaded.
        getData(current);
    }

    /**
     * The parameter shadows the field. It is the page this request asked for, while
     * KnowledgeFragment.this.current is the shared counter.
     */
    private void getData(final int current) {
        // 10 is the page size, matched by the size check in onNext.
        NetWorkClient.getInstance().getArticles(categoryId, null, 10, current)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<KnowledgeBean>>(getActivity()) {
                    @Override
                    public void onNext(BaseListModel<KnowledgeBean> model) {
                        super.onNext(model);
                        // Only a page-1 response clears the list, so a refresh replaces it and
                        // load-more appends to it.
                        if (current == 1) {
                            dataList.clear();
                        }
                        // For example, after page 1 arrives current becomes 2, so the next
                        // load-more asks for page 2.
                        KnowledgeFragment.this.current++;
                        dataList.addAll(model.getList());
                        adapter.notifyDataSetChanged();
                        // The last argument is true only when exactly 10 items came back; for
                        // example, 10 gives true and 7 gives false.
                        stopRefresh(refreshLayout, true, model.getList().size() == 10);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The counter is left untouched, so a retry asks for the same page.
                        stopRefresh(refreshLayout, false, false);
                    }
                });
    }
}
