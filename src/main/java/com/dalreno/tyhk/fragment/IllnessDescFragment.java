/*
 * Shows the signed-in user's illness descriptions in a pull-to-refresh RecyclerView and opens the
 * detail screen to add one. dataList is handed to the adapter in initView and afterwards only
 * changed in place, never reassigned; each load clears it, refills it and notifies the adapter.
 * Loads happen at start, on pull, and when a modify or delete message arrives. Load-more is
 * switched off because the request takes no page number.
 */
package com.dalreno.tyhk.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.IllnessDescDetailActivity;
import com.dalreno.tyhk.adapter.IllnessDescAdapter;
import com.dalreno.tyhk.base.MyBaseFragment;
import com.dalreno.tyhk.entity.IllnessDescEntity;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 病情描述列表
 */
public class IllnessDescFragment extends MyBaseFragment implements OnRefreshListener {

    @BindView(R.id.illness_desc_RecyclerView)
    RecyclerView illnessDescRecyclerView;
    @BindView(R.id.add_illness_desc)
    ImageView addIllnessDesc;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Never reassigned; the adapter receives this instance in initView.
     */
    private List<IllnessDescEntity> dataList = new ArrayList<>();
    private IllnessDescAdapter illnessDescAdapter;

    public static IllnessDescFragment newInstance() {
        Bundle args = new Bundle();
        IllnessDescFragment fragment = new IllnessDescFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        refreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh only: the list request has no paging, so there is nothing more to load.
        refreshLayout.setEnableLoadMore(false);

        illnessDescRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        illnessDescAdapter = new IllnessDescAdapter(getActivity(), dataList);
        illnessDescRecyclerView.setAdapter(illnessDescAdapter);
        // First load at start; later loads come from onRefresh and handleMessage.
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        getData();
    }

    @OnClick(R.id.add_illness_desc)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putInt("caseType", 0);
        startActivity(IllnessDescDetailActivity.class, bundle);
    }

    @Override
    protected void handleMessage(String key) {
        super.handleMessage(key);
        // Both keys mean the list on the server has changed; any other key is ignored here.
        switch (key) {
            case "modify_IllnessDesc"://刷新病情描述列表
            case "delete_IllnessDesc":
                getData();
                break;
            default:
                break;
        }
    }

    private void getData() {
        // Requires a logged-in user, because getUser() is dereferenced directly.
        NetWorkClient.getInstance().getHistoryList(UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<IllnessDescEntity>>(getContext()) {
                    @Override
                    public void onNext(BaseListModel<IllnessDescEntity> bean) {
                        super.onNext(bean);
                        // Replaces rather than appends, since each response is the whole list.
                        dataList.clear();
                        dataList.addAll(bean.getList());
                        illnessDescAdapter.notifyDataSetChanged();
                        stopRefresh(refreshLayout, true, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The list is left as it was; only the refresh indicator is stopped.
                        stopRefresh(refreshLayout, false, false);
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_illness_desc;
    }
}
