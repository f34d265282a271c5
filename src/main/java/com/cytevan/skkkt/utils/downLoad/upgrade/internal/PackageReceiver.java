/*
 * Handles a broadcast intent by deleting a file from the public Downloads directory. It does so
 * only when the intent's data string equals the name from UpgradeHelper.downloadTempName or one
 * fixed package URI.
 */
package com.cytevan.skkkt.utils.downLoad.upgrade.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class       PackageReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent) {
        //获取安装完成的应用包名
        String packageUrl      = intent.getDataString();
        String appName         = UpgradeHelper.downloadTempName(context.getPackageName());
        // An empty or null data string, or any other value, leaves the file untouched.
        if(!TextUtils.isEmpty(packageUrl) && (appName.equals(packageUrl) || packageUrl.equals("package:com.cytevan.skkkt"))){

            String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            // Adds a trailing separator so the name is joined as a child instead of being glued
            // onto the directory's last segment.
            if(!downloadDir.endsWith(File.separator)){
                downloadDir += File.separator;
            }
            String filePath = downloadDir  + appName;

            File apkFile = new File(filePath);

            // If the file is missing, nothing happens; the result of delete is ignored.
            if(apkFile.exists()){
                apkFile.delete();
            }
        }
    }
}
