/*
 * Shows shopping-cart drug entries in a RecyclerView, one row per DrugOrderListBean, each with a
 * name, a price and a StepperView holding the bought quantity. Each bind wires the row's stepper
 * to the single listener set through onClickListener, so a quantity change goes out as a
 * (position, new value) pair. With no listener set, changes are only logged.
 */
package com.dalreno.tyhk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.entity.DrugOrderListBean;
import com.dalreno.tyhk.helper.Callback1;
import com.dalreno.tyhk.widget.StepperView;

import java.util.List;

public class ShopCartAdapter extends RecyclerView.Adapter<ShopCartAdapter.ShopCartHolder> {
    private Context context;
    /**
     * Held by reference, not copied, and must be non-null because getItemCount calls size on it.
     */
    private List<DrugOrderListBean> listBean;
    private MyItemClickListener mListener;

    public ShopCartAdapter(Context context, List<DrugOrderListBean> listBean) {
        this.context = context;
        this.listBean = listBean;
    }

    @NonNull
    @Override
    public ShopCartHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_shop_cart_item, viewGroup, false);
        return new ShopCartHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopCartHolder shopCartHolder, final int position) {
        DrugOrderListBean bean = listBean.get(position);
        // Name, general name and packing name are joined with no separator, e.g. "A", "B" and "10
        // tablets" read "AB10 tablets".
        shopCartHolder.name.setText(bean.getName() + bean.getGeneralName() + bean.getPackingName());
        shopCartHolder.price.setText("￥" + bean.getPrice());
        shopCartHolder.stepperView.setMaxValue(bean.getMaxNum());
        Log.e("setMaxValue", "onBindViewHolder: " + bean.getMaxNum());
        shopCartHolder.stepperView.setValue(bean.getBuySum());
        // Each bind sets a fresh listener, replacing the one from the holder's previous bind, so a
        // recycled stepper reports for the row it now shows; position is the value captured at
        // this bind.
        shopCartHolder.stepperView.setOnValueChangeListener(new Callback1<Integer>() {
            @Override
            public void run(Integer integer) {
                Log.e("ValueChangeListener", "run: ");
                if (mListener != null) {
                    mListener.onItemClick(position, integer);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBean.size();
    }


    class ShopCartHolder extends RecyclerView.ViewHolder {
        private TextView name, price;
        private StepperView stepperView;

        public ShopCartHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.market_shop_cart_text);
            price = itemView.findViewById(R.id.tv_price);
            stepperView = itemView.findViewById(R.id.stepper_View);
        }
    }


    public interface MyItemClickListener {
        void onItemClick(int position, Integer data);
    }

    /**
     * Keeps one listener: a later call replaces it, and null leaves stepper changes unreported.
     */
    public void onClickListener(MyItemClickListener mListener) {
        this.mListener = mListener;
    }
}
