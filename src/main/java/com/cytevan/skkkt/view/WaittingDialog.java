/*
 * Keeps one shared loading dialog for the whole app behind two static calls, one to show it and
 * one to close it.
 */
package com.cytevan.skkkt.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.cytevan.skkkt.R;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

/**
 * 请求等待框
 */
public class WaittingDialog {
    private static ZLoadingDialog mDialog;

    public static void loadDialog(Context context) {
        // Closes any dialog still tracked so that only one stays referenced.
        closeDialog();
        mDialog = LoadingDialog.create(context, Z_TYPE.ROTATE_CIRCLE,
                ContextCompat.getColor(context, R.color.title_blue_bg), "请稍候...", true);
    }

    public static void closeDialog() {
        // Stores whatever close returns, which becomes the tracked dialog for the next call.
        mDialog = LoadingDialog.close(mDialog);
    }
}
