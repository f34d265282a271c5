/*
 * Colours the status bar on Lollipop and later, and can also switch it to dark icons on
 * Marshmallow and later; older systems are left untouched.
 */
package com.cytevan.skkkt.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色
 */
public class StatusBarUtil {

    /**
     * 设置状态栏颜色，lightMode为true时状态栏使用深色图标(6.0以上)
     */
    public static void setStatusBarTranslucent(Activity activity, int color, boolean lightMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag would override the colour, and the bar-background flag is needed
        // for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (lightMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This replaces all system UI visibility flags with the light-bar flag alone; passing
            // false leaves an earlier light setting in place.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
