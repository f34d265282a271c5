package com.cytevan.skkkt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.cytevan.skkkt.CsipSharedPreferences;
import com.cytevan.skkkt.ProfileDo;
import com.cytevan.skkkt.Event.Event;
import com.cytevan.skkkt.WebViewActivity;
import com.cytevan.skkkt.victory.crop.ImageUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常用跳转和工具方法
 */
public class ToolUtils {
    /**
     * 个人资料中计入完善度的字段
     */
    private static final String[] PROFILE_FIELDS = {"realName", "sex", "birthday", "email", "address"};

    /**
     * 拨打电话，调用前已检查权限
     */
    public static void call(Context context, String phone) {
        startActivity(context, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    /**
     * 计算个人资料完善度并发送refashForDetailsEvent，资料完整时发送0
     */
    public static void CheckPersonalInfo() {
        // 未登录时发送0，隐藏提示；已登录时手机号算作完成的第一项
        if (TextUtils.isEmpty(ProfileDo.getInstance().getToken())) {
            EventBus.getDefault().post(new Event.refashForDetailsEvent(0));
            return;
        }
        int filled = 1;
        String profile = CsipSharedPreferences.getString("user_profile", "");
        if (!TextUtils.isEmpty(profile)) {
            try {
                JSONObject json = new JSONObject(profile);
                for (String field : PROFILE_FIELDS) {
                    if (!json.isNull(field) && !TextUtils.isEmpty(json.optString(field))) {
                        filled++;
                    }
                }
            } catch (JSONException e) {
                LogUtils.e("CheckPersonalInfo: " + e.getMessage());
            }
        }
        int percent = filled * 100 / (PROFILE_FIELDS.length + 1);
        EventBus.getDefault().post(new Event.refashForDetailsEvent(percent == 100 ? 0 : percent));
    }

    public static void toOpenForWebView(Context context, String url, int type) {
        toOpenForWebViewInward(context, url, null, type);
    }

    /**
     * 打开内部网页，title可为null
     */
    public static void toOpenForWebViewInward(Context context, String url, String title, int type) {
        Intent intent = getOpenWebview(context, url);
        Bundle bundle = intent.getBundleExtra(WebViewActivity.WEB_ELEMENT);
        bundle.putString(WebViewActivity.WEB_TITLE, title);
        startActivity(context, intent);
    }

    /**
     * 返回打开WebViewActivity的Intent，由调用者补充参数后启动
     */
    public static Intent getOpenWebview(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(WebViewActivity.WEB_URL, url);
        bundle.putBoolean(WebViewActivity.WEB_TYPE, false);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.WEB_ELEMENT, bundle);
        return intent;
    }

    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        ImageUtil.saveImageToGallery(context, bitmap);
    }

    public static void goToRemoteDetails(Activity activity, String imAccountId, Class<?> cls, int requestCode) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("accountid", imAccountId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 让Html文本中的链接可点击，点击后在内部网页打开
     */
    public static void textHtmlClick(final Context context, TextView textView) {
        CharSequence text = textView.getText();
        SpannableString spannable = new SpannableString(text);
        URLSpan[] urls = spannable.getSpans(0, text.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            final String title = text.subSequence(start, end).toString();
            spannable.removeSpan(span);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    toOpenForWebViewInward(context, span.getURL(), title, 0);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void viewJumpIntentMethod(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static void viewJumpPagemethod(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
