/*
 * Shows medical tags as labels that can be toggled, and tracks which ones are selected. The
 * constructor builds statusList, one flag per entry of allData at the same index, and marks true
 * each tag whose name equals any entry in names. A tap flips that row's flag, redraws all rows and
 * then informs the optional listener. getTag joins the selected names with commas, in list order.
 */
package com.dalreno.tyhk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.entity.MedicalTagEntity;

import java.util.ArrayList;
import java.util.List;

public class IllnessLabelAdapter extends RecyclerView.Adapter<IllnessLabelAdapter.IllnessLabelHolder> {
    private List<MedicalTagEntity> allData;
    private List<String> names;
    private Context context;
    private List<Boolean> statusList;

    public IllnessLabelAdapter(Context context, List<MedicalTagEntity> allData, List<String> names) {
        this.context = context;
        this.allData = allData;
        this.names = names;
        // allData must be non-null, and statusList always ends up the same size as allData. For
        // example, tags A, B, C with names [C, A] give [true, false, true].
        statusList = new ArrayList<>();
        if (names != null && names.size() > 0) {
            for (int i = 0; i < allData.size(); i++) {
                statusList.add(false);
            }
            for (int i = 0; i < allData.size(); i++) {
                for (int j = 0; j < names.size(); j++) {
                    // Each tag's getName() must be non-null or equals throws. A name that appears
                    // twice in names just sets true again.
                    if (allData.get(i).getName().equals(names.get(j))) {
                        statusList.set(i, true);
                    }
                }
            }
        } else {
            for (int i = 0; i < allData.size(); i++) {
                statusList.add(false);
            }
        }
    }

    @NonNull
    @Override
    public IllnessLabelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_illness_label_view, parent, false);
        return new IllnessLabelHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IllnessLabelHolder holder, final int position) {
        final MedicalTagEntity entity = allData.get(position);
        holder.name.setText(entity.getName());
        // Selected rows get the selected drawable with color W text. Unselected rows get the
        // select drawable with color_13C19B text. Both branches set both values so a recycled row
        // never keeps the wrong style.
        if (statusList.get(position)) {
            holder.name.setBackground(context.getResources().getDrawable(R.drawable.illness_label_selected_bg));
            holder.name.setTextColor(context.getResources().getColor(R.color.W));
        } else {
            holder.name.setBackground(context.getResources().getDrawable(R.drawable.illness_label_select_bg));
            holder.name.setTextColor(context.getResources().getColor(R.color.color_13C19B));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time. notifyDataSetChanged rebinds
                // every row so the new style appears. The listener runs after the flag changes, so
                // calling getTag from it already sees the new selection.
                if (statusList.get(position)) {
                    statusList.set(position, false);
                } else {
                    statusList.set(position, true);
                }
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no null check; a null allData would already have thrown in the constructor.
        return allData.size();
    }

    class IllnessLabelHolder extends RecyclerView.ViewHolder {
        private TextView name;

        public IllnessLabelHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name_TextView);
        }
    }

    /**
     * Returns null, not an empty string, when nothing is selected. Flags [true, false, true] over
     * A, B, C give "A,C". Because TextUtils.isEmpty is the test, an empty first name is replaced
     * by the next selected name.
     */
    public String getTag() {
        String tag = null;
        for (int i = 0; i < statusList.size(); i++) {
            if (statusList.get(i)) {
                if (TextUtils.isEmpty(tag)) {
                    tag = allData.get(i).getName();
                } else {
                    tag = tag + "," + allData.get(i).getName();
                }
            }
        }
        return tag;
    }

    /**
     * item点击监听事件
     */
    public interface MyItemClickListener {
        /**
         * Receives the clicked row view and the position captured when that row was bound.
         */
        void onItemClick(View v, int position);
    }

    /**
     * item的点击监听事件
     */
    private MyItemClickListener mListener;

    /**
     * 供activity或fragment调用的点击监事件方法
     */
    public void onClickListener(MyItemClickListener listener) {
        // Only one listener is kept; setting another replaces it, and passing null stops the
        // callbacks.
        this.mListener = listener;
    }
}
