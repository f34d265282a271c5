/*
 * Schedules and cancels a repeating AlarmManager start of a service. Both calls build the same
 * PendingIntent from the class and action, so a stop call must pass the values its start used.
 */
package com.gd.location.untils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * 用 AlarmManager 定时启动服务
 */
public class PollintUtils {

    /**
     * 每 seconds 秒启动一次 cls，第一次在 seconds 秒后
     */
    public static void startPollingService(Context context, int seconds, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Uses 1000L so the millisecond product is a long. For example, seconds = 30 gives the
        // first start 30000 ms from now and then one every 30000 ms.
        long triggerAtTime = SystemClock.elapsedRealtime() + seconds * 1000L;
        // ELAPSED_REALTIME counts time since boot and does not wake a sleeping device. Alarms that
        // fall due while it sleeps are delivered on wake.
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME, triggerAtTime, seconds * 1000L,
                getPendingIntent(context, cls, action));
    }

    public static void stopPollingService(Context context, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancels the alarm whose PendingIntent matches, meaning the same class, action and
        // request code 0.
        manager.cancel(getPendingIntent(context, cls, action));
    }

    private static PendingIntent getPendingIntent(Context context, Class<?> cls, String action) {
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        // With FLAG_UPDATE_CURRENT, an existing matching PendingIntent is reused and its extras
        // replaced, so repeated starts keep one alarm entry per class and action.
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
