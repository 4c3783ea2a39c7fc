/*
 * Lists Remind2Been entries as a drug name plus a quantity with its packing unit. It uses one row
 * layout and no click handling, and a null list shows no rows.
 */
package com.dalreno.tyhk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.entity.Remind2Been;

import java.util.List;

public class CheckMedicineAdapter extends RecyclerView.Adapter<CheckMedicineAdapter.CheckMedicineViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<Remind2Been> dataList;

    public CheckMedicineAdapter(Context context, List<Remind2Been> dataList) {
        this.context = context;
        this.dataList = dataList;
        // The inflater is built once here and reused for every row.
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public CheckMedicineViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CheckMedicineViewHolder(mInflater.inflate(R.layout.item_check_medicine, viewGroup, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CheckMedicineViewHolder checkMedicineViewHolder, int i) {
        Remind2Been been = dataList.get(i);
        checkMedicineViewHolder.nameTv.setText(been.getDrugName());
        // Quantity and packing unit share one TextView, quantity first, with no separator added
        // between them.
        checkMedicineViewHolder.unitTv.setText(been.getNum() + been.getPackingUnit());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    static class CheckMedicineViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private TextView unitTv;

        public CheckMedicineViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.name_tv);
            unitTv = itemView.findViewById(R.id.unit_tv);
        }
    }
}
