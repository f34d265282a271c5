package com.cytevan.skkkt.utils.downLoad.utils;

import com.cytevan.skkkt.utils.LogUtils;

/**
 * 日志输出，交给LogUtils
 */
public class LogUtil {

    public static void d(String msg) {
        LogUtils.d(msg);
    }
}
