/*
 * Shows a doctor's comments in a paged list with pull-to-refresh and load-more. initView reads the
 * doctor id and requests page 1, onRefresh resets to page 1 and clears allData, and onLoadMore
 * advances the page; all three go through findCommentByDoctorId. Its callbacks append each
 * non-empty page to allData, copy allData into the adapter, switch load-more on or off, and close
 * the refresh or load-more indicator for the page the request was made for. The page field and
 * allData are shared between the listeners and these asynchronous callbacks.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.CommentAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.CommentsEntity;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.widget.NavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 评论详情页
 */
public class CommentsActivity extends MyBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.NavigationBar)
    NavigationBar NavigationBar;//头布局
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number of the latest request; starts at 1, rises by one per load-more and is stepped
     * back when a later page fails.
     */
    private int page = 1;//默认的当前展示数据的页码值
    /**
     * Page size sent with every request; onNext also compares against it.
     */
    private static int size = 15;
    /**
     * Every comment loaded since the last reset to page 1; the adapter's list is rebuilt from it
     * on each non-empty page.
     */
    private List<CommentsEntity> allData = new ArrayList<>();//当前展示的所有数据
    private CommentAdapter commentAdapter;//数据适配器
    private String doctorId;//问诊医生id
    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        doctorId = getIntent().getStringExtra("doctorId");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        // Load-more stays off until a first page brings at least size comments, so auto load-more
        // does nothing before then.
        refreshLayout.setEnableLoadMore(false);//关闭加载更多功能
        NavigationBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvComment.setLayoutManager(linearLayoutManager);
        commentAdapter = new CommentAdapter(this, new ArrayList());
        rvComment.setAdapter(commentAdapter);
        page = 1;
        allData.clear();
        findCommentByDoctorId(doctorId,page);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_comments;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page is advanced before the request is sent; onError moves it back if this page
        // fails.
        page++;
        findCommentByDoctorId(doctorId,page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page=1;
        // Clearing before the request keeps a refreshed page 1 from being appended after the old
        // items.
        allData.clear();
        findCommentByDoctorId(doctorId,page);
    }

    /**
     * 分页查询评论
     */
    private void findCommentByDoctorId(String doctorId,int page){
        // The page parameter shadows the field, so the callbacks below see the page this request
        // was made for, not later changes to the field.
        NetWorkClient.getInstance().findCommentByDoctorId(doctorId,page,size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<CommentsEntity>>(this){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(page>1) {
                            // The failed page is asked for again by the next load-more.
                            CommentsActivity.this.page = page - 1;
                            refreshLayout.finishLoadMore();
                        } else{
                            // A failed first page only closes the refresh indicator and clears the
                            // no-more-data flag; allData was already cleared by the caller.
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(false);
                        }
                    }

                    @Override
                    public void onNext(BaseListModel<CommentsEntity> model) {
                        super.onNext(model);
                        // Every page-1 response closes the refresh indicator whatever its status,
                        // and clears any earlier no-more-data state so load-more can run again.
                        if(page==1){
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(false);
                        }
                        if (model.status) {
                            if(null!=model.getList()&&model.getList().size()>0){
                                if(page>1)
                                    refreshLayout.finishLoadMore();
                                allData.addAll(model.getList());
                                // This compares the accumulated total, not this page's count: with
                                // size 15, a first page of 8 turns load-more off, while a first
                                // page of 15 turns it on.
                                if(allData.size()<size){
                                    refreshLayout.setEnableLoadMore(false);
                                }else{
                                    refreshLayout.setEnableLoadMore(true);
                                }
                                // The adapter's list is emptied and refilled from allData, then
                                // the whole list is redrawn.
                                commentAdapter.getMyResults().clear();
                                commentAdapter.getMyResults().addAll(allData);
                                commentAdapter.notifyDataSetChanged();
                            }else{
                                // An empty later page marks the end of the data.
                                if(page>1)
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                else{
                                    //item全部清空
                                    List<CommentsEntity> list_clear=new ArrayList<>();
                                    // On an empty first page allData is already empty from the
                                    // reset, so the adapter ends up with no items and load-more is
                                    // turned off.
                                    allData.addAll(list_clear);
                                    if(allData.size()<10){
                                        refreshLayout.setEnableLoadMore(false);
                                    }else{
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                    commentAdapter.getMyResults().clear();
                                    commentAdapter.getMyResults().addAll(allData);
                                    commentAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if (page > 1) {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }
}
