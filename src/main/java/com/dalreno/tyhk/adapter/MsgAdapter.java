/*
 * Shows messages as rows of creation time, title and content. Tapping a message's details text
 * opens MsgDetailsActivity for that message. The inflater is obtained once in the constructor and
 * reused for every row.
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
import com.dalreno.tyhk.activity.MsgDetailsActivity;
import com.dalreno.tyhk.entity.MsgBeen;

import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MsgViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<MsgBeen> dataList;

    public MsgAdapter(Context context, List<MsgBeen> dataList) {
        this.context = context;
        this.dataList = dataList;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MsgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MsgViewHolder(mInflater.inflate(R.layout.item_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MsgViewHolder holder, int position) {
        MsgBeen been = dataList.get(position);
        holder.timeTv.setText(been.getCreateTime());
        holder.titleTv.setText(been.getTitle());
        holder.contentTv.setText(been.getContent());
        // Only the details text is clickable. The whole message object, not its position, is
        // handed to startThis.
        holder.detailsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgDetailsActivity.startThis(context, been);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter. It reads everything it shows through
     * the views cached here.
     */
    static class MsgViewHolder extends RecyclerView.ViewHolder {

        private TextView timeTv, titleTv, contentTv, detailsTv;

        public MsgViewHolder(@NonNull View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.time_tv);
            titleTv = itemView.findViewById(R.id.title_tv);
            contentTv = itemView.findViewById(R.id.content_tv);
            detailsTv = itemView.findViewById(R.id.details_tv);
        }
    }
}
