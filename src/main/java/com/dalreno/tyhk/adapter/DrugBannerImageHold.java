/*
 * Supplies banner pages that each show one image. createView builds the ImageView this holder
 * keeps, and UpdateUI loads the url into that view, so createView must run first.
 */
package com.dalreno.tyhk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dalreno.tyhk.utils.LoadImageUtils;

/**
 * 药品详情轮播图
 */
public class DrugBannerImageHold implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_CENTER keeps the whole image visible at its own aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String url) {
        LoadImageUtils.loadImage(context, url, imageView);
    }
}
