/*
 * Shows evaluation entries as cards with a title over a background image, and opens the topic
 * screen for the tapped entry. The image value passes through PathHelper.judgePath before loading,
 * and the click hands the entry's id to EvaluationTopicActivity.startThis.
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
import com.dalreno.tyhk.activity.EvaluationTopicActivity;
import com.dalreno.tyhk.entity.EvaluationBean;
import com.dalreno.tyhk.helper.PathHelper;
import com.dalreno.tyhk.utils.LoadImageUtils;

import java.util.List;

public class EvaluationAdapter extends RecyclerView.Adapter<EvaluationAdapter.EvaluationViewHolder> {

    private Context context;
    private List<EvaluationBean> dataList;
    private LayoutInflater mInflater;

    public EvaluationAdapter(Context context, List<EvaluationBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        // One inflater, built from the given context, serves every row.
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public EvaluationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EvaluationViewHolder(mInflater.inflate(R.layout.item_evaluation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluationViewHolder holder, int position) {
        // The bean is final so the click listener below captures the entry of this bind, and a
        // recycled row opens the entry it now shows.
        final EvaluationBean bean = dataList.get(position);
        holder.titleTv.setText(bean.getName());
        LoadImageUtils.loadImage(context, PathHelper.judgePath(bean.getImages()), holder.bgIv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluationTopicActivity.startThis(context, bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Static, so the holder keeps no reference to the adapter; it holds the two views found once
     * per row.
     */
    static class EvaluationViewHolder extends RecyclerView.ViewHolder {

        private TextView titleTv;
        private ImageView bgIv;

        public EvaluationViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title_tv);
            bgIv = itemView.findViewById(R.id.bg_iv);
        }
    }

}
