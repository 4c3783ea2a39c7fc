/*
 * Full-screen confirmation dialog that shows a name in two places and offers cancel and confirm.
 * Cancel only dismisses. Confirm first notifies the listener registered through onClickListener
 * with type 0, then dismisses. The name is fixed at construction and written into the views once
 * onCreate has bound them.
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

/**
 * 报到确认
 */
public class ReportDialog extends Dialog {

    @BindView(R.id.title_TextView)
    TextView titleTextView;
    @BindView(R.id.desc_TextView)
    TextView descTextView;
    @BindView(R.id.cancel_TextView)
    TextView cancelTextView;
    @BindView(R.id.sure_TextView)
    TextView sureTextView;
    @BindView(R.id.name_tv)
    TextView nameTv;

    private MyDialogClickListener myDialogClickListener;

    private Context context;
    private String name;

    /**
     * Only read in init, to get the display height.
     */
    private WindowManager windowManager;

    public ReportDialog(Context context, WindowManager windowManager, String name) {
        super(context, R.style.Dialog);
        this.windowManager = windowManager;
        this.context = context;
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_report_view, null);
        // 设置全屏
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0; // 新位置X坐标
        // y takes the display height even though the content fills the screen. The attributes are
        // applied through onWindowAttributesChanged.
        lp.y = windowManager.getDefaultDisplay().getHeight(); // 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT; // 高度
        onWindowAttributesChanged(lp);
        initFindView(view);
    }

    private void initFindView(View view) {
        ButterKnife.bind(this, view);
        // Runs after binding, so nameTv and descTextView are non-null. A null name appears as
        // "null" in the concatenated description.
        nameTv.setText(name);
        descTextView.setText("请确定已在" + name + "门诊进行过诊疗，\n再进行报到。");
    }

    @OnClick({R.id.cancel_TextView, R.id.sure_TextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_TextView:
                dismiss();
                break;
            case R.id.sure_TextView:
                if (null != myDialogClickListener) {
                    // The listener runs before dismiss, so it sees the dialog still showing. type
                    // is always 0 here.
                    myDialogClickListener.onDialogClick(view, 0);
                }
                dismiss();
                break;
        }
    }

    public interface MyDialogClickListener {
        void onDialogClick(View view, int type);
    }

    /**
     * Despite its name, this only stores the listener. It must be called before confirm is tapped,
     * or the confirmation reaches no one.
     */
    public void onClickListener(MyDialogClickListener listener) {
        myDialogClickListener = listener;
    }
}
