/*
 * Lists discharge diagnosis records, each row showing its leave date, a grid of diagnosis images
 * and two action labels. Binding parses the leave time string into a calendar to split out month,
 * day and year. It fills a nested three-column grid through a fresh ImageAdapter and wires both
 * labels to open DischargeDiagnosisDetailActivity with the same extras. A null list shows as
 * empty.
 */
package com.dalreno.tyhk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.DischargeDiagnosisDetailActivity;
import com.dalreno.tyhk.entity.DischargeDiagnosisBean;
import com.dalreno.tyhk.widget.GridDividerItemDecoration;
import com.dalreno.tyhk.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 出院诊断列表
 */
public class DischargeDiagnosisAdapter extends RecyclerView.Adapter<DischargeDiagnosisAdapter.DischargeDiagnosisHolder> {

    private List<DischargeDiagnosisBean> dataList;
    private Context context;

    public DischargeDiagnosisAdapter(Context context, List<DischargeDiagnosisBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public DischargeDiagnosisHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_discharge_diagnosis_view,parent,false);
        return new DischargeDiagnosisHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DischargeDiagnosisHolder holder, int position) {
        final DischargeDiagnosisBean bean = dataList.get(position);
        // The leave time must match the yyyy-MM-dd HH:mm:ss pattern; the parsed millisecond value
        // becomes the Date that the calendar reads in the device's default time zone.
        Long time = TimeUtils.str2Long(bean.getLeaveTime(), "yyyy-MM-dd HH:mm:ss");
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based (January is 0), so month+1 is shown. The first text view gets
        // month and day as "M月D日", and the second gets the year.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int year = calendar.get(Calendar.YEAR);
        holder.timeTv.setText((month+1)+"月"+day +"日");
        holder.timeTv2.setText(String.valueOf(year));
        // Three columns with vertical scrolling turned off, so the nested grid does not scroll on
        // its own inside the row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        holder.imageRecycler.setLayoutManager(gridLayoutManager);
        // Divider of 12, drawn in color W between grid cells. A recycled row has it already.
        GridDividerItemDecoration divider = new GridDividerItemDecoration(12,context.getResources().getColor(R.color.W));
        // The divider is built on every bind but added only while the row has none, so rebinding a
        // recycled row does not stack a second divider.
        if (holder.imageRecycler.getItemDecorationCount() == 0) {
            holder.imageRecycler.addItemDecoration(divider);
        }
        // Each bind sets a new adapter for this row's image list, replacing whatever images a
        // recycled row showed.
        ImageAdapter adapter = new ImageAdapter(context,bean.getDiagnosisImageList());
        holder.imageRecycler.setAdapter(adapter);
        // Listeners are set again on every bind and capture this row's bean, so a recycled row
        // opens the record it now shows.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen receives caseType 1 and the bean's simple form under the key
                // dataBean.
                bundle.putInt("caseType",1);
                bundle.putParcelable("dataBean",bean.getSimpleDischargeDiagnosisBean());
                context.startActivity(new Intent(context,DischargeDiagnosisDetailActivity.class).putExtras(bundle));
            }
        });
        // The edit label sends the same extras as the delete label, so both open the detail screen
        // for this record.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("caseType",1);
                bundle.putParcelable("dataBean",bean.getSimpleDischargeDiagnosisBean());
                context.startActivity(new Intent(context,DischargeDiagnosisDetailActivity.class).putExtras(bundle));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Holds the views of one row, looked up once when the row is created.
     */
    class DischargeDiagnosisHolder extends RecyclerView.ViewHolder{

        private RecyclerView imageRecycler;
        private TextView delete;
        private TextView edit;
        private TextView timeTv;
        private TextView timeTv2;

        public DischargeDiagnosisHolder(@NonNull View itemView) {
            super(itemView);
            imageRecycler = itemView.findViewById(R.id.image_RecyclerView);
            delete = itemView.findViewById(R.id.tv_delete);
            edit = itemView.findViewById(R.id.tv_edit);
            timeTv = itemView.findViewById(R.id.time_tv);
            timeTv2 = itemView.findViewById(R.id.time_tv_2);
        }
    }

}
