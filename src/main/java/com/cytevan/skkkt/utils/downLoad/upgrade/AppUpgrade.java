package com.cytevan.skkkt.utils.downLoad.upgrade;

import android.content.Context;

public interface AppUpgrade
{
    void init(Context context);

    void unInit();

    /**
     * 后台检查新版本，有新版本时弹框提示
     */
    void checkLatestVersionBackground();
}
