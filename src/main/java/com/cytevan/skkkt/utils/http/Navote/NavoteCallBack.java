package com.cytevan.skkkt.utils.http.Navote;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:网络请求回调，在主线程执行
 */
public interface NavoteCallBack
{
    void onSucess(int code, String uri, String msg) throws JSONException;

    /**
     * msg 是服务器返回的整个JSON：code、msg、data
     */
    void onSucess(int code, String uri, JSONObject msg) throws JSONException;

    /**
     * result 是服务器返回的data文本（网络失败时为null）
     */
    void onFailed(int code, String msg, String result);
}
