/*
 * Share sheet that passes one fixed title, content, url and image to ShareUtils for WeChat, WeChat
 * Moments or QQ, and closes on cancel. ShareUtils is created in onCreate with the dialog as its
 * callback. Share results therefore come back through shareSuccess or shareFailed, which notify
 * the ResultInterface and then dismiss. setResultListener must be called before any result
 * arrives, because neither callback checks for a null listener.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.utils.ShareUtils;

public class ShareDialog extends Dialog implements ShareUtils.ShareInterface {

    private Context context;
    private String title;
    private String content;
    private String url;
    private String image;
    private ShareUtils shareUtils;

    /**
     * Values are stored as given and passed unchanged to every share target.
     */
    public ShareDialog(Context context, String title, String content, String url, String image) {
        super(context, R.style.Dialog);
        this.context = context;

        this.title = title;
        this.content = content;
        this.url = url;
        this.image = image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the views are bound, so no click can reach onClick while shareUtils is
        // still null.
        shareUtils = new ShareUtils(this);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_share_dialog, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        // The window fills the width and wraps its height, even though the content view asks for
        // MATCH_PARENT height. No x or y offset is set here.
        dialogWindow.setAttributes(lp);

        initFindView(view);

        achieveProgress();
    }

    private void initFindView(View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.wx_tv, R.id.friend_tv, R.id.qq_tv, R.id.cancel_tv})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.wx_tv:
                // 微信
                shareUtils.doWechat(title, content, url, image);
                break;
            case R.id.friend_tv:
                // 朋友圈
                shareUtils.doWechatMoment(title, content, url, image);
                break;
            case R.id.qq_tv:
                // QQ
                shareUtils.doQQ(title, content, url, image);
                break;
            case R.id.cancel_tv:
                // 取消
                dismiss();
                break;
        }
    }

    private void achieveProgress() {}

    // 分享成功
    @Override
    public void shareSuccess() {
        // The listener is called before dismiss, so it runs while the dialog is still showing.
        resultInterface.success();
        dismiss();
    }

    // 分享失败
    @Override
    public void shareFailed() {
        resultInterface.failed();
        dismiss();
    }

    private ResultInterface resultInterface;

    public interface ResultInterface {
        void success();

        void failed();
    }

    /**
     * Replaces any earlier listener; must be set before a share completes.
     */
    public void setResultListener(ResultInterface resultInterface) {
        this.resultInterface = resultInterface;
    }
}
