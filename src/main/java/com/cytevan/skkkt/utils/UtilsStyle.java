package com.cytevan.skkkt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

/**
 * 系统栏样式与应用检测
 */
public class UtilsStyle {
    private static final int HIDE_FLAGS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * 隐藏底部虚拟导航栏
     */
    public static void hideNavigationBar(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(HIDE_FLAGS);
    }

    /**
     * isShow为true时显示虚拟导航栏，否则隐藏
     */
    public static void NavigationBarStatus(Activity activity, boolean isShow) {
        activity.getWindow().getDecorView().setSystemUiVisibility(isShow ? View.SYSTEM_UI_FLAG_VISIBLE : HIDE_FLAGS);
    }

    /**
     * 本机是否安装了该应用
     */
    public static boolean checkPackage(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 状态栏高度，取不到时返回0
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
