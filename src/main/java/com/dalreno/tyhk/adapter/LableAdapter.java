/*
 * Feeds comment tags into a FlowLayout, inflating one TextView per tag that shows the tag's name.
 */
package com.dalreno.tyhk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.entity.CommentTagEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class LableAdapter extends TagAdapter<CommentTagEntity> {

    private LayoutInflater mInflater;

    public LableAdapter(List<CommentTagEntity> datas, Context context) {
        super(datas);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, CommentTagEntity entity) {
        // A fresh view is inflated on each call. The root of tag_tv_flowlayout must be a TextView
        // for this cast to succeed.
        TextView tv = (TextView) mInflater.inflate(R.layout.tag_tv_flowlayout,
                parent, false);
        tv.setText(entity.getName());
        return tv;
    }
}
