/*
 * Binds doctor entries to rows with avatar, name, title, years in practice, hospital, department
 * and two numeric counters. The avatar URL is the app-wide image path from TyhkApp followed by the
 * entry's avatar value. Taps go to one registered listener with the doctor id and a status telling
 * which part was tapped: 1 for the select label, 0 for the rest of the row.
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
import com.dalreno.tyhk.TyhkApp;
import com.dalreno.tyhk.entity.DoctorListEntity;
import com.dalreno.tyhk.utils.LoadImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * @Description 医师列表
 */

public class DoctorListAdapter extends RecyclerView.Adapter<DoctorListAdapter.DoctorHolder> {

    private Context context;
    private List<DoctorListEntity> listData;

    /**
     * Returns the same list object the adapter reads from, not a copy.
     */
    public List<DoctorListEntity> getMyResults() {
        return listData;
    }

    public DoctorListAdapter(Context context, List<DoctorListEntity> list) {
        super();
        this.context = context;
        listData = list;
    }

    @NonNull
    @Override
    public DoctorHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_doctor_list_view, viewGroup, false);
        DoctorHolder holder = new DoctorHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DoctorHolder holder, final int position) {
        final DoctorListEntity doctorListEntity = listData.get(position);
        LoadImageUtils.loadCircleImage(context, TyhkApp.getInstance().getImagePath() + doctorListEntity.getAvatar(), holder.avatar);
        holder.name.setText(doctorListEntity.getName());
        holder.pos.setText(doctorListEntity.getTitle());
        // Years are wrapped in the practice label, so 5 shows as 从业5年.
        holder.workAge.setText("从业" + doctorListEntity.getPracticeYear() + "年");
        holder.address.setText(doctorListEntity.getHospitalName());
        holder.department.setText(doctorListEntity.getDepartmentName());
        // Concatenating with an empty string turns the counter into text; a null object value
        // would print as null.
        holder.num.setText("" + doctorListEntity.getBdnum());
        holder.duration.setText("" + doctorListEntity.getFuTime());
        // The position and entry are fixed when the row is bound, and the listener gets those
        // values.
        holder.selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is registered are ignored.
                if (mListener != null) {
                    mListener.onItemClick(view, position, doctorListEntity.getDoctorId(), 1);
                }
            }
        });
        // A tap on the row outside the select label reports status 0.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(view, position, doctorListEntity.getDoctorId(), 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null.
        return listData.size();
    }

    /**
     * Looks up every row view once when the row is created, so binding only sets values.
     */
    class DoctorHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private TextView name;
        private TextView pos;
        private TextView workAge;
        private TextView address;
        private TextView selected;
        private TextView num;
        private TextView duration;
        private TextView department;

        public DoctorHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar_iv);
            name = itemView.findViewById(R.id.name_tv);
            pos = itemView.findViewById(R.id.position_tv);
            workAge = itemView.findViewById(R.id.tv_work_age);
            address = itemView.findViewById(R.id.address_tv);
            selected = itemView.findViewById(R.id.select_tv);
            num = itemView.findViewById(R.id.num_tv);
            duration = itemView.findViewById(R.id.duration_tv);
            department = itemView.findViewById(R.id.department_tv);
        }
    }

    //点击接口
    private MyItemClickListener mListener;

    //0 整个 1 选择
    public interface MyItemClickListener {
        void onItemClick(View view, int postion, String id, int status);
    }

    /**
     * Keeps one listener; calling again replaces it, and passing null turns tap reporting off.
     */
    public void onClickListener(MyItemClickListener myItemClickListener) {
        mListener = myItemClickListener;
    }
}
