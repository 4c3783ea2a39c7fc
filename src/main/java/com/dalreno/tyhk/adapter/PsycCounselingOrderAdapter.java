/*
 * Defines the row layout and binding for a counselling order list: each row has a status badge
 * styled by background, text colour and label, and a tap on the row opens the counselling order
 * detail screen.
 */
package com.dalreno.tyhk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.PsycCounselingOrderDetailsActivity;

import java.util.List;

public class PsycCounselingOrderAdapter extends RecyclerView.Adapter<PsycCounselingOrderAdapter.PsycCounselingOrderViewHolder> {
    private Context context;
    private List<String> dataList;
    /**
     * Created once from the context in the constructor and reused for every row.
     */
    private LayoutInflater mInflater;

    public PsycCounselingOrderAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public PsycCounselingOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        return new PsycCounselingOrderViewHolder(mInflater.inflate(R.layout.item_psyc_counseling_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PsycCounselingOrderViewHolder holder, int position) {

        switch (position % 4) {
            case 1:
                holder.status.setBackground(context.getResources().getDrawable(R.drawable.order_evaluate_bg));
                holder.status.setTextColor(context.getResources().getColor(R.color.W));
                holder.status.setText("去评价");
                break;
            case 2:
                holder.status.setBackground(context.getResources().getDrawable(R.drawable.order_refund_bg));
                holder.status.setTextColor(context.getResources().getColor(R.color.color_13C19B));
                holder.status.setText("已退款");
                break;
            case 3:
                holder.status.setBackground(context.getResources().getDrawable(R.drawable.order_over_bg));
                holder.status.setTextColor(context.getResources().getColor(R.color.L));
                holder.status.setText("已结束");
                break;
            case 0:
                holder.status.setBackground(context.getResources().getDrawable(R.drawable.order_start_bg));
                holder.status.setTextColor(context.getResources().getColor(R.color.W));
                holder.status.setText("已开始");
                break;
        }

        // A fresh listener is set on each bind, replacing the one a recycled holder carried.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PsycCounselingOrderDetailsActivity.startThis(context, "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Static, so holders keep no reference to the adapter instance; each one only caches the
     * status view.
     */
    static class PsycCounselingOrderViewHolder extends RecyclerView.ViewHolder {

        private TextView status;

        public PsycCounselingOrderViewHolder(@NonNull View itemView) {
            super(itemView);

            status = itemView.findViewById(R.id.status_tv);

        }
    }
}
