/*
 * Drives the phone-number registration screen: it prefills the number from the SIM when permission
 * allows, requests a text or voice verification code, fills the code field from request results or
 * from an SMS content observer, checks the form, registers the account and then logs in with the
 * same credentials. Permission results, the SMS observer and the view callbacks meet in the
 * main-thread handler, which reads the SIM number, locks the code button after auto-verification,
 * or jumps to MainActivity. The phone and password read in onRegister are kept in fields so
 * LoginMain can reuse them after the registration reply. Views must be bound in onCreate before
 * initView, initData or any listener touches them.
 */
package com.cytevan.skkkt.login.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.igexin.sdk.PushManager;
import com.cytevan.skkkt.CsipSharedPreferences;
import com.cytevan.skkkt.Event.Event;
import com.cytevan.skkkt.MainActivity;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.ui.base.BaseNoActivity;
import com.cytevan.skkkt.utils.SmsObserver;
import com.cytevan.skkkt.utils.ToolUtils;
import com.cytevan.skkkt.utils.helper.ToastHelper;
import com.cytevan.skkkt.utils.http.StringMsgParser;
import com.cytevan.skkkt.utils.http.StringMsgorIdParser;
import com.cytevan.skkkt.utils.http.UrlHandle;
import com.cytevan.skkkt.utils.task.LoginInfoTask;
import com.cytevan.skkkt.view.ClearEditText;
import com.cytevan.skkkt.view.VerificationButton;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Extends BaseNoActivity, which supplies tvTitle, ivBack, ivRight and the base onClick, initView
 * and initData that this class calls through super.
 */
public class RegisterActivity extends BaseNoActivity {


    @BindView(R.id.userid_input)
    ClearEditText useridInput;
    @BindView(R.id.pwd_input)
    ClearEditText pwdInput;
    @BindView(R.id.verrify_input)
    ClearEditText verrifyInput;
    @BindView(R.id.tvVerify)
    VerificationButton tvVerify;
    @BindView(R.id.voice_sms)
    TextView voiceSms;

    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.rs_agree)
    TextView rsAgree;
    @BindView(R.id.fl_head)
    FrameLayout fl_head;
    @BindView(R.id.pwd_state)
    ImageView pwdState;

    @BindView(R.id.teacher_ico)
    ImageView teacherIco;
    @BindView(R.id.teacher_view)
    LinearLayout teacherView;

    @BindView(R.id.studio_ico)
    ImageView studioIco;
    @BindView(R.id.students_view)
    LinearLayout studentsView;

    /**
     * Written by onRegister, and strTel also by the voice-code link; LoginMain reads both for the
     * login call and for saving credentials, so it depends on onRegister having run first.
     */
    private String strTel, strPass;
    /**
     * Request codes passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_READ_PHONE_STATE = 124;
    private final int REQUEST_READ_SMS_CODE = 65;  //获取短信验证码
    private Context mContext;
    /**
     * Message what value that makes handler read the SIM line number; it must differ from the
     * other values handled there, 4001 and 2.
     */
    private final int UPDATE_PHONE_NUMBER = 4;
    private PromptDialog promptDialog;
    /**
     * Read from the boolean extra "type"; only when true does the back button open LoginActivity
     * before finishing.
     */
    private boolean isTypeState = false;
    /**
     * Flipped on every tap of the eye icon; the pwd_state branch of onClick picks the
     * transformation from its current value and then inverts it.
     */
    private boolean isPwdVisable = false;
    /**
     * Selected role: 0 none, 1 teacher, 2 student; onRegister refuses to submit while it is 0 and
     * passes it to UrlHandle.Register.
     */
    private int roleState = 0;

    /**
     * Stays null unless READ_SMS was granted and initSMSObserver ran, which is why onDestroy
     * checks it before unregistering.
     */
    private SmsObserver observer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so the inflated layout picks it up.
        setTheme(R.style.BlueTranslucentTheme);
        setContentView(R.layout.activity_register);
        // Binding must come before initView and initData, which use the bound fields.
        ButterKnife.bind(this);

        mContext=this;
        promptDialog=new PromptDialog(this);
        isTypeState = getIntent().getBooleanExtra("type",false);

        initView();
        initData();
        // From API 23 READ_SMS is a runtime permission: if missing it is requested and the
        // observer is started from onRequestPermissionsResult; below API 23 no observer is
        // registered at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int smsstate = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS);
            if (smsstate != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, REQUEST_READ_SMS_CODE);
            }else {
                initSMSObserver();
            }
        }
    }

    private void initSMSObserver(){
        // The observer is given handler, so anything it posts is processed on the main thread in
        // handleMessage.
        observer=new SmsObserver(this,handler);
        Uri uri = Uri.parse("content://sms");
        // notifyForDescendants is true, so changes under any sub-URI of the SMS provider also
        // reach the observer.
        this.getContentResolver().registerContentObserver(uri, true, observer);
    }

    @Override
    protected void initView() {
        super.initView();
        fl_head.setBackgroundColor(getResources().getColor(R.color.title_blue_bg));
        tvTitle.setText(R.string.register);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        ivBack.setImageResource(R.mipmap.btn_back_white);
        ivRight.setVisibility(View.GONE);

        // pwdState, tvVerify and btnRegister route to this activity's onClick; the voice-code link
        // uses its own listener instead.
        pwdState.setOnClickListener(this);
        voiceSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              
                // Stored in the strTel field rather than a local so the dialog and request
                // callbacks can read it later.
                strTel=useridInput.getText().toString();
                if (TextUtils.isEmpty(strTel)){
                    ToastHelper.showToast("请输入手机号码");
                }else if(strTel.length()!=11){
                    ToastHelper.showToast("请输入正确的手机号码");
                }else{
                    new MaterialDialog.Builder(RegisterActivity.this)
                            .title("语音短信验证")
                            .content("获取语音短信验证码?")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Same code request as onVerification except the fourth
                                    // argument is 2 instead of 1; the returned string is written
                                    // into the code field.
                                    UrlHandle.GetCode(mContext, strTel,1,2, new StringMsgParser() {
                                        @Override
                                        public void onSuccess(String result) throws JSONException {
                                            verrifyInput.setText(result);
                                            // Puts the button into its sent state for this number;
                                            // voiceSms is hidden until onTimeFinshEvent shows it
                                            // again.
                                            tvVerify.updateSendStatus(strTel);
                                            verrifyInput.setText(result);
                                            ToastHelper.showToast("语音验证码发送成功!");
                                            voiceSms.setVisibility(View.GONE);
                                        }
                                        @Override
                                        public void onFailed(String result) {

                                        }
                                    });
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                }
                            })
                            .show();
                }
            }
        });
        // Runs inside initView, so the SIM-number permission request is issued before onCreate
        // asks for READ_SMS.
        getPhoneDeviceNumber();

        // Parsed as HTML so the anchor becomes a link span inside rsAgree.
        String strProtocol="<html>若进行注册,则视为您同意遵守<a href='https://agreement.example/api/kktProtocol.html'>《KK通软件许可协议》</a></html>";
        // API 24 added the flag-taking fromHtml; FROM_HTML_MODE_LEGACY keeps the older parsing,
        // and older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            rsAgree.setText(Html.fromHtml(strProtocol, Html.FROM_HTML_MODE_LEGACY));
        } else {
            rsAgree.setText(Html.fromHtml(strProtocol));
        }
        ToolUtils.textHtmlClick(this,rsAgree);

        tvVerify.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both role panels go to onClick, which sets roleState to 1 or 2.
        teacherView.setOnClickListener(this);
        studentsView.setOnClickListener(this);
    }

    /**
     * 获取本机的手机号
     */
    public void getPhoneDeviceNumber() {
        // Before API 23 the permission is granted at install, so the number is read at once; from
        // API 23 it is read only if already granted or after the user grants it in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        REQUEST_CODE_ASK_READ_PHONE_STATE);
            } else {
                // Posted to handler instead of read inline, so the lookup runs after the current
                // main-thread work such as initView.
                handler.sendEmptyMessage(UPDATE_PHONE_NUMBER);
            }
        } else {
            handler.sendEmptyMessage(UPDATE_PHONE_NUMBER);
        }
    }

    /**
     * 发送验证码
     */
    public void onVerification() {
        // Final so the success callback can pass the same number to updateSendStatus.
        final String phone = useridInput.getText().toString();
        if (TextUtils.isEmpty(phone)){
            ToastHelper.showToast("请输入手机号码");
        }else if(phone.length()!=11 ){
            ToastHelper.showToast("请输入正确的手机号码");
        }else{
            tvVerify.setEnabled(false);//点击验证防止连响应
            UrlHandle.GetCode(mContext, phone,1,1, new StringMsgParser() {
                @Override
                public void onSuccess(String result) throws JSONException {
                    tvVerify.updateSendStatus(phone);
                    // The returned result is placed straight into the code field.
                    verrifyInput.setText(result);
                    ToastHelper.showToast("短信验证码发送成功!");
                }
                @Override
                public void onFailed(String result) {
                    // On failure the button is re-enabled and its timer stopped so the user can
                    // request again.
                    tvVerify.setEnabled(true);
                    tvVerify.stopTimer();
                }
            });
        }
    }


    /**
     * 权限申请结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only grantResults[0] is read because each request in this class asks for a single
        // permission.
        switch (requestCode) {
            case REQUEST_CODE_ASK_READ_PHONE_STATE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handler.sendEmptyMessage(UPDATE_PHONE_NUMBER);
                } else {
                    ToastHelper.showToast("未开启读取SIM卡权限，请设置");
                }
                break;
            case REQUEST_READ_SMS_CODE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initSMSObserver();
                }
                break;
            // This class never requests code 121; a result with it only produces a message when
            // denied.
            case 121:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastHelper.showToast("未开启读取通讯录权限，请设置");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Created with the no-argument constructor during activity construction on the main thread, so
     * messages run on the main looper and may update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_PHONE_NUMBER: {   //获取本机的手机号
                    TelephonyManager tel = (TelephonyManager) RegisterActivity.this
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    // Either READ_SMS or READ_PHONE_STATE is accepted before getLine1Number is
                    // called, and a null result leaves the field unchanged.
                    if (ActivityCompat.checkSelfPermission(RegisterActivity.this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(RegisterActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                        String strPhone = tel.getLine1Number();
                        if (strPhone != null) {
                            // Longer values keep only their last 11 characters: a 14-character
                            // number gives maxpos 3 and substring(3, 14).
                            if (strPhone.length() > 11) {
                                int maxpos = strPhone.length() - 11;
                                strPhone = strPhone.substring(maxpos, strPhone.length());
                            }
                            useridInput.setText(strPhone);
                            // Moves the cursor to the end of the filled number.
                            useridInput.setSelection(strPhone.length());
                        }
                    }
                }
                break;
                // obj carries the code string; the countdown stops and the button is locked with
                // the verified label so no further code is requested.
                case 4001:
                    String code=(String)msg.obj;
                    //自动验证
                    tvVerify.stopTimer();
                    tvVerify.setEnabled(false);
                    tvVerify.setText("已验证");
                    verrifyInput.setText(code);

                    break;

                // Opens MainActivity with type=true and closes this screen; nothing in this class
                // sends what 2.
                case 2:
                    startActivity(new Intent(RegisterActivity.this, MainActivity.class).putExtra("type",true));
                    finish();

                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the button's countdown so it does not keep running after the activity is gone.
        tvVerify.cancelCountSeconds();
        //取消注册
        if (observer!=null){
            // Stops SMS changes from posting to handler once the activity is destroyed.
            getContentResolver().unregisterContentObserver(observer);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ivLeft:
                // Back reopens LoginActivity only when the screen was started with type=true;
                // otherwise only super.onClick acts.
                if (isTypeState){
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
                break;

            case R.id.btnRegister:
                onRegister();
                break;
            case R.id.tvVerify:
                onVerification();
                break;
            case R.id.pwd_state:
                // While the flag is false the text is shown plain with the visible icon and the
                // flag turns true; the next tap masks it with the hidden icon and turns it false.
                if (isPwdVisable){
                    pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdState.setImageResource(R.mipmap.pwd_visable);
                    isPwdVisable=false;
                }else {
                    pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdState.setImageResource(R.mipmap.pwd_gone);
                    isPwdVisable=true;
                }
                break;
            case R.id.teacher_view:
                // setRoleState only swaps icons; roleState itself is what onRegister checks and
                // sends.
                roleState=1;
                setRoleState(roleState);
                break;
            case R.id.students_view:
                roleState=2;
                setRoleState(roleState);
                break;
        }
    }


    /**
     * 注册
     */
    public void onRegister() {

        // Kept in fields rather than locals because LoginMain reads strTel and strPass after the
        // registration reply.
        strTel = useridInput.getText().toString();
        strPass = pwdInput.getText().toString();
        String verr = verrifyInput.getText().toString();

        // Checks run in order and only the first failure is shown; unlike onVerification, the
        // phone length is not checked here.
        if (strTel.equals("")) {
            ToastHelper.showToast("请输入注册手机号码");
        } else if (strPass.equals("")) {
            ToastHelper.showToast("密码不能为空，请输入");
        } else if (verr.equals("")) {
            ToastHelper.showToast("验证码不能为空，请输入");
        }else if (roleState==0){
            ToastHelper.showToast("亲，请选择角色哦!");
        }
        else {
            promptDialog.showLoading("正在注册", true);
            UrlHandle.Register(mContext, strTel, strPass, verr, roleState,new StringMsgParser() {
                @Override
                public void onSuccess(String result) {
                    // Success logs in at once with the credentials just entered; LoginMain shows
                    // its own loading prompt.
                    LoginMain();
                }
                @Override
                public void onFailed(String errorMsg) {
                    promptDialog.showError("注册失败");

                }
            });
        }

    }


    /**
     * 选择角色
     * @param role 0 未选择，1 老师，2 学生
     */
    private void setRoleState(int role){
        // Only the icons change; 0 resets both to normal, 1 and 2 highlight one, and any other
        // value leaves them as they are.
        switch (role){
            case 0:
                teacherIco.setImageResource(R.mipmap.teacher_normal);
                studioIco.setImageResource(R.mipmap.student_normal);
                break;
            case 1:
                teacherIco.setImageResource(R.mipmap.teacher_selected);
                studioIco.setImageResource(R.mipmap.student_normal);

                break;
            case 2:
                teacherIco.setImageResource(R.mipmap.teacher_normal);
                studioIco.setImageResource(R.mipmap.student_selected);
                break;

        }
    }


    public void LoginMain(){
        // The push service is switched on before the login request if it is currently off.
        promptDialog.showLoading("正在登录");
        //.注册客户端
        if (!PushManager.getInstance().isPushTurnedOn(this)) {
            PushManager.getInstance().turnOnPush(this);
        }
        // Logs in with the fields set in onRegister; on success the returned string goes to
        // LoginInfoTask, whose finish callback completes the flow.
        UrlHandle.Login(this, strTel, strPass,null, new StringMsgorIdParser() {
            @Override
            public void onSuccess(String result) {
                new LoginInfoTask(new LoginInfoTask.doFinshEvent() {
                    @Override
                    public void doFinshEvent() {//加载完成
                        promptDialog.showSuccess("登录成功");
                        //*登录储存用户名及密码等一些基本信息*//
                        CsipSharedPreferences.putString("login_id", strTel);
                        CsipSharedPreferences.putString("password", strPass);
                        // An existing MainActivity is told to reload through EventBus; otherwise a
                        // new one is started with type=true and noLoginType=0.
                        if (MainActivity.instance!=null){
                            EventBus.getDefault().post(new Event.loginReloadEvent(false));
                        }else{
                            startActivity(new Intent(RegisterActivity.this, MainActivity.class).putExtra("type",true).putExtra("noLoginType",0));
                        }
                        // RESULT_OK tells the caller that registration ended with the user logged
                        // in.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }).execute(result);
            }

            @Override
            public void onFailed(int errorId, String errorMsg) {
                promptDialog.showError("登录失败");
                // A failed login after a successful registration sends the user to LoginActivity
                // instead of leaving them here.
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    /**
     * Runs on the main thread when a TimeerFinishEvent arrives, showing again the voice-code link
     * that the voice request hid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeFinshEvent(Event.TimeerFinishEvent event){
        if (voiceSms.getVisibility()==View.GONE)
            voiceSms.setVisibility(View.VISIBLE);

    }


}
