/*
 * Lists knowledge articles with two layouts chosen per item: one with a cover image when the cover
 * path is non-empty, one without. getItemViewType returns the layout resource id itself.
 * onCreateViewHolder inflates that id directly, and the holder uses it to decide whether to look
 * up the cover and pay views. When tag is 1 (free articles), prices and pay markers are hidden;
 * otherwise they follow each article's charge flag. A tap opens the article detail with its id and
 * the same tag.
 */
package com.dalreno.tyhk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.ArticleDetailsActivity;
import com.dalreno.tyhk.entity.KnowledgeBean;
import com.dalreno.tyhk.helper.PathHelper;
import com.dalreno.tyhk.utils.LoadImageUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KnowledgeAdapter extends RecyclerView.Adapter<KnowledgeAdapter.KnowledgeViewHolder> {
    private List<KnowledgeBean> dataList;
    private LayoutInflater mInflater;
    private Context context;
    private int tag;

    public KnowledgeAdapter(Context context, List<KnowledgeBean> dataList, int tag) {
        this.context = context;
        this.dataList = dataList;
        this.tag = tag;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public KnowledgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // the view type is the layout resource id
        return new KnowledgeViewHolder(mInflater.inflate(viewType, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull KnowledgeViewHolder holder, int position) {
        final KnowledgeBean bean = dataList.get(position);
        // coverIv and payLl exist only in the cover layout, so they are touched only inside this
        // branch.
        int viewType = getItemViewType(position);
        if (viewType == R.layout.item_knowledge_two) {
            LoadImageUtils.loadImage(context, PathHelper.judgePath(bean.getCoverImage()), holder.coverIv);
            if(tag == 1) {//免费文章
                holder.payLl.setVisibility(View.GONE);
            } else {
                holder.payLl.setVisibility(bean.isCharge() ? View.VISIBLE:View.GONE);
            }
        }
        if(tag == 1) {//免费文章
            holder.priceTv.setVisibility(View.GONE);
        } else {
            holder.priceTv.setVisibility(bean.isCharge()?View.VISIBLE:View.GONE);
        }
        // The price text is set even when the view is hidden; it is the yen sign followed by the
        // price, e.g. "￥" + 9.9 gives "￥9.9".
        holder.priceTv.setText("￥"+bean.getPrice());
        holder.titleTv.setText(bean.getTitle());
        holder.timeTv.setText(bean.getCreateTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the list's tag along so the detail screen gets the same free or paid
                // flag.
                ArticleDetailsActivity.startThis(context,bean.getId(),tag);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Both a null and an empty cover path select the layout without a cover.
        KnowledgeBean bean = dataList.get(position);
        if (bean.getCoverImage() != null && !TextUtils.isEmpty(bean.getCoverImage())) {
            return R.layout.item_knowledge_two;
        } else {
            return R.layout.item_knowledge_one;
        }
    }

    static class KnowledgeViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;
        private TextView timeTv;
        private TextView priceTv;
        private ImageView coverIv;
        private LinearLayout payLl;

        /**
         * Cover and pay views are looked up only for the cover layout and stay null for the other
         * one.
         */
        public KnowledgeViewHolder(@NonNull View itemView, @NotNull int viewType) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            priceTv = itemView.findViewById(R.id.price_tv);
            if (viewType == R.layout.item_knowledge_two) {
                coverIv = itemView.findViewById(R.id.cover_iv);
                payLl = itemView.findViewById(R.id.pay_ll);
            }
        }
    }
}
