/*
 * Offers an app upgrade, showing the version's name, release time and description. The constructor
 * sets the layout. In forced mode it hides the cancel button and divider and blocks every way to
 * dismiss the dialog except confirm. Confirm hands the version's file URL to the system
 * DownloadManager. The download is saved under a fixed public directory with a file name built
 * from the version name, and any earlier file with that name is deleted first.
 */
package com.dalreno.tyhk.widget.dialog;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.entity.VersionBean;

import java.io.File;

public class VersionDialog extends BaseDialog2 {

    /**
     * When true, the dialog cannot be cancelled, cancel is hidden, and the back key is swallowed.
     */
    boolean isForceUpgrade;
    //版本信息
    VersionBean mVersionBean;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.size_tv)
    TextView sizeTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.message_tv)
    TextView messageTv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    public VersionDialog(Context context, VersionBean versionBean, boolean isForceUpgrade) {
        super(context);
        // The layout is set in the constructor, so the views found below exist before show is
        // called.
        setContentView(R.layout.dialog_upgrade);
        mVersionBean = versionBean;
        this.isForceUpgrade = isForceUpgrade;
        // setCancelable(false) alone blocks back-key cancelling. dispatchKeyEvent also drops the
        // back event before the dialog sees it.
        if (isForceUpgrade) {
            setCancelable(false);
            findViewById(R.id.lineV).setVisibility(View.GONE);
            findViewById(R.id.cancel_tv).setVisibility(View.GONE);
        }
        // Outside taps never close this dialog, whether or not the upgrade is forced.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Returning without calling super keeps the back key from reaching the dialog in forced
        // mode.
        if (isForceUpgrade && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //屏蔽返回键关闭
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void show() {
        // Text is filled on every show. If the version bean is null, the layout's defaults are
        // kept.
        super.show();
        if (mVersionBean != null) {
            versionTv.setText("版本：" + mVersionBean.name);
            dateTv.setText("发布时间：" + mVersionBean.crTime);
            messageTv.setText(mVersionBean.description);
        }
    }

    @OnClick(R.id.cancel_tv)
    protected void cancelClicked() {
        dismiss();
    }

    /**
     * Confirm requires mVersionBean to be non-null, because its file URL is read before the
     * download starts.
     */
    @OnClick(R.id.confirm_tv)
    protected void confirmClicked() {
        //开始下载应用
        downloadFile(mVersionBean.file);
    }

    //用系统服务下载
    private void downloadFile(String url) {
        try {
            // Any failure from here to the enqueue, including a bad URL, ends in the catch below,
            // which shows a failure toast and leaves the dialog open.
            DownloadManager down = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            // 下载中及完成后显示通知
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType("application/vnd.android.package-archive");
            //查询本地是否有老包
            File saveDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/XW/");
            // For version name "2.1", the file name is the fixed prefix followed by "2.1.apk".
            String fileName = "样例助手" + mVersionBean.name + ".apk";
            File local_saves = new File(saveDir, fileName);
            // If the version name contains path parts such as "../", the canonical parent is no
            // longer saveDir, so this throws and the catch shows the failure toast.
            if (!saveDir.getCanonicalFile().equals(local_saves.getCanonicalFile().getParentFile())) {
                throw new IllegalArgumentException("Invalid file name: " + fileName);
            }
            // Deleting an existing file of the same name stops DownloadManager from saving the new
            // download under a different name.
            if (local_saves.exists()) {
                //如果有老包就删除
                local_saves.delete();
            }
            // 设置下载文件保存的路径和文件名（在手机SD卡上）
            request.setDestinationInExternalPublicDir("/XW/", fileName);
            //开始下载
            down.enqueue(request);
            // The dialog closes only after the request is queued. Download progress is then shown
            // only through the system notification.
            dismiss();
            Toast.makeText(getContext(), "程序正在更新", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // The exception itself is dropped; the user sees only the failure toast.
            Toast.makeText(getContext(), "更新失败", Toast.LENGTH_SHORT).show();
        }
    }

}
