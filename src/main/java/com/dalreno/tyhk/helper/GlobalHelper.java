/*
 * Collects stateless static helpers: an image chooser that reports back through activity request
 * codes, a dial intent, string joining and whitespace removal, clipboard reading, time conversion,
 * and completion of the first image path.
 */
package com.dalreno.tyhk.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalreno.tyhk.utils.CameraUtil;
import com.dalreno.tyhk.utils.TimeUtils;
import com.dalreno.tyhk.widget.dialog.ChoosePhotosDialog;
import me.picker.ImagePickerActivity;

import java.util.List;
import java.util.Locale;

/**
 * 全局工具方法
 */
public class GlobalHelper {

    /**
     * 选择图片：拍照返回 101（路径从 CameraUtil 读），相册返回 100（extra "select_result"）
     */
    public static void chooseImages(final Activity activity, Context context, final int max) {
        // Returns as soon as the dialog shows; the images come back later under the request codes
        // named above.
        ChoosePhotosDialog dialog = new ChoosePhotosDialog(context, activity.getWindowManager());
        dialog.setClickListener(new ChoosePhotosDialog.ClickListenerInterface() {
            @Override
            public void doCamera() {
                CameraUtil.openCamera(activity, 101);
            }

            @Override
            public void doAlbum() {
                ImagePickerActivity.start(activity, max, 100);
            }
        });
        dialog.show();
    }

    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
        // permission.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 逗号拼接
     */
    public static String listToString(List<String> list) {
        // For example, [a, b] gives a,b, and both null and an empty list give an empty string.
        return list == null ? "" : TextUtils.join(",", list);
    }

    /**
     * 去掉所有空白
     */
    public static String trimInnerSpaceStr(String str) {
        // \s matches spaces, tabs and line breaks, so " 1 2" followed by a newline and 3 becomes
        // 123.
        return str == null ? null : str.replaceAll("\\s", "");
    }

    public static String clipboardPasteText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Any missing piece, whether no service, no clip or a clip with no items, gives an empty
        // string rather than null.
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
        // Only the first item's text is read; an item without text gives an empty string.
        return item.getText() == null ? "" : item.getText().toString();
    }

    /**
     * 时间字符串转秒级时间戳；无法解析时为 0
     */
    public static long getTimeStamp(String time, String format) {
        // str2Long gives milliseconds, and the integer division by 1000 drops the sub-second part.
        return TimeUtils.str2Long(time, format) / 1000;
    }

    /**
     * 秒数转 HH:mm:ss
     */
    public static String secToTime(long seconds) {
        // For example, 3725 gives 01:02:05; hours do not wrap at 24, so 90000 gives 25:00:00.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 多张图片取第一张，补全地址
     */
    public static String judgeImagePath(String images) {
        // Null or empty input is returned as given, so null stays null.
        if (TextUtils.isEmpty(images)) {
            return images;
        }
        // For example, "a,b" gives the completed path of a.
        return PathHelper.judgePath(images.split(",")[0]);
    }
}
