/*
 * Payment-choice dialog for a consultation. The constructor only stores the price and the window
 * manager. onCreate inflates dialog_wz_order, stretches the window to full size, prints the price
 * and tracks the checked radio button in payType. Confirm closes the dialog and hands payType to
 * the listener; cancel only closes it.
 */
package com.dalreno.tyhk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalreno.tyhk.R;

/**
 * 在线问诊下单：显示问诊费用，选择支付方式。确认时回调 payType，0 支付宝，1 微信。
 */
public class WzOrderDialog extends Dialog {

    private Context context;
    private WindowManager windowManager;
    private String price;
    /**
     * Stays 0 until the radio group reports a change, so with no change confirm reports 0.
     */
    private int payType = 0;
    private MyDialogClickListener myDialogClickListener;

    public WzOrderDialog(Context context, WindowManager windowManager, String price) {
        super(context, R.style.Dialog);
        this.context = context;
        this.windowManager = windowManager;
        this.price = price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wz_order, null);
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0;
        lp.y = windowManager.getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Pushes the edited attributes to the window; lp is the window's own attributes object.
        onWindowAttributesChanged(lp);

        ((TextView) view.findViewById(R.id.tv_price)).setText("问诊费用：￥" + price);
        ((RadioGroup) view.findViewById(R.id.rg_pay)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than rb_wx maps to 0, including -1 when the group is cleared.
                payType = checkedId == R.id.rb_wx ? 1 : 0;
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener may show other UI
                // without this one on top; with no listener set, confirm just closes.
                dismiss();
                if (myDialogClickListener != null) {
                    myDialogClickListener.onDialogClick(v, payType);
                }
            }
        });
    }

    public void onClickListener(MyDialogClickListener myDialogClickListener) {
        this.myDialogClickListener = myDialogClickListener;
    }

    public interface MyDialogClickListener {
        void onDialogClick(View view, int payType);
    }
}
