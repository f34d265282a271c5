/*
 * Static helpers that read and write string and int values in one private preferences file. Every
 * call goes through getPrefs, so CsipApp.applicationContext must be set first or the call throws
 * NullPointerException.
 */
package com.cytevan.skkkt;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置，全部存放在同一个SharedPreferences文件中。CsipApp.onCreate赋值applicationContext之后才可使用。
 */
public class CsipSharedPreferences {
    private static final String PREFS_NAME = "csip_prefs";

    private static SharedPreferences getPrefs() {
        return CsipApp.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return getPrefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        // apply makes the value visible to later reads at once and writes the file in the
        // background.
        getPrefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return getPrefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }
}
