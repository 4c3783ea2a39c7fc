/*
 * Displays images loaded from URL strings, and reports a tap together with the image views bound
 * so far and the full URL list. Each bind loads one image through LoadImageUtils and records its
 * ImageView in imageGroupList. The click handler turns that record into the view list passed to
 * the listener.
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

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ShowImageAdapter extends RecyclerView.Adapter<ShowImageAdapter.ImageHolder> {
    private Context context;
    private List<String> dataList;
    /**
     * Appended to on every bind, so a recycled holder's ImageView is appended again; the click
     * handler drops the repeats.
     */
    private List<ImageView> imageGroupList;

    public void setOnImgItemClickListener(OnImgItemClickListener onImgItemClickListener) {
        this.onImgItemClickListener = onImgItemClickListener;
    }

    private OnImgItemClickListener onImgItemClickListener;

    public ShowImageAdapter(Context context, List<String> dataList) {
        this.dataList = dataList;
        this.context = context;
        imageGroupList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_show_image_view, viewGroup, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageHolder imageHolder, int position) {
        LoadImageUtils.loadImage(context, dataList.get(position), imageHolder.mImageView);
        imageGroupList.add(imageHolder.mImageView);
        imageHolder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImgItemClickListener != null) {
                    // The LinkedHashSet drops repeated views while keeping first-added order, e.g.
                    // binds of views A, B, A give [A, B]; copying into a new ArrayList hands the
                    // listener its own list.
                    LinkedHashSet<ImageView> hashSet = new LinkedHashSet<>(imageGroupList);
                    onImgItemClickListener.onImgItemClick(imageHolder.mImageView,new ArrayList<>(hashSet),dataList);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null URL list shows no items rather than throwing.
        return dataList == null ? 0 : dataList.size();
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.mImageView);
        }
    }

    public interface OnImgItemClickListener {
        //传递三个参数，一个是点击的view，一个是全部view的集合，一个是全部url的集合。
        void onImgItemClick(ImageView view, List<ImageView> viewList, List<String> urlList);
    }
}
