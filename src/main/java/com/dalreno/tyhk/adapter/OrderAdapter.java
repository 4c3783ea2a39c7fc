/*
 * Shows drug order lines as rows with a product image, a title built from name, general name and
 * packing name, a yuan price and the bought quantity with its unit. The index passed at
 * construction picks one of two display modes for every row: 0 hides the usage reminder text, any
 * other value shows it.
 */
package com.dalreno.tyhk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.entity.DrugOrderListBean;
import com.dalreno.tyhk.helper.GlobalHelper;
import com.dalreno.tyhk.utils.LoadImageUtils;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderHolder> {

    private Context context;
    private List<DrugOrderListBean> listData;
    /**
     * Fixed for the adapter's lifetime; only compared against 0 in onBindViewHolder.
     */
    private int index ;

    public OrderAdapter(Context context, List<DrugOrderListBean> listData, int index) {
        this.context = context;
        this.listData = listData;
        this.index = index;
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_item,viewGroup,false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        DrugOrderListBean bean = listData.get(position);
        // The image value goes through GlobalHelper.judgeImagePath before loading, whereas
        // OrderMedicineAdapter passes its image value straight to LoadImageUtils.
        LoadImageUtils.loadImage(context, GlobalHelper.judgeImagePath(bean.getImages()),holder.medicationImage);
        // The three parts are joined with no separator between them.
        holder.title.setText(bean.getName() + bean.getGeneralName() + bean.getPackingName());
        holder.price.setText("￥" + bean.getPrice());

        if(index == 0){
            // INVISIBLE rather than GONE keeps the usage line's space, so rows keep the same
            // height in both modes.
            holder.usage.setVisibility(View.INVISIBLE);
        }else {
            holder.usage.setVisibility(View.VISIBLE);
            holder.usage.setText(bean.getRemindMemo());
        }
        // Quantity and unit are joined directly, e.g. 2 and a unit string give 2 immediately
        // followed by the unit.
        holder.count.setText(bean.getBuySum() + bean.getWholeUnit());
    }

    @Override
    public int getItemCount() {
        // Assumes listData is non-null, since size() is called on it directly.
        return listData.size();
    }

    class OrderHolder extends RecyclerView.ViewHolder{

        private ImageView medicationImage;
        private TextView title,price,usage,count;

        public OrderHolder(@NonNull View itemView) {
            super(itemView);

            medicationImage = itemView.findViewById(R.id.iv_medication);
            title = itemView.findViewById(R.id.tv_title);
            price = itemView.findViewById(R.id.tv_price);
            usage = itemView.findViewById(R.id.tv_usage);
            count = itemView.findViewById(R.id.tv_count);
        }
    }
}
