/*
 * Wraps Glide so screens can load remote images into views with fixed placeholder, scaling and
 * disk-cache settings, and adds helpers that read image sizes and clear Glide's caches. Every
 * view-loading method returns early on a null view, then starts an asynchronous request built on
 * the application context. Each load therefore lives with the application rather than with a
 * screen. The size helpers block until Glide has fetched and decoded the image. The local-file
 * helper reads only the file header through BitmapFactory.
 */
package com.dalreno.tyhk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.TyhkApp;

import java.util.concurrent.ExecutionException;

/**
 * Description:加载图片工具
 * <p>
 * 图片加载请求用 ApplicationContext 来管理。
 */

public class LoadImageUtils {
    /**
     * 加载头像图片
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // The null check guards only the view: a null context still fails at getApplicationContext
        // below.
        if (imageView == null) {

            return;
        }
        // Decodes at a fixed 200×200 pixels after center-cropping, and shows the default avatar
        // both while loading and when the load fails.
        RequestOptions mRequestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .override(200, 200)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Requesting a Bitmap skips the cross-fade used by the drawable loads below. Because of
        // the application context, the request is not paused or cleared when the calling screen
        // stops.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(url)
                .apply(mRequestOptions)
                .into(imageView);

    }

    /**
     * 加载 listView 图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        if (imageView == null) {
            return;
        }
        // The caller's resource id serves as both the loading image and the failure image, so one
        // drawable covers both states.
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(placeholder)//显示在加载过程中的图片
                .error(placeholder)//显示加载失败时的图片
                .diskCacheStrategy(DiskCacheStrategy.ALL);//设置缓存模式
        //异步显示图片不需要绑定 Activity 管理周期
        Glide.with(context.getApplicationContext())
                .load(url)
                .apply(mRequestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())//过渡选项
                .into(imageView);

    }

    /**
     * 加载 listView 图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // This overload is the same as the one above but always uses default_image for the loading
        // and failure states.
        RequestOptions mRequestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_image)//显示在加载过程中的图片
                .error(R.drawable.default_image);

        Glide.with(context.getApplicationContext())
                .load(url)
                .apply(mRequestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())//过渡选项
                .into(imageView);
    }

    /**
     * Like the avatar load, this center-crops into a Bitmap, but it takes the caller's placeholder
     * and has no size override, so Glide sizes the result to the view.
     */
    public static void loadCenterCropImage(Context context, String url, ImageView imageView, int placeholder) {
        if (imageView == null) {
            return;
        }
        RequestOptions mRequestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(url)
                .apply(mRequestOptions)
                .into(imageView);
    }

    /**
     * fitCenter scales the whole image to fit inside the view without cropping, unlike the
     * centerCrop loads above.
     */
    public static void loadFitCenterImage(final Context context, String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        RequestOptions mRequestOptions = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(url)
                .apply(mRequestOptions)
                .into(imageView);

    }


    /**
     * 获取图片的宽
     *
     * @param context
     * @param imageUrl
     * @return
     */
    public static Integer getPicWidth(final Context context, String imageUrl) {
        // Waits for the image, so it is called off the main thread. A failed load gives 0.
        try {
            // This decodes the full bitmap only to read its width and uses the given context, not
            // the application one. Runtime exceptions are not caught and reach the caller.
            return Glide.with(context).asBitmap().load(imageUrl).submit().get().getWidth();
        } catch (InterruptedException | ExecutionException e) {
            return 0;
        }
    }

    /**
     * 获取图片的高
     *
     * @param context
     * @param imageUrl
     * @return
     */
    public static int getPicHright(final Context context, String imageUrl) {
        // Waits for the image, so it is called off the main thread. A failed load gives 0.
        try {
            // This is the same blocking pattern as getPicWidth, returning the decoded bitmap's
            // height instead.
            return Glide.with(context).asBitmap().load(imageUrl).submit().get().getHeight();
        } catch (InterruptedException | ExecutionException e) {
            return 0;
        }
    }

    /**
     * 加载本地图片的宽、高
     * @param path
     * @return
     */
    public static int[] getImageWidthHeight(String path){
        // With inJustDecodeBounds set, no pixels are allocated. For example, a 1080×1920 JPEG
        // yields {1080, 1920}. A missing or undecodable file leaves both out-fields at -1.
        BitmapFactory.Options options = new BitmapFactory.Options();

        /**
         * 最关键在此，把options.inJustDecodeBounds = true;
         * 这里再decodeFile()，返回的bitmap为空，但此时调用options.outHeight时，已经包含了图片的高了
         */
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options); // 此时返回的bitmap为null
        /**
         *options.outHeight为原始图片的高
         */
        return new int[]{options.outWidth, options.outHeight};
    }
    /**
     * 空实现，不做任何处理
     *
     * @param imageView
     */
    public static void clearImage(ImageView imageView) {
    }


    /**
     * 清除磁盘缓存
     */
    public static void clearCacheDiskSelf() {
        try {
            // Glide allows clearDiskCache only off the main thread, so a call made on the main
            // thread hands the work to a new thread and returns at once.
            if (Looper.myLooper() == Looper.getMainLooper()) { //主线程中另开线程清除
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(TyhkApp.getInstance().getBaseContext()).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(TyhkApp.getInstance().getBaseContext()).clearDiskCache();
            }
            Log.e("clearCacheDiskSelf", "clearCacheDiskSelf: true");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("clearCacheDiskSelf", "clearCacheDiskSelf:false ");
        }
    }

    /**
     * 清除内存缓存
     */
    public boolean clearCacheMemory() {
        try {
            // Glide's clearMemory must run on the main thread. Off it, nothing is cleared and
            // false is returned, so true means the clear ran.
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(TyhkApp.getInstance().getBaseContext()).clearMemory();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
