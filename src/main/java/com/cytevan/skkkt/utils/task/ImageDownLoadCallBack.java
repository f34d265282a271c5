/*
 * Result of an image download; DownLoadImageService calls only the File success method and
 * onDownLoadFailed.
 */
package com.cytevan.skkkt.utils.task;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 图片下载结果，在下载线程中回调
 */
public interface ImageDownLoadCallBack {
    void onDownLoadSuccess(File file);

    void onDownLoadSuccess(Bitmap bitmap);

    void onDownLoadFailed();
}
