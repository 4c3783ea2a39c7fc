/*
 * Shows a searchable drug list with a cart bar below it, and sends each row's quantity change to
 * the server. initView sets up the list, loads it for the current search key drugPy (null at
 * first), asks the server for the cart status and listens on RxBus for new search keys. A quantity
 * change goes to saveCart. On success, getCartDrugList stores the cart in cartDrugListEntity and
 * redraws the item count, the total and the pay button. The cart dialog, broadcast messages and
 * the last-cart restore all reload the list and the cart together. The consult button routes by
 * login, auth, doctor and the server's online-order status.
 */
package com.dalreno.tyhk.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.MedsAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.CartDrugListEntity;
import com.dalreno.tyhk.entity.DrugCartInfoEntity;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.entity.MedsEntity;
import com.dalreno.tyhk.entity.SearchKey;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.netease.session.SessionHelper;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.dialog.HistoryBuyDrugDialog;
import com.dalreno.tyhk.widget.dialog.ShopCartDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PharmacyActivity extends MyBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_meds)
    RecyclerView rvMeds;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_box)
    ImageView ivBox;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_no_free)
    TextView tvNoFree;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.empty_consult_tv)
    TextView emptyConsultTv;
    @BindView(R.id.empty_Layout)
    LinearLayout emptyLayout;
    @BindView(R.id.content_Layout)
    LinearLayout contentLayout;

    /**
     * Rows from the latest list reply. Every reload clears it first, and its rows are copied into
     * the adapter's separate list.
     */
    private List<MedsEntity> allData = new ArrayList<>();

    private MedsAdapter medsAdapter;

    /**
     * Latest cart, taken from the server or handed back by the cart dialog. It stays null until
     * the first cart reply, and its item count decides whether the cart dialog and checkout open.
     */
    private CartDrugListEntity cartDrugListEntity;
    /**
     * The RxBus search-key subscription made in searchKeyCallBack. onDestroy ends it.
     */
    private Subscription subscription;
    /**
     * Current search key, null until a SearchKey arrives. Every reload passes it, so a
     * pull-to-refresh keeps the active filter.
     */
    private String drugPy;

    @Override
    protected void initView() {
        // Only pull-to-refresh fetches data. Load more is switched off below, and onLoadMore is
        // empty.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        // Pay stays disabled until a cart reply with at least one item enables it.
        tvPay.setEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMeds.setLayoutManager(linearLayoutManager);

        // The adapter starts with its own empty list, which getDrugList later fills.
        medsAdapter = new MedsAdapter(this, new ArrayList<MedsEntity>());
        rvMeds.setAdapter(medsAdapter);

        medsAdapter.onClickListener(new MedsAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int position, Integer medsNumber) {
                List<DrugCartInfoEntity> list = new ArrayList<>();
                // Sends only the tapped drug with its new count. The count is turned into text, so
                // a null count becomes "null". The row is read from the adapter's list, which
                // matches the shown rows even while a reload has emptied allData.
                list.add(new DrugCartInfoEntity(medsAdapter.getMyResults().get(position).getId(), medsNumber + ""));
                String json = new Gson().toJson(list);

                saveCart(json);
            }
        });
        // Startup order: the list for the current key, then the cart status (which may open the
        // history dialog), then the search-key listener.
        allData.clear();
        getDrugList(drugPy);
        getCartStatus();
        searchKeyCallBack();
    }

    @OnClick({R.id.tv_back, R.id.tv_search, R.id.iv_box, R.id.tv_pay, R.id.empty_consult_tv})
    public void onViewClicked(View view) {
        // Routes every bound click by view id.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_search:
                startActivity(SearchMedsActivtiy.class);
                break;
            case R.id.iv_box:
                // The cart dialog opens only when a cart with at least one entry is loaded. With
                // no cart or an empty one, the tap does nothing.
                if (cartDrugListEntity != null && cartDrugListEntity.getList() != null && cartDrugListEntity.getList().size() > 0) {
                    final ShopCartDialog shopCartDialog = new ShopCartDialog(this, getWindowManager(), cartDrugListEntity);
                    shopCartDialog.show();
                    shopCartDialog.onClickListener(new ShopCartDialog.RefreshListener() {
                        @Override
                        public void onRefreshClick(CartDrugListEntity cartDrugListEntity) {
                            // The dialog hands back its updated cart. It replaces the field before
                            // the bar is redrawn and the list reloaded, so the row counts match
                            // the cart.
                            PharmacyActivity.this.cartDrugListEntity = cartDrugListEntity;
                            setCartView();
                            allData.clear();
                            getDrugList(drugPy);
                        }
                    });

                    shopCartDialog.setClickListener(new ShopCartDialog.ClickListenerInterface() {
                        @Override
                        public void clickListener(int type) {
                            switch (type) {
                                // Type 0 reloads both the list and the cart from the server. Type
                                // 1 checks out, but only if the stored cart still has items.
                                case 0:
                                    allData.clear();
                                    getDrugList(drugPy);
                                    getCartDrugList();
                                    break;
                                case 1:
                                    if (cartDrugListEntity != null && cartDrugListEntity.getList() != null && cartDrugListEntity.getList().size() > 0) {
                                        startActivity(new Intent(PharmacyActivity.this, MedsOrderActivity.class)
                                                .putExtra("isPharmacy", 0));
                                    }
                                    break;
                            }
                        }
                    });
                }
                break;
            case R.id.tv_pay:
                // Checkout from the bar follows the same rule as the dialog: an empty or unloaded
                // cart does nothing.
                if (cartDrugListEntity != null && cartDrugListEntity.getList() != null && cartDrugListEntity.getList().size() > 0) {
                    startActivity(new Intent(this, MedsOrderActivity.class)
                            .putExtra("isPharmacy", 0));
                }
                break;
            case R.id.empty_consult_tv:
                // Consult path: no user goes to login, and an unauthenticated user goes to auth.
                // With no doctor id the user picks a doctor. Otherwise the server's online-order
                // record decides the next screen.
                if (UserManager.getIns().getUser() != null) {
                    if (UserManager.getIns().getUser().isHasAuth()) {
                        if (TextUtils.isEmpty(UserManager.getIns().getUser().getDoctorId())) {
                            startActivity(SelecteDoctorActivity.class);
                        } else {
                            getOnlineOrderRecord();
                        }
                    } else {
                        // 去认证
                        startActivity(AuthActivtiy.class);
                    }
                } else {
                    // 去登录
                    startActivity(LoginActivity.class);
                }

                break;
        }
    }

    /**
     * Pull-to-refresh reloads with the current drugPy, so a search filter survives a refresh.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        allData.clear();
        getDrugList(drugPy);
    }

    /**
     * Does nothing. initView disables load more, so all rows arrive in one request.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Fetches rows for the key and the current user's id. getUser() is dereferenced, so a
     * logged-in user is required. The request runs on the io scheduler and replies on the main
     * thread. Success and failure both stop the refresh spinner.
     */
    private void getDrugList(String drugPy) {
        NetWorkClient.getInstance().getDrugList(drugPy, UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<MedsEntity>>(this) {

                    @Override
                    public void onError(Throwable e) {
                        // On failure the empty layout is shown, but the adapter keeps whatever
                        // rows it last had.
                        super.onError(e);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                        contentLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseListModel<MedsEntity> baseListModel) {
                        super.onNext(baseListModel);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);

                        // A null or empty list takes the else branch. That branch clears both
                        // lists and shows the empty layout in place of the content.
                        if (baseListModel.getList() != null && baseListModel.getList().size() > 0) {
                            contentLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            // The adapter keeps its own list. allData and that list are filled
                            // with the same rows, and item clicks index into the adapter's.
                            allData.clear();
                            allData.addAll(baseListModel.getList());
                            medsAdapter.getMyResults().clear();
                            medsAdapter.getMyResults().addAll(allData);
                            medsAdapter.notifyDataSetChanged();
                        } else {
                            allData.clear();
                            // Adding a fresh empty list leaves allData empty, so the adapter ends
                            // up with no rows.
                            allData.addAll(new ArrayList<MedsEntity>());
                            medsAdapter.getMyResults().clear();
                            medsAdapter.getMyResults().addAll(allData);
                            medsAdapter.notifyDataSetChanged();
                            contentLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Posts the JSON array as the request body. On success it refreshes only the cart bar, not the
     * drug list. Failures are left to BaseSubscriber.
     */
    private void saveCart(String drugcartInfo) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), drugcartInfo);
        NetWorkClient.getInstance().saveCart(UserManager.getIns().getUser().getId(), body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(this) {

                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        getCartDrugList();
                    }
                });
    }

    /**
     * Fetches the server's cart for the current user. A reply with a null object leaves the
     * previous cart and bar untouched.
     */
    private void getCartDrugList() {
        NetWorkClient.getInstance().getCartDrugList(UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<CartDrugListEntity>>(this) {

                    @Override
                    public void onNext(BaseObjectModel<CartDrugListEntity> cartDrugListEntityBaseObjectModel) {
                        super.onNext(cartDrugListEntityBaseObjectModel);

                        if (cartDrugListEntityBaseObjectModel.getObject() != null) {
                            cartDrugListEntity = cartDrugListEntityBaseObjectModel.getObject();
                            // With items, the count and total are shown and pay is enabled in the
                            // darker colour. With none, they become INVISIBLE, which keeps their
                            // layout space, and pay is disabled.
                            if (cartDrugListEntity.getList() != null && cartDrugListEntity.getList().size() > 0) {
                                tvNumber.setVisibility(View.VISIBLE);
                                tvAmount.setVisibility(View.VISIBLE);
                                tvPay.setBackgroundColor(PharmacyActivity.this.getResources().getColor(R.color.color_ff009771));
                                tvPay.setEnabled(true);
                                setCartView(cartDrugListEntity);
                            } else {
                                tvNumber.setVisibility(View.INVISIBLE);
                                tvAmount.setVisibility(View.INVISIBLE);
                                tvPay.setBackgroundColor(PharmacyActivity.this.getResources().getColor(R.color.color_41BCA0));
                                tvPay.setEnabled(false);
                            }
                        }
                    }
                });
    }

    /**
     * Applies the same bar rules as getCartDrugList to the stored cart. cartDrugListEntity must be
     * non-null here.
     */
    private void setCartView() {
        if (cartDrugListEntity.getList() != null && cartDrugListEntity.getList().size() > 0) {
            tvNumber.setVisibility(View.VISIBLE);
            tvAmount.setVisibility(View.VISIBLE);
            tvPay.setBackgroundColor(PharmacyActivity.this.getResources().getColor(R.color.color_ff009771));
            tvPay.setEnabled(true);
            setCartView(cartDrugListEntity);
        } else {
            tvNumber.setVisibility(View.INVISIBLE);
            tvAmount.setVisibility(View.INVISIBLE);
            tvPay.setBackgroundColor(PharmacyActivity.this.getResources().getColor(R.color.color_41BCA0));
            tvPay.setEnabled(false);
        }
    }

    /**
     * Sums buySum into the item count and price × buySum into the total. Example: rows (12.5, 2)
     * and (3.333, 3) give a count of 5 and a total near 34.999. That rounds half-up to two places
     * as 35.00, and the double prints as "￥35.0".
     */
    private void setCartView(CartDrugListEntity object) {
        Integer number = 0;
        for (int i = 0; i < object.getList().size(); i++) {
            number += object.getList().get(i).getBuySum();
        }
        tvNumber.setText(number + "");

        Double gross = 0.00;
        for (int i = 0; i < object.getList().size(); i++) {
            if (gross != null) {
                gross += object.getList().get(i).getPrice() * object.getList().get(i).getBuySum();
            } else {
                gross = object.getList().get(i).getPrice() * object.getList().get(i).getBuySum();
            }
        }

        // The BigDecimal is built from the double's exact binary value, so rounding acts on that
        // value rather than on its printed digits.
        BigDecimal bigDecimal = new BigDecimal(gross);
        gross = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tvAmount.setText("￥" + gross);
    }

    /**
     * Asks whether the server holds an earlier cart. True opens the history dialog, false fetches
     * the current cart, and null does nothing, leaving the bar as initView set it.
     */
    private void getCartStatus() {
        NetWorkClient.getInstance().getCartStatus(UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<Boolean>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<Boolean> booleanBaseObjectModel) {
                        super.onNext(booleanBaseObjectModel);
                        if (booleanBaseObjectModel.getObject() != null) {
                            if (booleanBaseObjectModel.getObject()) {
                                final HistoryBuyDrugDialog historyBuyDrugDialog = new HistoryBuyDrugDialog(PharmacyActivity.this, getWindowManager());
                                historyBuyDrugDialog.show();
                                historyBuyDrugDialog.onClickListener(new HistoryBuyDrugDialog.MyDialogClickListener() {
                                    @Override
                                    public void onDialogClick(View v, int position) {
                                        // Choice 0 fetches the current cart. Choice 1 asks the
                                        // server to restore the last cart.
                                        switch (position) {
                                            case 0:
                                                getCartDrugList();
                                                break;
                                            case 1:
                                                getLastCart();
                                                break;
                                        }
                                    }
                                });
                            } else {
                                getCartDrugList();
                            }
                        }
                    }
                });
    }

    /**
     * Restores the previous cart on the server. It reloads the list and the cart only when the
     * reply's status is true.
     */
    private void getLastCart() {
        NetWorkClient.getInstance().getLastCart(UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context()) {
                    @Override
                    public void onNext(BaseObjectModel o) {
                        super.onNext(o);
                        // The list and the cart are fetched again only when restoring the last
                        // cart succeeded.
                        if (o.status) {
                            allData.clear();
                            getDrugList(drugPy);
                            getCartDrugList();
                        }
                    }
                });
    }

    /**
     * Each posted SearchKey replaces drugPy, reloads the list and shows the key in the search bar.
     * An empty key shows the default hint. onError is empty, and after an error this subscription
     * receives nothing more.
     */
    private void searchKeyCallBack() {
        subscription = RxBus.getInstance().toObservable(SearchKey.class).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SearchKey>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SearchKey searchKey) {
                        drugPy = searchKey.getDrugPy();
                        allData.clear();
                        getDrugList(drugPy);

                        if (TextUtils.isEmpty(drugPy)) {
                            tvSearch.setText(PharmacyActivity.this.getString(R.string.search_string));
                        } else {
                            tvSearch.setText(drugPy);
                        }
                    }
                });
    }

    //判断是否开通
    private void getOnlineOrderRecord() {
        // Reads the server's online-order record. 0 refreshes the user info and opens the online
        // screen. 1 opens the team chat. Null or other values do nothing.
        NetWorkClient.getInstance().getOnlineOrderRecord(UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<Integer>>(this) {

                    @Override
                    public void onNext(BaseObjectModel<Integer> objectBaseObjectModel) {
                        super.onNext(objectBaseObjectModel);
                        if (objectBaseObjectModel.getObject() != null) {
                            switch (objectBaseObjectModel.getObject()) {
                                case 0:
                                    getInfo();
                                    break;
                                case 1:
                                    // The chat opens only when the user has a non-empty tid. With
                                    // an empty tid the tap has no effect.
                                    if (!TextUtils.isEmpty(UserManager.getIns().getUser().getTid())) {
                                        RxPermissions rxPermissions = new RxPermissions(PharmacyActivity.this);
                                        // RxPermissions emits one Boolean for the whole request.
                                        // It is true only when all five permissions are granted.
                                        rxPermissions
                                                .request(Manifest.permission.CAMERA,
                                                        Manifest.permission.RECORD_AUDIO,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                                        Manifest.permission.READ_PHONE_STATE)
                                                .subscribe(new Observer<Boolean>() {
                                                    @Override
                                                    public void onCompleted() {

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {

                                                    }

                                                    @Override
                                                    public void onNext(Boolean aBoolean) {
                                                        if (aBoolean) {
                                                            OnlineConsultActivity.start(PharmacyActivity.this,
                                                                    UserManager.getIns().getUser().getTid(),
                                                                    SessionHelper.getTeamCustomization(), null,
                                                                    null, UserManager.getIns().getUser().getDoctorName());
                                                        } else {
                                                            showToast("没有权限");
                                                        }
                                                    }
                                                });
                                    }
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Refreshes the stored user and token from the server before opening OnlineActivity. A reply
     * with no object opens nothing.
     */
    private void getInfo() {
        NetWorkClient.getInstance().getInfo(UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<LoginEntity>>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseObjectModel<LoginEntity> model) {
                        super.onNext(model);

                        if (model.getObject() != null) {
                            LoginEntity userEntity = model.getObject();
                            UserManager.getIns().saveUserInfo(userEntity);
                            UserManager.getIns().saveToken(userEntity.getToken());
                            startActivity(new Intent(PharmacyActivity.this, OnlineActivity.class)
                                    .putExtra("status", 0));
                        }
                    }
                });
    }

    /**
     * Message types arriving through the base class. Refresh and failed-payment messages reload
     * the list and the cart. A successful payment closes this screen. Any other type only reaches
     * super. type must be non-null for equals.
     */
    @Override
    protected void handleMessage(String type) {
        super.handleMessage(type);
        if (type.equals("REFRESH_DRUG_LIST")) {
            allData.clear();
            getDrugList(drugPy);
            getCartDrugList();
        } else if (type.equals("DRUG_ORDER_PAY_SUCCESS")) {
            finish();
        } else if (type.equals("PAY_DRUG_FAILED")) {
            allData.clear();
            getDrugList(drugPy);
            getCartDrugList();
        }
    }

    /**
     * Ends the RxBus subscription, so search keys posted later no longer reach this finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscription.unsubscribe();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pharmacy;
    }

}
