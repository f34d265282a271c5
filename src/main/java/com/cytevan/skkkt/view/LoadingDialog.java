/*
 * Keeps at most one loading dialog in a static field: creatDialog closes the previous one before
 * showing a new one. The package-private create and close helpers are shared with
 * CoustonProgressDialog, which holds its own dialog.
 */
package com.cytevan.skkkt.view;

import android.content.Context;

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

/**
 * 加载框，再次创建时先关闭前一个；WaittingDialog和CoustonProgressDialog也由此创建
 */
public class LoadingDialog {
    private static ZLoadingDialog mDialog;

    public static void creatDialog(Context context, Z_TYPE type, int color, String hint, boolean cancelable) {
        closeDialog();
        mDialog = create(context, type, color, hint, cancelable);
    }

    /**
     * 没有显示中的加载框时不做任何事
     */
    public static void closeDialog() {
        mDialog = close(mDialog);
    }

    /**
     * Shows the dialog immediately and returns it for the caller to track.
     */
    static ZLoadingDialog create(Context context, Z_TYPE type, int color, String hint, boolean cancelable) {
        ZLoadingDialog dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(type)
                .setLoadingColor(color)
                .setHintText(hint);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    static ZLoadingDialog close(ZLoadingDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Always returns null, so callers clear their field by assigning the result.
        return null;
    }
}
