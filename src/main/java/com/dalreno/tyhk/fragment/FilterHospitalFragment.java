/*
 * Lists hospitals for an area id and lets the user pick one. initView reads the starting areaId
 * from the SelecteDoctorActivity host, subscribes to AreaEntity posts on RxBus and then loads
 * hospitals. Every AreaEntity received, such as one tapped in FilterAreaFragment, replaces areaId
 * and reloads the list. Tapping a hospital posts that HospitalEntity on RxBus. The RxBus
 * subscription is kept in subscription and released in onDestroy.
 */
package com.dalreno.tyhk.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.SelecteDoctorActivity;
import com.dalreno.tyhk.adapter.HospitalAdapter;
import com.dalreno.tyhk.base.MyBaseFragment;
import com.dalreno.tyhk.entity.AreaEntity;
import com.dalreno.tyhk.entity.HospitalEntity;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FilterHospitalFragment extends MyBaseFragment {
    @BindView(R.id.hospital_RecyclerView)
    RecyclerView hospitalRecyclerView;
    private HospitalAdapter hospitalAdapter;
    private String areaId;
    private Subscription subscription;
    public static FilterHospitalFragment newInstance() {

        Bundle args = new Bundle();

        FilterHospitalFragment fragment = new FilterHospitalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The cast means this fragment must be hosted by SelecteDoctorActivity; any other host
        // throws ClassCastException.
        areaId = ((SelecteDoctorActivity) getActivity()).getAreaId();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        hospitalRecyclerView.setLayoutManager(manager);
        // Subscribing before the first request means an area posted while that request is in
        // flight still triggers its own reload.
        filterAreaCallBack();
        getHospitalList(areaId);
    }

    private void getHospitalList(String areaId) {
        NetWorkClient.getInstance().getHospitalList(areaId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<HospitalEntity>>(getActivity()) {
                    @Override
                    public void onNext(BaseListModel<HospitalEntity> bean) {
                        super.onNext(bean);
                    // Unlike the area lists, an empty or missing reply installs an adapter over a
                    // new empty list, so hospitals of a previously chosen area are cleared from
                    // the screen.
                    if(bean.getList()!=null&&bean.getList().size()>0){
                        final List<HospitalEntity> mList = bean.getList();
                        hospitalAdapter = new HospitalAdapter(getActivity(), mList);
                        hospitalRecyclerView.setAdapter(hospitalAdapter);
                        hospitalAdapter.onClickListener(new HospitalAdapter.MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int postion) {
                                // Posts the tapped HospitalEntity for any RxBus subscriber of that
                                // type.
                                RxBus.getInstance().post(mList.get(postion));
                            }
                        });
                    }else{
                       hospitalAdapter = new HospitalAdapter(getActivity(),new ArrayList<HospitalEntity>());
                       hospitalRecyclerView.setAdapter(hospitalAdapter);
                    }
                    }
                });


    }
    private void filterAreaCallBack() {
        subscription=RxBus.getInstance().toObservable(AreaEntity.class)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AreaEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AreaEntity entity) {
                Log.e(TAG, "onNext: ");
                // areaId is updated before the request, so the field holds the area whose
                // hospitals were last requested.
                areaId=entity.getId();
                getHospitalList(areaId);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // subscription is assigned in initView, so this call requires initView to have run;
        // unsubscribing stops further AreaEntity posts from reaching this fragment.
        subscription.unsubscribe();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragmenet_filter_hospital;
    }
}
