/*
 * Lists AreaEntity names as a single-choice list. statusList keeps one selected flag per row, all
 * false at first. A tap clears every flag, sets the tapped row's flag, redraws the list and then
 * reports the view and position to MyItemClickListener. The selected row shows its name in
 * color_13C19B and the rest in color H.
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
import com.dalreno.tyhk.entity.AreaEntity;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {

    private List<AreaEntity> listData;
    /**
     * Parallel to listData by index and sized only in the constructor, so it matches the list as
     * it was at that moment.
     */
    private List<Boolean> statusList;

    private MyItemClickListener mListener;
    private Context context;

    public CityAdapter(Context context, List<AreaEntity> listData) {
        this.context = context;
        this.listData = listData;

        statusList = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            statusList.add(false);
        }
    }

    @NonNull
    @Override
    public CityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city_view, parent, false);
        return new CityHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CityHolder holder, final int position) {

        AreaEntity entity = listData.get(position);
        holder.name.setText(entity.getName());

        // Both branches set a color because a recycled holder may still carry the selected color
        // from another row.
        if (statusList.get(position)){
            holder.name.setTextColor(context.getResources().getColor(R.color.color_13C19B));
        }else{
            holder.name.setTextColor(context.getResources().getColor(R.color.H));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing all flags before setting one keeps at most one row selected.
                for (int i = 0; i < statusList.size(); i++) {
                    statusList.set(i, false);
                }

                statusList.set(position, true);

                // A full refresh repaints both the newly selected row and the previously selected
                // one.
                notifyDataSetChanged();

                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class CityHolder extends RecyclerView.ViewHolder {


        private TextView name;

        public CityHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name_tv);

        }
    }

    public void onClickListener(MyItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

}
