/*
 * Sets up push messaging and places phone calls from one shared object. getInstance creates that
 * object once but stores the passed context in a static field on every call, so pushInit works
 * with whichever context came in last, and getInstance must run before it. pushInit starts the
 * push SDK with zstGTPushService, registers ZstGTIntentService, then turns push on.
 */
package com.cytevan.skkkt;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.getui.push.ZstGTIntentService;
import com.getui.push.zstGTPushService;
import com.igexin.sdk.PushManager;
import com.cytevan.skkkt.db.Entity.DBUtils;

import java.io.IOException;

public class dataFromService {
	//所有数据均从服务端返回
	public static int ALL_DATA = 0;
	// 数据已经请求完毕
	public static int ALL_OVER = 1;
	// 请求通信录
	public static int CONTACT_DATA = 2;

	public static final int REQUEST_CODE_ASK_READ_CONTACT = 121;
	private static Context mContext = null;
	private Class userPushService = zstGTPushService.class;
	private static dataFromService instance = null;
	public static dataFromService getInstance(Context context) {
		if (instance == null) {
			instance = new dataFromService();
		}
		mContext = context;
		return instance;
	}
	public void pushInit() {
		// SDK初始化
		PushManager.getInstance().initialize(mContext, userPushService);
		// 注册自定义的IntentService
		PushManager.getInstance().registerPushIntentService(mContext, ZstGTIntentService.class);
		PushManager.getInstance().turnOnPush(mContext);
	}
	/**
	 * 拷贝号段库到指定路径下面
	 */
	private void copyRawDB() {
		try {
			// An IOException is only printed, so callers get no sign that the copy failed.
			DBUtils.copyRawDBToApkDb2(mContext, R.raw.numbersegment, DBUtils.APK_DB_PATH,"numberinfozst.db", false);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void getCallPermission(Activity mcontext, String strPhoneNumber, int request_code) {
		// From API 23 on, CALL_PHONE must be granted at runtime. If it is missing, only the
		// request is made and no call starts, so the activity has to place the call again once the
		// result for request_code arrives.
		if (Build.VERSION.SDK_INT >= 23) {
			int hasPermission = ContextCompat.checkSelfPermission(mcontext,
					Manifest.permission.CALL_PHONE);
			if (hasPermission != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(mcontext,
						new String[] { Manifest.permission.CALL_PHONE }, request_code);
			} else {
				mcontext.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ strPhoneNumber)));
			}
		} else {
			// Below API 23 the permission is granted at install time, so the call starts right
			// away.
			mcontext.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ strPhoneNumber)));
		}
	}
}
