package com.dalreno.tyhk.utils.compress;

import android.content.Context;

import java.io.File;
import java.util.List;

/**
 * 图片压缩
 */
public interface Compresser {

    /**
     * 单个图片的压缩
     *
     * @param file     图片文件
     */
    void compressImage(Context context, File file, ImageOnCompressListener listener);

    /**
     * 多个图片的压缩
     *
     * @param listener 压缩监听
     */
    void compressImages(Context context, List<String> file, ImageOnCompressListener
            listener);
}
