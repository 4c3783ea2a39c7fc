// Stand-in for Android-PickerView (com.bigkoo.pickerview): picks a date and/or a time on one
// wheel per field that setType shows, kept within setRangDate's days.
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] mWheels = new WheelView[6];
    private final Calendar mDate = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) {
            mDate.setTimeInMillis(options.date.getTimeInMillis());
        }
        LinearLayout row = newWheelsRow();
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                if (mPickerOptions.timeSelectChangeListener != null) {
                    mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(mDate.getTime());
                }
            }
        };
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) {
                continue;
            }
            WheelView wheel = new WheelView(context);
            // Only the hour, minute and second wheels are zero-padded in this stub; the library's
            // wheels pad the month and day as well.
            if (i >= 3) {
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return String.format(Locale.getDefault(), "%02d", value);
                    }
                });
            }
            wheel.setOnValueChangedListener(onChange);
            addWheel(row, wheel, options.labels[i]);
            mWheels[i] = wheel;
        }
        clampToRange();
        showDate();
        initViews(row);
    }

    public void setDate(Calendar date) {
        mDate.setTimeInMillis(date.getTimeInMillis());
        clampToRange();
        showDate();
    }

    @Override
    public void returnData() {
        readWheels();
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(mDate.getTime(), getClickView());
        }
    }

    /** Fields without a wheel keep the value of the date that was set. */
    private void readWheels() {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = mWheels[i] != null ? mWheels[i].getValue() : mDate.get(FIELDS[i]);
        }
        if (mWheels[1] != null) {
            values[1] -= 1;
        }
        mDate.set(Calendar.DAY_OF_MONTH, 1);
        mDate.set(Calendar.YEAR, values[0]);
        mDate.set(Calendar.MONTH, values[1]);
        mDate.set(Calendar.DAY_OF_MONTH, Math.min(values[2], mDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
        mDate.set(Calendar.HOUR_OF_DAY, values[3]);
        mDate.set(Calendar.MINUTE, values[4]);
        mDate.set(Calendar.SECOND, values[5]);
        clampToRange();
        showDate();
    }

    /** The range bounds the day; a picker of only the time of day is not bounded. */
    private void clampToRange() {
        boolean[] type = mPickerOptions.type;
        if (!type[0] && !type[1] && !type[2]) {
            return;
        }
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        if (start != null && dayOf(mDate) < dayOf(start)) {
            mDate.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        }
        if (end != null && dayOf(mDate) > dayOf(end)) {
            mDate.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        }
    }

    private void showDate() {
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        // Each year offers months 1 to 12 and every day of the month, and clampToRange pulls picks
        // outside the range back afterwards. The library instead narrows the month and day wheels
        // in the range's first and last year.
        int[] min = {start != null ? start.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        int[] max = {end != null ? end.get(Calendar.YEAR) : 2100, 12,
                mDate.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] == null) {
                continue;
            }
            mWheels[i].setMinValue(min[i]);
            mWheels[i].setMaxValue(max[i]);
            mWheels[i].setValue(i == 1 ? mDate.get(Calendar.MONTH) + 1 : mDate.get(FIELDS[i]));
        }
    }

    private static int dayOf(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
