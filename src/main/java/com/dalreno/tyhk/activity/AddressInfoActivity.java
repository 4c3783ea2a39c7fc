/*
 * Lets the user create a delivery address, or edit one passed in the intent under "addressEntity"
 * and delete it. initView reads the intent, starts location lookup, fills the form when editing,
 * and wires the delete, back and default-checkbox handlers. onViewClicked either opens the area
 * picker with the last located address, or checks the form and submits it. The id, areaId and
 * isDefault fields carry form state from setup and the picker into saveOrUpdateAddress. After a
 * successful save or delete, events go out on RxBus (one extra when isOrder is 1) and the screen
 * closes.
 */
package com.dalreno.tyhk.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.AddressEntity;
import com.dalreno.tyhk.entity.DeleteAddressEntity;
import com.dalreno.tyhk.entity.LocationAddress;
import com.dalreno.tyhk.entity.LocationErrorInfo;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.EditUtils;
import com.dalreno.tyhk.utils.LocationUtils;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.StringUtils;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.NavigationBar;
import com.dalreno.tyhk.widget.dialog.BottomAddressDialog;
import com.dalreno.tyhk.widget.dialog.TipsDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 地址新增/修改页面
 */

public class AddressInfoActivity extends MyBaseActivity {


    @BindView(R.id.NavigationBar)
    NavigationBar NavigationBar;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.edt_info)
    EditText edtInfo;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**是否从订单页面跳转而来*/
    private int isOrder;

    /**
     * Non-null only when editing; it decides the title, the prefilled fields and whether a delete
     * action appears.
     */
    private AddressEntity addressEntity;
    /**
     * Set from the edited address or from the picker callback; while it is null or empty,
     * submission stops with a toast.
     */
    private String areaId;
    /** 0:非默认地址 1：默认地址*/
    private int isDefault = 0;
    private LocationUtils locationUtils;
    /**
     * Stays null until the first successful location callback, so the area picker receives null if
     * opened before then.
     */
    private LocationAddress locateAddress;
    /**
     * Null when adding; when editing it holds the address id, so the same save call updates
     * instead of creating.
     */
    private String id;

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is absent, so only callers passing exactly 1 get the extra
        // RxBus posts after save or delete.
        isOrder = getIntent().getIntExtra("isOrder", 0);
        addressEntity = (AddressEntity) getIntent().getSerializableExtra("addressEntity");
        // Location starts on every open, in both add and edit mode; its result only feeds the area
        // picker.
        getLocation();
        if (addressEntity != null) {
            NavigationBar.setNavigationTitle(R.string.modify_address);
        } else {
            NavigationBar.setNavigationTitle(R.string.add_address);
        }
        EditUtils.setEtEmojiFilter(edtInfo, 10);
        EditUtils.setEtEmojiFilter(edtName, 10);
        EditUtils.setEtEmojiFilter(edtPhone);
        //若是修改地址，显示已有数据
        if (addressEntity != null) {
            id = addressEntity.getId();
            tvArea.setText(addressEntity.getAreaName());
            areaId = addressEntity.getAreaId();
            edtInfo.setText(addressEntity.getAddress());
            edtName.setText(addressEntity.getName());
            edtPhone.setText(addressEntity.getPhone());
            // isDefault is set by hand here because the checkbox listener is not yet registered,
            // so setChecked does not update it; a save without touching the box keeps the stored
            // flag.
            if (addressEntity.isDefaultX()) {
                cbDefault.setChecked(true);
                isDefault = 1;
            } else {
                cbDefault.setChecked(false);
                isDefault = 0;
            }
            // The delete action exists only in edit mode, behind a confirmation dialog.
            NavigationBar.setNavigationRightText(R.string.del, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TipsDialog dialog = new TipsDialog(AddressInfoActivity.this, getWindowManager(), "删除确认", "确认删除该地址吗？", null, null);
                    dialog.show();
                    dialog.onClickListener(new TipsDialog.MyDialogClickListener() {
                        @Override
                        public void onDialogClick(View dialogInterface, int code) {
                            // Any code other than 1 leaves the address untouched.
                            if (code == 1) {
                                deleteAddress(addressEntity.getId());
                            }
                        }
                    });
                }
            });

        }
        NavigationBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //切换是否设为默认地址
        cbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isDefault = 1;
                } else {
                    isDefault = 0;
                }
            }
        });

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_address_info;
    }


    @OnClick({R.id.tv_area, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                // The picker gets whatever locateAddress holds at this moment, possibly null.
                BottomAddressDialog dialog = new BottomAddressDialog(this, getWindowManager(), locateAddress);
                dialog.show();
                dialog.setClickListener(new BottomAddressDialog.ClickListenerInterface() {
                    @Override
                    public void doSelectArea(String areaName,String areaId) {
                        //用户选择地区
                        tvArea.setText(areaName);
                        // Qualified with the outer class because the callback parameter of the
                        // same name shadows the field.
                        AddressInfoActivity.this.areaId= areaId;
                    }
                });
                break;
            case R.id.tv_ok:
                // Inputs are trimmed, so whitespace-only entries count as empty.
                String name = edtName.getText().toString().trim();
                String phoneStr = edtPhone.getText().toString().trim();
                String detailAdress = edtInfo.getText().toString().trim();
                Log.e(TAG, "onViewClicked: "+detailAdress);
                // Checks run in form order and stop at the first failure with a single toast; for
                // example, a missing area with an empty name reports only the area.
                if (TextUtils.isEmpty(areaId)) {
                    showToast("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(detailAdress)){
                    showToast("请输入您的详细地址");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入您的姓名");
                    return;
                }
                if (TextUtils.isEmpty(phoneStr)) {
                    showToast("请输入您的手机号码");
                    return;
                }
                // A non-empty number must still pass StringUtils.isMobileNO before any request is
                // sent.
                if (!StringUtils.isMobileNO(phoneStr)) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                //提交保存请求
                saveOrUpdateAddress(id, name, phoneStr, detailAdress, areaId, null, isDefault);
                break;
            default:
                break;
        }

    }

    /**
     * 新增或修改地址
     *
     * @param id         地址id 若不传，新增；若传，修改
     * @param name       收货人姓名
     * @param phone      收货人电话
     * @param address    详细地址
     * @param areaId     所在地区
     * @param getAddress 地址提供信息（暂传null）
     * @param isDefault  是否默认地址（1：默认地址 0：非默认地址）
     */
    private void saveOrUpdateAddress(String id, String name, String phone, String address, String areaId,
                                     String getAddress, Integer isDefault) {
        // The user id comes from UserManager's current user; the request is subscribed on the io
        // scheduler and results arrive on the main thread.
        NetWorkClient.getInstance().saveOrUpdateAddress(id,
                UserManager.getIns().getUser().getId(), name,
                phone, address, areaId,
                getAddress, isDefault).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseObjectModel<AddressEntity>>(this) {
            @Override
            public void onNext(BaseObjectModel<AddressEntity> model) {
                AddressEntity object = model.getObject();
                // The base subscriber's onNext runs first for every response, before the object
                // check below.
                super.onNext(model);
                // Only a non-null returned address counts as success; otherwise no events are
                // posted and the screen stays open with the form intact.
                if (model.getObject() != null) {
                    // Order callers first get the saved address object, then every caller gets the
                    // list-refresh string, in that order.
                    if (isOrder==1) {
                        RxBus.getInstance().post(object);
                    }
                    RxBus.getInstance().post("REFRESH_ADDRESS_LIST");
                    finish();
                }
            }

        });
    }

    /**
     * 删除地址
     * @param id 地址id
     */
    private void deleteAddress(String id) {
        // Unlike save, nothing in the response body is checked: any onNext delivery is treated as
        // a completed delete.
        NetWorkClient.getInstance().deleteAddress(id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseObjectModel>(this) {
            @Override
            public void onNext(BaseObjectModel baseObjectModel) {
                super.onNext(baseObjectModel);
                if (isOrder==1) {
                    // Here id is the method parameter, which shadows the field; it is captured, so
                    // it must stay effectively final.
                    DeleteAddressEntity entity=new DeleteAddressEntity(id);
                    RxBus.getInstance().post(entity);
                }
                // Posted for every caller, after the order-only DeleteAddressEntity, then the
                // screen closes.
                RxBus.getInstance().post("DELETE_ADDRESS");
                finish();
            }
        });
    }

    /**
     * 获取定位数据
     */
    private void getLocation() {
        // A new LocationUtils is built on each call, and its listener is attached before the
        // client is initialised and started.
        locationUtils = new LocationUtils(this);
        locationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {

            @Override
            public void onLocationSuccess(LocationAddress locationAddress) {
                // Only success updates locateAddress; a failure just logs its error code and keeps
                // any earlier value.
                locateAddress = locationAddress;
                Log.e(TAG, "onLocationSuccess: " + locationAddress.address);
            }

            @Override
            public void onLocationFailure(LocationErrorInfo locationErrorInfo) {
                Log.e(TAG, "onLocationFailure: " + locationErrorInfo.getErrorCode());
            }
        });
        locationUtils.initLocationClient();
        locationUtils.startLocation();
    }

}
