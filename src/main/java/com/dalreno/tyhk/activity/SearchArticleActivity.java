/*
 * Searches articles by keyword with pull-to-refresh and paged load-more, ten rows per page.
 * search, onRefresh and onLoadMore all go through getData. The field current holds the next page
 * to fetch: a new search or a refresh resets it to 1, and each successful response advances it.
 * keyword is captured only when a search runs, so refreshes and load-mores reuse the last searched
 * text. Results pile up in dataList, which the adapter shares.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.KnowledgeAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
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
 * 搜索文章：按标题关键字，每页10条
 */
public class SearchArticleActivity extends MyBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_tv)
    TextView emptyTv;

    /**
     * Passed to the adapter by reference, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<KnowledgeBean> dataList = new ArrayList<>();
    private KnowledgeAdapter adapter;
    /**
     * Null until the first search, so a refresh or load-more before then sends a null keyword.
     */
    private String keyword;
    /**
     * Next page to request, counted from 1.
     */
    private int current = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_search_article;
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);

        adapter = new KnowledgeAdapter(this, dataList, 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's search key; returning true consumes it, and other actions
                // fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.search_tv})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.search_tv:
                search();
                break;
        }
    }

    private void search() {
        // Trimmed, so input of only spaces gives an empty keyword.
        keyword = searchEt.getText().toString().trim();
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
        // No reset here: after page 1 succeeds, current is 2, so this asks for page 2.
        getData(current);
    }

    /**
     * The parameter shadows the field: it is the page this request is for, while the field is the
     * next page to ask for. Example: a refresh sets both to 1; on success the list is cleared, the
     * field becomes 2, and the new rows replace the old ones.
     */
    private void getData(final int current) {
        // subscribeOn applies to the source whatever its position in the chain, so the request
        // runs on the io scheduler and results arrive on the main thread.
        NetWorkClient.getInstance().getArticles(null, keyword, 10, current)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<KnowledgeBean>>(this) {
                    @Override
                    public void onNext(BaseListModel<KnowledgeBean> model) {
                        super.onNext(model);
                        // Only a page-1 response clears the list, so load-more appends.
                        if (current == 1) {
                            dataList.clear();
                        }
                        // Advanced only on success; after a failed load-more the same page number
                        // is asked for again.
                        SearchArticleActivity.this.current++;
                        dataList.addAll(model.getList());
                        adapter.notifyDataSetChanged();
                        emptyTv.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                        // The last argument is true only for a full page of 10; a page of 7 rows
                        // gives false.
                        stopRefresh(refreshLayout, true, model.getList().size() == 10);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        stopRefresh(refreshLayout, false, false);
                    }
                });
    }
}
