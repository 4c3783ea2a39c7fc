/*
 * Opens the system share chooser with plain text for the WeChat, Moments and QQ entry points,
 * which differ only in the chooser title, and reports the outcome through the ShareInterface given
 * at construction.
 */
package com.dalreno.tyhk.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.mob.MobSDK;

/**
 * 分享：标题、内容和链接交给系统的分享面板（ACTION_SEND），交出即算分享成功。
 */
public class ShareUtils {

    private ShareInterface shareInterface;

    public ShareUtils(ShareInterface shareInterface) {
        this.shareInterface = shareInterface;
    }

    public void doWechat(String title, String content, String url, String image) {
        share("分享到微信", title, content, url);
    }

    public void doWechatMoment(String title, String content, String url, String image) {
        share("分享到朋友圈", title, content, url);
    }

    public void doQQ(String title, String content, String url, String image) {
        share("分享到QQ", title, content, url);
    }

    private void share(String target, String title, String content, String url) {
        Context context = MobSDK.getContext();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        // The body joins the parts on separate lines: title T, content C and link U give T, C and
        // U on three lines.
        send.putExtra(Intent.EXTRA_TEXT, title + "\n" + content + "\n" + url);
        Intent chooser = Intent.createChooser(send, target);
        // Lets startActivity work when the MobSDK context is not an Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            shareInterface.shareFailed();
            return;
        }
        shareInterface.shareSuccess();
    }

    public interface ShareInterface {
        void shareSuccess();

        void shareFailed();
    }
}
