/*
 * Shows a sheet anchored to the bottom of the screen with male, female and cancel options, and
 * reports the choice to a caller-supplied listener. The constructor only stores the context and
 * the window manager. Inflating the layout, sizing and placing the window, and binding the views
 * all happen in onCreate. A male or female tap passes 0 or 1 to the listener and then dismisses,
 * while cancel only dismisses. setClickListener must be called before a male or female tap,
 * because onViewClicked calls the listener without a null check.
 */
package com.dalreno.tyhk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreno.tyhk.R;

public class ChooseSexDialog extends Dialog {

    @BindView(R.id.male_tv)
    TextView maleTv;
    @BindView(R.id.female_tv)
    TextView femaleTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    /**
     * Read only in init, to get the LayoutInflater.
     */
    private Context context;
    private ClickListenerInterface clickListenerInterface;
    /**
     * Supplied by the caller; only its default display height is read, to place the window at the
     * bottom edge.
     */
    private WindowManager windowManager;

    public ChooseSexDialog(Context context, WindowManager windowManager) {
        // R.style.Dialog is passed as the dialog's theme.
        super(context, R.style.Dialog);
        this.context = context;
        this.windowManager = windowManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate rather than in the constructor, so getWindow and setContentView act on
        // a dialog that is being created.
        init();
    }

    private void init() {
        //加载布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the layout params given to setContentView decide its width
        // and height.
        View view = inflater.inflate(R.layout.view_choose_sex_dialog, null);
        //添加布局给dialog
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));//设置布局
        //获取当前Activity所在的窗体
        Window dialogWindow = getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        //窗口位于屏幕底部
        lp.y = windowManager.getDefaultDisplay().getHeight();
        //宽度填满屏幕
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //高度自适应
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        onWindowAttributesChanged(lp);
        //初始化控件
        initFindView(view);
    }

    private void initFindView(View v) {
        // Binding with this dialog as the target and v as the source fills maleTv, femaleTv and
        // cancelTv, and routes their clicks to onViewClicked.
        ButterKnife.bind(this, v);
    }


    @OnClick({R.id.male_tv, R.id.female_tv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        // Any other id falls to default and leaves the dialog open.
        switch (view.getId()) {
            case R.id.male_tv:
                // Male reports 0 and female reports 1, as the listener interface documents. The
                // callback runs before dismiss.
                clickListenerInterface.sexListener(0);
                dismiss();
                break;
            case R.id.female_tv:
                clickListenerInterface.sexListener(1);
                dismiss();
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener, so only the last one set receives the choice.
     */
    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {

        // 0 = male, 1 = female
        void sexListener(int sex);
    }
}
