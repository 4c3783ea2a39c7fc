/*
 * Feeds a RecyclerView rows inflated from the item_collect layout, each wrapped in a holder that
 * keeps only the row view.
 */
package com.dalreno.tyhk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalreno.tyhk.R;

import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.CollectViewHolder> {

    private Context context;
    private List<String> dataList;
    private LayoutInflater mInfalater;

    /**
     * The inflater is taken once from the given context and reused for every row the list creates.
     */
    public CollectAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
        mInfalater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public CollectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row pick up layout params from the
        // list, while RecyclerView itself attaches the view.
        return new CollectViewHolder(mInfalater.inflate(R.layout.item_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CollectViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 20;
    }

    static class CollectViewHolder extends RecyclerView.ViewHolder {
        public CollectViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
