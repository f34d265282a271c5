/*
 * Callback interface reporting an int value on success or an int status on failure.
 */
package com.cytevan.skkkt.utils.http;

/**
 * description:消息解析
 */

public interface CommonParser
{
    void onSuccess(int value);
    void onFailed(int status);
}
