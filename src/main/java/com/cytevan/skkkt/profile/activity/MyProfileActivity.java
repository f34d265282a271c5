/*
 * Profile screen for avatar, nickname and signature. onCreate sets up the views and then fills
 * them: the nickname from ProfileDo, the signature from a JSON string kept in shared preferences
 * under user_profile. Tapping the avatar opens an image picker; the chosen image is copied to a
 * cache file and uploaded, and a result of "1" reloads the avatar. Saving sends the nickname and
 * then the signature as two chained requests, stores the signature locally and finishes with
 * RESULT_OK; userInfoEvent tells subscribers the profile changed.
 */
package com.cytevan.skkkt.profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cytevan.skkkt.CsipSharedPreferences;
import com.cytevan.skkkt.Event.Event;
import com.cytevan.skkkt.ProfileDo;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.ui.base.BaseActivity;
import com.cytevan.skkkt.utils.helper.ToastHelper;
import com.cytevan.skkkt.utils.http.HttpMethod;
import com.cytevan.skkkt.utils.http.StringMsgParser;
import com.cytevan.skkkt.utils.http.UploadFileTask;
import com.cytevan.skkkt.utils.http.UrlHandle;
import com.cytevan.skkkt.view.WaittingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的资料：头像、昵称、个性签名
 */
public class MyProfileActivity extends BaseActivity {
    /**
     * Request code that onActivityResult checks to recognise the picker result.
     */
    private static final int PICK_IMAGE_CODE = 102;

    private ImageView avatarView;
    private EditText nickInput;
    private EditText signatureInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("我的资料");
        ivRight.setVisibility(View.GONE);
        avatarView = (ImageView) findViewById(R.id.profile_avatar);
        nickInput = (EditText) findViewById(R.id.profile_nick);
        signatureInput = (EditText) findViewById(R.id.profile_signature);
        // The activity itself handles both clicks, in onClick.
        avatarView.setOnClickListener(this);
        findViewById(R.id.profile_save_btn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        loadAvatar();
        nickInput.setText(ProfileDo.getInstance().getNickname());
        try {
            // With "{}" as the default, a missing entry parses to an empty object instead of
            // throwing.
            JSONObject profile = new JSONObject(CsipSharedPreferences.getString("user_profile", "{}"));
            // isNull is true for a missing key or a JSON null, so the field stays empty rather
            // than showing the text null.
            if (!profile.isNull("signature")) {
                signatureInput.setText(profile.optString("signature"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadAvatar() {
        String url = ProfileDo.getInstance().getAvatarUrl();
        // With no URL the view keeps the image from its layout.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(avatarView);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; this switch handles only the avatar and the save
        // button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.profile_avatar:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE_CODE);
                break;
            case R.id.profile_save_btn:
                onSave();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results without a content URI.
        if (requestCode != PICK_IMAGE_CODE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The same cache file is overwritten on every pick.
        File file = new File(getCacheDir(), "avatar.jpg");
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies the picked content in 8 KB chunks.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            ToastHelper.showToast("读取图片失败");
            return;
        }
        // The upload URL is the server address plus the edit-icon method, with the token in the
        // query string.
        String url = ProfileDo.getInstance().getServer_URL() + "/" + HttpMethod.EDITUSERICO
                + "?token=" + ProfileDo.getInstance().getToken();
        new UploadFileTask(this, url) {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Only the exact string "1" counts; any other result leaves the avatar unchanged.
                if ("1".equals(result)) {
                    loadAvatar();
                    EventBus.getDefault().post(new Event.userInfoEvent());
                    // After setResult, the caller sees RESULT_OK even if the user then leaves with
                    // Back.
                    setResult(RESULT_OK);
                }
            }
        }.execute(file.getPath());
    }

    private void onSave() {
        final String nick = nickInput.getText().toString().trim();
        final String signature = signatureInput.getText().toString().trim();
        // Both fields are trimmed, and the nickname is checked first, so an empty nickname is
        // reported even when the signature is empty too.
        if (TextUtils.isEmpty(nick)) {
            ToastHelper.showToast("请输入昵称");
        } else if (TextUtils.isEmpty(signature)) {
            ToastHelper.showToast("请输入个性签名");
        } else {
            // The dialog stays up across both requests and is closed in every success and failure
            // callback.
            WaittingDialog.loadDialog(this);
            UrlHandle.EditUserNick(this, nick, new StringMsgParser() {
                @Override
                public void onSuccess(String value) {
                    // The signature is sent only after the nickname request succeeds; if this
                    // second request fails, the nickname change has already been accepted.
                    UrlHandle.EditSignature(MyProfileActivity.this, signature, new StringMsgParser() {
                        @Override
                        public void onSuccess(String value) throws JSONException {
                            WaittingDialog.closeDialog();
                            // The signature is merged into the stored JSON, so any other fields in
                            // it are kept and only signature is replaced.
                            JSONObject profile = new JSONObject(CsipSharedPreferences.getString("user_profile", "{}"));
                            CsipSharedPreferences.putString("user_profile", profile.put("signature", signature).toString());
                            ToastHelper.showToast("保存成功");
                            EventBus.getDefault().post(new Event.userInfoEvent());
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onFailed(String content) {
                            WaittingDialog.closeDialog();
                        }
                    });
                }

                @Override
                public void onFailed(String content) {
                    WaittingDialog.closeDialog();
                }
            });
        }
    }
}
