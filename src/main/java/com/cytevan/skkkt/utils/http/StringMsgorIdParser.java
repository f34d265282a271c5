/*
 * Like a string callback, except that failure also passes an int type with the content.
 */
package com.cytevan.skkkt.utils.http;

import org.json.JSONException;

/**
 * description:消息解析
 */

public interface StringMsgorIdParser
{
    void onSuccess(String value) throws JSONException;
    void onFailed(final int type,String content);
}
