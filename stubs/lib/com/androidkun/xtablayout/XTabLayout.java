// Stand-in for XTabLayout (com.androidkun.xtablayout): the design TabLayout, whose tabs
// (XTabLayout.Tab) and OnTabSelectedListener are the ones the app calls.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
