/*
 * Phone-and-password login screen. onLogin checks the inputs, then LoginMain turns push on if
 * needed and sends the login request. On success, LoginInfoTask processes the response, and when
 * it finishes the phone and password are saved. Then either the running MainActivity is told
 * through EventBus to reload, or a new one is started. strTel and strPass are fields so that the
 * callbacks can save the values that were actually sent.
 */
package com.cytevan.skkkt.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.cytevan.skkkt.CsipSharedPreferences;
import com.cytevan.skkkt.Event.Event;
import com.cytevan.skkkt.MainActivity;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.ui.base.BaseNoActivity;
import com.cytevan.skkkt.utils.helper.ToastHelper;
import com.cytevan.skkkt.utils.http.StringMsgorIdParser;
import com.cytevan.skkkt.utils.http.UrlHandle;
import com.cytevan.skkkt.utils.task.LoginInfoTask;
import com.cytevan.skkkt.view.WaittingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号密码登录
 */
public class LoginActivity extends BaseNoActivity {

    private EditText phoneInput;
    private EditText pwdInput;
    private String strTel, strPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("登录");
        ivRight.setVisibility(View.GONE);
        phoneInput = (EditText) findViewById(R.id.login_phone);
        pwdInput = (EditText) findViewById(R.id.login_pwd);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // login_id is written after a successful login below, so the last phone number used
        // appears here and a first-time user sees an empty field.
        phoneInput.setText(CsipSharedPreferences.getString("login_id", ""));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_btn:
                onLogin();
                break;
            case R.id.login_register:
                // Passes extra "type" as true, and this screen closes so that going back from
                // registration does not return here.
                startActivity(new Intent(this, RegisterActivity.class).putExtra("type", true));
                finish();
                break;
        }
    }

    private void onLogin() {
        // The phone is trimmed but the password is not, so spaces in a password are kept as typed.
        strTel = phoneInput.getText().toString().trim();
        strPass = pwdInput.getText().toString();
        if (TextUtils.isEmpty(strTel)) {
            ToastHelper.showToast("请输入手机号码");
        } else if (strTel.length() != 11) {
            ToastHelper.showToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(strPass)) {
            ToastHelper.showToast("密码不能为空，请输入");
        } else {
            LoginMain();
        }
    }

    private void LoginMain() {
        // The dialog stays up until one of the two callbacks below closes it.
        WaittingDialog.loadDialog(this);
        //.注册客户端
        if (!PushManager.getInstance().isPushTurnedOn(this)) {
            PushManager.getInstance().turnOnPush(this);
        }
        UrlHandle.Login(this, strTel, strPass, null, new StringMsgorIdParser() {
            @Override
            public void onSuccess(String result) {
                // The raw success response goes to LoginInfoTask, and this callback runs only when
                // the task is done, so nothing is saved before that.
                new LoginInfoTask(new LoginInfoTask.doFinshEvent() {
                    @Override
                    public void doFinshEvent() {//加载完成
                        WaittingDialog.closeDialog();
                        ToastHelper.showToast("登录成功");
                        //*登录储存用户名及密码等一些基本信息*//
                        CsipSharedPreferences.putString("login_id", strTel);
                        CsipSharedPreferences.putString("password", strPass);
                        // A non-null MainActivity.instance means a main screen already exists; it
                        // is told to reload with loginReloadEvent(false) instead of a second one
                        // being started.
                        if (MainActivity.instance != null) {
                            EventBus.getDefault().post(new Event.loginReloadEvent(false));
                        } else {
                            startActivity(new Intent(LoginActivity.this, MainActivity.class).putExtra("type", true));
                        }
                        // RESULT_OK tells a caller that started this screen for a result that the
                        // login succeeded.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }).execute(result);
            }

            @Override
            public void onFailed(int errorId, String errorMsg) {
                // Only the dialog is closed here; errorId and errorMsg are not shown by this
                // screen, which stays open for another try.
                WaittingDialog.closeDialog();
            }
        });
    }
}
