/*
 * Shrinks images on the calling thread: each is decoded with a power-of-two sample, scaled so its
 * longer side is at most 1280, and written as a new JPEG in the cache directory, whose path goes
 * to the listener.
 */
package com.dalreno.tyhk.utils.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩：按比例缩小到长边不超过 1280，再以 JPEG 80 写入缓存目录
 */
public class LubanCompresser implements Compresser {

    private static final int MAX_SIDE = 1280;

    @Override
    public void compressImage(Context context, File file, ImageOnCompressListener listener) {
        if (listener != null) listener.onStart();
        String path = compress(context, file);
        if (listener == null) return;
        if (path == null) {
            listener.onError();
        } else {
            listener.onSuccess(path);
        }
    }

    @Override
    public void compressImages(Context context, List<String> files, ImageOnCompressListener listener) {
        if (listener != null) listener.onStart();
        List<String> paths = new ArrayList<>();
        for (String f : files) {
            String path = compress(context, new File(f));
            // The first failure reports onError and stops; no list is delivered, even for images
            // already done.
            if (path == null) {
                if (listener != null) listener.onError();
                return;
            }
            paths.add(path);
        }
        if (listener != null) listener.onSuccess(paths);
    }

    private String compress(Context context, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles the sample while halving again still leaves at least 1280; a 4000 px side stops
        // at 2, decoding about 2000 px.
        while (side / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Null when the file cannot be decoded, which the callers report as an error.
        if (bitmap == null) {
            return null;
        }
        int decoded = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (decoded > MAX_SIDE) {
            // Integer scaling keeps the aspect ratio: 2000 x 1500 becomes 1280 x 960.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * MAX_SIDE / decoded,
                    bitmap.getHeight() * MAX_SIDE / decoded, true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File out = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException e) {
            return null;
        } finally {
            // Runs after the write whether it succeeded or threw, so the bitmap is always freed.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
