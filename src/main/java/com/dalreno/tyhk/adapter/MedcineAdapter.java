/*
 * Renders each drug of an illness record as a row with a title and content. IllnessDescAdapter
 * uses it as the nested drug list in its rows, with scrolling turned off.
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
import com.dalreno.tyhk.entity.IllnessDescEntity;

import java.util.List;

public class MedcineAdapter extends RecyclerView.Adapter<MedcineAdapter.MedcineHolder> {
    private Context context;
    private List<IllnessDescEntity.DrugListBean> dataList;

    public MedcineAdapter(Context context,List<IllnessDescEntity.DrugListBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public MedcineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_illness_desc_medicine_view, parent, false);
        return new MedcineHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MedcineHolder holder, int position) {
        // The drug's name goes into the title view and its content into the content view.
        IllnessDescEntity.DrugListBean drugListBean = dataList.get(position);
        holder.titleTv.setText(drugListBean.getName());
        holder.contentTv.setText(drugListBean.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so this adapter can be given a missing drug list
        // without crashing.
        return dataList == null ? 0 : dataList.size();
    }

    class MedcineHolder extends RecyclerView.ViewHolder {

        private TextView titleTv;
        private TextView contentTv;

        public MedcineHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title_tv);
            contentTv = itemView.findViewById(R.id.content_tv);
        }
    }
}
