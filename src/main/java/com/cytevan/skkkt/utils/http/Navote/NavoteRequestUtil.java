package com.cytevan.skkkt.utils.http.Navote;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cytevan.skkkt.CsipApp;
import com.cytevan.skkkt.Event.Event;
import com.cytevan.skkkt.ProfileDo;
import com.cytevan.skkkt.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.HttpsURLConnection;

/**
 * description:网络请求，后台线程执行，回调在主线程
 */
public class NavoteRequestUtil
{
    //服务器返回token失效
    public static final int TOKEN_INVALID = 900401;

    private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "navote");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * URL = 服务器地址 + "/" + path，参数放在查询串中，值为null的参数不发送
     */
    public static void RequestGET(String path, Map<String, Object> params, final NavoteCallBack callBack) {
        StringBuilder sb = new StringBuilder(ProfileDo.getInstance().getServer_URL()).append("/").append(path);
        try {
            char sep = '?';
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    sb.append(sep).append(entry.getKey()).append('=').append(encode(String.valueOf(entry.getValue())));
                    sep = '&';
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        final String url = sb.toString();
        final String token = ProfileDo.getInstance().getToken();
        final String userAgent = ProfileDo.getInstance().getUserAgent();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                String result = null;
                JSONObject json = null;
                try {
                    HttpURLConnection conn = openConnection(url, token, userAgent);
                    json = new JSONObject(readText(conn));
                    code = json.getInt("code");
                    msg = json.optString("msg");
                    result = json.has("data") ? json.get("data").toString() : null;
                } catch (SocketTimeoutException e) {
                    code = ProfileDo.SERVICE_TIMEOUT;
                    msg = "网络连接超时";
                } catch (IOException e) {
                    code = ProfileDo.Net_ERROR_CODE;
                    msg = "网络连接失败";
                } catch (JSONException e) {
                    code = ProfileDo.ZST_FAULT;
                    msg = "数据解析失败";
                }
                LogUtils.d(url + " => " + code + " " + msg);
                deliver(callBack, url, token, code, msg, result, json);
            }
        });
    }

    /**
     * 参数值按UTF-8编码；值中已有的%XX转义保持不变(如搜索关键字已由调用者编码)
     */
    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8").replaceAll("%25([0-9A-Fa-f]{2})", "%$1");
    }

    private static void deliver(final NavoteCallBack callBack, final String url, final String token, final int code,
                                final String msg, final String result, final JSONObject json) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (code == ProfileDo.ZST_OK) {
                    try {
                        callBack.onSucess(code, url, json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // 带着token请求却被告知失效：登录已过期
                    if (code == TOKEN_INVALID && !TextUtils.isEmpty(token)) {
                        EventBus.getDefault().post(new Event.tokenAbateEvent(msg));
                    }
                    callBack.onFailed(code, msg, result);
                }
            }
        });
    }

    /**
     * 带token和User-Agent的连接，HTTPS使用CsipApp的SSLSocketFactory
     */
    public static HttpURLConnection openConnection(String url, String token, String userAgent) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (conn instanceof HttpsURLConnection && CsipApp.getInstance() != null
                && CsipApp.getInstance().getSSlSocketFactory() != null) {
            ((HttpsURLConnection) conn).setSSLSocketFactory(CsipApp.getInstance().getSSlSocketFactory());
        }
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        conn.setRequestProperty("token", token);
        conn.setRequestProperty("User-Agent", userAgent);
        return conn;
    }

    public static String readText(HttpURLConnection conn) throws IOException {
        InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
        if (in == null) {
            throw new IOException("HTTP " + conn.getResponseCode());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        try {
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            in.close();
            conn.disconnect();
        }
        return out.toString("UTF-8");
    }
}
