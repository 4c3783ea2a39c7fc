/*
 * Lists music choices, each with its name, duration in seconds and a check mark on the selected
 * one, and hands the tapped MusicBean itself to the listener. Selection state is read from each
 * bean and the adapter keeps none. Changing the selection therefore means updating the beans and
 * notifying the adapter.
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
import com.dalreno.tyhk.entity.MusicBean;

import java.util.List;

public class MusicSettingAdapter extends RecyclerView.Adapter<MusicSettingAdapter.MusicSettingHolder> {

    private Context context;
    private List<MusicBean> dataList;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public MusicSettingAdapter(Context context, List<MusicBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public MusicSettingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_music_set_view, parent, false);
        return new MusicSettingHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MusicSettingHolder holder, int position) {
        MusicBean bean = dataList.get(position);
        holder.name.setText(bean.getName());
        // Converts getTimes() to text and appends the seconds suffix, so a value of 30 displays as
        // "30秒".
        holder.time.setText(String.valueOf(bean.getTimes()) + "秒");
        // The check mark is shown only when getSelect() is exactly the string "1", and any other
        // string hides it. Because equals is called on the returned value, it must not be null.
        holder.selectIv.setVisibility(bean.getSelect().equals("1") ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the bean rather than a position, so the listener can act on it
                    // without mapping an index back to the list.
                    onItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(MusicBean musicBean);
    }

    /**
     * Caches the name, duration and check-mark views once per holder so each bind only updates
     * them.
     */
    class MusicSettingHolder extends RecyclerView.ViewHolder {

        private TextView name, time;
        private ImageView selectIv;

        public MusicSettingHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name_TextView);
            time = itemView.findViewById(R.id.time_TextView);
            selectIv = itemView.findViewById(R.id.select_iv);
        }
    }
}
