/*
 * Shows a paged list of doctors that the user narrows by a typed name and by an area and hospital
 * picked in drop-down filter panels. The name, area id and hospital id live in fields and go with
 * the page number to doctorList on every request. A new search, refresh or filter choice resets
 * page to 1 and clears allData before asking, while load-more raises page and appends. Area and
 * hospital choices arrive as AreaEntity and HospitalEntity events on RxBus. setTabSelection swaps
 * the panels in one container and records which is open in the shared static Constants.showindex
 * (1 area, 2 hospital, 4 none).
 */
package com.dalreno.tyhk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.DoctorListAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.AreaEntity;
import com.dalreno.tyhk.entity.DoctorListEntity;
import com.dalreno.tyhk.entity.HospitalEntity;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.fragment.EmptyFragment;
import com.dalreno.tyhk.fragment.FilterAreaFragment;
import com.dalreno.tyhk.fragment.FilterHospitalFragment;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.Constants;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.NavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelecteDoctorActivity extends MyBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.NavigationBar)
    NavigationBar NavigationBar;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_EditText)
    EditText searchEditText;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.filter_area_tv)
    TextView filterAreaTv;
    @BindView(R.id.filter_area_iv)
    ImageView filterAreaIv;
    @BindView(R.id.filter_area_Layout)
    RelativeLayout filterAreaLayout;
    @BindView(R.id.filter_hospital_tv)
    TextView filterHospitalTv;
    @BindView(R.id.filter_hospital_iv)
    ImageView filterHospitalIv;
    @BindView(R.id.filter_hospital_Layout)
    RelativeLayout filterHospitalLayout;
    @BindView(R.id.doctor_desc_RecyclerView)
    RecyclerView doctorDescRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.filter_View)
    View filterView;
    @BindView(R.id.filter_item_fragment)
    FrameLayout filterItemFragment;
    @BindView(R.id.empty_tv)
    TextView emptyTv;

    //创建管理者
    private FragmentManager fragmentManager;
    //筛选
    private FilterAreaFragment filterAreaFragment;
    /**
     * Each panel is created lazily by setTabSelection and from then on is only hidden or shown, so
     * it keeps its state between openings.
     */
    private FilterHospitalFragment filterHospitalFragment;
    private EmptyFragment emptyFragment;

    private DoctorListAdapter doctorListAdapter;
    /**
     * Rows asked for per page in every list request.
     */
    private static int size = 15;
    /**
     * Page last requested. It is 1 after any reset, is raised by onLoadMore, and is lowered again
     * by doctorList if that page fails.
     */
    private int page = 1;
    /**
     * All rows received for the current query, in page order. The adapter's list is rebuilt from
     * it after every non-empty page.
     */
    private List<DoctorListEntity> allData = new ArrayList<>();

    /**
     * The two RxBus subscriptions for area and hospital choices, and the running list request,
     * which a new first page cancels.
     */
    private Subscription subscription;
    private Subscription hospitalSubscription;
    private Subscription listSubscription;
    /**
     * Current filters. Null means not set, as on the first load. Choosing an area sets hospitalId
     * back to null.
     */
    private String areaId;
    private String hospitalId;
    private String doctorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife finds the views in the activity's window, so the layout must already be
        // inflated. It fills the @BindView fields and wires onViewClicked through
        // SelecteDoctorActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_selecte_doctor;
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more starts off and is switched on by doctorList once at least 10 rows are held.
        // Auto load-more then fires it when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        NavigationBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //医生列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SelecteDoctorActivity.this);
        doctorDescRecyclerView.setLayoutManager(linearLayoutManager);
        doctorListAdapter = new DoctorListAdapter(SelecteDoctorActivity.this, new ArrayList<DoctorListEntity>());
        doctorDescRecyclerView.setAdapter(doctorListAdapter);
        doctorListAdapter.onClickListener(new DoctorListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String doctorId, int onlineState) {
                // Online states 0 and 1 both open OnlineActivity with status 1 and the doctor's
                // id. State 2, or any other value, does nothing.
                switch (onlineState) {
                    case 0:
                        startActivity(new Intent(SelecteDoctorActivity.this, OnlineActivity.class).putExtra("status", 1).putExtra("doctorId", doctorId));
                        break;
                    case 1:
                        startActivity(new Intent(SelecteDoctorActivity.this, OnlineActivity.class).putExtra("status", 1).putExtra("doctorId", doctorId));
                        break;
                    case 2:
                        break;
                }
            }
        });

        fragmentManager = getSupportFragmentManager();

        // First load with no name, hospital or area, since all three fields are still null here.
        page = 1;
        allData.clear();
        doctorList(doctorName, hospitalId, areaId, page);

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. Returning false for other
                // actions leaves them to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doctorName = searchEditText.getText().toString().trim();
                    page = 1;
                    allData.clear();
                    doctorList(doctorName, hospitalId, areaId, page);
                    return true;
                }
                return false;
            }
        });

        // No panel is open on a new screen, whatever an earlier one left in the static.
        Constants.showindex = 4;
        // Both subscriptions are released in onDestroy.
        filterAreaCallBack();
        filterHospitalCallBack();
    }

    @OnClick({R.id.search_iv, R.id.search_tv, R.id.filter_area_Layout, R.id.filter_hospital_Layout, R.id.filter_View})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The icon and the label run the same search: the trimmed text becomes the name filter
            // and the list restarts at page 1, keeping the area and hospital filters.
            case R.id.search_iv:
                doctorName = searchEditText.getText().toString().trim();
                page = 1;
                allData.clear();
                doctorList(doctorName, hospitalId, areaId, page);
                break;
            case R.id.search_tv:
                doctorName = searchEditText.getText().toString().trim();
                page = 1;
                allData.clear();
                doctorList(doctorName, hospitalId, areaId, page);
                break;
            case R.id.filter_area_Layout:
                // Constants.showindex tells which panel is open. A second tap on the area tab
                // closes it (index 4), and a tap while the hospital panel is open switches over.
                // Only the open tab's arrow points up.
                if (Constants.showindex == 1) {
                    setTabSelection(4);
                    filterAreaIv.setImageResource(R.mipmap.ic_filter_down);
                } else {
                    setTabSelection(0);
                    filterAreaIv.setImageResource(R.mipmap.ic_filter_up);
                    filterHospitalIv.setImageResource(R.mipmap.ic_filter_down);
                }
                break;
            case R.id.filter_hospital_Layout:
                // The hospital panel opens only once an area has been chosen. With areaId null or
                // empty, the tap does nothing.
                if (!TextUtils.isEmpty(areaId)) {
                    if (Constants.showindex == 2) {
                        setTabSelection(4);
                        filterHospitalIv.setImageResource(R.mipmap.ic_filter_down);
                    } else {
                        setTabSelection(1);
                        filterHospitalIv.setImageResource(R.mipmap.ic_filter_up);
                        filterAreaIv.setImageResource(R.mipmap.ic_filter_down);
                    }
                }
                break;
            case R.id.filter_View:
                // filterView is visible only while a panel is open, and tapping it closes every
                // panel.
                setTabSelection(4);
                filterHospitalIv.setImageResource(R.mipmap.ic_filter_down);
                filterAreaIv.setImageResource(R.mipmap.ic_filter_down);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with page 2 loaded, this asks for page 3 with the same name, hospital and area.
        // If that fails, doctorList's error path brings the field back to 2.
        page++;
        doctorList(doctorName, hospitalId, areaId, page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Pull-to-refresh keeps all three filters but restarts the list from page 1.
        page = 1;
        allData.clear();
        doctorList(doctorName, hospitalId, areaId, page);
    }

    /**
     * 获取搜索医生列表信息
     *
     * @param page
     */
    private void doctorList(String doctorName, String hospitalId, String areaId, final int page) {
        // page is final, so the callbacks read the page this request asked for, even if the field
        // changed while it was in flight. A failed first page ends the refresh indicator; a failed
        // later page ends load-more. A new first page drops the reply of a load-more still in
        // flight, so no page of an older query is added to the new list.
        if (page == 1 && listSubscription != null) {
            listSubscription.unsubscribe();
            // The load-more indicator is ended here, since the cancelled request's callback will
            // no longer end it.
            refreshLayout.finishLoadMore();
        }
        // The reply is observed on the main thread because the callbacks touch views, allData and
        // the page field.
        listSubscription = NetWorkClient.getInstance().doctorList(doctorName, hospitalId, areaId, page, size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<DoctorListEntity>>(SelecteDoctorActivity.this) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.e(SelecteDoctorActivity.this.TAG, "onError: " + throwable.getMessage());
                        emptyTv.setVisibility(View.GONE);
                        if (page > 1) {
                            // The failed page is asked for again by the next load-more.
                            SelecteDoctorActivity.this.page = page - 1;
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(false);
                        }
                    }

                    @Override
                    public void onNext(BaseListModel<DoctorListEntity> listBaseListModel) {
                        super.onNext(listBaseListModel);
                        // Any reply to page 1, whatever its status, ends the refresh and lets
                        // load-more run again after an earlier no-more-data state.
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(false);
                        }
                        // A false status on a later page just ends load-more. On page 1 nothing
                        // else changes.
                        if (listBaseListModel.status) {
                            if (listBaseListModel.getList() != null && listBaseListModel.getList().size() > 0) {
                                emptyTv.setVisibility(View.GONE);
                                // Only later pages end load-more here, because page 1 already
                                // ended the refresh above.
                                if (page > 1) {
                                    refreshLayout.finishLoadMore();
                                }
                                allData.addAll(listBaseListModel.getList());
                                // Load-more stays off below 10 rows in total. Example: a first
                                // page of 8 rows turns it off; a first page of 15 turns it on, and
                                // a later empty page then ends it with no more data.
                                if (allData.size() < 10) {
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                }
                                // The adapter's list is emptied and refilled with every row held,
                                // so the whole list is redrawn, not just the new page.
                                doctorListAdapter.getMyResults().clear();
                                doctorListAdapter.getMyResults().addAll(allData);
                                doctorListAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page after the first means the end of the list.
                                // Load-more shows no more data and is not offered again until a
                                // page-1 reply resets it.
                                if (page > 1) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    allData.addAll(new ArrayList<DoctorListEntity>());
                                    if (allData.size() < 10) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                    // allData was cleared before this first-page request, so the
                                    // adapter is emptied here and the empty-result text is shown.
                                    doctorListAdapter.getMyResults().clear();
                                    doctorListAdapter.getMyResults().addAll(allData);
                                    doctorListAdapter.notifyDataSetChanged();
                                    emptyTv.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (page > 1) {
                            refreshLayout.finishLoadMore();
                        }
                    }

                });
    }

    /**
     * RxBus筛选回调地区
     */
    private void filterAreaCallBack() {
        // Receives every AreaEntity posted on RxBus, delivered on the main thread, for as long as
        // this subscription lives.
        subscription = RxBus.getInstance().toObservable(AreaEntity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AreaEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An error ends an RxJava subscription, so after one, area choices would no
                    // longer reach this screen.
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(AreaEntity areaEntity) {
                        // A new area clears hospitalId and resets the hospital label, so the query
                        // runs with the area and name only, from page 1. The panels are then
                        // closed with both arrows down.
                        areaId = areaEntity.getId();
                        hospitalId = null;
                        page = 1;
                        allData.clear();
                        doctorList(doctorName, hospitalId, areaId, page);
                        setTabSelection(4);
                        filterHospitalIv.setImageResource(R.mipmap.ic_filter_down);
                        filterAreaIv.setImageResource(R.mipmap.ic_filter_down);
                        filterAreaTv.setText(areaEntity.getName());
                        filterHospitalTv.setText("医院");
                    }
                });
    }

    /**
     * RxBus筛选回调医院
     */
    private void filterHospitalCallBack() {
        hospitalSubscription = RxBus.getInstance().toObservable(HospitalEntity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HospitalEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(HospitalEntity hospitalEntity) {
                        // A hospital choice keeps the area and name filters, reloads from page 1
                        // and closes the panels.
                        hospitalId = hospitalEntity.getId();
                        page = 1;
                        allData.clear();
                        doctorList(doctorName, hospitalId, areaId, page);
                        setTabSelection(4);
                        filterHospitalIv.setImageResource(R.mipmap.ic_filter_down);
                        filterAreaIv.setImageResource(R.mipmap.ic_filter_down);
                        filterHospitalTv.setText(hospitalEntity.getName());
                    }
                });
    }

    /**
     * Returns the chosen area id, which stays null until an area event has arrived.
     */
    public String getAreaId() {
        return areaId;
    }

    /**
     * 关注
     */
    private void followDoctorId(String doctorId) {
        // Follows a doctor for the logged-in user and, on success, reloads the user's info through
        // getInfo. It reads the current user's id, so a user must be logged in.
        NetWorkClient.getInstance().followDoctorId(UserManager.getIns().getUser().getId(), doctorId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(SelecteDoctorActivity.this) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        getInfo();
                    }
                });
    }

    /**
     * 获取用户信息
     */
    private void getInfo() {
        NetWorkClient.getInstance().getInfo(UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<LoginEntity>>(SelecteDoctorActivity.this) {
                    @Override
                    public void onNext(BaseObjectModel<LoginEntity> loginEntityBaseModel) {
                        super.onNext(loginEntityBaseModel);
                        // When user info comes back, it is saved with its token, a
                        // REPORT_LIST_SUCCESS message is posted on RxBus and the screen closes. A
                        // null object leaves everything as is.
                        if (loginEntityBaseModel.getObject() != null) {
                            LoginEntity entity = loginEntityBaseModel.getObject();
                            UserManager.getIns().saveUserInfo(entity);
                            UserManager.getIns().saveToken(entity.getToken());
                            //刷新列表
                            RxBus.getInstance().post("REPORT_LIST_SUCCESS");
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void handleMessage(String tag) {
        super.handleMessage(tag);
        // The REPORT_SUCCESS tag, passed in through the base class's handleMessage, closes this
        // screen.
        if (tag.equals("REPORT_SUCCESS")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends both RxBus subscriptions so area and hospital events stop arriving after
        // destruction.
        subscription.unsubscribe();
        hospitalSubscription.unsubscribe();
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The same top slide animations play for entering, exiting and back-stack pops.
        transaction.setCustomAnimations(R.anim.in_top, R.anim.out_top, R.anim.in_top, R.anim.out_top);
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // Index 0 shows the area panel and 1 the hospital panel. Any other value (4 in this class)
        // shows the empty fragment, which closes the filters and hides filterView. showindex
        // records the result.
        switch (index) {
            case 0:
                // The first opening adds the panel to the container. Later openings only show the
                // existing instance.
                if (filterAreaFragment == null) {
                    // 如果filterAreaFragment为空，则创建一个并添加到界面上
                    filterAreaFragment = FilterAreaFragment.newInstance();
                    transaction.add(R.id.filter_item_fragment, filterAreaFragment);
                    Constants.showindex = 1;
                    filterView.setVisibility(View.VISIBLE);
                } else {
                    // 如果filterAreaFragment不为空，则直接将它显示出来
                    transaction.show(filterAreaFragment);
                    filterView.setVisibility(View.VISIBLE);
                    Constants.showindex = 1;
                }
                break;
            case 1:
                if (filterHospitalFragment == null) {
                    filterHospitalFragment = FilterHospitalFragment.newInstance();
                    transaction.add(R.id.filter_item_fragment, filterHospitalFragment);
                    Constants.showindex = 2;
                    filterView.setVisibility(View.VISIBLE);
                } else {
                    transaction.show(filterHospitalFragment);
                    filterView.setVisibility(View.VISIBLE);
                    Constants.showindex = 2;
                }
                break;
            default:
                if (emptyFragment == null) {
                    emptyFragment = new EmptyFragment();
                    Constants.showindex = 4;
                    transaction.add(R.id.filter_item_fragment, emptyFragment);
                    filterView.setVisibility(View.GONE);
                } else {
                    Constants.showindex = 4;
                    transaction.show(emptyFragment);
                    filterView.setVisibility(View.GONE);
                }
                break;
        }
        // commitAllowingStateLoss lets this run even after the activity state is saved, such as
        // when an RxBus event arrives in the background. Such a change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Each fragment is hidden only if it exists. The caller then shows one in the same
        // transaction, so after commit exactly one is visible.
        if (filterAreaFragment != null) {
            transaction.hide(filterAreaFragment);
        }
        if (filterHospitalFragment != null) {
            transaction.hide(filterHospitalFragment);
        }
        if (emptyFragment != null) {
            transaction.hide(emptyFragment);
        }
    }
}
