/*
 * Runnable that downloads one image through Glide into its disk cache and hands the cached file,
 * or a failure, to the callback. run blocks until the download ends, so it belongs on a worker
 * thread, and the callback runs on that same thread.
 */
package com.cytevan.skkkt.utils.task;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * 在线程池中用 Glide 把图片下载到磁盘缓存，得到文件后回调
 */
public class DownLoadImageService implements Runnable {
    private Context context;
    private String url;
    private ImageDownLoadCallBack callBack;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.context = context;
        this.url = url;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        try {
            // get() waits for the download to finish; SIZE_ORIGINAL on both sides keeps the source
            // dimensions.
            File file = Glide.with(context).load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            if (file != null && file.exists()) {
                callBack.onDownLoadSuccess(file);
            } else {
                callBack.onDownLoadFailed();
            }
        } catch (Exception e) {
            // Any exception, including an interrupted wait, ends in onDownLoadFailed.
            e.printStackTrace();
            callBack.onDownLoadFailed();
        }
    }
}
