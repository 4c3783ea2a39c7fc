// Stand-in for Android-PickerView (com.bigkoo.pickerview): picks one item of a list on one wheel
// (the app only gives one level).
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView mWheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mWheel = new WheelView(context);
        mWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mPickerOptions.optionsSelectChangeListener != null) {
                    mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(newVal, 0, 0);
                }
            }
        });
        LinearLayout row = newWheelsRow();
        addWheel(row, mWheel, options.labels[0]);
        initViews(row);
    }

    public void setPicker(List<T> optionsItems) {
        String[] names = new String[optionsItems.size()];
        for (int i = 0; i < names.length; i++) {
            // Every item is shown by its String.valueOf text in this stub. The library shows
            // getPickerViewText for IPickerViewData items and pads Integer items to two digits.
            names[i] = String.valueOf(optionsItems.get(i));
        }
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(Math.max(0, names.length - 1));
        if (names.length > 0) {
            mWheel.setDisplayedValues(names);
        }
        mWheel.setValue(Math.min(mPickerOptions.option1, mWheel.getMaxValue()));
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mWheel.getValue(), 0, 0, getClickView());
        }
    }
}
