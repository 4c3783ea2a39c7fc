/*
 * GridLayout that always starts with three columns, set in the constructor so the code path and
 * the layout path both get it.
 */
package com.dalreno.tyhk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

/**
 * Picture grid of an illness description row (three columns). IllnessDescAdapter only looks it
 * up; the row's images are shown by its image_RecyclerView.
 */
public class PicturesLayout extends GridLayout {

    public PicturesLayout(Context context) {
        this(context, null);
    }

    public PicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }
}
