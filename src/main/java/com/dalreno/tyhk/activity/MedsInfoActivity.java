/*
 * Shows one drug's details and lets the user set how many of it are in the cart. initView reads
 * the drug id from the intent and starts two independent requests. One fills the banner, name,
 * price, parameter rows and stepper. The other loads the cart and sets the item count, the total
 * and the pay button. Each stepper change saves the new quantity to the server, which reloads the
 * cart and posts "REFRESH_DRUG_LIST" over RxBus. The cart dialog and the pay button open the order
 * screen only when the cached cart has items, and pay success or failure messages close the page.
 */
package com.dalreno.tyhk.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.DrugBannerImageHold;
import com.dalreno.tyhk.adapter.MedArgsAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.CartDrugListEntity;
import com.dalreno.tyhk.entity.DrugCartInfoEntity;
import com.dalreno.tyhk.entity.DrugInfoParametersEntity;
import com.dalreno.tyhk.entity.DrugOrderListBean;
import com.dalreno.tyhk.entity.MedsInfoEntity;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.helper.Callback1;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.NavigationBar;
import com.dalreno.tyhk.widget.StepperView;
import com.dalreno.tyhk.widget.dialog.ShopCartDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Views are bound by field annotation. The cached cart in cartDrugListEntity is the state shared
 * between network callbacks and click handlers.
 */
public class MedsInfoActivity extends MyBaseActivity {



    @BindView(R.id.NavigationBar)
    NavigationBar NavigationBar;
    @BindView(R.id.convenient_Banner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_args)
    RecyclerView rvArgs;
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
    @BindView(R.id.stepper_View)
    StepperView stepperView;


    private MedArgsAdapter medArgsAdapter;

    /**
     * Read once from the "drugId" intent extra, so it is null when the caller left it out. It is
     * sent unchanged in the detail request and compared against cart item ids.
     */
    private String drugId;
    /**
     * Holds the last cart from the server or from the cart dialog. It is null until the first cart
     * response with an object arrives, which is why every click path checks it first.
     */
    private CartDrugListEntity cartDrugListEntity;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_meds_info;
    }

    @Override
    protected void initView() {
        drugId = getIntent().getStringExtra("drugId");

        NavigationBar.setNavigationOnClickListener(v->{
            finish();
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvArgs.setLayoutManager(manager);

        // Pay stays disabled until getCartDrugList sees a non-empty cart.
        tvPay.setEnabled(false);//不能点击支付

        getDrugInfoById(drugId);
        // Type 0 skips the RxBus refresh broadcast on first load.
        getCartDrugList(0);
    }

    @OnClick({R.id.iv_box, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_box:
                // Taps on the box are ignored while the cart is unloaded or empty.
                if (cartDrugListEntity==null||cartDrugListEntity.getList()==null||cartDrugListEntity.getList().size()<=0){
                    return;
                }
                ShopCartDialog dialog = new ShopCartDialog(this, getWindowManager(), cartDrugListEntity);
                dialog.show();
                // The dialog returns an edited cart, which replaces the cached one and updates the
                // totals. The stepper then shows this drug's quantity in it, or 0 if the drug is
                // gone. Example: a cart with "A" at 2 and "B" at 5, with drugId "B", sets the
                // stepper to 5.
                dialog.onClickListener(entity -> {
                    cartDrugListEntity = entity;
                    setCartView(cartDrugListEntity);

                    RxBus.getInstance().post("REFRESH_DRUG_LIST");

                    int value = 0;
                    // The loop does not stop at a match, so if the id appears twice the later
                    // item's quantity wins.
                    for (int i = 0; i < entity.getList().size(); i++) {
                        if (entity.getList().get(i).getId().equals(drugId)) {
                            value = entity.getList().get(i).getBuySum();
                        }
                    }
                    stepperView.setValue(value);
                });
                dialog.setClickListener(new ShopCartDialog.ClickListenerInterface() {
                    @Override
                    public void clickListener(int type) {
                        switch (type) {
                            // Type 0 reloads both the drug detail and the cart, and the cart
                            // reload broadcasts the refresh.
                            case 0:
                                getDrugInfoById(drugId);
                                getCartDrugList(1);
                                break;
                            // Type 1 repeats the empty-cart check against the cache, which the
                            // dialog may have changed.
                            case 1://去支付

                                if (cartDrugListEntity==null||cartDrugListEntity.getList()==null||cartDrugListEntity.getList().size()<=0){
                                    return;
                                }
                                startActivity(new Intent(MedsInfoActivity.this, MedsOrderActivity.class).putExtra("isPharmacy", 0));

                                break;
                        }
                    }
                });
                break;
            case R.id.tv_pay:
                if (cartDrugListEntity==null||cartDrugListEntity.getList()==null||cartDrugListEntity.getList().size()<=0){
                    return;
                }
                startActivity(new Intent(MedsInfoActivity.this, MedsOrderActivity.class).putExtra("isPharmacy", 0));
                break;
        }
    }

    /**
     * 药品详情
     *
     * @param drugId 药品ID
     */
    private void getDrugInfoById(String drugId) {
        // Work runs on the io scheduler and results arrive on the main thread, so setView can
        // touch views directly. UserManager must hold a logged-in user here, because its id is
        // dereferenced.
        NetWorkClient.getInstance().getDrugInfoById(drugId, UserManager.getIns().getUser().getId(), 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<MedsInfoEntity>>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError:getDrugInfoById " + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseObjectModel<MedsInfoEntity> medsInfoEntityBaseObjectModel) {
                        super.onNext(medsInfoEntityBaseObjectModel);
                        // A response without an object leaves the page as it was.
                        if (medsInfoEntityBaseObjectModel.getObject()!=null){
                            MedsInfoEntity medsInfoEntity = medsInfoEntityBaseObjectModel.getObject();
                            setView(medsInfoEntity);
                        }
                    }
                });

    }

    /**
     * The banner is set up only when images exist, and its counter starts at "1/n". The stepper's
     * maximum is set before its value.
     */
    private void setView(MedsInfoEntity medsInfoEntity) {
        if (medsInfoEntity.getImageList() != null && medsInfoEntity.getImageList().size() > 0) {
            tvPage.setText("1/" + medsInfoEntity.getImageList().size());
            setBanner(medsInfoEntity.getImageList());
        }
        tvName.setText(medsInfoEntity.getName() + " " + medsInfoEntity.getGeneralName() + " " + medsInfoEntity.getPackingName());
        priceTv.setText("￥" + medsInfoEntity.getPrice());

        stepperView.setMaxValue(medsInfoEntity.getMaxNum());
        stepperView.setValue(medsInfoEntity.getNum());

        // These label/value rows feed rvArgs. Each call builds a new adapter that replaces the old
        // one.
        List<DrugInfoParametersEntity> list = new ArrayList<>();
        list.add(new DrugInfoParametersEntity("药品名称", medsInfoEntity.getName()));
        list.add(new DrugInfoParametersEntity("通用名", medsInfoEntity.getGeneralName()));
        list.add(new DrugInfoParametersEntity("拼音", medsInfoEntity.getDrugPy()));
        list.add(new DrugInfoParametersEntity("生产厂家", medsInfoEntity.getManufactureFactory()));
        list.add(new DrugInfoParametersEntity("药品分类", medsInfoEntity.getTypeName()));
        list.add(new DrugInfoParametersEntity("整装单位", medsInfoEntity.getWholeUnit()));
        // Reads as packing spec, packing unit, "/", whole unit. For example, 10, "片" and "盒" give
        // "10片/盒".
        list.add(new DrugInfoParametersEntity("包装规格", medsInfoEntity.getPackingSpecification() + medsInfoEntity.getPackingUnit() + "/" + medsInfoEntity.getWholeUnit()));
        list.add(new DrugInfoParametersEntity("剂型规格", medsInfoEntity.getDrugSpecification() + medsInfoEntity.getDrugUnit() + "/" + medsInfoEntity.getPackingUnit()));
        list.add(new DrugInfoParametersEntity("渠道", medsInfoEntity.getFromMethodName()));
        list.add(new DrugInfoParametersEntity("购买限制", "患者每次最多购买" + medsInfoEntity.getMaxNum() + "盒"));
        medArgsAdapter = new MedArgsAdapter(this, list);
        rvArgs.setAdapter(medArgsAdapter);

        // Each stepper change sends Gson's JSON for a one-element list. The element holds this
        // drug's id and the new count as text, for example 3 becomes "3". A later setView replaces
        // this listener.
        stepperView.setOnValueChangeListener(new Callback1<Integer>() {
            @Override
            public void run(Integer result) {
                List<DrugCartInfoEntity> list = new ArrayList<>();
                list.add(new DrugCartInfoEntity(medsInfoEntity.getId(), result + ""));
                String json = new Gson().toJson(list);
                saveCart(json);
            }
        });
    }

    /**
     * The banner turns every 5000 ms and can also be swiped by hand. Item clicks are given an
     * empty listener.
     */
    private void setBanner(List<String> images) {
        convenientBanner.setPages(new CBViewHolderCreator<DrugBannerImageHold>() {
            @Override
            public DrugBannerImageHold createHolder() {
                return new DrugBannerImageHold();
            }
        }, images)
                .startTurning(5000)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                })
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        Log.e(TAG, "onPageScrolled: ");
                    }

                    @Override
                    public void onPageSelected(int position) {
                        Log.e(TAG, "onPageSelected: ");
                        // Positions are 0-based, so position 2 of 4 images shows "3/4".
                        tvPage.setText((position + 1) + "/" + images.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        Log.e(TAG, "onPageScrollStateChanged: ");
                    }
                })
                .setManualPageable(true);
    }

    /**
     * 保存商品进购物车
     *
     * @param json
     */
    private void saveCart(String json) {
        // The cart list is sent as a JSON body with UTF-8 charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetWorkClient.getInstance().saveCart(UserManager.getIns().getUser().getId(), body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(this) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        // After a successful save, the cart is reloaded with type 1 so totals
                        // refresh and "REFRESH_DRUG_LIST" is posted.
                        getCartDrugList(1);
                    }
                });
    }

    /**
     * 获取购物车列表， 所购药品
     */
    private void getCartDrugList(int type) {
        // Type 1 posts the refresh after a cart object arrives, and type 0 does not. A response
        // without an object changes nothing, including the cache.
        NetWorkClient.getInstance().getCartDrugList(UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<CartDrugListEntity>>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError:getCartDrugList " + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseObjectModel<CartDrugListEntity> cartDrugListEntityBaseObjectModel) {
                        super.onNext(cartDrugListEntityBaseObjectModel);
                        if (cartDrugListEntityBaseObjectModel.getObject()!=null){
                            cartDrugListEntity = cartDrugListEntityBaseObjectModel.getObject();
                            cartDrugListEntity = cartDrugListEntityBaseObjectModel.getObject();
                            // For a non-empty cart, the count and total are shown and pay is
                            // coloured and enabled. For an empty list, they are hidden with
                            // INVISIBLE, which keeps their layout space, and pay is disabled
                            // again.
                            if (cartDrugListEntity.getList() != null && cartDrugListEntity.getList().size() > 0) {
                                tvNumber.setVisibility(View.VISIBLE);
                                tvAmount.setVisibility(View.VISIBLE);
                                tvPay.setBackgroundColor(getResources().getColor(R.color.color_ff009771));
                                tvPay.setEnabled(true);
                                setCartView(cartDrugListEntity);
                            }else {
                                tvNumber.setVisibility(View.INVISIBLE);
                                tvAmount.setVisibility(View.INVISIBLE);
                                tvPay.setBackgroundColor(getResources().getColor(R.color.color_41BCA0));
                                tvPay.setEnabled(false);//不能点击支付
                            }
                            if (type==1){
                                RxBus.getInstance().post("REFRESH_DRUG_LIST");
                            }

                        }
                    }
                });
    }

    /**
     * Adds up buySum over all items, so quantities 2 and 3 show "5". The total is taken from the
     * cart's own totalAmount and is not computed here. Both the list and the cart object must be
     * non-null.
     */
    private void setCartView(CartDrugListEntity cartDrugListEntity) {
        int num = 0;
        for (int i = 0; i < cartDrugListEntity.getList().size(); i++) {
            num += cartDrugListEntity.getList().get(i).getBuySum();
        }
        tvNumber.setText(num + "");
        tvAmount.setText("￥" + cartDrugListEntity.getCart().getTotalAmount());
    }


    /**
     * Pay success and pay failure both close the page. Other messages get only the base handling.
     * The message must be non-null, because equals is called on it.
     */
    @Override
    protected void handleMessage(String message) {
        super.handleMessage(message);
        if (message.equals("DRUG_ORDER_PAY_SUCCESS")) {
            finish();
        } else if (message.equals("PAY_DRUG_FAILED")) {
            finish();
        }
    }
}
