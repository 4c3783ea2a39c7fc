/*
 * Shows a list of reminder drug entries in one of two modes held in status. In mode 1 an extra
 * footer row follows the entries; tapping an entry reports it to the listener with code 1, and
 * tapping the footer reports code 2 with no entry. In any other mode there is no footer, entries
 * show a delete marker when status is 2, and tapping an entry flips its select flag. View types
 * are layout resource ids, so getItemViewType, onCreateViewHolder and the holder constructor must
 * agree on the same two ids.
 */
package com.dalreno.tyhk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.entity.Remind2Been;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ReminderEditAdapter extends RecyclerView.Adapter<ReminderEditAdapter.ReminderEditHolder> {
    private Context context;
    private List<Remind2Been> dataList;
    private LayoutInflater mInflater;
    /**
     * Starts at 1; setStatus is the only writer.
     */
    private int status = 1;
    private ReminderEditAdapter.OnItemClickListenr onItemClickListenr;

    public ReminderEditAdapter(Context context, List<Remind2Been> dataList) {
        this.dataList = dataList;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setStatus(int status) {
        this.status = status;
        // A full refresh is needed because switching mode changes the item count, the footer and
        // the delete marker on every row.
        notifyDataSetChanged();
    }

    public int getStatus() {
        return status;
    }

    public void setOnItemClickListenr(ReminderEditAdapter.OnItemClickListenr onItemClickListenr) {
        this.onItemClickListenr = onItemClickListenr;
    }

    @NonNull
    @Override
    public ReminderEditAdapter.ReminderEditHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is itself the layout id to inflate, and it is passed on so the holder
        // knows which views to look up.
        return new ReminderEditAdapter.ReminderEditHolder(mInflater.inflate(viewType, parent, false), viewType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ReminderEditAdapter.ReminderEditHolder holder, final int position) {

        // Stays null for the footer row, so the click handler uses it only on entry rows.
        Remind2Been been = null;
        if (getItemViewType(position) == R.layout.item_reminder_edit_view) {
             been = dataList.get(position);
            holder.nameTv.setText(been.getDrugName());
            holder.specTv.setText(been.getNum() + been.getPackingUnit());

            // The marker shows only when status is 2; its selected state mirrors the entry's
            // select flag.
            holder.delectIv.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
            holder.delectIv.setSelected(been.isSelect());
        }

        // A final copy lets the anonymous listener capture the entry.
        final Remind2Been finalBeen = been;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is re-read at click time, using the position captured when the row was
                // bound.
                if (getItemViewType(position) == R.layout.item_reminder_edit_view) {
                    if (onItemClickListenr != null) {
                        // The toggle sits inside the listener check, so in modes other than 1 it
                        // happens only when a listener is registered.
                        if (status == 1) {
                            onItemClickListenr.onItemClick(1, finalBeen);
                        } else {
                            finalBeen.setSelect(!finalBeen.isSelect());
                            notifyDataSetChanged();
                        }
                    }

                } else {
                    if (onItemClickListenr != null) {
                        onItemClickListenr.onItemClick(2, null);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // Mode 1 adds one footer row, e.g. three entries give four rows and a null list gives just
        // the footer; other modes show entries only.
        if (status == 1) {
            return dataList != null ? dataList.size() + 1 : 1;
        } else {
            return dataList == null ? 0 : dataList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (status == 1) {
            // In mode 1 the footer is the row at index size, or index 0 when the list is null or
            // empty, e.g. with three entries position 3 is the footer.
            if (dataList == null || dataList.size() == 0 || dataList.size() == position) {
                return R.layout.item_reminder_edit_foot_view;
            } else {
                return R.layout.item_reminder_edit_view;
            }
        } else {
            return R.layout.item_reminder_edit_view;
        }
    }

    public interface OnItemClickListenr {
        void onItemClick(int code, Remind2Been drugBean);
    }

    class ReminderEditHolder extends RecyclerView.ViewHolder {
        private ImageView delectIv;
        private TextView nameTv, specTv;

        /**
         * Footer holders leave all three fields null; onBindViewHolder touches them only for entry
         * rows.
         */
        public ReminderEditHolder(@NonNull View itemView, @NotNull int viewType) {
            super(itemView);

            if (viewType == R.layout.item_reminder_edit_view) {
                nameTv = itemView.findViewById(R.id.name_tv);
                specTv = itemView.findViewById(R.id.spec_tv);
                delectIv = itemView.findViewById(R.id.delect_iv);
            }
        }
    }
}
