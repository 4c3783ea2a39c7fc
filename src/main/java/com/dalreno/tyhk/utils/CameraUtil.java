/*
 * Starts the camera app to write a photo into the app's external files directory and remembers the
 * file's path for the caller's result handling.
 */
package com.dalreno.tyhk.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照：照片写入应用目录，拍完后由 getRealFilePath 读路径
 */
public class CameraUtil {

    private static String realFilePath;

    public static void openCamera(Activity activity, int requestCode) {
        File file = new File(activity.getExternalFilesDir(null), "photo_" + System.currentTimeMillis() + ".jpg");
        // Each call overwrites the stored path, so getRealFilePath gives the latest photo's path,
        // or null before any call.
        realFilePath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static String getRealFilePath() {
        return realFilePath;
    }
}
