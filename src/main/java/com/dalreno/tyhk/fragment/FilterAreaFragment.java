/*
 * Two-column area picker. The left list shows the areas returned for the fixed name passed from
 * initView with no parent id, and the right list shows the children of the selected left entry.
 * After the left list loads, the first entry's children are fetched at once; tapping another left
 * entry fetches its children instead. Tapping a right entry posts that AreaEntity on RxBus, where
 * FilterHospitalFragment listens in order to reload hospitals. Each non-empty response builds a
 * new adapter, and an empty or missing list leaves the previous adapter in place.
 */
package com.dalreno.tyhk.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.CityAdapter;
import com.dalreno.tyhk.adapter.ProvinceAdapter;
import com.dalreno.tyhk.base.MyBaseFragment;
import com.dalreno.tyhk.entity.AreaEntity;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.RxBus;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FilterAreaFragment extends MyBaseFragment {
    @BindView(R.id.province_recyclerView)
    RecyclerView provinceRecyclerView;
    @BindView(R.id.city_recyclerView)
    RecyclerView cityRecyclerView;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;

    public static FilterAreaFragment newInstance() {

        Bundle args = new Bundle();

        FilterAreaFragment fragment = new FilterAreaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        provinceRecyclerView.setLayoutManager(manager);
        LinearLayoutManager cityManager = new LinearLayoutManager(getActivity());
        cityRecyclerView.setLayoutManager(cityManager);
        // The left list is requested by name with no parent id, while getCityList passes a parent
        // id and no name; both go to the same getAreaList call.
        getAreaList(null, "四川省");
    }

    //获取省级数据
    private void getAreaList(String parentId, String areaName) {
        NetWorkClient.getInstance().getAreaList(parentId, areaName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<AreaEntity>>(getActivity()) {
                    @Override
                    public void onNext(BaseListModel<AreaEntity> bean) {
                        super.onNext(bean);
                        // An empty or missing reply does nothing, so on first load the province
                        // list simply stays without an adapter.
                        if (bean.getList() != null && bean.getList().size() > 0) {
                            //处理数据
                            final List<AreaEntity> mList = bean.getList();
                            provinceAdapter = new ProvinceAdapter(getActivity(), mList);
                            provinceRecyclerView.setAdapter(provinceAdapter);
                            // Preloads the children of the first entry so the right column fills
                            // without a tap.
                            getCityList(mList.get(0).getId(), null);
                            provinceAdapter.onClickListener(new ProvinceAdapter.MyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int postion) {
                                    // Each tap issues a new request, and a non-empty reply swaps
                                    // in a new city adapter.
                                    getCityList(mList.get(postion).getId(), null);
                                }
                            });
                        }
                    }
                });
    }

    //获取市级数据
    private void getCityList(String parentId, String areaName) {
        NetWorkClient.getInstance().getAreaList(parentId, areaName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<AreaEntity>>(getActivity()) {
                    @Override
                    public void onNext(BaseListModel<AreaEntity> bean) {
                        super.onNext(bean);
                        // An empty or missing reply leaves the current city adapter and its rows
                        // untouched.
                        if (bean.getList() != null && bean.getList().size() > 0) {
                            //处理数据
                            final List<AreaEntity> mList = bean.getList();
                            cityAdapter = new CityAdapter(getActivity(), mList);
                            cityRecyclerView.setAdapter(cityAdapter);
                            cityAdapter.onClickListener(new CityAdapter.MyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int postion) {
                                    // Posts the chosen AreaEntity itself. FilterHospitalFragment
                                    // subscribes to AreaEntity on RxBus and uses its id to reload
                                    // hospitals.
                                    RxBus.getInstance().post(mList.get(postion));
                                }
                            });

                        }
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_filter_area;
    }
}
