/*
 * Lists medicines, each with an image, a combined name line, a price and a quantity stepper.
 * Tapping a row opens MedsInfoActivity with the medicine id under the "drugId" extra. Changing the
 * stepper reports the row position and new value to the listener registered through
 * onClickListener. getMyResults hands back the same list the adapter displays.
 */
package com.dalreno.tyhk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.MedsInfoActivity;
import com.dalreno.tyhk.entity.MedsEntity;
import com.dalreno.tyhk.helper.Callback1;
import com.dalreno.tyhk.utils.LoadImageUtils;
import com.dalreno.tyhk.widget.StepperView;

import java.util.List;

public class MedsAdapter extends RecyclerView.Adapter<MedsAdapter.MedsHolder> {

    private Context context;
    private List<MedsEntity> dataList;

    /**
     * Returns the held reference, not a copy. Changes the caller makes to it alter what is
     * displayed once the adapter is notified.
     */
    public List<MedsEntity> getMyResults() {
        return dataList;
    }

    public MedsAdapter(Context context, List<MedsEntity> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MedsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MedsHolder(LayoutInflater.from(context).inflate(R.layout.layout_meds_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MedsHolder holder, int position) {
        MedsEntity medsEntity = dataList.get(position);

        LoadImageUtils.loadImage(context, medsEntity.getImages(), holder.ivMedication);
        // Joins name, general name and packing name with single spaces, in that order.
        holder.name.setText(medsEntity.getName() + " " + medsEntity.getGeneralName() + " " + medsEntity.getPackingName());
        holder.price.setText("￥" + medsEntity.getPrice());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MedsInfoActivity.class)
                        .putExtra("drugId", medsEntity.getId()));
            }
        });

        // The stepper's value and maximum are reset from the entity on every bind, because a
        // recycled holder still shows the previous row's count and limit.
        holder.stepperView.setValue(medsEntity.getNum());
        holder.stepperView.setMaxValue(medsEntity.getMaxNum());
        // A new listener replaces the old one on each bind, so the stepper reports the position
        // this holder was last bound to. Nothing is reported while no listener is registered.
        holder.stepperView.setOnValueChangeListener(new Callback1<Integer>() {
            @Override
            public void run(Integer v) {
                if (mListener != null) {
                    mListener.onItemClick(position, v);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Unlike the other adapters, there is no null check here, so the list passed to the
        // constructor must be non-null.
        return dataList.size();
    }

    class MedsHolder extends RecyclerView.ViewHolder {

        private ImageView ivMedication;
        private TextView name, price;
        private StepperView stepperView;

        public MedsHolder(@NonNull View itemView) {
            super(itemView);

            ivMedication = itemView.findViewById(R.id.iv_medication);
            name = itemView.findViewById(R.id.tv_name);
            price = itemView.findViewById(R.id.tv_price);
            stepperView = itemView.findViewById(R.id.stepper_View);

        }
    }

    /**
     * Null until onClickListener is called. It receives only stepper value changes, not row taps.
     */
    private MyItemClickListener mListener;

    public interface MyItemClickListener {
        void onItemClick(int postion, Integer v);
    }

    /**
     * Registers the stepper-change listener. It attaches no listener to any view.
     */
    public void onClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
}
