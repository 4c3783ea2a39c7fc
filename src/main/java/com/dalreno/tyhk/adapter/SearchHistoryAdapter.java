/*
 * Shows past search terms as a plain list of strings and passes a tapped row's view, position and
 * term to a single registered listener.
 */
package com.dalreno.tyhk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalreno.tyhk.R;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryHolder> {

    private Context context;
    /**
     * Must be non-null, because getItemCount calls size() on it directly.
     */
    private List<String> listData;
    private MyItemClickListener mListener ;

    public SearchHistoryAdapter(Context context, List<String> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public SearchHistoryHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_history_view,viewGroup,false);
        return new SearchHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHistoryHolder holder, final int position) {
        // The bound position is final so the listener created next can capture it.
        holder.name.setText(listData.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    // The term is read from listData at tap time using the bound position, so it
                    // is whatever the list holds at that index when tapped.
                    mListener.onItemClick(v,position,listData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Registers the single tap callback, replacing any previous one; taps do nothing while it is
     * null.
     */
    public void onClickListener(MyItemClickListener mListener){
        this.mListener = mListener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion, String name);
    }

    class SearchHistoryHolder extends RecyclerView.ViewHolder{

        private RelativeLayout historyLayout;
        private TextView name;

        public SearchHistoryHolder(@NonNull View itemView) {
            super(itemView);

            historyLayout = itemView.findViewById(R.id.history_Layout);
            name = itemView.findViewById(R.id.name_TextView);
        }
    }
}
