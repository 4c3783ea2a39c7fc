/*
 * Binds a list of medicine orders to cards. Each card shows an order number, a horizontal strip of
 * up to three product images, a count-and-price line and a status label, plus freight, delete and
 * confirm controls chosen by the order's integer status. A fresh nested image adapter is built on
 * every bind, and its taps are routed back into this adapter's listener. As a result, tapping a
 * thumbnail, the image strip or the card all report the same order id and status. Delete and
 * confirm taps go to separate listener methods that receive only the order id.
 */
package com.dalreno.tyhk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.entity.MedicineBeen;

import java.util.List;

public class MedicineOrderAdapter extends RecyclerView.Adapter<MedicineOrderAdapter.MedicineOrderHolder> {

    private Context context;
    private List<MedicineBeen> dataList;
    private int index;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Null until setOnItemClickListener is called. Every click handler below reads this field when
     * the click happens, so a listener set after rows are bound still receives taps. With no
     * listener, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public MedicineOrderAdapter(Context context, int index, List<MedicineBeen> dataList) {
        this.context = context;
        this.index = index;
        // The list is kept by reference, so entries the caller changes appear once the adapter is
        // notified.
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MedicineOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_medicine_order_view, parent, false);
        return new MedicineOrderHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MedicineOrderHolder holder, int position) {
        MedicineBeen been = dataList.get(position);
        // The anonymous subclass returns false from canScrollVertically, so the nested strip never
        // takes vertical scrolling. Together with the horizontal orientation set below, it can
        // only move sideways inside the card.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A new layout manager and image adapter are attached on every bind, because a recycled
        // holder may still carry the previous order's images and listener.
        holder.imageRecyclerView.setLayoutManager(linearLayoutManager);
        MedicineOrderImageAdapter orderImageAdapter = new MedicineOrderImageAdapter(context, been.getImages());
        // Forwards a thumbnail tap as onItemClick with this order's id and status. The inner
        // adapter passes no position, so every thumbnail of one order reports the same values.
        orderImageAdapter.setOnItemClickListener(new MedicineOrderImageAdapter.OnItemClickListener() {
            @Override
            public void onmItemClick() {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(been.getOrderId(), been.getStatus());
                }
            }
        });
        holder.imageRecyclerView.setAdapter(orderImageAdapter);
        holder.noTv.setText("订单编号：" + been.getSn());
        // Status picks the labels. Codes 0 and 10 use the amount-due wording and every other
        // handled code uses the amount-paid wording. Codes 2 and 4 both show the same under-review
        // label. The delete icon appears only for 3, 9, 10 and 11. A value outside 0 to 11 falls
        // to default, which leaves the freight, total, delete and status views as the recycled
        // holder last had them.
        switch (been.getStatus()) {
            case 0:
                // The freight note is shown only for status 0 when getIsFreight() is 0. Any other
                // flag value hides it.
                if (been.getIsFreight() == 0) {
                    holder.freightTv.setVisibility(View.VISIBLE);
                } else {
                    holder.freightTv.setVisibility(View.GONE);
                }
                // The item count is the full image list size, while the strip shows at most three.
                // For example, an order with five images displays three thumbnails, but the text
                // reads five items.
                holder.total.setText("共" + been.getImages().size() + "件药品  应付费￥" + been.getPaymentPrice());
                holder.deleteImageView.setVisibility(View.GONE);
                holder.status.setText("未支付");
                break;
            case 1:
                holder.freightTv.setVisibility(View.GONE);
                holder.total.setText("共" + been.getImages().size() + "件药品  已付费￥" + been.getPaymentPrice());
                holder.deleteImageView.setVisibility(View.GONE);
                holder.status.setText("已支付");
                break;
            case 2:
                holder.freightTv.setVisibility(View.GONE);
                holder.total.setText("共" + been.getImages().size() + "件药品  已付费￥" + been.getPaymentPrice());
                holder.deleteImageView.setVisibility(View.GONE);
                holder.status.setText("审核中");
                break;
            case 3:
                holder.freightTv.setVisibility(View.GONE);
                holder.total.setText("共" + been.getImages().size() + "件药品  已付费￥" + been.getPaymentPrice());
                holder.deleteImageView.setVisibility(View.VISIBLE);
                holder.status.setText("审核拒绝");
                break;
            case 4:
                holder.freightTv.setVisibility(View.GONE);
                holder.deleteImageView.setVisibility(View.GONE);
                holder.total.setText("共" + been.getImages().size() + "件药品  已付费￥" + been.getPaymentPrice());
                holder.status.setText("审核中");
                break;
            case 5:
                holder.freightTv.setVisibility(View.GONE);
                holder.total.setText("共" + been.getImages().size() + "件药品  已付费￥" + been.getPaymentPrice());
                holder.deleteImageView.setVisibility(View.GONE);
                holder.status.setText("审核失败");
                break;
            case 6:
                holder.freightTv.setVisibility(View.GONE);
                holder.total.setText("共" + been.getImages().size() + "件药品  已付费￥" + been.getPaymentPrice());
                holder.deleteImageView.setVisibility(View.GONE);
                holder.status.setText("未出单");
                break;
            case 7:
                holder.freightTv.setVisibility(View.GONE);
                holder.total.setText("共" + been.getImages().size() + "件药品  已付费￥" + been.getPaymentPrice());
                holder.deleteImageView.setVisibility(View.GONE);
                holder.status.setText("已出单");
                break;
            case 8:
                holder.freightTv.setVisibility(View.GONE);
                holder.total.setText("共" + been.getImages().size() + "件药品  已付费￥" + been.getPaymentPrice());
                holder.deleteImageView.setVisibility(View.GONE);
                holder.status.setText("已发货");
                break;
            case 9:
                holder.freightTv.setVisibility(View.GONE);
                holder.total.setText("共" + been.getImages().size() + "件药品  已付费￥" + been.getPaymentPrice());
                holder.deleteImageView.setVisibility(View.VISIBLE);
                holder.status.setText("已签收");
                break;
            case 10:
                holder.freightTv.setVisibility(View.GONE);
                holder.total.setText("共" + been.getImages().size() + "件药品  应付费￥" + been.getPaymentPrice());
                holder.deleteImageView.setVisibility(View.VISIBLE);
                holder.status.setText("已取消");
                break;
            case 11:
                holder.freightTv.setVisibility(View.GONE);
                holder.total.setText("共" + been.getImages().size() + "件药品  已付费￥" + been.getPaymentPrice());
                holder.deleteImageView.setVisibility(View.VISIBLE);
                holder.status.setText("已关闭");
                break;
            default:

                break;
        }
        // The confirm text is visible only for status 8. Its tap is routed to onSure below.
        holder.status2Tv.setVisibility(been.getStatus() == 8 ? View.VISIBLE : View.GONE);
        // Gives a tap on the strip itself the same effect as tapping a thumbnail or the card.
        holder.imageRecyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(been.getOrderId(), been.getStatus());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(been.getOrderId(), been.getStatus());
                }
            }
        });
        // The delete tap calls onDeltetItem with only the order id. The icon is visible, and so
        // tappable, only for the statuses that show it in the switch above.
        holder.deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDeltetItem(been.getOrderId());
                }
            }
        });
        holder.status2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSure(been.getOrderId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up each child view once when the holder is created, so binding only sets values on
     * cached references.
     */
    class MedicineOrderHolder extends RecyclerView.ViewHolder {

        private TextView status, total, status2Tv, freightTv,noTv;
        private RecyclerView imageRecyclerView;
        private ImageView deleteImageView;

        public MedicineOrderHolder(@NonNull View itemView) {
            super(itemView);
            imageRecyclerView = itemView.findViewById(R.id.image_RecyclerView);
            status = itemView.findViewById(R.id.status_tv);
            total = itemView.findViewById(R.id.total_tv);
            noTv = itemView.findViewById(R.id.no_tv);
            deleteImageView = itemView.findViewById(R.id.delete_ImageView);
            status2Tv = itemView.findViewById(R.id.status2_tv);
            freightTv = itemView.findViewById(R.id.freight_tv);
        }
    }

    /**
     * Implemented by the hosting screen. onItemClick receives the status so the receiver can
     * choose its action per order state.
     */
    public interface OnItemClickListener {
        void onItemClick(String orderId, int status);

        void onDeltetItem(String orderId);

        void onSure(String orderId);
    }
}
