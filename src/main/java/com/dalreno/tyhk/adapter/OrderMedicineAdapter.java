/*
 * Lists the medicines in an order with image, a space-separated title, yuan price, the requested
 * quantity and the reviewed quantity each followed by its unit, and an optional memo line. The
 * memo line is shown only when the record carries non-empty memo text and is removed from the
 * layout otherwise.
 */
package com.dalreno.tyhk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.entity.DrugOrderListBean;
import com.dalreno.tyhk.utils.LoadImageUtils;

import java.util.List;

public class OrderMedicineAdapter extends RecyclerView.Adapter<OrderMedicineAdapter.OrderMedicineHolder> {

    private Context context;
    private List<DrugOrderListBean> datList;

    public OrderMedicineAdapter(Context context, List<DrugOrderListBean> datList) {
        this.context = context;
        this.datList = datList;
    }

    @NonNull
    @Override
    public OrderMedicineHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_medicine_view,viewGroup,false);
        return new OrderMedicineHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OrderMedicineHolder holder, int position) {

        DrugOrderListBean bean = datList.get(position);

        // The raw image value goes straight to LoadImageUtils with no path adjustment.
        LoadImageUtils.loadImage(context,bean.getImages(),holder.medicineImageView);
        // Single spaces separate name, general name and packing name, e.g. parts A, B and C give A
        // B C.
        holder.titleTv.setText(bean.getName() + " " + bean.getGeneralName() + " " + bean.getPackingName());
        holder.tvPrice.setText("￥" + bean.getPrice());
        // Both quantity lines share wholeUnit: expectNum follows the first prefix and buySum the
        // second.
        holder.expectTv.setText("申请" + bean.getExpectNum() + bean.getWholeUnit());
        holder.buyTv.setText("审核" + bean.getBuySum() + bean.getWholeUnit());

        // Both branches set visibility because holders are recycled; GONE collapses the memo's
        // space, so rows without a memo are shorter.
        if(bean.getMemo() != null && !TextUtils.isEmpty(bean.getMemo())){
            holder.memoTv.setVisibility(View.VISIBLE);
            holder.memoTv.setText(bean.getMemo());
        } else {
            holder.memoTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return datList == null ? 0 : datList.size();
    }

    class OrderMedicineHolder extends RecyclerView.ViewHolder{

        private ImageView medicineImageView;
        private TextView titleTv,tvPrice,expectTv,buyTv,memoTv;

        public OrderMedicineHolder(@NonNull View itemView) {
            super(itemView);

            medicineImageView = itemView.findViewById(R.id.medicine_ImageView);
            titleTv = itemView.findViewById(R.id.title_tv);
            tvPrice = itemView.findViewById(R.id.tv_price);
            expectTv = itemView.findViewById(R.id.expect_tv);
            buyTv = itemView.findViewById(R.id.buy_tv);
            memoTv = itemView.findViewById(R.id.memo_tv);

        }
    }
}
