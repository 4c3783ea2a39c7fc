/*
 * Shows a full-window prompt with a title, a message and up to two buttons, all built from the
 * strings given to the constructor. onCreate inflates the layout, fills the window, binds the
 * views, then decides which buttons and divider to show based on which labels are empty. A tap on
 * either button dismisses the dialog, then reports 0 for cancel or 1 for ok to the registered
 * MyDialogClickListener.
 */
package com.dalreno.tyhk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreno.tyhk.R;

public class TipsDialog extends Dialog {
    /**
     * May be null, in which case button taps only dismiss the dialog.
     */
    private MyDialogClickListener myDialogClickListener;
    private Context context;
    private String title;
    private String content;
    private String cancel;
    private String ok;
    private WindowManager windowManager;

    public interface MyDialogClickListener {
        /**
         * clickType is 0 for cancel and 1 for ok, and v is the button that was tapped.
         */
        void onDialogClick(View v, int clickType);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * Any of the four strings may be null or empty. An empty title or content keeps the layout's
     * own text, and an empty button label hides that button.
     */
    public TipsDialog(Context context, WindowManager windowManager, String title, String content, String cancel, String ok) {
        super(context, R.style.Dialog);
        this.windowManager = windowManager;
        this.context = context;
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.ok = ok;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tips, null);
        // The content view and the window both use MATCH_PARENT in each direction, so the dialog
        // covers the whole window area.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        // Sets the vertical offset to the display height in pixels, the same way ShopCartDialog
        // does.
        params.y = windowManager.getDefaultDisplay().getHeight();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(params);
        initFindView(view);
    }

    private void initFindView(View view) {
        ButterKnife.bind(this, view);
        // Cancel is checked first. If it is empty, ok is not checked, so ok keeps its layout
        // visibility even when ok is empty too.
        if (cancel == null || TextUtils.isEmpty(cancel)) {
            tvCancel.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else {
            // With a cancel label but no ok label, only cancel remains and the divider is hidden.
            if (ok == null || TextUtils.isEmpty(ok)) {
                tvOk.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            } else {
                // Both labels are present, so both buttons and the divider between them are shown.
                tvOk.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
            }
        }

        // Text is set only when it is non-empty, so the layout's default strings remain for
        // missing values.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(ok)) {
            tvOk.setText(ok);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // The dialog is dismissed before the listener runs, so the listener may open
                // another dialog without this one still being on screen.
                dismiss();
                if (myDialogClickListener != null) {
                    myDialogClickListener.onDialogClick(view, 0);
                }
                break;
            case R.id.tv_ok:
                dismiss();
                if (myDialogClickListener != null) {
                    myDialogClickListener.onDialogClick(view, 1);
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off the callbacks.
     */
    public void onClickListener(MyDialogClickListener myDialogClickListener) {
        this.myDialogClickListener = myDialogClickListener;
    }
}
