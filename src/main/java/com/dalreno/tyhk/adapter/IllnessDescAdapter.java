/*
 * Binds illness record entries into RecyclerView rows, each showing the time, hospital, doctor,
 * optional text sections, a nested drug list and a nested four-column image grid. The constructor
 * builds one ImageWatcher for the whole adapter. Its loader fetches bitmaps through Glide and
 * relays Glide's start, ready and failure events to the watcher. An image tap in any row opens
 * that shared viewer. Each bind creates fresh nested adapters and layout managers for the row, and
 * hides sections whose data is null or empty. The edit label launches a detail activity that
 * carries the row's entry.
 */
package com.dalreno.tyhk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import byc.imagewatcher.ImageWatcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.IllnessDescDetailActivity;
import com.dalreno.tyhk.entity.IllnessDescEntity;
import com.dalreno.tyhk.widget.PicturesLayout;

import java.util.List;

public class IllnessDescAdapter extends RecyclerView.Adapter<IllnessDescAdapter.IllnessDescHolder> {
    /**
     * Held by reference and not copied, so any change the caller makes appears only after a
     * RecyclerView notify call.
     */
    private List<IllnessDescEntity> dataList;
    private Context context;


    public IllnessDescAdapter(Context context, List<IllnessDescEntity> dataList) {
        this.dataList = dataList;
        this.context = context;
        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException here. The watcher is built once and shared by the image clicks of
        // every row.
        mImageWatcher = ImageWatcher.Helper.with((Activity) context)
                .setTranslucentStatus(10)
                .setErrorImageRes(R.mipmap.error_picture)
                .setHintMode(2)
                .setLoader(new ImageWatcher.Loader() {
                    @Override
                    public void load(Context context, String url, final ImageWatcher.LoadCallback lc) {
                        // Glide loads the image as a Bitmap because the watcher's callback takes a
                        // Bitmap. Each Glide target event is passed straight on, so the watcher
                        // can show its placeholder, the image, or the error_picture image set
                        // above.
                        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                lc.onResourceReady(resource);
                            }

                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                lc.onLoadStarted(placeholder);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                lc.onLoadFailed(errorDrawable);
                            }
                        });
                    }
                }).create();
    }

    @NonNull
    @Override
    public IllnessDescHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_illness_desc_view, parent, false);
        return new IllnessDescHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IllnessDescHolder holder, final int position) {
        // The entity is final so the edit click listener below captures this row's entry and does
        // not look it up by position later.
        final IllnessDescEntity entity = dataList.get(position);
        List<IllnessDescEntity.DrugListBean> drugList = entity.getDrugList();
        // The drug hint label and the nested list are switched together. The else branch must
        // reset both to GONE because a recycled holder may still show a previous row's drugs.
        if(drugList != null && !entity.getDrugList().isEmpty()) {
            holder.medicineHintTv.setVisibility(View.VISIBLE);
            // Vertical scrolling is turned off so the nested list never scrolls by itself and
            // vertical drags go to the outer list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.medcineRecyclerView.setLayoutManager(layoutManager);
            // A new adapter is created on every bind and is handed the entity's drug list
            // directly.
            MedcineAdapter medcineAdapter = new MedcineAdapter(context, entity.getDrugList());
            holder.medcineRecyclerView.setAdapter(medcineAdapter);
            holder.medcineRecyclerView.setVisibility(View.VISIBLE);
        } else {
            holder.medicineHintTv.setVisibility(View.GONE);
            holder.medcineRecyclerView.setVisibility(View.GONE);
        }

        // Four images per grid row, with vertical scrolling turned off for the same reason as the
        // drug list.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holder.timeTextView.setText(entity.getCreateTime());
        holder.imageRecyclerView.setLayoutManager(layoutManager);
        // The grid is built on every bind without checking the image list. Its click callback
        // passes the tapped view, the row's image views and their URLs to the shared watcher,
        // which opens at the tapped image.
        ShowImageAdapter imageAdapter = new ShowImageAdapter(context, entity.getSickImageList());
        imageAdapter.setOnImgItemClickListener(new ShowImageAdapter.OnImgItemClickListener() {
            @Override
            public void onImgItemClick(ImageView imageView, List<ImageView> imgList, List<String> urlList) {
                mImageWatcher.show(imageView, imgList, urlList);
            }
        });
        holder.imageRecyclerView.setAdapter(imageAdapter);
        holder.hospitalTv.setText(entity.getHospitalName());
        holder.doctorTv.setText(entity.getDoctorName());
        // The label and text are shown only for non-empty text, and both are hidden otherwise so
        // recycled rows don't keep old text. The revisit time and illness description below follow
        // the same pattern.
        if(entity.getDescription() != null && !TextUtils.isEmpty(entity.getDescription())) {
            holder.descHintTv.setVisibility(View.VISIBLE);
            holder.descTv.setVisibility(View.VISIBLE);
            holder.descTv.setText(entity.getDescription());
        } else {
            holder.descHintTv.setVisibility(View.GONE);
            holder.descTv.setVisibility(View.GONE);
        }
        if(entity.getRevisitTime() != null && !TextUtils.isEmpty(entity.getRevisitTime())) {
            holder.nextTimeHintTv.setVisibility(View.VISIBLE);
            holder.nextTimeTv.setVisibility(View.VISIBLE);
            holder.nextTimeTv.setText(entity.getRevisitTime());
        } else {
            holder.nextTimeHintTv.setVisibility(View.GONE);
            holder.nextTimeTv.setVisibility(View.GONE);
        }
        if(entity.getIllnessDescription() != null && !TextUtils.isEmpty(entity.getIllnessDescription())) {
            holder.illnessDescriptionHintTv.setVisibility(View.VISIBLE);
            holder.illnessDescriptionTv.setVisibility(View.VISIBLE);
            holder.illnessDescriptionTv.setText(entity.getIllnessDescription());
        } else {
            holder.illnessDescriptionHintTv.setVisibility(View.GONE);
            holder.illnessDescriptionTv.setVisibility(View.GONE);
        }
        // The edit label appears only for editable entries. The doctor block is shown for any
        // addType other than 0: for example, addType 1 shows it and addType 0 hides it.
        holder.editTv.setVisibility(entity.isEdit() ? View.VISIBLE:View.GONE);
        holder.doctorRl.setVisibility(entity.getAddType() != 0 ? View.VISIBLE : View.GONE);
        holder.editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries caseType 1, the record id and the parcelable detail bean
                // under "dataBean". It is started from the adapter's context, which is the
                // Activity cast in the constructor.
                Intent intent = new Intent(context.getApplicationContext(), IllnessDescDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("dataBean",entity.getIllnessDescDetailBean());
                intent.putExtra("caseType",1);
                intent.putExtra("id",entity.getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up every child view once, when the holder is created, so binding only sets values and
     * visibility.
     */
    class IllnessDescHolder extends RecyclerView.ViewHolder {
        private RecyclerView imageRecyclerView;
        private RecyclerView medcineRecyclerView;
        private TextView hospitalTv;
        private TextView doctorTv;
        private TextView descTv;
        private TextView nextTimeTv;
        private TextView illnessDescriptionTv;
        private TextView medicineHintTv;
        private TextView descHintTv;
        private TextView nextTimeHintTv;
        private TextView illnessDescriptionHintTv;
        private TextView editTv;
        private RelativeLayout doctorRl;
        private PicturesLayout mPicturesLayout;
        private TextView timeTextView;

        public IllnessDescHolder(@NonNull View itemView) {
            super(itemView);
            imageRecyclerView = itemView.findViewById(R.id.image_RecyclerView);
            medcineRecyclerView = itemView.findViewById(R.id.medicine_RecyclerView);
            hospitalTv = itemView.findViewById(R.id.hospital_TextView);
            doctorTv = itemView.findViewById(R.id.doctor_tv);
            descTv = itemView.findViewById(R.id.desc_TextView);
            nextTimeTv = itemView.findViewById(R.id.next_time_tv);
            illnessDescriptionTv = itemView.findViewById(R.id.illness_description_tv);
            medicineHintTv = itemView.findViewById(R.id.medicine_hint_tv);
            descHintTv = itemView.findViewById(R.id.desc_hint_tv);
            nextTimeHintTv = itemView.findViewById(R.id.next_time_hint_tv);
            illnessDescriptionHintTv = itemView.findViewById(R.id.illness_description_hint_tv);
            editTv = itemView.findViewById(R.id.edit_tv);
            doctorRl = itemView.findViewById(R.id.doctor_rl);
            mPicturesLayout = itemView.findViewById(R.id.mPicturesLayout);
            timeTextView = itemView.findViewById(R.id.time_TextView);
        }
    }

    /**
     * Assigned once in the constructor and used by every row's image click listener.
     */
    private ImageWatcher mImageWatcher;
}
