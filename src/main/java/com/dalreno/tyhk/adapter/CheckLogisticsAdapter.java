/*
 * Shows a shipment's tracking as a header row with carrier name, tracking code and a copy button,
 * followed by one row per LogisticsBeen event. View types are layout resource ids, so
 * onCreateViewHolder inflates the type directly and each holder finds only the views of its own
 * layout. The header reads logicticsBeen, while event rows read dataList at position minus one.
 * Copying is handed to OnItemclickListener.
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
import com.dalreno.tyhk.entity.DrugOrderInfoEntity;
import com.dalreno.tyhk.entity.LogisticsBeen;

import java.util.List;

public class CheckLogisticsAdapter extends RecyclerView.Adapter<CheckLogisticsAdapter.CheckLogisticsViewHolder> {
    private LayoutInflater mInflater;
    private List<LogisticsBeen> dataList;
    private OnItemclickListener onItemclickListener;
    /**
     * Supplies the header's carrier name and tracking code; the header is bound from it even when
     * dataList is null, so it must not be null.
     */
    private DrugOrderInfoEntity.LogicticsBeen logicticsBeen;

    public void setOnItemclickListener(OnItemclickListener onItemclickListener) {
        this.onItemclickListener = onItemclickListener;
    }

    /**
     * dataList is the events as the activity parsed and ordered them, newest first; it may be
     * null, and getItemCount handles that.
     */
    public CheckLogisticsAdapter(Context context, DrugOrderInfoEntity.LogicticsBeen logicticsBeen, List<LogisticsBeen> dataList) {
        this.logicticsBeen = logicticsBeen;
        this.dataList = dataList;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public CheckLogisticsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CheckLogisticsViewHolder(mInflater.inflate(i, viewGroup, false), i);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckLogisticsViewHolder holder, final int position) {
        int type = getItemViewType(position);
        switch (type) {
            case R.layout.item_logistics_head:
                holder.nameTv.setText(logicticsBeen.getExpressName());
                holder.numberTv.setText(logicticsBeen.getExpressCode());
                holder.copyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemclickListener != null) {
                            // The adapter passes only the tracking code string and does not touch
                            // the clipboard itself.
                            onItemclickListener.onCopy(logicticsBeen.getExpressCode());
                        }
                    }
                });
                break;

            case R.layout.item_logistics_content:
                // Position 0 is the header, so row 1 shows dataList entry 0.
                LogisticsBeen bean = dataList.get(position - 1);
                // Only position 1, the first entry of dataList, gets the selected state for its
                // icon and text.
                holder.localIv.setSelected(position == 1);
                holder.contentTv.setSelected(position == 1);
                holder.timeTv.setText(bean.getAcceptTime());
                holder.contentTv.setText(bean.getAcceptStation());
                break;
        }


    }

    @Override
    public int getItemCount() {
        // The header row is always present: a null list gives 1 item, and a list of 5 gives 6.
        return dataList == null ? 1 : dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return R.layout.item_logistics_head;
        }
        return R.layout.item_logistics_content;
    }

    static class CheckLogisticsViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private TextView numberTv;
        private TextView copyTv;
        private TextView timeTv;
        private TextView contentTv;
        private ImageView localIv;

        /**
         * Fields that do not belong to lay stay null, so binding may touch only the views of the
         * matching type.
         */
        public CheckLogisticsViewHolder(@NonNull View itemView, @NonNull int lay) {
            super(itemView);
            switch (lay) {
                case R.layout.item_logistics_head:
                    nameTv = itemView.findViewById(R.id.name_tv);
                    numberTv = itemView.findViewById(R.id.number_tv);
                    copyTv = itemView.findViewById(R.id.copy_tv);
                    break;
                case R.layout.item_logistics_content:
                    timeTv = itemView.findViewById(R.id.time_tv);
                    contentTv = itemView.findViewById(R.id.content_tv);
                    localIv = itemView.findViewById(R.id.local_iv);
                    break;
            }
        }
    }

    public interface OnItemclickListener {
        /**
         * Receives the tracking code from the header's copy button.
         */
        void onCopy(String code);
    }
}
