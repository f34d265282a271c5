/*
 * Splash screen that gets runtime permissions, runs one-time startup work and then sends the user
 * to MainActivity. On API 23 and above, PermissionUtil asks for permissions, and each outcome
 * (success, reject or fail) leads to initData; on older versions initData runs at once. initData
 * starts push handling, saves the app version once, and posts JUMP_MAIN_MSG. That message opens
 * MainActivity and finishes this activity. All navigation and view updates go through the handler,
 * which is also fed by the countdown TimerTask and by the shake listener.
 */
package com.cytevan.skkkt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cytevan.skkkt.login.activity.LoginActivity;
import com.cytevan.skkkt.utils.PermissionUtil;
import com.cytevan.skkkt.utils.UpdateManager;
import com.cytevan.skkkt.utils.UtilsStyle;
import com.cytevan.skkkt.utils.helper.ToastHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 应用启动界面,初始化后转跳至主界面
 */
public class InitializeActivity extends Activity implements PermissionUtil.PermissionCallBack {
    private TextView guildBtn;
    private Dialog mDialog = null;
    private RelativeLayout adLayout, guildLayout;
    private LocalBroadcastManager broadcastManager;
    private boolean isAdvert = false;
    private Timer mTimeCount;
    private LinearLayout jump_view_btn;
    ImageView gifView;
    private final int UPATE_AD_MSG = 0x1;
    private final int JUMP_MAIN_MSG = 0x2;
    private final int UPDATE_TIME_MSG = 0x3;
    private final int JUMP_MAIN_MSG_SIGN = 0x4;
    private final int JUMP_GUILD_MSG = 0x5;
    private final int JUMP_LOGIN_MSG = 0x6;
    /**
     * Countdown value shared by MyTask on the Timer thread and by the handler; it is reset to 6
     * when the ad is shown.
     */
    private int seconds = 5;

    //请求码
    private static final int PERMISSION_CODE = 999;
    protected PermissionUtil mPermissionUtil;

    private final int REQUEST_AD_RETURN_CODE = 0x10;
    private final int REQUEST_STORE_CODE = 0x20;
    private SensorManager sensorManager;
    private Vibrator vibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        UtilsStyle.hideNavigationBar(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runtime permissions exist only from Android 6.0 (API 23), so older devices skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Android 6.0 权限处理
            mPermissionUtil = PermissionUtil.getInstance();
            mPermissionUtil.requestPermissions(this, PERMISSION_CODE, this);
        } else {
            initData();
        }
    }

    protected void initData() {
        //开启接收推送服务
        dataFromService.getInstance(CsipApp.applicationContext).pushInit();
        try {
            // The stored value defaults to "", so the version is written only the first time;
            // later launches keep the saved string.
            if (CsipSharedPreferences.getString("appVersion", "").equals("")) {
                UpdateManager manger = new UpdateManager(this);
                String strVersion = manger.CheckVersionAPK();
                CsipSharedPreferences.putString("appVersion", strVersion);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Navigation is posted to the handler instead of being done directly, so it runs on the
        // main thread after initData returns.
        handler.sendEmptyMessage(JUMP_MAIN_MSG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AD_RETURN_CODE) {
            startActivity(new Intent(InitializeActivity.this, MainActivity.class).putExtra("type", false));
            finish();
        }
    }

    /**
     * 权限变更回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Hands the raw results to PermissionUtil, which then calls back onPermissionSuccess,
        // onPermissionReject or onPermissionFail on this activity.
        mPermissionUtil.requestResult(this, permissions, grantResults, this);
    }

    /**
     * Built with the no-argument constructor during activity construction, so it is bound to the
     * main looper; this lets the Timer thread and the sensor callbacks update the UI safely
     * through messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPATE_AD_MSG:
                    String imgPath = ProfileDo.getInstance().getStartAdImgFile();
                    // Matches ".gif" anywhere in the path. GIF paths are loaded as animations and
                    // cache the source bytes; any other path loads as a normal image.
                    if (imgPath.indexOf(".gif") != -1) {
                        Glide.with(InitializeActivity.this).load(imgPath).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(gifView);
                    } else {
                        Glide.with(InitializeActivity.this).load(imgPath).into(gifView);
                    }
                    Long nowTime = System.currentTimeMillis();
                    //跳转倒计时
                    gifView.setVisibility(View.VISIBLE);
                    guildLayout.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                    jump_view_btn.setVisibility(View.VISIBLE);
                    mTimeCount = new Timer();
                    // Starting at 6 with a 1 ms first delay makes the first tick show 5. The ticks
                    // then show 4, 3, 2 and 1 at one-second intervals, and the tick that finds
                    // seconds == 1 sends JUMP_MAIN_MSG, about 5 seconds in.
                    seconds = 6;
                    mTimeCount.scheduleAtFixedRate(new MyTask(), 1, 1000);

                    break;
                case JUMP_MAIN_MSG:
                    // Reads the saved token; with or without it, MainActivity opens with type
                    // false.
                    String userToken = CsipSharedPreferences.getString("token", "");
                    if (TextUtils.isEmpty(userToken)) {
                        startActivity(new Intent(InitializeActivity.this, MainActivity.class)
                                .putExtra("type", false));
                    } else {
                        startActivity(new Intent(InitializeActivity.this, MainActivity.class)
                                .putExtra("type", false));
                    }
                    finish();
                    break;
                case UPDATE_TIME_MSG:
                    // arg1 carries the remaining seconds set by MyTask.
                    guildBtn.setText("摇一摇" + msg.arg1 + "秒");
                    break;
                case JUMP_MAIN_MSG_SIGN:
                    // Unlike the other navigation cases, this one adds signFlag = 1 and does not
                    // finish the splash activity.
                    startActivity(new Intent(InitializeActivity.this, MainActivity.class)
                            .putExtra("signFlag", 1)
                            .putExtra("type", false));
                    break;
                case JUMP_GUILD_MSG:
                    startActivity(new Intent(InitializeActivity.this, GuideActivity.class));
                    finish();
                    break;
                case JUMP_LOGIN_MSG:
                    startActivity(new Intent(InitializeActivity.this, LoginActivity.class));
                    finish();
                    break;

            }
        }
    };


    //摇一摇监听
    private SensorEventListener sensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            float x = values[0]; // x轴方向的重力加速度，向右为正
            float y = values[1]; // y轴方向的重力加速度，向前为正
            float z = values[2]; // z轴方向的重力加速度，向上为正
            int medumValue = 10;
            // Accelerometer values are in m/s². At rest z is about 9.8 from gravity, so z uses the
            // higher limit of 15. For example, x = 12 triggers, but lying flat (z ≈ 9.8) does not.
            // Every qualifying event vibrates for 200 ms and sends a message, so one strong shake
            // can send several.
            if (Math.abs(x) > medumValue || Math.abs(y) > medumValue || Math.abs(z) > 15) {
                vibrator.vibrate(200);
                handler.sendEmptyMessage(JUMP_MAIN_MSG_SIGN);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the shake listener so the sensor no longer delivers events to a destroyed
        // activity.
        if (sensorManager != null)// 取消监听器
            sensorManager.unregisterListener(sensorEventListener);

        //在退出应用前取消定时器
        if (mTimeCount != null) {
            // Stops MyTask, so the Timer thread no longer posts countdown or navigation messages
            // after the activity is destroyed.
            mTimeCount.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 权限通过
     */
    @Override
    public void onPermissionSuccess() {
        initData();
    }

    /**
     * 权限失败
     *
     * @param strMessage 权限失败提示文字
     */
    @Override
    public void onPermissionReject(String strMessage) {
        ToastHelper.showToast(strMessage);
        initData();
    }

    @Override
    public void onPermissionFail() {
        initData();
    }

    /**
     * Left empty so that Back cannot dismiss the splash screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // Consumes a long press of Back for the same reason; all other keys fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    private class MyTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer thread, so it only posts messages and leaves all view changes to
            // the handler.
            if (seconds == 1) {
                handler.sendEmptyMessage(JUMP_MAIN_MSG);
            } else {
                seconds--;
                Message msg = new Message();
                msg.what = UPDATE_TIME_MSG;
                msg.arg1 = seconds;
                handler.sendMessage(msg);

            }
        }
    }
}
