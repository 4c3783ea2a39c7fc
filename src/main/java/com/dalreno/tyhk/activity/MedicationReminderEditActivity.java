/*
 * Shows the medication entries under one reminder and lets the user select and delete them.
 * initView reads the tag and remindId extras, sets the title, wires the refresh layout and
 * adapter, then calls getData. getData fetches the list for remindId and refills dataList, which
 * is the same list object the adapter holds. The delete label switches the adapter between status
 * 1 (normal) and status 2 (delete). In status 2 the bottom bar calls deleteItem, which reloads
 * through getData on success. Pull-to-refresh and a "remind_edit" message also reload through
 * getData.
 */
package com.dalreno.tyhk.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.ReminderEditAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.Remind2Been;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.entity.base.BaseModel;
import com.dalreno.tyhk.helper.SelectHelper;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.StrUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 服药提醒 修改
 */
public class MedicationReminderEditActivity extends MyBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.remind_RecyclerView)
    RecyclerView remindRecyclerView;
    @BindView(R.id.bottom_tv)
    TextView bottomTv;


    /**
     * Values 0 to 3 pick one of four titles in initView, and any other value leaves the title
     * unchanged; with no extras it stays 0.
     */
    private int tag;
    /**
     * The adapter keeps this same list, so getData clears and refills it instead of replacing it.
     * deleteItem also scans it for selected entries.
     */
    private List<Remind2Been> dataList = new ArrayList<>();
    private ReminderEditAdapter reminderEditAdapter;
    /**
     * The reminder whose entries are listed; it is sent to getDrugList and passed on to
     * EditRemingActivity. It stays null when the intent has no extras.
     */
    private String remindId;


    /**
     * Only the "remind_edit" message reloads the list; every other message goes to the base class
     * alone.
     */
    @Override
    protected void handleMessage(String msg) {
        super.handleMessage(msg);
        switch (msg) {
            case "remind_edit":
                getData();
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_medication_reminder_edit;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // This reads the same bundle again; Bundle.getInt returns 0 when the key is absent.
            tag = getIntent().getExtras().getInt("tag");
            remindId = bundle.getString("remindId");
        }

        switch (tag) {
            case 0:
                tvTitle.setText("早上服药提醒");
                break;
            case 1:
                tvTitle.setText("中午服药提醒");
                break;
            case 2:
                tvTitle.setText("晚上服药提醒");
                break;
            case 3:
                tvTitle.setText("睡前服药提醒");
                break;
        }

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The whole list arrives in one request, so load-more is switched off and onLoadMore stays
        // empty.
        refreshLayout.setEnableLoadMore(false);
        // onViewClicked picks the mode by comparing this label's text, so starting with the delete
        // string starts in normal mode.
        tvDelete.setText(getResources().getString(R.string.delete));

        // The override returns true, so vertical scrolling stays enabled whatever the orientation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };

        remindRecyclerView.setLayoutManager(layoutManager);
        reminderEditAdapter = new ReminderEditAdapter(MedicationReminderEditActivity.this, dataList);

        // The adapter supplies a code with the tapped entry, and both are forwarded with remindId
        // to the edit screen.
        reminderEditAdapter.setOnItemClickListenr(new ReminderEditAdapter.OnItemClickListenr() {
            @Override
            public void onItemClick(int code, Remind2Been remind2Been) {
                // 跳转编辑
                EditRemingActivity.startThis(MedicationReminderEditActivity.this, remindId, code, remind2Been);
            }
        });

        remindRecyclerView.setAdapter(reminderEditAdapter);
        getData();
    }

    @OnClick({R.id.tv_back, R.id.tv_delete, R.id.bottom_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_delete:
                if (reminderEditAdapter == null) {
                    return;
                }
                // 状态 2 为删除模式，1 为普通模式
                if (tvDelete.getText().equals(getResources().getString(R.string.delete))) {
                    tvDelete.setText(getResources().getString(R.string.finish));
                    reminderEditAdapter.setStatus(2);
                    bottomTv.setVisibility(View.VISIBLE);
                } else {
                    tvDelete.setText(getResources().getString(R.string.delete));
                    reminderEditAdapter.setStatus(1);
                    bottomTv.setVisibility(View.GONE);
                }
                break;
            case R.id.bottom_tv:
                // The bottom bar acts only in delete mode, status 2.
                if (reminderEditAdapter.getStatus() == 2) {
                    deleteItem();
                }
                break;
        }
    }

    private void deleteItem() {
        // 获取删除的id
        List<Remind2Been> list = SelectHelper.getSelectBeans(dataList);
        // The ids are joined with a trailing comma and then passed through StrUtil.subLastChart
        // with ",". For example, ids 5 and 9 build "5,9,". With nothing selected, the string is
        // empty and the request is still sent.
        String ids = "";
        for (Remind2Been remind2Been : list) {
            ids += remind2Been.getId()+",";
        }

        // The request runs on the io scheduler and the callback runs on the main thread. The list
        // is reloaded only when code is 0.
        NetWorkClient.getInstance().deleteRecords(StrUtil.subLastChart(ids,","))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseModel>(this) {
                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        if (model!=null && model.code==0) {
                          getData();
                        }
                    }
                });
    }


    private void getData() {
        NetWorkClient.getInstance().getDrugList(remindId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<Remind2Been>>(this) {
                    @Override
                    public void onNext(BaseListModel<Remind2Been> model) {
                        super.onNext(model);
                        // On code 0 the list contents are replaced and the adapter is notified.
                        // stopRefresh is reached on every path: true on success, false for a
                        // non-zero code, a null model or an error.
                        if (model!=null && model.code==0) {
                            dataList.clear();
                            dataList.addAll(model.getList());
                            reminderEditAdapter.notifyDataSetChanged();

                            stopRefresh(refreshLayout, true, false);
                        } else {
                            stopRefresh(refreshLayout, false, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        stopRefresh(refreshLayout, false, false);
                    }
                });


    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * A pull refreshes by reloading the whole list from the server.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }
}
