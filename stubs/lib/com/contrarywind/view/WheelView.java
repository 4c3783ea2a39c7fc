// Stand-in for Android-PickerView's WheelView (com.contrarywind.view): a framework NumberPicker
// that is turned, not typed into.
package com.contrarywind.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {

    public enum DividerType {
        WRAP
    }

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }
}
