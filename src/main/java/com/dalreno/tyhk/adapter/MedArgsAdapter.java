/*
 * Lists drug parameters as name and content rows with alternating background colors. Each row
 * takes its title and text from one DrugInfoParametersEntity at the same position.
 */
package com.dalreno.tyhk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.entity.DrugInfoParametersEntity;

import java.util.List;

public class MedArgsAdapter extends RecyclerView.Adapter<MedArgsAdapter.MedArgsHolder> {

    private Context context;
    private List<DrugInfoParametersEntity> listData;

    public MedArgsAdapter(Context context, List<DrugInfoParametersEntity> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public MedArgsHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_meds_args_item, viewGroup, false);
        return new MedArgsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MedArgsHolder medArgsHolder, int i) {
        DrugInfoParametersEntity entity = listData.get(i);
        medArgsHolder.title.setText(entity.getName());
        medArgsHolder.content.setText(entity.getContent());
        // Positions are never negative, so i % 2 is only 0 or 1. Even rows (0, 2, …) get
        // color_f5f5f5 and odd rows (1, 3, …) get W. Both cases set a color, so a recycled row
        // never keeps the previous stripe.
        switch (i % 2) {
            case 0:
                medArgsHolder.container.setBackgroundColor(context.getResources().getColor(R.color.color_f5f5f5));
                break;
            case 1:
                medArgsHolder.container.setBackgroundColor(context.getResources().getColor(R.color.W));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // There is no null check, so a null list throws when the RecyclerView asks for the count.
        return listData.size();
    }

    class MedArgsHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView content;
        private LinearLayout container;

        public MedArgsHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.tv_content);
            container = itemView.findViewById(R.id.layout_container);
        }
    }
}
