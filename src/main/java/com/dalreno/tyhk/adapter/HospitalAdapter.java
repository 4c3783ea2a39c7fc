/*
 * Shows a list of hospital names in which one row at a time can be marked as selected. A Boolean
 * list parallel to the data records the selection, and binding colors the selected name 13C19B and
 * the others H. A tap moves the selection, redraws every row and then tells the listener the
 * position.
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
import com.dalreno.tyhk.entity.HospitalEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 医院列表适配器
 */

public class HospitalAdapter extends RecyclerView.Adapter<HospitalAdapter.HospitalHolder> {

    private Context context;
    private List<HospitalEntity> listData;
    private List<Boolean> statusList;

    public HospitalAdapter(Context context, List<HospitalEntity> list) {
        super();
        this.context = context;
        this.listData = list;
        statusList = new ArrayList<>();
        // The flags are built once from the list's size, all false, so nothing starts selected;
        // the two lists must keep the same length.
        for (int i = 0; i < list.size(); i++) {
            statusList.add(false);
        }
    }

    @NonNull
    @Override
    public HospitalHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_hospital_view, viewGroup, false);
        HospitalHolder holder = new HospitalHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HospitalHolder holder, final int position) {
        final HospitalEntity hospitalEntity = listData.get(position);
        holder.name.setText(hospitalEntity.getName());
        if (statusList.get(position)) {
            holder.name.setTextColor(context.getResources().getColor(R.color.color_13C19B));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.H));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing all flags before setting the tapped one keeps at most one true: tapping
                // row 2 and then row 0 leaves only index 0 set.
                for (int i = 0; i < statusList.size(); i++) {
                    statusList.set(i, false);
                }
                statusList.set(position, true);
                // A full refresh rebinds every row, so the previously selected name goes back to
                // color H.
                notifyDataSetChanged();
                // The listener runs after the selection is stored and the refresh is requested;
                // with no listener, the tap still changes the selection.
                if (mListener != null) {
                    mListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class HospitalHolder extends RecyclerView.ViewHolder {

        private TextView name;

        public HospitalHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name_tv);
        }
    }

    //点击接口
    private MyItemClickListener mListener;

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void onClickListener(MyItemClickListener myItemClickListener) {
        mListener = myItemClickListener;
    }
}
