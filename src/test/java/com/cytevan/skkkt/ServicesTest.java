/*
 * Robolectric tests of background work around the main screen: Getui push delivery and unread
 * counts, the location upload and its repeating alarm, the start-ad settings, the upgrade dialog
 * and download, token expiry and the package receiver. Each test first logs in and builds
 * MainActivity through the local main(). It then drives a service or dialog directly and checks
 * stored state (DAO, CsipSharedPreferences, TestServer fields) or the shadowed system services.
 * The results depend on the responses of TestServer.
 */
package com.cytevan.skkkt;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.flyco.tablayout.CommonTabLayout;
import com.gd.location.service.GpsService;
import com.getui.push.GeTuiService;
import com.getui.push.ZstGTIntentService;
import com.cytevan.skkkt.login.activity.LoginActivity;
import com.cytevan.skkkt.shop.activity.MerchantDitalActivity;
import com.cytevan.skkkt.utils.downLoad.upgrade.AppUpgradeManager;
import com.cytevan.skkkt.utils.downLoad.upgrade.internal.PackageReceiver;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import server.TestServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ServicesTest extends AppTest {

    /**
     * Logs in, builds MainActivity up to resumed through setup() and settles. It returns the
     * controller rather than the activity so a test can pause the screen later.
     */
    private static ActivityController<MainActivity> main() {
        login(PHONE, PASSWORD);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return c;
    }

    /**
     * Sends the JSON as UTF-8 bytes of a GTTransmitMessage to a newly set up ZstGTIntentService.
     * Each delivery is followed by a 5 ms wait, so consecutive pushes are at least that far apart
     * in time.
     */
    private static void push(String json) throws Exception {
        Robolectric.setupService(ZstGTIntentService.class).onReceiveMessageData(RuntimeEnvironment.getApplication(),
                new GTTransmitMessage("t", "m", json.getBytes("UTF-8")));
        Thread.sleep(5);
    }

    /**
     * Reads the message badge of tab 0 of main_tab and gives "" when it is not shown, so a hidden
     * badge never matches a number.
     */
    private static String badge(MainActivity main) {
        TextView msg = ((CommonTabLayout) main.findViewById(R.id.main_tab)).getMsgView(0);
        return msg.isShown() ? msg.getText().toString() : "";
    }

    @Test
    public void pushStoredCountedShownAndListed() throws Exception {
        MainActivity main = main().get();
        // Two system messages (msgType 0), one business message (msgType 1 with shopId 7) and a
        // payload that is not JSON. The bad one must not be counted, so the counts are 2 and 1,
        // and the badge and system_msg_view show their sum, 3.
        push("{\"title\":\"旧通知\",\"content\":\"甲\",\"msgType\":\"0\"}");
        push("{\"title\":\"新通知\",\"content\":\"乙\",\"msgType\":\"0\"}");
        push("{\"title\":\"商户消息\",\"content\":\"丙\",\"msgType\":\"1\",\"shopId\":\"7\"}");
        push("not json");
        settle();
        assertEquals(2, GeTuiService.getInstance().getSystemUnreaderCount());
        assertEquals(1, GeTuiService.getInstance().getBuinessUnreadCount());
        assertEquals("3", badge(main));
        assertEquals("3", texts(main.findViewById(R.id.system_msg_view)).trim());

        // A msgType 2 push is stored as well: the DAO then holds 4, which are the three valid
        // earlier pushes plus this one. It also opens the fragment tagged pushdialog with its
        // title and content.
        push("{\"title\":\"活动\",\"content\":\"丁\",\"msgType\":\"2\"}");
        settle();
        assertEquals(4, CsipApp.daoSession.getSystemMsgDao().count());
        DialogFragment dialog = (DialogFragment) main.getFragmentManager().findFragmentByTag("pushdialog");
        assertTrue(texts(dialog.getDialog().getWindow().getDecorView()).contains("活动\n丁"));

        // Opening the message list must show system messages newest first and no business message.
        // It also marks the system messages read, so the badge falls from 3 to the one unread
        // business message.
        main.findViewById(R.id.system_msg_view).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MerchantDitalActivity.class.getName(), next.getComponent().getClassName());
        MerchantDitalActivity notices = Robolectric.buildActivity(MerchantDitalActivity.class, next).setup().get();
        settle();
        String shown = texts(notices.findViewById(R.id.push_list));
        assertTrue(shown, shown.indexOf("新通知") >= 0 && shown.indexOf("新通知") < shown.indexOf("旧通知"));
        assertFalse(shown.contains("商户消息"));
        assertEquals(0, GeTuiService.getInstance().getSystemUnreaderCount());
        assertEquals("1", badge(main));
    }

    @Test
    public void locationUploadedAndPollingStarted() {
        MainActivity main = main().get();
        // The uploaded coordinates are expected to differ from the given ones by about 0.0065 in
        // longitude and 0.0062 in latitude, for example 116.397428 becomes 116.403963. The 0.001
        // tolerance covers rounding only.
        AMapLocation loc = new AMapLocation("gps");
        loc.setLongitude(116.397428);
        loc.setLatitude(39.90923);
        TestServer.lastLocation = null;
        main.onLocationChanged(loc);
        settle();
        assertEquals(116.403963, TestServer.lastLocation.optDouble("longitude"), 0.001);
        assertEquals(39.915119, TestServer.lastLocation.optDouble("latitude"), 0.001);

        // The location update must also schedule a repeating alarm every 600 000 ms (10 minutes)
        // whose PendingIntent starts GpsService. Starting that service uploads the location again
        // and then stops itself.
        AlarmManager am = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertEquals(600 * 1000L, alarm.interval);
        Intent service = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(GpsService.class.getName(), service.getComponent().getClassName());
        TestServer.lastLocation = null;
        GpsService gps = Robolectric.buildService(GpsService.class, service).startCommand(0, 1).get();
        settle();
        assertEquals(116.403963, TestServer.lastLocation.optDouble("longitude"), 0.001);
        assertTrue(shadowOf(gps).isStoppedBySelf());
    }

    @Test
    public void startAdImageStored() {
        // Building the main screen alone must store both start-ad URLs from the server response.
        main();
        assertEquals("http://test.example:10087/api/img/start1.jpg", CsipSharedPreferences.getString("start_ad_img_url", ""));
        assertEquals("http://mobile.example/act/start.html", CsipSharedPreferences.getString("start_ad_web_url", ""));
    }

    /**
     * Starts a background version check and returns the latest alert dialog. When the check shows
     * no new dialog this is the one shown before, which the final assertSame relies on.
     */
    private static AlertDialog versionDialog() {
        AppUpgradeManager.getInstance().checkLatestVersionBackground();
        settle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idling the main looper after the click runs whatever the button handler posted, such as the
     * next dialog or the download request.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void upgradeFindsNewerVersion() {
        main();
        // The check started with the main screen is settled three times before its dialog is read.
        for (int i = 0; i < 3; i++) {
            settle();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.0.06", shadowOf(dialog).getTitle().toString());
        assertEquals("1.修复已知问题\n2.优化首页加载速度", shadowOf(dialog).getMessage().toString());
        // Accepting the first dialog leads to a second dialog. Accepting that one queues a
        // DownloadManager request for the 1.0.06 APK and shows the background-download toast.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("http://test.example:10087/api/app/kkt-1.0.06.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        assertEquals("正在后台下载新版本", lastToast());

        // The neutral button leaves ignore_version unset, so the next check asks again. The
        // negative button stores 1.0.06, after which the check shows no new dialog and the latest
        // dialog stays the same object.
        click(versionDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("", CsipSharedPreferences.getString("ignore_version", ""));
        dialog = versionDialog();
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1.0.06", CsipSharedPreferences.getString("ignore_version", ""));
        assertSame(dialog, versionDialog());
    }

    @Test
    public void tokenExpiryOpensLoginFromResumedScreenOnly() {
        // MainActivity is paused under a resumed MerchantDitalActivity. Activities started during
        // its setup are drained first, so the next start observed comes from the token failure.
        ActivityController<MainActivity> main = main();
        main.pause();
        MerchantDitalActivity notices = Robolectric.buildActivity(MerchantDitalActivity.class).setup().get();
        while (nextStarted(notices) != null) {
        }
        // A stale token makes the GpsService request fail as logged out. Exactly one LoginActivity
        // start is expected from the resumed screen, and no second one.
        CsipSharedPreferences.putString("token", "stale");
        Robolectric.buildService(GpsService.class).startCommand(0, 1);
        settle();
        assertEquals("请先登录", lastToast());
        assertEquals(LoginActivity.class.getName(), nextStarted(notices));
        assertNull(nextStarted(notices));
    }

    @Test
    public void packageReceiverDeletesOnlyOwnApk() throws Exception {
        // The own APK sits in the public Downloads folder. A replaced event for another package
        // must leave it, and one for com.cytevan.skkkt must delete it: exists is expected true
        // only for the other.app data.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "com.cytevan.skkkt.apk");
        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile());
        for (String data : new String[]{"package:com.other.app", "package:com.cytevan.skkkt"}) {
            new PackageReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse(data)));
            assertEquals(data, data.endsWith("other.app"), apk.exists());
        }
    }
}
