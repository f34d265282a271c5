/*
 * Sets the launcher icon badge by broadcasting the count together with this app's package and its
 * InitializeActivity class name; resetting sends a count of 0.
 */
package com.cytevan.skkkt.utils;

import android.content.Context;
import android.content.Intent;

import com.cytevan.skkkt.InitializeActivity;

/**
 * 桌面图标角标，通过启动器的角标广播设置
 */
public class BadgeUtile {

    public static void setBadgeCount(Context context, int count) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", InitializeActivity.class.getName());
        // Whether a badge appears depends on some receiver handling this action.
        context.sendBroadcast(intent);
    }

    public static void resetBadgeCount(Context context) {
        setBadgeCount(context, 0);
    }
}
