/*
 * Writes debug and error lines under one tag, but only when the LOG_DEBUG build flag is on.
 * String.valueOf makes a null message print as the text null.
 */
package com.cytevan.skkkt.utils;

import android.util.Log;

import com.cytevan.skkkt.BuildConfig;

/**
 * 日志输出，仅在BuildConfig.LOG_DEBUG为true时打印
 */
public class LogUtils {
    private static final String TAG = "skkkt";

    public static void d(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
