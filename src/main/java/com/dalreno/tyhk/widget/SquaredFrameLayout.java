package com.dalreno.tyhk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Only change make is that this view will have 1:1 ratio all the times no matter screen size
 */
public class SquaredFrameLayout extends FrameLayout {

    /**
     * Height is always reset to the measured width after the normal measure pass, so the parent's
     * height spec never decides this view's height.
     */
    public SquaredFrameLayout(Context context) {
        super(context);
    }

    public SquaredFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs after super.onMeasure, so this is the width from this pass.
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }

}
