/*
 * Checks input and hands image compression to a replaceable Compresser, by default a
 * LubanCompresser, passing along the listener set beforehand.
 */
package com.dalreno.tyhk.utils.compress;

import android.content.Context;

import com.dalreno.tyhk.utils.ToastUtils;

import java.io.File;
import java.util.List;

public class ImageCompressUtils {

    //图片的压缩工具
    private Compresser mCompresser = new LubanCompresser();
    //图片压缩监听
    private ImageOnCompressListener mOnCompressListener;

    public void setCompresser(Compresser compresser) {
        if (compresser == null) throw new IllegalArgumentException("Compresser不能为空");
        this.mCompresser = compresser;
    }

    public void setOnCompressListener(ImageOnCompressListener onCompressListener) {
        this.mOnCompressListener = onCompressListener;
    }

    public void compressImage(Context context, String path) {
        //检查压缩工具
        if (mCompresser == null) throw new IllegalArgumentException("还未设置Compresser");
        //检查文件是否存在
        File file = new File(path);
        // A missing file only shows a toast and returns, so the listener gets no callback, not
        // even onError.
        if (!file.exists()) {
            ToastUtils.init(context).show("图片不存在!");
            return;
        }
        mCompresser.compressImage(context, file, mOnCompressListener);
    }

    public void compressImages(Context context, List<String> paths){
        if (mCompresser == null) throw new IllegalArgumentException("还未设置Compresser");
        // Paths are not checked here; each entry goes to the Compresser as given.
        mCompresser.compressImages(context,paths, mOnCompressListener);
    }

}
