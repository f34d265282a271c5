package com.cytevan.skkkt.utils.downLoad.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.cytevan.skkkt.CsipSharedPreferences;
import com.cytevan.skkkt.MainActivity;
import com.cytevan.skkkt.utils.DataFactory;
import com.cytevan.skkkt.utils.LogUtils;
import com.cytevan.skkkt.utils.UpdateManager;
import com.cytevan.skkkt.utils.downLoad.upgrade.internal.MobileNetworkDialogListener;
import com.cytevan.skkkt.utils.downLoad.upgrade.internal.UpgradeHelper;
import com.cytevan.skkkt.utils.downLoad.upgrade.internal.VersionInfo;
import com.cytevan.skkkt.utils.downLoad.upgrade.internal.VersionInfoDialogListener;
import com.cytevan.skkkt.utils.helper.ToastHelper;
import com.cytevan.skkkt.utils.http.StringMsgParser;
import com.cytevan.skkkt.utils.http.UrlHandle;

import java.io.File;

/**
 * 应用升级：向服务端查询最新版本，比已安装版本新时弹框，确认后用 DownloadManager 下载到 Downloads 目录并安装。
 * 弹框显示在 MainActivity 上。
 */
public class AppUpgradeManager implements AppUpgrade, VersionInfoDialogListener, MobileNetworkDialogListener
{
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    private static AppUpgradeManager instance;

    private Context mContext;
    private VersionInfo latestVersion;
    private long downloadId = -1;
    private boolean registered = false;

    /**
     * 下载完成后安装
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id != downloadId) {
                return;
            }
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = manager.getUriForDownloadedFile(id);
            if (uri != null) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(uri, APK_MIME_TYPE);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            }
        }
    };

    public static AppUpgradeManager getInstance() {
        if (instance == null) {
            instance = new AppUpgradeManager();
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        mContext = context.getApplicationContext();
        if (!registered) {
            mContext.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            registered = true;
        }
    }

    @Override
    public void unInit() {
        if (registered) {
            mContext.unregisterReceiver(downloadReceiver);
            registered = false;
        }
    }

    @Override
    public void checkLatestVersionBackground() {
        UrlHandle.GetAppVersion(mContext, new StringMsgParser() {
            @Override
            public void onSuccess(String value) {
                VersionInfo info = DataFactory.getInstanceByJson(VersionInfo.class, value);
                if (info == null || TextUtils.isEmpty(info.getVersion())) {
                    return;
                }
                // 用户忽略过的版本不再提示
                if (info.getVersion().equals(CsipSharedPreferences.getString("ignore_version", ""))) {
                    return;
                }
                try {
                    String current = new UpdateManager(mContext).CheckVersionAPK();
                    if (isNewer(info.getVersion(), current)) {
                        latestVersion = info;
                        showVersionDialog();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String content) {
            }
        });
    }

    private void showVersionDialog() {
        final Activity activity = MainActivity.instance;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + latestVersion.getVersion())
                .setMessage(latestVersion.getContent())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doUpdate(activity);
                    }
                })
                .setNeutralButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doRemindMeLater();
                    }
                })
                .setNegativeButton("忽略此版本", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doIgnore();
                    }
                })
                .show();
    }

    @Override
    public void doUpdate(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network != null && network.getType() == ConnectivityManager.TYPE_MOBILE) {
            new AlertDialog.Builder(activity)
                    .setMessage("当前为移动网络，下载新版本会消耗流量，是否继续？")
                    .setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sure();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            sure();
        }
    }

    @Override
    public void doRemindMeLater() {
    }

    @Override
    public void doIgnore() {
        CsipSharedPreferences.putString("ignore_version", latestVersion.getVersion());
    }

    /**
     * 开始下载新版本
     */
    @Override
    public void sure() {
        String fileName = UpgradeHelper.downloadTempName(mContext.getPackageName());
        File old = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        if (old.exists()) {
            old.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(latestVersion.getHref()));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("新版本 " + latestVersion.getVersion());
        request.setMimeType(APK_MIME_TYPE);
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = manager.enqueue(request);
        ToastHelper.showToast("正在后台下载新版本");
    }

    /**
     * 按 "." 分段逐段比较数字，如 1.0.06 比 1.0.05 新；有非数字段时不算新版本
     */
    private static boolean isNewer(String latest, String current) {
        String[] l = latest.split("\\.");
        String[] c = current.split("\\.");
        try {
            for (int i = 0; i < Math.max(l.length, c.length); i++) {
                int a = i < l.length ? Integer.parseInt(l[i]) : 0;
                int b = i < c.length ? Integer.parseInt(c[i]) : 0;
                if (a != b) {
                    return a > b;
                }
            }
        } catch (NumberFormatException e) {
            LogUtils.e("version: " + latest + " / " + current);
        }
        return false;
    }
}
