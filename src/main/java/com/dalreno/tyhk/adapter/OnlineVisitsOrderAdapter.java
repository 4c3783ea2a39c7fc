/*
 * Binds online consultation order records to list rows, showing date, amount with a yuan sign and
 * doctor name, plus a status badge whose background, text colour, label and click behaviour depend
 * on the order's numeric status. Tapping a row opens the order detail screen for that order id. An
 * ended order that has not been commented on turns its badge into a button that opens the
 * evaluation screen with the current user's doctor id and the order id. The context passed in
 * serves for inflating, resource lookups and starting both screens.
 */
package com.dalreno.tyhk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.EvaluateActivity;
import com.dalreno.tyhk.activity.OnlineVisitsOrderDetailActivity;
import com.dalreno.tyhk.entity.PerOrderOnlineBeen;
import com.dalreno.tyhk.utils.UserManager;

import java.util.List;

public class OnlineVisitsOrderAdapter extends RecyclerView.Adapter<OnlineVisitsOrderAdapter.OnlineVisitsOrderHolder> {

    private Context context;
    /**
     * Held by reference from the caller; getItemCount treats null as zero rows, and
     * onBindViewHolder reads it by position.
     */
    private List<PerOrderOnlineBeen> dataList;

    public OnlineVisitsOrderAdapter(Context context, List<PerOrderOnlineBeen> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public OnlineVisitsOrderHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.item_online_consult_order_view,viewGroup,false);
        return new OnlineVisitsOrderHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OnlineVisitsOrderHolder holder, int position) {

        // Final so the two click listeners created below can capture this row's record; each
        // rebind creates new listeners bound to the newly bound record.
        final PerOrderOnlineBeen been = dataList.get(position);

        holder.dateTextView.setText(been.getTime());
        // Plain concatenation, so the amount appears in its string form after the sign, e.g. an
        // amount of 12.5 shows as ￥12.5.
        holder.priceTv.setText("￥"+been.getAmount());
        holder.doctorTv.setText(been.getDoctorName());

//        0、未支付1、已支付 2、已开始 3、已结束 4、已取消 5、已关闭 6、已过期
        switch (been.getStatus()) {

            case 0:
                holder.status.setOnClickListener(null);
                holder.status.setBackground(context.getResources().getDrawable(R.drawable.order_start_bg));
                holder.status.setTextColor(context.getResources().getColor(R.color.W));
                holder.status.setText("未支付");
                break;
            case 1:
                holder.status.setOnClickListener(null);
                holder.status.setBackground(context.getResources().getDrawable(R.drawable.order_start_bg));
                holder.status.setTextColor(context.getResources().getColor(R.color.W));
                holder.status.setText("已支付");
                break;
            case 2:
                holder.status.setOnClickListener(null);
                holder.status.setBackground(context.getResources().getDrawable(R.drawable.order_start_bg));
                holder.status.setTextColor(context.getResources().getColor(R.color.W));
                holder.status.setText("已开始");
                break;
            case 3:
                // An ended order counts as finished only when its comment flag equals 1; any other
                // value, such as 0, turns the badge into the evaluate button.
                if(been.getIsComment() == 1) {
                    holder.status.setOnClickListener(null);
                    holder.status.setBackground(context.getResources().getDrawable(R.drawable.order_over_bg));
                    holder.status.setTextColor(context.getResources().getColor(R.color.L));
                    holder.status.setText("已结束");
                } else {
                    holder.status.setBackground(context.getResources().getDrawable(R.drawable.order_evaluate_bg));
                    holder.status.setTextColor(context.getResources().getColor(R.color.W));
                    holder.status.setText("去评价");
                    holder.status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // Stored under the key docterId, and the id comes from the logged-in
                            // user held by UserManager, not from this order record.
                            bundle.putString("docterId", UserManager.getIns().getUser().getDoctorId());
                            bundle.putString("dataId", been.getOrderId());
                            Intent intent = new Intent(context, EvaluateActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            case 4:
                holder.status.setOnClickListener(null);
                holder.status.setBackground(context.getResources().getDrawable(R.drawable.order_start_bg));
                holder.status.setTextColor(context.getResources().getColor(R.color.W));
                holder.status.setText("已取消");
                break;
            case 5:
                holder.status.setOnClickListener(null);
                holder.status.setBackground(context.getResources().getDrawable(R.drawable.order_start_bg));
                holder.status.setTextColor(context.getResources().getColor(R.color.W));
                holder.status.setText("已关闭");
                break;
            case 6:
                holder.status.setOnClickListener(null);
                holder.status.setBackground(context.getResources().getDrawable(R.drawable.order_start_bg));
                holder.status.setTextColor(context.getResources().getColor(R.color.W));
                holder.status.setText("已过期");
                break;

        }

        // Set on every bind so the row opens the detail screen of the record now bound; when the
        // badge has its own listener, a tap on the badge is handled by the badge instead of the
        // row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineVisitsOrderDetailActivity.startThis(context,been.getOrderId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked for a position in that
        // case.
        return dataList == null ? 0 : dataList.size();
    }

    class OnlineVisitsOrderHolder extends RecyclerView.ViewHolder{

        /**
         * The four views are looked up once per holder and reused across binds.
         */
        private TextView status,dateTextView,priceTv,doctorTv;

        public OnlineVisitsOrderHolder(@NonNull View itemView) {
            super(itemView);

            status = itemView.findViewById(R.id.status_tv);
            dateTextView = itemView.findViewById(R.id.date_TextView);
            priceTv = itemView.findViewById(R.id.price_tv);
            doctorTv = itemView.findViewById(R.id.doctor_tv);
        }
    }
}
