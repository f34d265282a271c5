package com.cytevan.skkkt.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 读取已安装的版本号
 */
public class UpdateManager {
    private Context mContext;

    public UpdateManager(Context context) {
        mContext = context;
    }

    public String CheckVersionAPK() throws PackageManager.NameNotFoundException {
        return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
    }
}
