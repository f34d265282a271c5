/*
 * Confirms binding a third-party account to the current one. A dialog shows the account name, and
 * only the positive button sends the bind request with id, unionId and type.
 */
package com.cytevan.skkkt.account.Model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cytevan.skkkt.CsipSharedPreferences;
import com.cytevan.skkkt.utils.helper.ToastHelper;
import com.cytevan.skkkt.utils.http.StringMsgParser;
import com.cytevan.skkkt.utils.http.UrlHandle;

/**
 * 绑定微信账号
 */
public class BindIdMothed {

    /**
     * The name only fills the dialog text, and a null name shows as "null" through string
     * concatenation. Cancel just closes the dialog and sends nothing.
     */
    public static void showBindAlertDialog(final Context ctx, String name, final String id, final String unionId, final int type) {
        new MaterialDialog.Builder(ctx)
                .title("绑定微信")
                .content("将微信账号【" + name + "】绑定到当前账号?")
                .positiveText("绑定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        UrlHandle.BindAccountId(ctx, id, unionId, type, new StringMsgParser() {
                            @Override
                            public void onSuccess(String value) {
                                // The id argument, not unionId, is what gets stored locally after
                                // the server accepts the bind.
                                CsipSharedPreferences.putString("open_id", id);
                                ToastHelper.showToast("绑定成功");
                            }

                            @Override
                            public void onFailed(String content) {
                            }
                        });
                    }
                })
                .show();
    }
}
