// Stand-in for Android-PickerView (com.bigkoo.pickerview): the dialog a picker shows, with a
// cancel / title / confirm bar over the wheels, or the caller's own layout over them.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context context;
    private Dialog mDialog;
    private ViewGroup mContainer;
    private View mClickView;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
    }

    /** Picks up the values of the wheels and hands them to the select listener. */
    public abstract void returnData();

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * This is never null here once the constructor has run, because initViews always builds a
     * Dialog. The library creates a dialog only when isDialog is set and otherwise returns null.
     */
    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }

    /** The confirm button when it was pressed, null when the caller asks for the data itself. */
    protected View getClickView() {
        return mClickView;
    }

    protected LinearLayout newWheelsRow() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int pad = dp(8);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }

    protected void addWheel(LinearLayout row, WheelView wheel, String label) {
        row.addView(wheel);
        if (label != null && label.length() > 0) {
            TextView text = new TextView(context);
            text.setText(label);
            text.setPadding(dp(4), 0, dp(8), 0);
            row.addView(text);
        }
    }

    /** Builds the dialog around the wheels; subclasses call it once their wheels exist. */
    protected void initViews(View wheels) {
        FrameLayout root = new FrameLayout(context);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(mPickerOptions.bgColorWheel);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, mPickerOptions.isDialog ? Gravity.CENTER : Gravity.BOTTOM));
        mContainer = container;
        if (mPickerOptions.customListener != null) {
            // The caller's layout holds its own buttons; the wheels go under it.
            LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, container);
            container.addView(wheels);
            mPickerOptions.customListener.customLayout(container);
        } else {
            container.addView(newTitleBar());
            container.addView(wheels);
        }
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
        // Without isDialog this stub still shows a Dialog, pinned to the bottom at full width. The
        // library instead adds its picker to the activity's decor view and uses no dialog.
        if (!mPickerOptions.isDialog) {
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View newTitleBar() {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(mPickerOptions.bgColorTitle);
        TextView cancel = newBarText(mPickerOptions.textContentCancel, mPickerOptions.textColorCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = newBarText(mPickerOptions.textContentTitle, 0xFF000000);
        title.setGravity(Gravity.CENTER);
        TextView submit = newBarText(mPickerOptions.textContentConfirm, mPickerOptions.textColorConfirm);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickView = v;
                returnData();
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        return bar;
    }

    private TextView newBarText(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        int pad = dp(12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
