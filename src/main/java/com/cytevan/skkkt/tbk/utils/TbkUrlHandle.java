/*
 * Issues two paged GET requests through NavoteRequestUtil, one for the category list and one for
 * item listings with optional filters, and routes each outcome to a StringMsgParser. On success
 * the response's "data" value is handed to the parser as a String. On failure the parser gets the
 * message, and the same message is shown as a toast.
 */
package com.cytevan.skkkt.tbk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cytevan.skkkt.utils.helper.ToastHelper;
import com.cytevan.skkkt.utils.http.Navote.NavoteCallBack;
import com.cytevan.skkkt.utils.http.Navote.NavoteRequestUtil;
import com.cytevan.skkkt.utils.http.StringMsgParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TbkUrlHandle {

    public static void getTbkCateoryList(Context mContext, String pageNum, String limit, StringMsgParser parser) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageNum",pageNum);
        params.put("limit",limit);
        NavoteRequestUtil.RequestGET("kkt/tbk/category/list", params, new NavoteCallBack() {
            // This String-typed success callback does nothing, so only responses delivered as a
            // JSONObject reach the parser.
            @Override
            public void onSucess(int code, String uri, String msg) throws JSONException {
            }

            @Override
            public void onSucess(int code, String uri, JSONObject msg) throws JSONException {
                // getString throws JSONException when "data" is absent, which leaves this method
                // before parser.onSuccess runs.
                String data = msg.getString("data");
                parser.onSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg, String result) {
                parser.onFailed(msg);
                ToastHelper.showToast(msg);
            }
        });
    }


    public static void getTbkShopItem(Context mContext, String pageNum, String limit, String categoryId, String begin_rate, String end_rate, String tbk_pId, String sortField,String title, StringMsgParser parser) {
        Map<String, Object> params = new HashMap<String, Object>();
        // pageNum and limit are always put, even when null, since HashMap accepts null values.
        params.put("pageNum",pageNum);
        params.put("limit",limit);
        // Optional filters are added only when non-empty, and TextUtils.isEmpty treats null and ""
        // alike. For example, categoryId "" and title "shoes" send just pageNum, limit and title.
        if (!TextUtils.isEmpty(categoryId)){
            params.put("categoryId",categoryId);
        }

        if (!TextUtils.isEmpty(begin_rate)){
            params.put("begin_rate",begin_rate);
        }
        if (!TextUtils.isEmpty(end_rate)){
            params.put("end_rate",end_rate);
        }
        if (!TextUtils.isEmpty(tbk_pId)){
            params.put("tbk_pId",tbk_pId);
        }
        if (!TextUtils.isEmpty(sortField)){
            params.put("sortField",sortField);
        }
        if (!TextUtils.isEmpty(title)){
            params.put("title",title);
        }

        NavoteRequestUtil.RequestGET("voip/tbk/item/list", params, new NavoteCallBack() {
            @Override
            public void onSucess(int code, String uri, String msg) throws JSONException {
            }

            @Override
            public void onSucess(int code, String uri, JSONObject msg) throws JSONException {
                String data = msg.getString("data");
                parser.onSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg, String result) {
                // The parser is told before the toast is shown, and both receive the same message.
                parser.onFailed(msg);
                ToastHelper.showToast(msg);
            }
        });
    }
}
