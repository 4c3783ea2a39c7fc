/*
 * Inflates view_navigation_bar into this RelativeLayout and keeps its back, title and right
 * TextViews. The constructor fills them from layout attributes. The setters afterwards replace the
 * title or the back action, or turn on the right button with its text and listener.
 */
package com.dalreno.tyhk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalreno.tyhk.R;

/**
 * 标题栏：左边返回，中间标题，右边可选的文字按钮。
 * The title and the right text may also come from the layout (app:navigationTitle,
 * app:navigationRightText).
 */
public class NavigationBar extends RelativeLayout {
    private TextView tvBack;
    private TextView tvTitle;
    private TextView tvRight;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_navigation_bar, this);
        tvBack = findViewById(R.id.nav_back);
        tvTitle = findViewById(R.id.nav_title);
        tvRight = findViewById(R.id.nav_right);
        // super has already applied any android:background from the layout, so the default green
        // is used only when the layout gives none.
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#009771"));
        }
        // From the one-argument constructor attrs is null, so both attributes read as null and the
        // title is set to empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationBar);
        tvTitle.setText(a.getString(R.styleable.NavigationBar_navigationTitle));
        String rightText = a.getString(R.styleable.NavigationBar_navigationRightText);
        // Without the attribute, the right view keeps the visibility its layout gives it.
        if (rightText != null) {
            tvRight.setText(rightText);
            tvRight.setVisibility(VISIBLE);
        }
        // The TypedArray is recycled only after both values have been read from it.
        a.recycle();
    }

    /**
     * 返回按钮的点击
     */
    public void setNavigationOnClickListener(OnClickListener listener) {
        tvBack.setOnClickListener(listener);
    }

    public void setNavigationTitle(@StringRes int resId) {
        tvTitle.setText(resId);
    }

    public void setNavigationRightText(@StringRes int resId, OnClickListener listener) {
        tvRight.setText(resId);
        tvRight.setVisibility(VISIBLE);
        tvRight.setOnClickListener(listener);
    }
}
