package com.cytevan.skkkt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cytevan.skkkt.ProfileDo;
import com.cytevan.skkkt.view.WebRomoteActivity;

/**
 * 网页地址工具
 */
public class WebUntils {

    /**
     * 淘特价H5页面地址，调用者在后面拼接"?g=m..."参数
     */
    public static String getTaoBkURL() {
        return ProfileDo.WEB_URL + "/tbk/index.php";
    }

    /**
     * 地址是否为本站(WEB_URL同一主机)的页面
     */
    public static boolean isOwnPage(String url) {
        return TextUtils.equals(Uri.parse(String.valueOf(url)).getHost(), Uri.parse(ProfileDo.WEB_URL).getHost());
    }

    /**
     * 在地址后追加用户身份参数；user_mobile放在最前，分享时从"&user_mobile"处截掉
     */
    public static String getalidateURL(String url) {
        String sep = url.indexOf("?") == -1 ? "?" : "&";
        return url + sep + "user_mobile=" + ProfileDo.getInstance().getPhone()
                + "&token=" + ProfileDo.getInstance().getToken();
    }

    /**
     * 在WebRomoteActivity(系统WebView)中打开视频页
     */
    public static void openX5WebView(Context context, String url) {
        Intent intent = new Intent(context, WebRomoteActivity.class);
        intent.putExtra("weburl", url);
        intent.putExtra("web_title", "");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
