/*
 * Static progress dialog in a fixed blue CIRCLE_CLOCK style with a hint message. It is built
 * through LoadingDialog's helpers but tracked in its own field, so it opens and closes
 * independently of LoadingDialog's dialog.
 */
package com.cytevan.skkkt.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.cytevan.skkkt.R;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

/**
 * 带提示文字的进度框
 */
public class CoustonProgressDialog {
    private static ZLoadingDialog mDialog;

    public static void creatDialog(Context context, String msg, boolean cancelable) {
        closeDialog();
        mDialog = LoadingDialog.create(context, Z_TYPE.CIRCLE_CLOCK,
                ContextCompat.getColor(context, R.color.title_blue_bg), msg, cancelable);
    }

    public static void closeDialog() {
        mDialog = LoadingDialog.close(mDialog);
    }
}
