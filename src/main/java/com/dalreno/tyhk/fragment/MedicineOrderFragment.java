/*
 * Shows the current user's drug orders for one status tab as a paged list, fetched 10 at a time
 * into dataList, which the adapter also displays. The first load, pull-to-refresh and the two
 * messages in handleMessage set current to 1 so the list is replaced. Load-more reuses current,
 * which only a successful page advances. Item clicks send unpaid orders (status 0) to the payment
 * screen and the rest to the detail screen. Deleting and confirming call the server and then
 * reload from page 1, through autoRefresh or the "sure_order" message.
 */
package com.dalreno.tyhk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.MedicineOrderDetailActivity;
import com.dalreno.tyhk.activity.MedsOrderActivity;
import com.dalreno.tyhk.adapter.MedicineOrderAdapter;
import com.dalreno.tyhk.base.MyBaseFragment;
import com.dalreno.tyhk.entity.MedicineBeen;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.entity.base.BaseModel;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.dialog.TipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MedicineOrderFragment extends MyBaseFragment implements OnRefreshListener, OnLoadMoreListener
        , MedicineOrderAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.medicine_order_RecyclerView)
    RecyclerView medicineOrderRecyclerView;
    private MedicineOrderAdapter medicineOrderAdapter;
    private List<MedicineBeen> dataList = new ArrayList<>();
    /**
     * Next page number to request; 1 means the result replaces the list instead of being appended.
     */
    private int current;
    /**
     * Order status filter sent with every list request; it stays 0 when the fragment has no
     * arguments.
     */
    private int status;

    /**
     * The status put into the arguments here is read back in initView before the first request.
     */
    public static MedicineOrderFragment newInstance(int status) {
        MedicineOrderFragment fragment = new MedicineOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // Both message types restart at page 1 so the reloaded orders replace the old rows instead
        // of being added after them.
        switch (messageType) {
            case "DRUG_ORDER_PAY_SUCCESS":
                current = 1;
                getDataList(current);
                break;
            case "sure_order":
                current = 1;
                getDataList(current);
                break;
            default:
                break;
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_medicine_order;
    }

    @Override
    protected void initView(View view) {

        // Status has to be set before getDataList below, because the request sends it as the
        // filter.
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getInt("status", 0);
        }

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        medicineOrderRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter holds the same dataList instance, so getDataList edits it in place and only
        // has to call notifyDataSetChanged.
        medicineOrderAdapter = new MedicineOrderAdapter(getActivity(), 1, dataList);
        medicineOrderRecyclerView.setAdapter(medicineOrderAdapter);
        medicineOrderAdapter.setOnItemClickListener(this);
        current = 1;
        getDataList(current);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Current already points past the last loaded page, because onNext raised it after that
        // page arrived.
        getDataList(current);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        current = 1;
        getDataList(current);
    }

    @Override
    public void onItemClick(String orderId, int status) {
        // This bundle is used only by the detail branch; the payment screen gets its values as
        // intent extras.
        Bundle b = new Bundle();
        b.putString("orderId", orderId);
        // Status 0 opens MedsOrderActivity with isPharmacy set to 1 and the order id; every other
        // status opens the detail screen.
        if (status == 0) {
            Intent payIntent = new Intent(getContext(), MedsOrderActivity.class);
            payIntent.putExtra("isPharmacy", 1);
            payIntent.putExtra("orderId", orderId);
            startActivity(payIntent);
        } else {
            startActivity(MedicineOrderDetailActivity.class, b);
        }
    }

    @Override
    public void onDeltetItem(String orderId) {
        TipsDialog tipsDialog = new TipsDialog(getContext(), getActivity().getWindowManager()
                , "删除确认", "确认删除该订单吗？", "取消", "确定");
        tipsDialog.show();
        tipsDialog.onClickListener(new TipsDialog.MyDialogClickListener() {
            @Override
            public void onDialogClick(View view, int position) {
                // Only position 1 deletes the order; any other position closes the dialog with no
                // request.
                switch (position) {
                    case 1:
                        deleteOrder(orderId);
                        break;
                }
            }
        });

    }

    @Override
    public void onSure(String orderId) {
        NetWorkClient.getInstance().updateDrugOrderStatus(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseModel>(getContext()) {

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        // On success the posted "sure_order" is the same message type that
                        // handleMessage answers by reloading page 1; other codes do nothing.
                        if (model.code == 0) {
                            RxBus.getInstance().post("sure_order");
                        }
                    }
                });
    }

    private void deleteOrder(String orderId) {
        NetWorkClient.getInstance().deleteUserDrugOrder(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(BaseObjectModel model) {
                        super.onNext(model);
                        if (model.code == 0) {
                            showToast("删除成功");
                            // autoRefresh runs onRefresh, which resets current to 1 so the deleted
                            // order drops out of the reloaded list.
                            refreshLayout.autoRefresh();

                        } else {
                            showToast("删除失败");
                        }

                    }
                });
    }

    /**
     * The parameter shadows the field: it is the page sent with the request, while the field is
     * the counter advanced on success.
     */
    private void getDataList(int current) {
        NetWorkClient.getInstance().getUserDrugOrderList(UserManager.getIns().getUser().getId()
                , status, 10, current)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<MedicineBeen>>(getContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the counter is left as it was, so the next load-more asks for
                        // the same page again.
                        super.onError(e);
                        stopRefresh(refreshLayout, false, false);
                    }

                    @Override
                    public void onNext(BaseListModel<MedicineBeen> model) {
                        super.onNext(model);
                        if (model.code == 0) {
                            // The page number sent decides whether to clear. Example: a refresh
                            // sends 1, clears the list and raises the field to 2; a load-more then
                            // sends 2, appends, and raises it to 3.
                            if (current == 1) {
                                dataList.clear();
                            }
                            MedicineOrderFragment.this.current++;
                            dataList.addAll(model.getList());
                            medicineOrderAdapter.notifyDataSetChanged();
                            // The last argument is true only for a full page of 10; a page of 7
                            // passes false.
                            stopRefresh(refreshLayout, true, model.getList().size() == 10);
                        } else {
                            // A non-zero code leaves both the list and the page counter unchanged.
                            stopRefresh(refreshLayout, false, false);
                        }
                    }
                });
    }
}
