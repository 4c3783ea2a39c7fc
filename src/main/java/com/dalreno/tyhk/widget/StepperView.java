/*
 * Quantity stepper row built in code with a minus icon, a 30dp number label and a plus icon. The
 * label text is the working state, which getValue and onClick parse back. Each tap moves the
 * number by one between 0 and getMaxValue() and reports it to the optional listener; a tap past
 * the maximum shows a toast instead. setValue updates the label and minus icon without calling the
 * listener.
 */
package com.dalreno.tyhk.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.helper.Callback1;
import com.dalreno.tyhk.utils.ToastUtils;

public class StepperView extends LinearLayout implements View.OnClickListener {
    private TextView tvContent;
    private ImageView ivPlus;
    private ImageView ivMinus;
    private Callback1<Integer> onValueChangeListener;//数量加减监听
    private int value;
    /**
     * Defaults to 0, but getMaxValue lifts anything below 1 to 1, so an unset limit allows only a
     * quantity of 1.
     */
    private int MaxValue;

    public StepperView(Context context) {
        this(context, null);
    }

    public StepperView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepperView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ivMinus = new ImageView(getContext());
        ivMinus.setImageResource(R.mipmap.ic_minus);
        ivMinus.setOnClickListener(this);
        ivPlus = new ImageView(getContext());
        ivPlus.setImageResource(R.mipmap.ic_plus);
        ivPlus.setOnClickListener(this);
        tvContent = new TextView(getContext());
        // Initial display is 1, with the minus icon enabled.
        tvContent.setText("1");
        tvContent.setTextSize(19);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setTextColor(Color.parseColor("#333333"));
        // Only the label gets a fixed 30dp box; the icons use default params.
        LayoutParams params = new LayoutParams(dp2px(30), dp2px(30));
        addView(ivMinus);
        addView(tvContent, params);
        addView(ivPlus);

    }

    public int getValue() {
        // Empty text reads as 0; non-numeric text would make parseInt throw.
        if (TextUtils.isEmpty(tvContent.getText().toString())) {
            return 0;
        }
        return Integer.parseInt(tvContent.getText().toString());
    }

    public void setValue(int value) {
        if (value >= 0) {
            if (value > getMaxValue()) {
            }
        }
        // The value is stored and shown as given, and the listener is not notified.
        this.value = value;
        tvContent.setText(String.valueOf(value));
        // At 0 minus is disabled and greyed; any other value re-enables it.
        if(value==0) {
            ivMinus.setEnabled(false);
            ivMinus.setImageResource(R.mipmap.ic_minus_gray);
        }else{
            // Plus stays enabled at the maximum too: tapping it there shows the limit toast.
            ivMinus.setEnabled(true);
            ivPlus.setEnabled(true);
            ivMinus.setImageResource(R.mipmap.ic_minus);
        }
    }

    public int getMaxValue() {
        // Example: setMaxValue(0) or a negative max gives 1, and setMaxValue(5) gives 5.
        return Math.max(MaxValue,1);
    }

    public void setMaxValue(int maxValue) {
        MaxValue = maxValue;
    }

    public void setOnValueChangeListener(Callback1<Integer> onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    @Override
    public void onClick(View view) {
        // Re-reads the number from the label, so a value from setValue or an earlier tap is the
        // starting point.
        value = Integer.parseInt(tvContent.getText().toString());
        if (view == ivMinus) {
            int newValue = value - 1;
            // At 0 nothing decrements: the label is reset to 0, minus is disabled and the listener
            // is not called.
            if (value <= 0) {
                ivMinus.setEnabled(false);
                ivMinus.setImageResource(R.mipmap.ic_minus_gray);
                tvContent.setText("0");
            } else {
                // The listener runs before the label changes, so getValue inside it still returns
                // the old number.
                if (onValueChangeListener != null) {
                    onValueChangeListener.run(newValue);
                }
                ivMinus.setImageResource(R.mipmap.ic_minus);
                tvContent.setText(String.valueOf(newValue));
                ivPlus.setEnabled(true);
                ivMinus.setImageResource(R.mipmap.ic_minus);
                ivPlus.setImageResource(R.mipmap.ic_plus);
            }
        } else {
            int newValue = value + 1;
            // Example: with max 3, a label of 3 shows the toast and stays 3, while a label of 2
            // steps to 3.
            if (value >= getMaxValue()) {
                ToastUtils.init(getContext()).show("单次购买数量不能超过"+getMaxValue());
                ivPlus.setEnabled(true);
            } else {
                tvContent.setText(String.valueOf(newValue));
                // Unlike minus, the label is already updated here, so getValue inside the listener
                // sees the new number.
                if (onValueChangeListener != null) {
                    onValueChangeListener.run(newValue);
                }
                ivMinus.setEnabled(true);
                ivMinus.setImageResource(R.mipmap.ic_minus);
                ivPlus.setImageResource(R.mipmap.ic_plus);
            }
        }

    }

    private int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 makes the cast round to nearest: 30dp at density 2.625 is 78.75, plus 0.5
        // gives 79.
        return (int) (dpValue * scale + 0.5f);
    }
}
