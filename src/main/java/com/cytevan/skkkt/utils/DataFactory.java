/*
 * Parses JSON text with one shared Gson instance and logs and swallows any exception instead of
 * throwing it.
 */
package com.cytevan.skkkt.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson解析，不抛出受检异常
 */
public class DataFactory {
    private static Gson gson = new Gson();

    /**
     * 解析JSON数组，解析失败返回空列表，不会返回null
     */
    public static <T> List<T> jsonToArrayList(String json, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        try {
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            // Each element is converted on its own. If one fails, the elements converted before it
            // stay in the returned list.
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, cls));
            }
        } catch (Exception e) {
            LogUtils.e("jsonToArrayList error: " + e.getMessage());
        }
        return list;
    }

    /**
     * 解析JSON对象，解析失败返回null
     */
    public static <T> T getInstanceByJson(Class<T> cls, String json) {
        // The argument order here is class first, the reverse of jsonToArrayList.
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            LogUtils.e("getInstanceByJson error: " + e.getMessage());
            return null;
        }
    }
}
