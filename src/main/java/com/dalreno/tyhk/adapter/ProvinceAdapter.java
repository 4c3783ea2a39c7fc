/*
 * Shows a list of areas by full name and keeps a single selected row highlighted. A parallel list
 * of flags, one per area, records the selection: the first area starts selected, and a tap moves
 * the flag to the tapped row, redraws every row and then reports the position to the registered
 * listener.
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

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ProvinceHolder> {

    private Context context;
    private List<AreaEntity> listData;
    private ProvinceAdapter.MyItemClickListener mListener ;
    /**
     * Same length as listData and built once at construction; exactly one entry is true after the
     * constructor and after each tap.
     */
    private List<Boolean> statusList;

    public ProvinceAdapter(Context context, List<AreaEntity> listData) {
        this.context = context;
        this.listData = listData;
        statusList = new ArrayList<>();
        for (int i = 0 ; i < listData.size(); i++){
            statusList.add(false);
        }
        // Requires a non-empty list: with zero areas, set(0, true) throws
        // IndexOutOfBoundsException.
        statusList.set(0,true);
    }

    @NonNull
    @Override
    public ProvinceHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_province_view,viewGroup,false);
        return new ProvinceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProvinceHolder holder, final int position) {

        AreaEntity entity = listData.get(position);

        holder.name.setText(entity.getFullName());
        // Selected rows get color_13C19B and the rest H; both branches are needed because a
        // recycled holder may carry the other colour.
        if(statusList.get(position)){
            holder.name.setTextColor(context.getResources().getColor(R.color.color_13C19B));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.H));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing all flags before setting one keeps the single-selection rule, e.g.
                // tapping row 3 leaves only index 3 true and the previously highlighted row is
                // repainted in H on the redraw.
                for (int i = 0; i < statusList.size(); i++){
                    statusList.set(i,false);
                }
                statusList.set(position,true);
                // Redraws all rows, since both the old and the new highlighted row change colour.
                notifyDataSetChanged();

                // The listener is optional; the selection still moves without one.
                if(mListener != null){
                    mListener.onItemClick(v,position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Has to match statusList's size: if listData grows after construction, binding a new row
        // would read past the end of statusList.
        return listData.size();
    }

    /**
     * Registers the single tap callback, replacing any previous one.
     */
    public void onClickListener(ProvinceAdapter.MyItemClickListener mListener){
        this.mListener = mListener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    class ProvinceHolder extends RecyclerView.ViewHolder{

        private TextView name ;

        public ProvinceHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name_tv);
        }
    }
}
