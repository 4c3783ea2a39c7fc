/*
 * Lists music choices for the item whose id arrives in the intent extra "remindId", and hands the
 * chosen entry back over RxBus. initView sets up the refresh layout, list and navigation bar, then
 * loads once. Each pull-to-refresh reloads the whole list. Results are not paged: every successful
 * response replaces the contents of dataList in place, and MusicSettingAdapter shares that list.
 */
package com.dalreno.tyhk.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.MusicSettingAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.MusicBean;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.widget.NavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MusicSettingActivity extends MyBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.NavigationBar)
    NavigationBar NavigationBar;
    @BindView(R.id.music_RecyclerView)
    RecyclerView musicRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MusicSettingAdapter musicSettingAdapter;
    private List<MusicBean> dataList = new ArrayList<>();

    @Override
    protected void initView() {

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // This call switches load-more off again, after the line above, so only pull-to-refresh
        // triggers a request.
        refreshLayout.setEnableLoadMore(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        musicRecyclerView.setLayoutManager(linearLayoutManager);
        musicSettingAdapter = new MusicSettingAdapter(this, dataList);
        musicRecyclerView.setAdapter(musicSettingAdapter);
        // the chosen music is posted on the bus and the screen closes
        musicSettingAdapter.setOnItemClickListener(new MusicSettingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MusicBean musicBean) {
                RxBus.getInstance().post(musicBean);
                finish();
            }
        });

        // Going back through the navigation bar closes the screen without posting anything, so no
        // choice is sent.
        NavigationBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        getData();
    }

    /**
     * Left empty: load-more is disabled in initView, so there is no further page to fetch.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }


    /**
     * Reads "remindId" from the extras on every call, so the starting intent must carry it.
     * Requests run on the io scheduler, and results arrive on the main thread, where dataList and
     * the adapter are touched.
     */
    private void getData() {
        NetWorkClient.getInstance()
                .musicList(getIntent().getExtras().getString("remindId"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<MusicBean>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        stopRefresh(refreshLayout, false, false);
                    }

                    @Override
                    public void onNext(BaseListModel<MusicBean> model) {
                        super.onNext(model);
                        // A null model or a nonzero code leaves the current list shown and only
                        // ends the refresh with both flags false.
                        if (model != null && model.code == 0) {
                            dataList.clear();
                            dataList.addAll(model.getList());
                            musicSettingAdapter.notifyDataSetChanged();
                            // The third argument is false because the list arrives whole, so there
                            // is no further page.
                            stopRefresh(refreshLayout, true, false);
                        } else {
                            stopRefresh(refreshLayout, false, false);
                        }

                    }
                });

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_music_setting;
    }

}
