/*
 * Requests a fixed set of runtime permissions and reports the outcome through a callback.
 * requestPermissions asks only for those not yet granted and answers at once when none are
 * missing. Otherwise the activity must pass its permission result to requestResult along with a
 * callback, since none is kept between the two calls.
 */
package com.cytevan.skkkt.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动时的运行时权限申请(定位、电话状态、存储)
 */
public class PermissionUtil {
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static PermissionUtil instance;

    public interface PermissionCallBack {
        void onPermissionSuccess();

        void onPermissionReject(String strMessage);

        void onPermissionFail();
    }

    public static PermissionUtil getInstance() {
        if (instance == null) {
            // Created lazily on first use and shared afterwards; it holds no state beyond the
            // fixed list.
            instance = new PermissionUtil();
        }
        return instance;
    }

    /**
     * 已全部授权时直接回调成功，否则申请未授予的权限，结果经requestResult处理
     */
    public void requestPermissions(Activity activity, int requestCode, PermissionCallBack callBack) {
        List<String> denied = new ArrayList<String>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callBack.onPermissionSuccess();
        } else {
            // The request code lets the activity recognise this result when it arrives.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    /**
     * 申请被取消(结果为空)时回调失败，有权限被拒绝时回调拒绝
     */
    public void requestResult(Activity activity, String[] permissions, int[] grantResults, PermissionCallBack callBack) {
        // An empty result means the request was interrupted, so it is reported as a failure rather
        // than as a grant or a denial.
        if (grantResults == null || grantResults.length == 0) {
            callBack.onPermissionFail();
            return;
        }
        for (int result : grantResults) {
            // One denial is enough: reject fires once with a fixed message, and success is not
            // reported.
            if (result != PackageManager.PERMISSION_GRANTED) {
                callBack.onPermissionReject("部分权限未开启，相关功能将无法使用");
                return;
            }
        }
        callBack.onPermissionSuccess();
    }
}
