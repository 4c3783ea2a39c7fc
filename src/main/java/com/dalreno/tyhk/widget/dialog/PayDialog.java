/*
 * Shows a full-screen payment dialog with a text loaded from a settings request and two radio
 * options. On confirm, the chosen option is reported as a number. onCreate calls init, which
 * inflates and sizes the window and then calls initFindView. initFindView binds the views, starts
 * the settings request, and listens for radio changes. paymentMethod starts at 1, becomes 1 when
 * rb_wx is checked and 0 when rb_zfb is checked, and is passed to the listener on confirm. tag
 * decides which of two config texts fills tvContent, and cancel closes without a callback.
 */
package com.dalreno.tyhk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.entity.ConfigEntity;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayDialog extends Dialog {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.rb_zfb)
    RadioButton rbZfb;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private Context context;
    private WindowManager windowManager;


    private MyDialogClickListener myDialogClickListener;
    /**
     * Stays 1 until the radio group reports a change, so a user who never touches the options gets
     * 1 in the callback.
     */
    private int paymentMethod = 1;
    private String content;
    /**
     * 1 selects the payment article text from the settings response; any other value selects the
     * drug text.
     */
    private int tag;

    public PayDialog(Context context, WindowManager windowManager, String content, int tag) {
        super(context, R.style.Dialog);
        this.windowManager = windowManager;
        this.context = context;
        this.content = content;
        this.tag = tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything is set up in onCreate, so the settings request starts when the dialog is
        // first created.
        init();
    }

    private void init() {
        //加载布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent so the MATCH_PARENT params in setContentView size the content.
        View view = inflater.inflate(R.layout.dialog_pay, null);
        //添加布局给dialog
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));//设置布局
        //获取当前Activity所在的窗体
        //获得窗体的属性
        WindowManager.LayoutParams lp = getWindow().getAttributes();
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
        // Must come before getSetting, because the response handler writes to tvContent, which is
        // null until binding.
        ButterKnife.bind(this, v);
        getSetting();
        // The listener only fires on check changes, so the initial check state of the layout does
        // not update paymentMethod.
        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_wx:
                        paymentMethod = 1;
                        break;
                    case R.id.rb_zfb:
                        // Example: checking rb_zfb sets 0, and checking rb_wx again sets 1.
                        paymentMethod = 0;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel closes without notifying the listener.
            case R.id.tv_cancel:
                dismiss();
                dismiss();

                break;
            case R.id.tv_confirm:
                dismiss();
                dismiss();
                if (myDialogClickListener != null) {
                    // Passes the latest selection, for example 0 after the user switched to
                    // rb_zfb.
                    myDialogClickListener.onDialogClick(view, paymentMethod);
                }
                break;
        }
    }

    public void onClickListener(MyDialogClickListener myDialogClickListener) {
        this.myDialogClickListener = myDialogClickListener;
    }

    private void getSetting() {
        // The request runs on an io thread and its result is delivered on the main thread, so
        // onNext may update tvContent directly.
        NetWorkClient.getInstance()
                .getSetting()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<ConfigEntity>>(context) {
                    @Override
                    public void onNext(BaseObjectModel<ConfigEntity> configModel) {
                        // The base subscriber's handling runs before the text is set.
                        super.onNext(configModel);
                        // The text changes only when status is true and an object is present;
                        // otherwise tvContent keeps whatever it already shows.
                        if (configModel.status && configModel.getObject() != null) {
                            // For example, tag 1 shows getPaymentArticle, while tag 0 or 2 shows
                            // getPaymentDrug.
                            if (tag == 1) {
                                tvContent.setText(configModel.getObject().getPaymentArticle());
                            }else {
                                tvContent.setText(configModel.getObject().getPaymentDrug());
                            }


                        }
                    }
                });
    }


    public interface MyDialogClickListener {
        /**
         * paymentMethod is 1 for the rb_wx option and 0 for the rb_zfb option.
         */
        void onDialogClick(View view, int paymentMethod);
    }
}
