/*
 * Shows a cart pop-up, filled from the CartDrugListEntity passed to the constructor, with a
 * scrolling item list, the total quantity and the rounded total price. onCreate inflates and sizes
 * the window, then binds views and computes the totals. Changing an item's quantity posts a
 * one-item JSON update through saveCart, which on success calls getCartDrugList. That call
 * replaces the shared cart field, tells the RefreshListener, and redraws the totals and adapter.
 * Clearing the cart and tapping pay report to ClickListenerInterface with code 0 or 1, then
 * dismiss the dialog.
 */
package com.dalreno.tyhk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.ShopCartAdapter;
import com.dalreno.tyhk.entity.CartDrugListEntity;
import com.dalreno.tyhk.entity.DrugCartInfoEntity;
import com.dalreno.tyhk.entity.DrugOrderListBean;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.UserManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 购物车弹窗
 */
public class ShopCartDialog extends Dialog {
    /**
     * Used to inflate the layout, build adapters and subscribers, and read colour resources.
     */
    private Context context;
    /**
     * Read only in init, to get the display height for the window's vertical offset.
     */
    private WindowManager windowManager;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.rv_meds)
    RecyclerView rvMeds;
    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;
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
    /**
     * Gets 1 when pay is tapped and 0 after a clear succeeds; if it is null, both actions just
     * dismiss.
     */
    private ClickListenerInterface clickListenerInterface;
    /**
     * Gets every non-null cart that getCartDrugList loads from the server.
     */
    private RefreshListener mListener;
    private ShopCartAdapter shopCartAdapter;
    /**
     * Current cart state. getCartDrugList replaces it, and the item click listeners read this
     * field at click time, so a position always indexes the latest list.
     */
    private CartDrugListEntity cartDrugListEntity;

    public interface RefreshListener {
        void onRefreshClick(CartDrugListEntity cartDrugListEntity);
    }

    public interface ClickListenerInterface {
        /**
         * The argument is 0 after the cart is cleared and 1 when pay is tapped.
         */
        void clickListener(int i);
    }

    public ShopCartDialog(Context context, WindowManager windowManager, CartDrugListEntity cartDrugListEntity) {
        // Applies the R.style.Dialog theme to this window.
        super(context, R.style.Dialog);
        this.context = context;
        this.windowManager = windowManager;
        this.cartDrugListEntity = cartDrugListEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Inflated with no parent, so the layout params are given explicitly in setContentView
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_shop_pop, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams params = window.getAttributes();

        params.x = 0;
        // Sets the vertical offset to the full display height in pixels.
        params.y = windowManager.getDefaultDisplay().getHeight();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // params is the window's own attribute object, changed in place, and this callback pushes
        // the change to the window if it is already attached.
        onWindowAttributesChanged(params);
        // Must run after setContentView so that ButterKnife can find the bound ids in the inflated
        // view.
        initFindView(view);
    }

    private void initFindView(View view) {
        ButterKnife.bind(this, view);
        tvNumber.setText("" + 0);
        Double price = 0d;
        int buySum = 0;
        // Requires getList() to be non-null. For example, items at 12.5 × 2 and 3.0 × 1 give
        // buySum 3 and a price of 28.0.
        for (int i = 0; i < cartDrugListEntity.getList().size(); i++) {
            buySum = buySum + cartDrugListEntity.getList().get(i).getBuySum();
            if (price != null) {
                price = price + cartDrugListEntity.getList().get(i).getPrice() * cartDrugListEntity.getList().get(i).getBuySum();
            } else {
                price = cartDrugListEntity.getList().get(i).getPrice() * cartDrugListEntity.getList().get(i).getBuySum();
            }
        }
        // setScale rounds half up to 2 places. Because the
        // BigDecimal is built from the exact double, 12.345 (stored as 12.34499…) gives 12.34, and
        // 0.1 × 3 = 0.30000000000000004 gives 0.3.
        BigDecimal m = new BigDecimal(price);
        // doubleValue drops trailing zeros, so a total of 28.00 is shown as "￥28.0", not "￥28.00".
        price = m.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(); //设置精度,保留2位小数,第二个参数,内部类定义的常量,是取舍的方法
        tvAmount.setText("￥" + price);
        tvNumber.setText("" + buySum);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvMeds.setLayoutManager(layoutManager);
        shopCartAdapter = new ShopCartAdapter(context, cartDrugListEntity.getList());
        rvMeds.setAdapter(shopCartAdapter);
        // Each quantity change sends only the changed item, as a one-element JSON array holding
        // its id and the new quantity as a string.
        shopCartAdapter.onClickListener(new ShopCartAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int position, Integer buySum) {
                Log.e("onItemClick", "onItemClick: " + buySum);
                List<DrugCartInfoEntity> list = new ArrayList<>();
                list.add(new DrugCartInfoEntity(cartDrugListEntity.getList().get(position).getId(), buySum + ""));
                String json = new Gson().toJson(list);
                saveCart(json);
            }
        });
    }

    /**
     * The three ids are wired to this method in ShopCartDialog_ViewBinding.
     */
    @OnClick({R.id.tv_clear, R.id.iv_box, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                // Requires getCart() to be non-null. The dialog closes only after the server
                // confirms the clear.
                clearCart(cartDrugListEntity.getCart().getId());
                break;
            case R.id.iv_box:
                dismiss();
                break;
            case R.id.tv_pay:
                if (clickListenerInterface != null) {
                    // Pay makes no server call here; it only notifies the listener and then closes
                    // the dialog.
                    clickListenerInterface.clickListener(1);
                }
                dismiss();
                break;
        }
    }

    /**
     * 保存购物车
     */
    private void saveCart(String json) {
        // The body is the JSON array built by the item listener.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The request runs on the io scheduler, and onNext is delivered on the main thread so it
        // can update views.
        NetWorkClient.getInstance().saveCart(
                UserManager.getIns().getUser().getId(), requestBody
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseModel) {
                        super.onNext(baseModel);
                        // The dialog reloads the cart after each save, so the totals shown come
                        // from the server rather than from the local change.
                        getCartDrugList();
                    }
                });
    }

    /**
     * 获取购物车列表
     */
    private void getCartDrugList() {
        NetWorkClient.getInstance().getCartDrugList(UserManager.getIns().getUser().getId()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<CartDrugListEntity>>(context) {
                    @Override
                    public void onNext(BaseObjectModel<CartDrugListEntity> baseModel) {
                        super.onNext(baseModel);
                        // If the response has no object, the current cart, totals and adapter stay
                        // as they are.
                        if (baseModel.getObject() != null) {
                            cartDrugListEntity = baseModel.getObject();
                            if (mListener != null) {
                                // The listener gets the new entity before this dialog redraws its
                                // own totals.
                                mListener.onRefreshClick(cartDrugListEntity);
                            }
                            // Uses the same totals calculation as initFindView, run on the
                            // refreshed list.
                            if (cartDrugListEntity.getList() != null && cartDrugListEntity.getList().size() > 0) {
                                Double price = 0d;
                                int buySum = 0;
                                for (int i = 0; i < cartDrugListEntity.getList().size(); i++) {
                                    buySum = buySum + cartDrugListEntity.getList().get(i).getBuySum();
                                    if (price != null) {
                                        price = price + cartDrugListEntity.getList().get(i).getPrice() * cartDrugListEntity.getList().get(i).getBuySum();
                                    } else {
                                        price = cartDrugListEntity.getList().get(i).getPrice() * cartDrugListEntity.getList().get(i).getBuySum();
                                    }
                                }
                                BigDecimal m = new BigDecimal(price);
                                price = m.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(); //设置精度,保留2位小数,第二个参数,内部类定义的常量,是取舍的方法
                                tvAmount.setText("￥" + price);
                                tvNumber.setText("" + buySum);
                                // Each refresh builds a new adapter and listener instead of
                                // updating the old one.
                                shopCartAdapter = new ShopCartAdapter(context, cartDrugListEntity.getList());
                                rvMeds.setAdapter(shopCartAdapter);
                                shopCartAdapter.onClickListener(new ShopCartAdapter.MyItemClickListener() {
                                    @Override
                                    public void onItemClick(int position, Integer buySum) {
                                        List<DrugCartInfoEntity> list = new ArrayList<>();
                                        list.add(new DrugCartInfoEntity(cartDrugListEntity.getList().get(position).getId(), buySum + ""));
                                        String json = new Gson().toJson(list);
                                        saveCart(json);
                                    }
                                });
                            } else {
                                // A null or empty list still gets a new adapter, and then the
                                // totals are hidden and pay is turned off.
                                shopCartAdapter = new ShopCartAdapter(context, cartDrugListEntity.getList());
                                rvMeds.setAdapter(shopCartAdapter);
                                shopCartAdapter.onClickListener(new ShopCartAdapter.MyItemClickListener() {
                                    @Override
                                    public void onItemClick(int position, Integer buySum) {
                                        List<DrugCartInfoEntity> list = new ArrayList<>();
                                        list.add(new DrugCartInfoEntity(cartDrugListEntity.getList().get(position).getId(), buySum + ""));
                                        String json = new Gson().toJson(list);
                                        saveCart(json);
                                    }
                                });
                                // INVISIBLE keeps the space these views take, so the bottom bar
                                // does not shift.
                                tvNumber.setVisibility(View.INVISIBLE);
                                tvAmount.setVisibility(View.INVISIBLE);
                                tvPay.setBackgroundColor(context.getResources().getColor(R.color.color_41BCA0));
                                // With pay disabled, a tap on it no longer reaches onViewClicked.
                                tvPay.setEnabled(false);
                            }
                        }
                    }
                });
    }

    /**
     * 清空购物车
     */
    private void clearCart(String id) {
        // On success the listener gets 0 before dismiss, so the host can update while the dialog
        // is still showing.
        NetWorkClient.getInstance().clearCart(id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseModel) {
                        super.onNext(baseModel);
                        if (clickListenerInterface != null) {
                            clickListenerInterface.clickListener(0);
                        }
                        dismiss();
                    }
                });
    }

    /**
     * Stores the listener for the pay and clear outcomes; passing null turns those callbacks off.
     */
    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Stores the listener that gets each refreshed cart.
     */
    public void onClickListener(RefreshListener mListener) {
        this.mListener = mListener;
    }
}
