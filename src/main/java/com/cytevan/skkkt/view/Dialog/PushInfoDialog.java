/*
 * DialogFragment that shows a push message's title and content with a single 确定 button that only
 * closes it.
 */
package com.cytevan.skkkt.view.Dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

import com.cytevan.skkkt.db.SystemMsg;

/**
 * 推送消息对话框：标题和内容
 */
public class PushInfoDialog extends DialogFragment {
    private SystemMsg systemMsg;

    public PushInfoDialog() {
    }

    /**
     * The context argument is not used; only the message is kept.
     */
    public PushInfoDialog(Context context, SystemMsg msg) {
        systemMsg = msg;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setPositiveButton("确定", null);
        // With no message, only the button is shown.
        if (systemMsg != null) {
            builder.setTitle(systemMsg.getTitle()).setMessage(systemMsg.getContent());
        }
        return builder.create();
    }
}
