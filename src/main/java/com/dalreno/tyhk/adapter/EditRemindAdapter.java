/*
 * Lists reminder text strings and reports the tapped string to one registered listener. Each row
 * shows the string at its position, and a null list shows as empty.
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

import java.util.List;

public class EditRemindAdapter extends RecyclerView.Adapter<EditRemindAdapter.EditRemindViewHolder> {

    private Context context;
    private List<String> dataList;
    private LayoutInflater mInflater;

    private OnItemClickListener onItemClickListener;

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public EditRemindAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
        // The inflater is created once and reused for every row.
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public EditRemindViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EditRemindViewHolder(mInflater.inflate(R.layout.item_edit_remind, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EditRemindViewHolder holder, final int position) {
        holder.contentTv.setText(dataList.get(position));
        // The click looks up the string again at tap time, using the position fixed at bind, so it
        // reports what the list holds at that index then.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a listener is set.
                if (onItemClickListener != null) {
                    onItemClickListener.itemClick(dataList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class EditRemindViewHolder extends RecyclerView.ViewHolder {

        private TextView contentTv;

        public EditRemindViewHolder(@NonNull View itemView) {
            super(itemView);
            contentTv = itemView.findViewById(R.id.content_tv);
        }
    }

    /**
     * Receives the text of the tapped row, not its position.
     */
    public interface OnItemClickListener {
        void itemClick(String content);
    }

}
