/*
 * Builds AlertDialogs; the one method here makes a two-button confirm dialog that closes itself
 * before handing the click to the caller's listener.
 */
package com.cytevan.skkkt.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 通用对话框
 */
public class DialogFactory {

    /**
     * 两个按钮的确认框，点击按钮先关闭对话框再调用对应的监听
     */
    public static Dialog getConfirmDialog2(Context context, String title, String message, String leftText, String rightText,
                                           final View.OnClickListener left, final View.OnClickListener right) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .create();
        // The left label goes on the negative button and the right label on the positive one, so
        // the platform decides their on-screen order.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, leftText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                // Both listeners must be non-null because they are called without a check; each
                // receives the clicked Button view.
                left.onClick(dialog.getButton(which));
            }
        });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, rightText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                right.onClick(dialog.getButton(which));
            }
        });
        return dialog;
    }
}
