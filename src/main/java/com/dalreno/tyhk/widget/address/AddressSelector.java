/*
 * Builds, in code, a vertical panel of a tab row, a one-pixel divider and a 300dp list, and uses
 * it to step through address levels. setTabAmount creates the tabs and must run first. Each
 * level's entries come from the owner through setCities, and the adapter reads them from the
 * shared cities field. An item click writes the name, advances currentIndex and empties the list;
 * a tab click moves currentIndex back. The listeners are where the owner loads the next list.
 */
package com.dalreno.tyhk.widget.address;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.tyhk.widget.address.utils.Dev;

import java.util.ArrayList;

/**
 * 地区选择：上方一排标签（省、市、区），下方是当前标签的列表。
 * Picking an item writes its name on the tab and opens the next tab with an empty list; the
 * owner fills it with setCities. Tapping an earlier tab goes back to that level and hides the
 * ones after it.
 */
public class AddressSelector extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#009771");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private LinearLayout tabLayout;
    private RecyclerView recyclerView;
    private ItemAdapter adapter;
    private ArrayList<Tab> tabs = new ArrayList<>();
    /**
     * Index in tabs of the highlighted tab, which is the level that the list and item clicks
     * belong to.
     */
    private int currentIndex;
    /**
     * Read by ItemAdapter on every bind and count, so replacing it must be followed by
     * notifyDataSetChanged, as setCities does.
     */
    private ArrayList<? extends CityInterface> cities = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnTabSelectedListener onTabSelectedListener;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        tabLayout = new LinearLayout(getContext());
        tabLayout.setOrientation(HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, Dev.dp2px(getContext(), 300)));
    }

    /**
     * 设置标签数量（层级数）
     */
    public void setTabAmount(int tabAmount) {
        tabLayout.removeAllViews();
        tabs.clear();
        // Each tab starts with the prompt text and is captured as final, so its click handler
        // reports its own index.
        for (int i = 0; i < tabAmount; i++) {
            TextView textView = new TextView(getContext());
            textView.setText("请选择");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int padding = Dev.dp2px(getContext(), 12);
            textView.setPadding(padding, padding, padding, padding);
            final Tab tab = new Tab(i, textView);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(tab);
                }
            });
            tabLayout.addView(textView);
            tabs.add(tab);
        }
        // Only the first tab stays visible after a rebuild, and earlier names are gone because
        // every tab is new.
        selectTab(0);
    }

    /**
     * 设置当前标签的列表
     */
    public void setCities(ArrayList<? extends CityInterface> cities) {
        // Keeps the caller's list itself, not a copy, and scrolls back to the top so a new level
        // starts at its first entry.
        this.cities = cities;
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    /**
     * Shows the tabs up to index, highlights index and hides the ones after it.
     */
    private void selectTab(int index) {
        // Example with three tabs and index 1: tab 0 is visible in gray, tab 1 is visible in
        // green, tab 2 is gone.
        currentIndex = index;
        for (Tab tab : tabs) {
            tab.textView.setVisibility(tab.index <= index ? VISIBLE : GONE);
            tab.textView.setTextColor(tab.index == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    private void onTabClick(Tab tab) {
        // Tapping the highlighted tab keeps the list and only reports a reselect.
        if (tab.index == currentIndex) {
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabReselected(this, tab);
            }
            return;
        }
        selectTab(tab.index);
        // The tapped level is left with an empty list until onTabSelected supplies one through
        // setCities.
        setCities(new ArrayList<CityInterface>());
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(this, tab);
        }
    }

    private void onItemClick(int position) {
        CityInterface city = cities.get(position);
        // currentIndex is copied before selectTab moves it, so the listener gets the level the
        // item was picked on.
        int index = currentIndex;
        tabs.get(index).textView.setText(city.getCityName());
        // On the last tab there is no next level: the name is written, the tab stays selected and
        // the list is kept. For example, with three tabs a pick on index 2 reports tabIndex 2 and
        // nothing else changes.
        if (index + 1 < tabs.size()) {
            // The next tab may still hold a name from an earlier pass, so it is reset to the
            // prompt before it is shown.
            tabs.get(index + 1).textView.setText("请选择");
            selectTab(index + 1);
            setCities(new ArrayList<CityInterface>());
        }
        if (onItemClickListener != null) {
            onItemClickListener.itemClick(this, city, index);
        }
    }

    /**
     * Pairs a tab's position in tabs with its TextView; listeners can read only the index.
     */
    public static class Tab {
        private int index;
        private TextView textView;

        Tab(int index, TextView textView) {
            this.index = index;
            this.textView = textView;
        }

        public int getIndex() {
            return index;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(COLOR_NORMAL);
            int padding = Dev.dp2px(getContext(), 12);
            textView.setPadding(Dev.dp2px(getContext(), 16), padding, padding, padding);
            return new ItemHolder(textView);
        }

        @Override
        public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
            holder.textView.setText(cities.get(position).getCityName());
            holder.textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time,
                    // because the list can be replaced after binding.
                    onItemClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        ItemHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
