/*
 * Lists BillBeen.MemberListBean entries, each showing its type name, creation time and price. It
 * uses one row layout and no click handling, and a null list simply shows no rows.
 */
package com.dalreno.tyhk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.entity.BillBeen;

import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillHolder> {
    private Context context;
    private List<BillBeen.MemberListBean> dataList;

    public BillAdapter(Context context, List<BillBeen.MemberListBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public BillHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bill_view, viewGroup, false);
        return new BillHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull BillHolder billHolder, int i) {
        BillBeen.MemberListBean bill = dataList.get(i);
        billHolder.titleTv.setText(bill.getTypeName());
        billHolder.timeTv.setText(bill.getCreateTime());
        // The price is appended after the yuan sign exactly as getPrice gives it, with no number
        // formatting; for example, 12.5 shows as ￥12.5.
        billHolder.moneyTv.setText("￥" + bill.getPrice());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    class BillHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;
        private TextView timeTv;
        private TextView moneyTv;

        public BillHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            moneyTv = itemView.findViewById(R.id.money_tv);
        }
    }
}
