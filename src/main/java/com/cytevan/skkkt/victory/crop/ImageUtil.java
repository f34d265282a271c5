/*
 * Two static helpers for images: a full-screen preview of a file, and a background save of a
 * bitmap to the public Pictures folder. The save reports its outcome with a toast and closes the
 * CoustonProgressDialog when it finishes, so a caller can open that dialog before calling it.
 */
package com.cytevan.skkkt.victory.crop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cytevan.skkkt.utils.helper.ToastHelper;
import com.cytevan.skkkt.view.CoustonProgressDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片预览与保存到相册
 */
public class ImageUtil {

    /**
     * 全屏预览图片文件，点击关闭
     */
    public static void showImage(Context context, String filePath) {
        // The fullscreen black theme with no title bar gives the preview the whole screen.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        // Glide loads the file asynchronously into the view, so the dialog can show before the
        // image appears.
        Glide.with(context).load(new File(filePath)).into(imageView);
        dialog.show();
    }

    /**
     * 在后台保存到系统相册目录并通知媒体库，完成后关闭保存进度框并提示结果
     */
    public static void saveImageToGallery(Context context, final Bitmap bitmap) {
        // Only the application context is used once the task starts, so the task keeps no
        // reference to the passed context.
        final Context appContext = context.getApplicationContext();
        new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... params) {
                // A null bitmap skips writing and ends in the failure toast.
                if (bitmap == null) {
                    return null;
                }
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The name is kkt_ followed by the current time in milliseconds, so repeated saves
                // get distinct files.
                File file = new File(dir, "kkt_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream out = null;
                try {
                    // mkdirs creates Pictures if it is absent; its result is not checked, so a
                    // directory that cannot be made shows up as an exception when the stream
                    // opens.
                    dir.mkdirs();
                    out = new FileOutputStream(file);
                    // Quality 100 is the highest JPEG setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    return file;
                } catch (Exception e) {
                    // Any write error yields null, which onPostExecute treats as failure.
                    return null;
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }
            }

            @Override
            protected void onPostExecute(File file) {
                // The progress dialog is closed on both outcomes; closeDialog does nothing when
                // none is showing.
                CoustonProgressDialog.closeDialog();
                if (file != null) {
                    // The scan broadcast has the media store index the new file so it appears in
                    // the gallery.
                    appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    ToastHelper.showToast("图片已保存到相册");
                } else {
                    ToastHelper.showToast("保存图片失败");
                }
            }
        }.execute();
    }
}
