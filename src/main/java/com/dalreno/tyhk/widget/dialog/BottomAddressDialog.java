/*
 * Shows a dialog pinned to the bottom of the screen where the user picks a province, then a city,
 * then a district, from lists fetched over the network, and reports the result through
 * ClickListenerInterface. Tapping an item stores its id and requests that item's children for the
 * next level, while selecting a tab re-requests that level from the stored parent id. getAreaList
 * runs each request on an IO thread, fills the matching list on the main thread and hands it to
 * the AddressSelector. The selected ids are shared fields, so the level-1 and level-2 requests
 * rely on an earlier tap having set provinceId or cityId. The dialog closes when a district is
 * tapped, or when a chosen city returns no districts.
 */
package com.dalreno.tyhk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.entity.AreaEntity;
import com.dalreno.tyhk.entity.LocationAddress;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.widget.address.AddressSelector;
import com.dalreno.tyhk.widget.address.CityInterface;
import com.dalreno.tyhk.widget.address.OnItemClickListener;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择地址的dialog
 */
public class BottomAddressDialog extends Dialog {

    /**
     * Filled by ButterKnife in initFindView, so it stays null until onCreate has run.
     */
    @BindView(R.id.address_selector)
    AddressSelector addressSelector;
    private Context context;
    private WindowManager windowManager;
    private ClickListenerInterface clickListenerInterface;
    /**
     * Set by taps on levels 0 and 1 and reused when that tab is selected again; tapping a new
     * province does not clear cityId.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    /**
     * Name reported instead of a district when the chosen city's district request comes back
     * empty.
     */
    private String cityFullName;
    /**
     * Each level's list is cleared and refilled on every fetch, and the same instance is passed to
     * setCities.
     */
    private ArrayList<AreaEntity> provinces = new ArrayList<>();
    /**
     * May be null; when present its names are joined into the locateName hint, e.g. province "A"
     * and city "B" give "AB" for the level-1 request.
     */
    LocationAddress locateAddress;
    private ArrayList<AreaEntity> cities = new ArrayList<>();
    private ArrayList<AreaEntity> districtes = new ArrayList<>();

    /**
     * Only stores its arguments; views are inflated and bound later, in onCreate.
     */
    public BottomAddressDialog(Context context, WindowManager windowManager, LocationAddress locateAddress) {
        super(context, R.style.Dialog);
        this.context = context;
        this.windowManager = windowManager;
        this.locateAddress = locateAddress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The view is inflated with no parent, so its size comes from the LayoutParams given to
        // setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.view_select_address_dialog, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // Setting y to the full display height, with width matching the parent, pushes the window
        // to the bottom edge of the screen.
        lp.y = windowManager.getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the edited attributes to the window.
        onWindowAttributesChanged(lp);
        // Binding has to follow setContentView because it looks views up in the inflated layout.
        initFindView(view);
    }

    private void initFindView(View view) {
        ButterKnife.bind(this, view);
        // Three tabs: province, city and district.
        addressSelector.setTabAmount(3);
        // Loads the top level with a null parent id as soon as the dialog is created.
        getAreaList(null, locateAddress != null ? locateAddress.province : null, 0);



        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface city, int position) {
                // position is used as the level of the tapped item: 0 province, 1 city, 2
                // district.
                switch (position) {
                    case 0:
                        provinceId = city.getAreaId();
                        getAreaList(provinceId,
                                locateAddress != null ? locateAddress.province + locateAddress.city : null, 1);

                        break;
                    case 1:
                        cityId = city.getAreaId();
                        getAreaList(cityId,
                                locateAddress != null ? locateAddress.province + locateAddress.city + locateAddress.district : null, 2);
                        // Set right after the request is issued; onNext runs later on the main
                        // thread and reads this value if the city has no districts.
                        cityFullName = city.getCityFullName();
                        break;
                    case 2:
                        // The last level finishes the choice: the district's full name and id are
                        // reported, then the dialog closes.
                        areaId=city.getAreaId();
                        if (clickListenerInterface != null) {
                            clickListenerInterface.doSelectArea(city.getCityFullName(), city.getAreaId());
                        }
                        dismiss();
                        break;
                    default:
                        break;
                }

            }
        });

        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Selecting a tab reloads that level from the stored parent id; if no province was
                // tapped yet, the level-1 request goes out with a null id.
                int index = tab.getIndex();
                switch (index) {
                    case 0:
                        getAreaList(null, locateAddress != null ? locateAddress.province : null, 0);
                        break;
                    case 1:
                        getAreaList(provinceId,
                                locateAddress != null ? locateAddress.province + locateAddress.city : null, 1);
                        break;
                    case 2:
                        getAreaList(cityId,
                                locateAddress != null ? locateAddress.province + locateAddress.city + locateAddress.district : null,2);
                        break;
                    default:
                        break;
                }

            }

            // Selecting the current tab again does nothing.
            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });
    }

    /**
     * 获取地区
     */
    private void getAreaList(String id, String locateName, int type) {
        // id is the parent area id (null for provinces), locateName is the location hint, and type
        // picks which list is refilled and shown.
        NetWorkClient.getInstance().getAreaList(id, locateName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<AreaEntity>>(context) {

                    @Override
                    public void onNext(BaseListModel<AreaEntity> model) {
                        super.onNext(model);
                        // A non-empty result replaces the contents of the list for that level and
                        // refreshes the selector.
                        if (model.getList() != null&&model.getList().size()>0) {
                            switch (type){
                                case 0:
                                    provinces.clear();
                                    provinces.addAll(model.getList());
                                    addressSelector.setCities(provinces);
                                    break;
                                case 1:
                                    cities.clear();
                                    cities.addAll(model.getList());
                                    addressSelector.setCities(cities);
                                    break;
                                case 2:
                                    districtes.clear();
                                    districtes.addAll(model.getList());
                                    addressSelector.setCities(districtes);
                                    break;
                            }
                        }else {
                            // An empty result matters only at level 2: the city has no districts,
                            // so the city's name and id are reported as the final choice. An empty
                            // province or city result leaves the selector as it was.
                            switch (type){
                                case 2:
                                    if (clickListenerInterface != null) {
                                        clickListenerInterface.doSelectArea(cityFullName, cityId);
                                    }
                                    // Qualified because plain this here is the anonymous
                                    // subscriber.
                                    BottomAddressDialog.this.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }

                    }
                });
    }

    /**
     * Optional; with no listener, choices are simply not reported, but the dialog still closes.
     */
    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * content is the chosen full name; cityId holds the district's id, or the city's id when that
     * city has no districts.
     */
    public interface ClickListenerInterface {
        /**
         * 选择地址
         */
        void doSelectArea(String content, String cityId);

    }
}
