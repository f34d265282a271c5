/*
 * Blends two color resources channel by channel to produce an in-between color for a gradual color
 * change.
 */
package com.cytevan.skkkt.main.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * 颜色渐变
 */
public class ColorUtil {

    /**
     * 按fraction(0~1)在两个颜色资源之间做ARGB插值
     */
    public static int getNewColorByStartEndColor(Context context, float fraction, int startColorRes, int endColorRes) {
        int start = ContextCompat.getColor(context, startColorRes);
        int end = ContextCompat.getColor(context, endColorRes);
        // Each channel is masked after shifting so the sign bits of alpha don't leak in; e.g. at
        // fraction 0.5 a channel going from 0x00 to 0xFF gives 127, since evaluate truncates.
        int a = evaluate(fraction, (start >> 24) & 0xff, (end >> 24) & 0xff);
        int r = evaluate(fraction, (start >> 16) & 0xff, (end >> 16) & 0xff);
        int g = evaluate(fraction, (start >> 8) & 0xff, (end >> 8) & 0xff);
        int b = evaluate(fraction, start & 0xff, end & 0xff);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int evaluate(float fraction, int start, int end) {
        return (int) (start + (end - start) * fraction);
    }
}
