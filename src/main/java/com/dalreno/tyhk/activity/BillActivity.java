/*
 * Lists the user's bill entries. initView sets up a vertical list whose adapter reads dataList,
 * then requests the member list for the logged-in user id. The response is copied into that same
 * list on the main thread and the adapter is told to redraw. An empty-state text shows when
 * nothing came back.
 */
package com.dalreno.tyhk.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.BillAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.BillBeen;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.NavigationBar;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的账单
 */
public class BillActivity extends MyBaseActivity {

    @BindView(R.id.NavigationBar)
    NavigationBar NavigationBar;
    @BindView(R.id.bill_RecyclerView)
    RecyclerView billRecyclerView;
    @BindView(R.id.empty_TextView)
    TextView emptyTextView;

    /**
     * Shared by reference with BillAdapter, so it must be changed in place; assigning a new list
     * would leave the adapter showing the old one.
     */
    private List<BillBeen.MemberListBean> dataList = new ArrayList<>();
    private BillAdapter billAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initView() {
        NavigationBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        billRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        billAdapter = new BillAdapter(this, dataList);
        billRecyclerView.setAdapter(billAdapter);
        getMemberCount();
    }

    /**
     * 账单列表
     */
    private void getMemberCount() {
        // The request runs on the io scheduler and onNext runs on the main thread, which the view
        // updates below require.
        NetWorkClient.getInstance().getMemberCount(UserManager.getIns().getUser().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseObjectModel<BillBeen>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<BillBeen> model) {
                        super.onNext(model);
                        // Clearing first means a response with a null object or null member list
                        // replaces any old rows with none, which makes the empty text visible.
                        dataList.clear();
                        if (model.getObject() != null && model.getObject().getMemberList() != null) {
                            dataList.addAll(model.getObject().getMemberList());
                        }
                        billAdapter.notifyDataSetChanged();
                        emptyTextView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
