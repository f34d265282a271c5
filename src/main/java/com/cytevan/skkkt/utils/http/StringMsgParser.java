/*
 * String callback: success may throw JSONException, while failure receives content text.
 */
package com.cytevan.skkkt.utils.http;

import org.json.JSONException;

/**
 * description:消息解析
 */

public interface StringMsgParser
{
    void onSuccess(String value) throws JSONException;
    void onFailed(String content);
}
