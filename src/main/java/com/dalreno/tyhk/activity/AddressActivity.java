/*
 * Address management screen that loads the current user's addresses in one request and shows
 * either the list or an empty view. When opened with isOrder 1, it acts as a picker: tapping an
 * address posts it on RxBus and closes the screen. Both add buttons first request location and
 * storage permissions and then open AddressInfoActivity. Pull-to-refresh and the
 * REFRESH_ADDRESS_LIST and DELETE_ADDRESS messages reload the whole list.
 */
package com.dalreno.tyhk.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.AddressAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.AddressEntity;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.NavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 地址管理
 */
public class AddressActivity extends MyBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.NavigationBar)
    NavigationBar NavigationBar;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.content_Layout)
    LinearLayout contentLayout;
    @BindView(R.id.empty_address_Layout)
    LinearLayout emptyAddressLayout;
    @BindView(R.id.tv_add_View)
    TextView tvAddView;

    private AddressAdapter addressAdapter;
    private List<AddressEntity> allData = new ArrayList<>();
    /**
     * -1 when the intent has no extra; the value is passed to the adapter and forwarded to
     * AddressInfoActivity.
     */
    private int isOrder;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        isOrder = getIntent().getIntExtra("isOrder", -1);//isOrder:1 提交订单页面
        NavigationBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more is switched off, so the empty onLoadMore is not used; each load fetches the
        // whole list.
        refreshLayout.setEnableLoadMore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvAddress.setLayoutManager(layoutManager);
        // The adapter starts empty and is filled in addressList through getMyResults.
        addressAdapter = new AddressAdapter(this, new ArrayList<>(), isOrder, this);
        rvAddress.setAdapter(addressAdapter);
        addressAdapter.onClickListener(new AddressAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int position, Integer type) {
                if (isOrder == 1) {//订单传过来的ISORDER
                    RxBus.getInstance().post(allData.get(position));
                    finish();
                }
            }
        });
        allData.clear();
        addressList();
    }

    @Override
    protected void handleMessage(String msg) {
        super.handleMessage(msg);
        // msg must be non-null because equals is called on it. In picker mode, a refresh message
        // closes the screen instead of reloading.
        if (msg.equals("REFRESH_ADDRESS_LIST")) {
            if (isOrder == 1) {//订单传过来的ISORDER
                finish();
            } else {
                allData.clear();
                addressList();
            }
        } else if (msg.equals("DELETE_ADDRESS")) {//删除地址
            allData.clear();
            addressList();
        }

    }

    @OnClick({R.id.tv_add, R.id.tv_add_View})
    public void onViewClicked(View view) {
        // Both add buttons, the one under the list and the one in the empty view, take the same
        // permission path.
        switch (view.getId()) {
            case R.id.tv_add:
                //动态添加权限
                locationRxPermissions(this);
                break;
            case R.id.tv_add_View:
                //动态添加权限
                locationRxPermissions(this);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        allData.clear();
        addressList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    /**
     * Puts the server list in allData and mirrors allData into the adapter.
     */
    private void addressList() {
        // Uses the id of the user held by UserManager. The request runs on the io scheduler and
        // the callbacks run on the main thread, so they can touch views.
        NetWorkClient.getInstance().addressList(UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<AddressEntity>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure, only the refresh spinner stops; the list on screen is left
                        // as it was.
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }

                    @Override
                    public void onNext(BaseListModel<AddressEntity> baseModel) {
                        super.onNext(baseModel);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                        // A null or empty list shows the empty layout instead of the content.
                        if (baseModel.getList() != null && baseModel.getList().size() > 0) {
                            contentLayout.setVisibility(View.VISIBLE);
                            emptyAddressLayout.setVisibility(View.GONE);
                            // Each answer is the whole list, so a second load in flight does not
                            // add its rows twice.
                            allData.clear();
                            allData.addAll(baseModel.getList());
                            addressAdapter.getMyResults().clear();
                            addressAdapter.getMyResults().addAll(allData);
                            addressAdapter.notifyDataSetChanged();
                        } else {
                            // Adds nothing. Every caller clears allData before requesting, so the
                            // adapter is emptied here.
                            allData.addAll(new ArrayList<AddressEntity>());
                            addressAdapter.getMyResults().clear();
                            addressAdapter.getMyResults().addAll(allData);
                            addressAdapter.notifyDataSetChanged();
                            contentLayout.setVisibility(View.GONE);
                            emptyAddressLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * RxPermissions emits a single true only when all three permissions are granted. In that case
     * AddressInfoActivity opens with the same isOrder; otherwise a "no permission" toast appears.
     * The activity argument is used only to build RxPermissions.
     */
    public void locationRxPermissions(Activity activity) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            startActivity(new Intent(AddressActivity.this, AddressInfoActivity.class)
                                    .putExtra("isOrder", isOrder));
                        } else {
                            showToast("暂无权限");
                        }
                    }
                });
    }
}
