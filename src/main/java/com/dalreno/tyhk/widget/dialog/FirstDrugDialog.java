/*
 * Shows a full-screen dialog with a cancel button and a confirm button, and reports which one was
 * tapped to an optional listener. The constructor stores the context and window manager. onCreate
 * inflates the layout, sets the window to match the screen, and binds the two views. A tap always
 * dismisses first, then passes 0 for cancel or 1 for confirm, skipping the callback if no listener
 * was set.
 */
package com.dalreno.tyhk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreno.tyhk.R;

public class FirstDrugDialog extends Dialog {
    private Context context;
    /**
     * Only its default display height is read in init.
     */
    private WindowManager windowManager;


    @BindView(R.id.cancel_TextView)
    TextView cancelTextView;
    @BindView(R.id.sure_TextView)
    TextView sureTextView;
    private MyDialogClickListener myDialogClickListener;

    public FirstDrugDialog(Context context, WindowManager windowManager) {
        super(context, R.style.Dialog);
        this.windowManager = windowManager;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done in onCreate so the window attributes read here belong to the dialog being created.
        init();
    }

    private void init() {
        //加载布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent. The MATCH_PARENT params passed to setContentView then make
        // the content fill the window.
        View view = inflater.inflate(R.layout.dialog_first_buy_drug_view, null);
        //添加布局给dialog
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));//设置布局
        //获取当前Activity所在的窗体
        //获得窗体的属性
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.x = 0;
        //窗口位于屏幕底部
        lp.y = windowManager.getDefaultDisplay().getHeight();
        //宽度填满屏幕
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //高度填满屏幕
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        //将属性设置给窗体
        onWindowAttributesChanged(lp);
        //初始化控件
        initFindView(view);
    }

    private void initFindView(View v) {
        // Fills cancelTextView and sureTextView and wires both clicks to onViewClicked.
        ButterKnife.bind(this, v);
    }

    @OnClick({R.id.cancel_TextView, R.id.sure_TextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_TextView:
                // The dialog is dismissed before the listener runs, so the callback sees a closing
                // dialog in both branches.
                dismiss();
                // Null check lets the dialog be used without a listener; the tap then only closes
                // it.
                if (myDialogClickListener != null) {
                    myDialogClickListener.onDialogClick(view, 0);
                }

                break;
            case R.id.sure_TextView:
                dismiss();
                if (myDialogClickListener != null) {
                    myDialogClickListener.onDialogClick(view, 1);
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void onClickListener(MyDialogClickListener myDialogClickListener) {
        this.myDialogClickListener = myDialogClickListener;
    }


    public interface MyDialogClickListener {
        /**
         * id is 0 after cancel and 1 after confirm.
         */
        void onDialogClick(View view, int id);
    }
}
