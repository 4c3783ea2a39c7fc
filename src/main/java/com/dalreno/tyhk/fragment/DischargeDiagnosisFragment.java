/*
 * Shows the current user's discharge-diagnosis records in a pull-to-refresh list. initView wires
 * the refresh layout and RecyclerView and then calls getData. getData fetches the records on an IO
 * thread and handles the reply on the main thread, where a code-0 response refills dataList, the
 * list the adapter was built on, and stops the refresh. Pull-to-refresh and the "delete_hosipital"
 * and "leave_hosipital" messages all rerun getData; load-more is disabled and its handler is
 * empty. The add button opens DischargeDiagnosisDetailActivity with caseType 0.
 */
package com.dalreno.tyhk.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.DischargeDiagnosisDetailActivity;
import com.dalreno.tyhk.adapter.DischargeDiagnosisAdapter;
import com.dalreno.tyhk.base.MyBaseFragment;
import com.dalreno.tyhk.entity.DischargeDiagnosisBean;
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

public class DischargeDiagnosisFragment extends MyBaseFragment implements
        OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.discharge_diagnosis_RecyclerView)
    RecyclerView dischargeDiagnosisRecyclerView;
    @BindView(R.id.add_diagnosis)
    ImageView addDiagnosis;
    @BindView(R.id.bottom_Layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * getData clears and refills this list in place rather than replacing it, and then
     * notifyDataSetChanged tells the adapter, which was given this list at construction, to
     * redraw.
     */
    private List<DischargeDiagnosisBean> dataList = new ArrayList<>();
    private DischargeDiagnosisAdapter dischargeDiagnosisAdapter;

    public static DischargeDiagnosisFragment newInstance() {

        Bundle args = new Bundle();

        DischargeDiagnosisFragment fragment = new DischargeDiagnosisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        //刷新控件的初始化
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Auto load-more is switched on, but load-more itself is disabled on the next line, so the
        // whole list is reloaded on each refresh and onLoadMore stays empty.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        dischargeDiagnosisRecyclerView.setLayoutManager(manager);
        // The adapter is created on the still-empty dataList before any data arrives; getData
        // later fills that same list.
        dischargeDiagnosisAdapter = new DischargeDiagnosisAdapter(getActivity(), dataList);
        dischargeDiagnosisRecyclerView.setAdapter(dischargeDiagnosisAdapter);
        //获取信息
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

    }

    @OnClick(R.id.add_diagnosis)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // The detail activity receives caseType 0 from this add entry point.
        bundle.putInt("caseType", 0);
        startActivity(DischargeDiagnosisDetailActivity.class, bundle);
    }

    @Override
    protected void handleMessage(String key) {
        super.handleMessage(key);
        // Both keys trigger the same full reload; any other key is ignored here after the base
        // class has handled it.
        switch (key) {
            case "delete_hosipital"://刷新出院诊断列表
                getData();
                break;
            case "leave_hosipital"://刷新出院诊断列表
                getData();
                break;
            default:
                break;
        }
    }

    private void getData() {
        // Requests the records for the logged-in user's id. The call runs on an IO thread and the
        // callbacks run on the main thread, so onNext can touch dataList and the views directly.
        NetWorkClient.getInstance().getLeaveHospital(UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<DischargeDiagnosisBean>>(getContext()) {
                    @Override
                    public void onNext(BaseListModel<DischargeDiagnosisBean> bean) {
                        super.onNext(bean);
                        // Only code 0 replaces the list, and no list means none; any other code ends
                        // the refresh and keeps the old rows.
                        if (bean.code == 0) {
                            dataList.clear();
                            if (bean.getList() != null) {
                                dataList.addAll(bean.getList());
                            }
                            dischargeDiagnosisAdapter.notifyDataSetChanged();
                            // Only this success path passes true as the second argument to
                            // stopRefresh; the non-zero-code and error paths pass false.
                            stopRefresh(refreshLayout, true, false);
                        } else stopRefresh(refreshLayout, false, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request leaves dataList unchanged and ends the refresh the same
                        // way a non-zero code does.
                        stopRefresh(refreshLayout, false, false);
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_discharge_diagnosis;
    }
}
