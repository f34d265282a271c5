/*
 * Change-password form. The three inputs are checked locally and, if they pass, the old and new
 * passwords go to the server behind a waiting dialog. Success shows a toast and closes the screen.
 */
package com.cytevan.skkkt.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.ui.base.BaseActivity;
import com.cytevan.skkkt.utils.helper.ToastHelper;
import com.cytevan.skkkt.utils.http.StringMsgParser;
import com.cytevan.skkkt.utils.http.UrlHandle;
import com.cytevan.skkkt.view.WaittingDialog;

/**
 * 修改密码
 */
public class UpdatePwdActivity extends BaseActivity {

    private EditText oldPwdInput;
    private EditText newPwdInput;
    private EditText repeatPwdInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("修改密码");
        ivRight.setVisibility(View.GONE);
        oldPwdInput = (EditText) findViewById(R.id.old_pwd_input);
        newPwdInput = (EditText) findViewById(R.id.new_pwd_input);
        repeatPwdInput = (EditText) findViewById(R.id.repeat_pwd_input);
        findViewById(R.id.update_pwd_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.update_pwd_btn) {
            onUpdatePwd();
        }
    }

    /**
     * Inputs are not trimmed, so spaces count as password characters and a field of spaces is not
     * empty.
     */
    private void onUpdatePwd() {
        String oldPwd = oldPwdInput.getText().toString();
        String newPwd = newPwdInput.getText().toString();
        String repeatPwd = repeatPwdInput.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastHelper.showToast("请输入原密码");
        } else if (TextUtils.isEmpty(newPwd)) {
            ToastHelper.showToast("请输入新密码");
        } else if (!newPwd.equals(repeatPwd)) {
            ToastHelper.showToast("两次输入的新密码不一致");
        } else {
            // Old and new passwords may be equal; nothing here compares them.
            WaittingDialog.loadDialog(this);
            UrlHandle.ModifyPwd(this, oldPwd, newPwd, new StringMsgParser() {
                @Override
                public void onSuccess(String value) {
                    WaittingDialog.closeDialog();
                    ToastHelper.showToast("密码修改成功");
                    finish();
                }

                @Override
                public void onFailed(String content) {
                    // On failure the form stays open with the inputs as typed.
                    WaittingDialog.closeDialog();
                }
            });
        }
    }
}
