/*
 * Shows EvaluationBean items from the categorylist request in a vertical RecyclerView. initView
 * builds the adapter over dataList and then loads. The response runs on the io scheduler and
 * arrives on the main thread, where it replaces the list's contents and refreshes the adapter. The
 * back button closes the screen.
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
import com.dalreno.tyhk.adapter.EvaluationAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.EvaluationBean;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvaluationActivity extends MyBaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private EvaluationAdapter adapter;
    /**
     * The same instance is handed to the adapter, so it is refilled in place and never reassigned.
     */
    private List<EvaluationBean> dataList = new ArrayList<EvaluationBean>();

    /**
     * Passes no extras, because the screen loads everything it shows by itself.
     */
    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), EvaluationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void initView() {
        adapter = new EvaluationAdapter(this,dataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        getData();
    }


    @OnClick({R.id.tv_back})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;

        }

    }
    private void getData(){
        NetWorkClient.getInstance().categorylist().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<EvaluationBean>>(this) {
                    @Override
                    public void onNext(BaseListModel<EvaluationBean> evaluationBeanBaseListModel) {
                        super.onNext(evaluationBeanBaseListModel);
                        // Every response that reaches onNext replaces the whole list, whatever its
                        // code.
                        dataList.clear();
                        dataList.addAll(evaluationBeanBaseListModel.getList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
