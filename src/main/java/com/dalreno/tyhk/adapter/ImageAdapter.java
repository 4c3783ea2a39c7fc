/*
 * Shows the first image URLs of a list, at most three, as square thumbnails loaded through
 * LoadImageUtils. Any URLs beyond the third are never shown.
 */
package com.dalreno.tyhk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.utils.LoadImageUtils;
import com.dalreno.tyhk.widget.SquaredImageView;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    private List<String> dataList;
    private Context context;

    public ImageAdapter(Context context, List<String> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_view, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // The URL is passed unchanged, with no path conversion.
        String url = dataList.get(position);
        LoadImageUtils.loadImage(context, url, holder.mSquaredImageView);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three: a null list gives 0, two URLs give 2, five give 3. So
        // binding never reads past index 2.
        return dataList == null ? 0 : dataList.size() > 3? 3:dataList.size();
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        private SquaredImageView mSquaredImageView;
        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            mSquaredImageView = itemView.findViewById(R.id.mSquaredImageView);
        }
    }
}
