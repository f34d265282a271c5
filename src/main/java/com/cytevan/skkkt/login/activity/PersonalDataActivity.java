/*
 * Profile editing form. initData fills the fields from the JSON string saved under user_profile.
 * onSave checks every field in turn, stops at the first failure with a toast, and then sends all
 * five values to EditProfile. On success it calls ToolUtils.CheckPersonalInfo, posts
 * userInfoEvent, returns RESULT_OK and closes. The sex choice is read and sent as the strings "男"
 * and "女".
 */
package com.cytevan.skkkt.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.cytevan.skkkt.CsipSharedPreferences;
import com.cytevan.skkkt.Event.Event;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.ui.base.BaseActivity;
import com.cytevan.skkkt.utils.ToolUtils;
import com.cytevan.skkkt.utils.helper.ToastHelper;
import com.cytevan.skkkt.utils.http.StringMsgParser;
import com.cytevan.skkkt.utils.http.UrlHandle;
import com.cytevan.skkkt.view.WaittingDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善个人资料：姓名、性别、生日、邮箱、地址
 */
public class PersonalDataActivity extends BaseActivity {

    private EditText nameInput;
    private RadioGroup sexGroup;
    private EditText birthdayInput;
    private EditText emailInput;
    private EditText addressInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("个人资料");
        ivRight.setVisibility(View.GONE);
        nameInput = (EditText) findViewById(R.id.real_name_input);
        sexGroup = (RadioGroup) findViewById(R.id.sex_group);
        birthdayInput = (EditText) findViewById(R.id.birthday_input);
        emailInput = (EditText) findViewById(R.id.email_input);
        addressInput = (EditText) findViewById(R.id.address_input);
        findViewById(R.id.save_profile_btn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            // The default "{}" gives an empty object when nothing is saved, so every field shows
            // "" and no sex is checked.
            JSONObject profile = new JSONObject(CsipSharedPreferences.getString("user_profile", "{}"));
            nameInput.setText(getField(profile, "realName"));
            String sex = getField(profile, "sex");
            // Any other value, including a missing one, leaves both radio buttons unchecked, which
            // onSave then rejects until the user picks one.
            if ("男".equals(sex)) {
                sexGroup.check(R.id.sex_male);
            } else if ("女".equals(sex)) {
                sexGroup.check(R.id.sex_female);
            }
            birthdayInput.setText(getField(profile, "birthday"));
            emailInput.setText(getField(profile, "email"));
            addressInput.setText(getField(profile, "address"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getField(JSONObject profile, String key) {
        // isNull is true both for a missing key and for JSON null; optString alone would turn JSON
        // null into the text "null".
        return profile.isNull(key) ? "" : profile.optString(key);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.save_profile_btn) {
            onSave();
        }
    }

    private void onSave() {
        String realName = nameInput.getText().toString().trim();
        String birthday = birthdayInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        String address = addressInput.getText().toString().trim();
        // getCheckedRadioButtonId returns -1 when no button is checked, which the check below
        // catches.
        int sexId = sexGroup.getCheckedRadioButtonId();
        if (TextUtils.isEmpty(realName)) {
            ToastHelper.showToast("请输入真实姓名");
        } else if (sexId == -1) {
            ToastHelper.showToast("请选择性别");
        } else if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            ToastHelper.showToast("请输入正确的生日，如1990-01-01");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ToastHelper.showToast("请输入正确的邮箱");
        } else if (TextUtils.isEmpty(address)) {
            ToastHelper.showToast("请输入地址");
        } else {
            Map<String, Object> fields = new HashMap<>();
            fields.put("realName", realName);
            // The group has two buttons, so any checked id other than sex_male is sent as "女".
            fields.put("sex", sexId == R.id.sex_male ? "男" : "女");
            fields.put("birthday", birthday);
            fields.put("email", email);
            fields.put("address", address);
            // The dialog is closed in both callbacks below.
            WaittingDialog.loadDialog(this);
            UrlHandle.EditProfile(this, fields, new StringMsgParser() {
                @Override
                public void onSuccess(String value) {
                    WaittingDialog.closeDialog();
                    ToastHelper.showToast("保存成功");
                    ToolUtils.CheckPersonalInfo();
                    EventBus.getDefault().post(new Event.userInfoEvent());
                    setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                public void onFailed(String content) {
                    // Only the dialog closes; the form keeps its values and stays open so the user
                    // can retry.
                    WaittingDialog.closeDialog();
                }
            });
        }
    }
}
