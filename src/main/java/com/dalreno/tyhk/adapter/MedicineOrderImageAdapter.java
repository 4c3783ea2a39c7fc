/*
 * Shows an order's image URLs as thumbnails loaded through LoadImageUtils, capped at three. Any
 * tap is reported through a single no-argument callback, which the order adapter uses to treat a
 * thumbnail tap as a tap on the whole order.
 */
package com.dalreno.tyhk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.utils.LoadImageUtils;

import java.util.List;

public class MedicineOrderImageAdapter extends RecyclerView.Adapter<MedicineOrderImageAdapter.MedicineOrderImageHolder> {

    private Context context;
    private List<String> dataList;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public MedicineOrderImageAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MedicineOrderImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_medicine_order_image_view, parent, false);
        return new MedicineOrderImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MedicineOrderImageHolder holder, int position) {
        // Reloads into the recycled ImageView on each bind, so a reused holder shows the URL at
        // its new position.
        LoadImageUtils.loadImage(context, dataList.get(position), holder.ivCover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // No position is passed, so the listener only learns that some thumbnail was
                    // tapped.
                    onItemClickListener.onmItemClick();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives 0, more than three entries gives 3, otherwise the real size. For
        // example, 5 URLs yield 3 rows and 2 URLs yield 2. Entries past index 2 are never bound.
        return dataList == null ? 0 : dataList.size() > 3 ? 3 : dataList.size();
    }

    class MedicineOrderImageHolder extends RecyclerView.ViewHolder {

        private ImageView ivCover;

        public MedicineOrderImageHolder(@NonNull View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
        }
    }

    public interface OnItemClickListener {
        void onmItemClick();
    }
}
