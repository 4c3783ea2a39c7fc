/*
 * Lists the drugs of one reminder and lets the user confirm them. initView attaches an adapter to
 * dataList and then calls getData, which loads the drugs for the intent's "id" extra off the main
 * thread and refills that same list back on it. The confirm view posts "finish_medicine" on RxBus
 * before closing, the same string ClockActivity's handleMessage answers by stopping its sound and
 * closing; back only closes.
 */
package com.dalreno.tyhk.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.CheckMedicineAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.Remind2Been;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 服药提醒2选择药物
 */

public class CheckMedicineActivity extends MyBaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * The adapter holds this list object, so it is refilled in place and never reassigned.
     */
    private List<Remind2Been> dataList = new ArrayList<>();
    private CheckMedicineAdapter adapter;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_check_medicine;
    }

    @Override
    protected void initView() {
        adapter = new CheckMedicineAdapter(this, dataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        getData();
    }

    @OnClick({R.id.sure_tv, R.id.tv_back})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure_tv:
                RxBus.getInstance().post("finish_medicine");
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;

            default:
                break;
        }
    }


    /**
     * 获取药物列表
     */
    private void getData() {
        // subscribeOn runs the request on the io scheduler, and observeOn delivers onNext on the
        // main thread, where the adapter may be touched.
        NetWorkClient.getInstance().getDrugList(getIntent().getStringExtra("id"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<Remind2Been>>(this) {
                    @Override
                    public void onNext(BaseListModel<Remind2Been> model) {
                        super.onNext(model);
                        // Only code 0 counts as success; on any other code, or a null model, the
                        // list keeps its current entries.
                        if (model != null && model.code == 0) {
                            dataList.clear();
                            dataList.addAll(model.getList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Starts this screen for a reminder id, which getData sends with the drug list request.
     */
    public static void startThis(Context context, String id) {
        Intent intent = new Intent(context.getApplicationContext(), CheckMedicineActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
}
