/*
 * Shows a list of image paths as RecyclerView tiles and, unless usertype is 2, a trailing add tile
 * while fewer than size images are held. getItemCount decides whether that extra tile exists, and
 * onBindViewHolder recognises it as the item whose position equals filePaths.size(). Taps on a
 * tile and on its delete icon go out through OnCallBack with an action code. The adapter never
 * edits filePaths itself, so the owner must change the list and notify the adapter.
 */
package com.dalreno.tyhk.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.helper.GlobalHelper;
import com.dalreno.tyhk.utils.LoadImageUtils;
import com.dalreno.tyhk.widget.SquaredImageView;

import java.util.List;

public class AddImageAdapter extends RecyclerView.Adapter<AddImageAdapter.AddImageHolder> {

    private Context context;
    private Activity activity;
    /**
     * Maximum number of images; it also caps how many more the picker may return and is the
     * denominator of the count text.
     */
    private int size;
    private List<String> filePaths;
    private int usertype;
    /**
     * Stays null until setonChoose is called, and every click checks for null, so clicks before
     * then do nothing.
     */
    OnCallBack callBack = null;

    public AddImageAdapter(Context context, Activity activity, List<String> filePaths, int usertype, int size) {
        this.context = context;
        this.filePaths = filePaths;
        this.usertype = usertype;
        this.activity = activity;
        this.size = size;
    }

    @NonNull
    @Override
    public AddImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_image_view, parent, false);
        return new AddImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddImageHolder holder, final int position) {

        // With usertype 2 every item is an image with no delete icon and no add tile. Each branch
        // sets all three visibilities because a recycled holder may arrive in the other state.
        if (usertype==2){
            holder.delete.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.addLayout.setVisibility(View.GONE);
            LoadImageUtils.loadImage(context,filePaths.get(position),holder.imageView,R.drawable.default_image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onChoose(v, position,2);
                    }
                }
            });
        }else{
            // This is the add tile, one slot past the last path: for example, 4 paths with size 6
            // give items 0 to 4, and item 4 lands here.
            if (position == filePaths.size()) {

                // Only sizes 3 and 6 choose a background; any other size leaves noticeIv with
                // whatever image it already has.
                if (size==3){
                    holder.noticeIv.setImageResource(R.mipmap.upload_img_bg_2);
                }else if (size==6){
                    holder.noticeIv.setImageResource(R.mipmap.upload_img_bg);
                }
                holder.delete.setVisibility(View.GONE);
                holder.addLayout.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
                holder.count.setText(filePaths.size()+"/"+size);
                // The add tile at position 0 means there are no images yet, so the hint image
                // replaces the count, which would read 0/size.
                if (position == 0) {
                    holder.noticeIv.setVisibility(View.VISIBLE);
                    holder.countLayout.setVisibility(View.GONE);
                } else {
                    holder.noticeIv.setVisibility(View.GONE);
                    holder.countLayout.setVisibility(View.VISIBLE);
                }

                holder.addLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks the picker only for the free slots; for example, size 6 with 4
                        // paths allows 2 more.
                        GlobalHelper.chooseImages(activity,context,size-filePaths.size());
                    }
                });

            } else {

                holder.delete.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.VISIBLE);
                holder.addLayout.setVisibility(View.GONE);
                LoadImageUtils.loadImage(context,filePaths.get(position),holder.imageView,R.drawable.default_image);

                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            // Action 1 reports the delete icon; the adapter leaves the removal
                            // itself to the callback.
                            callBack.onChoose(v, position,1);
                        }
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.onChoose(v, position,2);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one item for the add tile when usertype is not 2 and there are at most size-1
        // paths. For example, size 3 with 2 paths gives 3 items, and 3 paths give 3 items with no
        // add tile.
        return usertype!=2&&filePaths.size() <= size-1 ? filePaths.size() + 1 : filePaths.size();
    }

    class AddImageHolder extends RecyclerView.ViewHolder {

        SquaredImageView imageView;
        ImageView delete;
        TextView count;
        RelativeLayout addLayout;
        ImageView noticeIv;
        private LinearLayout countLayout;

        public AddImageHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.add_image);
            delete = view.findViewById(R.id.delete_ImageView);
            count = view.findViewById(R.id.count_TextView);
            addLayout = view.findViewById(R.id.add_Layout);
            noticeIv = view.findViewById(R.id.notice_iv);
            countLayout = view.findViewById(R.id.count_Layout);
        }
    }

    public void setonChoose(OnCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnCallBack {
        /**
         * action is 1 for the delete icon and 2 for a tap on an image item.
         */
        void onChoose(View view, int position, int action);
    }
}
