/*
 * Hosts the app's three-tab main screen and drives the background work that follows sign-in.
 * onCreate builds the tab fragments, reads launch extras and, when a token exists, either signs in
 * again with the saved token or goes straight on. It then queues work on a main-thread Handler:
 * server data refresh, a delayed version check, and location upload after each fix. EventBus
 * subscribers react to push, login, navigation-bar and order events by refreshing the unread
 * badge, reloading the web tab, showing dialogs or uploading data. Start-ad images are fetched
 * here and recorded in CsipSharedPreferences, with GIFs downloaded on a shared single-thread
 * executor first.
 */
package com.cytevan.skkkt;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gd.location.service.GpsService;
import com.gd.location.untils.PollintUtils;
import com.getui.push.GeTuiService;
import com.igexin.sdk.PushManager;
import com.cytevan.skkkt.Event.Event;
import com.cytevan.skkkt.bean.GpsLocation;
import com.cytevan.skkkt.db.SystemMsg;
import com.cytevan.skkkt.login.activity.NewRemainActivity;
import com.cytevan.skkkt.main.MainListFragment;
import com.cytevan.skkkt.ui.base.BaseStyleActivity;
import com.cytevan.skkkt.ui.base.WebViewFragment;
import com.cytevan.skkkt.utils.BadgeUtile;
import com.cytevan.skkkt.utils.GpsUtil;
import com.cytevan.skkkt.utils.LogUtils;
import com.cytevan.skkkt.utils.StatusBarUtil;
import com.cytevan.skkkt.utils.TabEntity;
import com.cytevan.skkkt.utils.ToolUtils;
import com.cytevan.skkkt.utils.UtilsStyle;
import com.cytevan.skkkt.utils.WebUntils;
import com.cytevan.skkkt.utils.downLoad.upgrade.AppUpgrade;
import com.cytevan.skkkt.utils.downLoad.upgrade.AppUpgradeManager;
import com.cytevan.skkkt.utils.helper.ToastHelper;
import com.cytevan.skkkt.utils.http.StringMsgParser;
import com.cytevan.skkkt.utils.http.StringMsgorIdParser;
import com.cytevan.skkkt.utils.http.UrlHandle;
import com.cytevan.skkkt.utils.task.DownLoadImageService;
import com.cytevan.skkkt.utils.task.ImageDownLoadCallBack;
import com.cytevan.skkkt.utils.task.LoginInfoTask;
import com.cytevan.skkkt.view.Dialog.PushInfoDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 */
public class MainActivity extends BaseStyleActivity implements View.OnClickListener {
    private static final int DIALOG_ID_QUIT = 101;// 退出应用
    @BindView(R.id.main_view_layout)
    LinearLayout mainViewLayout;
    @BindView(R.id.main_tab)
    CommonTabLayout mainTab;
    @BindView(R.id.main_tab_view)
    FrameLayout mainTabView;
    @BindView(R.id.ly_main_tab_bottom)
    FrameLayout lyMainTabBottom;

    public static final String NOTIFY_SHOWLIST = "showlist";
    private static ExecutorService singleExecutor = null;
    private MainListFragment mainNewFragment;
    private WebViewFragment ktjFragment;
    private MyFragment myFragment;
    /**
     * Set in onCreate so other code can reach this activity, for example to call JumpToTabPage.
     */
    public static MainActivity instance;
    /**
     * Screen width in pixels, captured once in onCreate from the display metrics.
     */
    public static int screenwidth;
    private Context mContext;

    /**
     * Fragments in tab order; index i must match mTabs[i], mIconSelectIds[i] and
     * mIconUnselectIds[i].
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private String[] mTabs = {"首页","淘特价","我的"};
    private int currentTabIndex;
    private int lastTabIndex = 0;

    /**
     * Parallel to mTabs; the loop in onCreate indexes all three arrays by the same i, so they need
     * equal lengths.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.tab_main_normal, R.mipmap.tab_ttj_normal,
            R.mipmap.tab_my_normal};
    private int[] mIconSelectIds = {
            R.mipmap.tab_main_press, R.mipmap.tab_ttj_press,
            R.mipmap.tab_my_press};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();

    /**
     * Time in milliseconds of the last advert request that checkUpdate let through; 0 means the
     * next call is not throttled.
     */
    private long lastTime = 0;
    private boolean isNewUpdate = false;
    private boolean isLoginState = true;//true:程序进入，更新信息
    private boolean isLoginSucess=false;

    private static Dialog mLogoutDialog;
    private String zstPhones;
    private String zstMeetPhones;
    private String realVersion;
    private Dialog mDialog = null;
    long mMainTime = 0;

    public int signInfo = 0;//签到跳转标识
    private int virtualTab = 0;
    private int mPosition = 0;

    ImageView ivHome;
    AppUpgrade appUpgrade;

    /**
     * Sums the system and business unread counts from GeTuiService and shows them on tab 0 and on
     * the launcher badge. Example: 3 system plus 9 business gives 12, so tab 0 shows 12 with a -10
     * left margin, and the badge is set to 12. A single-digit count uses a -5 margin. When the sum
     * is 0, the tab dot is hidden and the badge is reset instead of set.
     */
    public void updateUnreadLabel() {
        int Count=GeTuiService.getInstance().getSystemUnreaderCount()+GeTuiService.getInstance().getBuinessUnreadCount();
        if(Count>0) {
            mainTab.showMsg(0, Count);
            // Counts from 10 to 99 and counts of 100 or more get the same margins; only 1 to 9
            // differs.
            if (Count > 9 && Count < 100) {
                mainTab.setMsgMargin(0, -10, -2);
            } else if (Count > 99) {
                mainTab.setMsgMargin(0, -10, -2);
            } else {
                mainTab.setMsgMargin(0, -5, -2);
            }
        }
        else{

            mainTab.hideMsg(0);

        }
        if(Count == 0){
            BadgeUtile.resetBadgeCount(this.getApplicationContext());

        }
        else{

            BadgeUtile.setBadgeCount(this.getApplicationContext(), Count);

        }

    }

    ImageView ivBack, ivDial;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();


        return super.onOptionsItemSelected(item);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        MobclickAgent.setCatchUncaughtExceptions(true);
        setPressBackToExit(true);
        // Stored before any other setup, so the flag is written on every creation of this
        // activity.
        CsipSharedPreferences.putInt("fristinall",1);
        instance = this;
        mContext = this;
        screenwidth = getResources().getDisplayMetrics().widthPixels;

         appUpgrade = AppUpgradeManager.getInstance();
        appUpgrade.init(getApplicationContext());

      // Date-keyed reset: on the first launch of each calendar day, "iscurrentday" becomes today,
      // e.g. "20240101", and the two "first..." keys are emptied. Later launches that day find a
      // match and leave them alone.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String today = sdf.format(new Date());
        String currentday = CsipSharedPreferences.getString("iscurrentday","");
         if(!today.equals(currentday)){
             CsipSharedPreferences.putString("iscurrentday",today);
             CsipSharedPreferences.putString("firstzst","");
             CsipSharedPreferences.putString("firstbuniss","");
         }
        Intent intent = this.getIntent();
        // Launch extras: "type" defaults to true, so a plain start skips re-login and goes
        // straight to UPDATE_CODE_MSG.
        isNewUpdate = intent.getBooleanExtra("version", false);
        signInfo = intent.getIntExtra("signFlag", 0);
        isLoginState=intent.getBooleanExtra("type",true);

        for (int i = 0; i < mTabs.length; i++) {
            mTabEntities.add(new TabEntity(mTabs[i], mIconSelectIds[i], mIconUnselectIds[i]));

        }
        mainNewFragment = new MainListFragment();
        ktjFragment = new WebViewFragment();
        String url = WebUntils.getTaoBkURL();
        // The web tab is given its URL before initViews attaches the fragments;
        // onUserEvent(loginReloadEvent) rebuilds the same URL later.
        url = WebUntils.getalidateURL(url+"?g=m&nav=0");
        ktjFragment.setWebviewUrl2(url);
        ktjFragment.setBarEnable(true);
        ktjFragment.setTitleText("淘特价");
        myFragment = new MyFragment();

        // The order of adds sets the tab positions: 0 is the list, 1 is the web page, 2 is
        // MyFragment. dispatchKeyEvent relies on index 1 being ktjFragment.
        mFragments.add(mainNewFragment);
        mFragments.add(ktjFragment);
        mFragments.add(myFragment);
        initViews();


        // With a token, the version check is queued 4 s later. The data refresh runs now when
        // "type" is true, or after UpdateLoginMessage's login succeeds. Without a token, only the
        // throttled advert request runs.
        if (!TextUtils.isEmpty(ProfileDo.getInstance().getToken())) {
            handler.sendEmptyMessageDelayed(UPDATE_VERSION_MSG, 4000);
            if (!isLoginState) {
                UpdateLoginMessage();
            } else {
                isLoginSucess=true;
                LogUtils.d("SSO========================= 更新初始信息");
                handler.sendEmptyMessage(UPDATE_CODE_MSG);

            }
            boolean isRegister = getIntent().getBooleanExtra("register", false);
            if(isRegister){
                showRegisterView();
            }
        } else {
            checkUpdate();
        }

        initUI();


        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.setStatusBarTranslucent(this, getResources().getColor(R.color.title_blue_bg), false);

        }

    }

    /**
     * These constants are instance fields set at construction, so they already hold their values
     * when onCreate queues messages.
     */
    private final int UPDATE_CODE_MSG = 16;
    private final int UPDATE_LOCATION_MSG = 17;
    private final int UPDATE_VERSION_MSG = 18;

    /**
     * Created without an explicit Looper, so messages run on the thread that builds the activity,
     * which is the UI thread. onDestroy clears its queue.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Full post-login refresh: start-ad image and storage permission, the advert
                // request, then the personal-info check.
                case UPDATE_CODE_MSG:
                    initForServerData();
                    checkUpdate();
                    ToolUtils.CheckPersonalInfo();
                    break;

                // Sent only from onLocationChanged when a token exists. It uploads the latest
                // stored coordinates and starts the polling service with an interval argument of
                // 60 * 10.
                case UPDATE_LOCATION_MSG:
                    UploadLocation(CsipApp.longitude, CsipApp.latitude);
                    PollintUtils.startPollingService(MainActivity.this, 60 * 10, GpsService.class, "com.gd.location.service.GpsService");


                    break;

                case UPDATE_VERSION_MSG:
                    CheckUpdateVersion();
                    break;
            }
        }
    };

    private void initForServerData() {
        UpdateAdImgUrlForServer();
        // The runtime permission request applies only from API 23. The result callback just
        // delegates to super, so nothing here waits on the answer.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkStorePerssion = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkStorePerssion != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_READ_CONTACT);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is refreshed on each resume, but only for a signed-in user.
        if (!TextUtils.isEmpty(ProfileDo.getInstance().getToken())) {
            updateUnreadLabel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(appUpgrade != null){
            appUpgrade.unInit();
        }
        EventBus.getDefault().unregister(this);
        // Drops pending messages, such as the 4-second version check, so they don't run against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Throttles advert requests to one per 180000 ms (3 minutes). For example, calls at t=0 and
     * t=100 s send one request; a call at t=200 s sends again. Both callbacks ignore the response.
     */
    private void checkUpdate() {
        long now = System.currentTimeMillis();
        if (now - lastTime > 180000) {
            lastTime = now;

            UrlHandle.getAdvert(this, ProfileDo.getInstance().getToken(), new StringMsgParser() {
                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onFailed(String result) {
                }
            });
        }
    }

    private void UploadLocation(double longitude, double latitude) {

        // Coordinates are converted through GpsUtil.gaoDeToBaidu before upload; the server reply
        // is ignored.
        GpsLocation location = GpsUtil.gaoDeToBaidu(longitude, latitude);
        UrlHandle.updateGPSLocation(this, location.getLongitude(), location.getLatitude(), new StringMsgParser() {
            @Override
            public void onSuccess(String result) throws JSONException {

            }

            @Override
            public void onFailed(String result) {

            }
        });
    }


    /**
     * Signs in again using the token saved in preferences, with empty user name and password. On
     * success, LoginInfoTask processes the response and then triggers UPDATE_CODE_MSG. On failure
     * only isLoginSucess is cleared. Push is switched on whether or not a token was found.
     */
    public void UpdateLoginMessage() {
        String token = CsipSharedPreferences.getString("token", "");
        if(!TextUtils.isEmpty(token)){
            UrlHandle.Login(this,"","",token, new StringMsgorIdParser() {
                @Override
                public void onSuccess(String result) throws JSONException {

                    new LoginInfoTask(new LoginInfoTask.doFinshEvent() {
                        @Override
                        public void doFinshEvent() {
                            isLoginSucess=true;
                            handler.sendEmptyMessage(UPDATE_CODE_MSG);
                        }
                    }).execute(result);
                }

                @Override
                public void onFailed(int errorId, String errorMsg) {

                    isLoginSucess=false;
                }
            });



        }



        if (!PushManager.getInstance().isPushTurnedOn(this)) {
            PushManager.getInstance().turnOnPush(this);
        }
    }

    private void initViews() {

        // Attaches the fragments to main_tab_view; the tab layout then swaps them when a tab is
        // chosen.
        mainTab.setTabData(mTabEntities, this, R.id.main_tab_view, mFragments);

        mainTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                lastTabIndex = currentTabIndex;
                currentTabIndex = position;
            }

            // On tab 0, two reselects less than 2 s apart post a main refresh event. The first
            // reselect only records the time. Because mMainTime is not updated when the event is
            // posted, further taps within 2 s of that first tap post again.
            @Override
            public void onTabReselect(int position) {
                if (position == 0) {
                    if ((System.currentTimeMillis() - mMainTime) > 2 * 1000) {
                        mMainTime = System.currentTimeMillis();
                    } else {
                        EventBus.getDefault().post(new Event.mainReashEvent());
                    }
                }
            }
        });
        mainTab.setCurrentTab(0);

    }





    /**
     * The null check covers calls that arrive before ButterKnife has bound mainTab in onCreate.
     */
    public void JumpToTabPage(int page) {
        if (mainTab != null) {
            mainTab.setCurrentTab(page);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Stores the fix in CsipApp's static fields and broadcasts it as a LocationEvent. If a token
     * exists, it queues the upload. stopGps is called after every callback, a null fix included.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        super.onLocationChanged(amapLocation);
        if (amapLocation != null) {
            CsipApp.latitude = amapLocation.getLatitude();
            CsipApp.longitude = amapLocation.getLongitude();
            CsipApp.cityCode = amapLocation.getAdCode();
            EventBus.getDefault().post(new Event.LocationEvent(CsipApp.longitude,CsipApp.latitude));

            if (!TextUtils.isEmpty(ProfileDo.getInstance().getToken())) {
                handler.sendEmptyMessage(UPDATE_LOCATION_MSG);
            }
        }
        stopGps();


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private final int REQUEST_CODE_ASK_READ_CONTACT = 102;
    private final int REQUEST_CODE_ASK_WRITE_CONTACT = 103;
    private final int REQUEST_CODE_ASK_LOCATION = 104;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Super is not called, so no instance state is saved for this activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }


    /**
     * Runs updateUnreadLabel on the UI thread, so it may be called from background threads.
     */
    private void refreshUIWithMessage() {
        runOnUiThread(new Runnable() {
            public void run() {
                // 刷新bottom bar消息未读数
                updateUnreadLabel();
            }
        });
    }

    /**
     * Version check through AppUpgradeManager's instance, set up in onCreate and released in
     * onDestroy.
     */
    private void CheckUpdateVersion() {
        appUpgrade.checkLatestVersionBackground();
    }



    /**
     * Decodes URL-encoded UTF-8 text; for example "a%20b" becomes "a b".
     */
    private String doVersionMsg(String txt) throws UnsupportedEncodingException {
        return URLDecoder.decode(txt, "UTF-8");
    }


    /**
     * Expects JSON with "imgServer" and an "imgs" array. Only the first array entry is used: its
     * "urlPath" is appended to imgServer, and its "targethref" is always saved as the ad's web
     * link. A reply of "{}" clears the stored image URL. An empty "imgs" array makes
     * getJSONObject(0) throw, which the catch only prints.
     */
    private void UpdateAdImgUrlForServer() {

        UrlHandle.getAppStartImg(this, new StringMsgParser() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (!result.equals("{}")) {
                        ArrayList<String> arrayList = new ArrayList<>();

                        JSONObject jsonObject = new JSONObject(result);
                        String imgServer = jsonObject.getString("imgServer");
                        String imgURL = jsonObject.getString("imgs");

                        JSONArray jsonArray = new JSONArray(imgURL);
                        if (jsonArray != null) {
                            JSONObject jsOB = jsonArray.getJSONObject(0);

                            String tmpUrl = jsOB.getString("urlPath");

                            String webUrl = jsOB.getString("targethref");
                            imgURL = imgServer + tmpUrl;

                            String oldImgUrl = CsipSharedPreferences.getString("start_ad_img_url", "");
                            // Only a changed URL is handled. A GIF URL is stored only after its
                            // download succeeds, so a failed download leaves the old URL and the
                            // next refresh tries again. Other URLs are stored at once.
                            if (!oldImgUrl.equals(imgURL)) {
                                if (imgURL.indexOf(".gif") != -1) {
                                    onDownLoad(imgURL, imgURL);
                                } else {
                                    CsipSharedPreferences.putString("start_ad_img_url", imgURL);
                                }
                            }

                            CsipSharedPreferences.putString("start_ad_web_url", webUrl);

                        } else {
                            CsipSharedPreferences.putString("start_ad_img_url", "");
                        }
                    } else {
                        CsipSharedPreferences.putString("start_ad_img_url", "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String result) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.BPushMsgEvent event) {

        updateUnreadLabel();

    }
    /**
     * 个推事件回执
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemPushEvent(Event.systemPushEvent event) {
          updateUnreadLabel();
    }

    /**
     * Opens NewRemainActivity with the same slide-up animation as showRegisterView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.registerMsgEvent event) {
        startActivity(new Intent(this, com.cytevan.skkkt.login.activity.NewRemainActivity.class));
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }
    /**
     * 导航栏显示隐藏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.hideNavigationBarStatus event) {

        // When the event is not a hide request, NavigationBarStatus(true) is applied. A hide
        // request applies it only when currentTabIndex is 3.
        boolean isHide=event.ishide();
        if(!isHide){
            UtilsStyle.NavigationBarStatus(MainActivity.this,true);
        }else{
            if(currentTabIndex==3){
                UtilsStyle.NavigationBarStatus(MainActivity.this,true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTitleEvent(Event.UpdateTitleView event) {
    }

    /**
     * Refresh after sign-in changes: optionally shows the register screen, queues a version check
     * in 2 s, and reloads the web tab. It also updates the badge and turns push on or off
     * depending on whether a token exists. Resetting lastTime to 0 lets the following
     * UPDATE_CODE_MSG run its advert request despite the 3-minute throttle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.loginReloadEvent event) {
            if(event.isRegister()){
                showRegisterView();
            }
            handler.sendEmptyMessageDelayed(UPDATE_VERSION_MSG,2000);
            String url = WebUntils.getTaoBkURL();
            url = WebUntils.getalidateURL(url+"?g=m&nav=0");
            ktjFragment.setWebviewUrl(url);
            ktjFragment.updateView();
            updateUnreadLabel();
            if (!TextUtils.isEmpty(ProfileDo.getInstance().getToken())) {
                PushManager.getInstance().turnOnPush(this);
            }
            else{
                PushManager.getInstance().turnOffPush(this);
            }
            lastTime =0;

            LogUtils.d("SSO========================授权登录刷新");
            handler.sendEmptyMessage(UPDATE_CODE_MSG);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.pushTypeForDialogEvent event) {

        SystemMsg systemMsg=event.getSystemMsg();
        // Shown only for a non-null message, as a non-cancelable dialog on the framework fragment
        // manager.
        if(null!=systemMsg){
            PushInfoDialog dialog=new PushInfoDialog(this,systemMsg);
            dialog.setCancelable(false);
            dialog.show(getFragmentManager(),"pushdialog");
        }
    }

    /**
     * Delivered on an EventBus background thread. The order numbers are joined with commas, and
     * the last character is cut off to drop the trailing comma: ["A","B"] becomes "A,B". The
     * result is then sent to the server.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUserEvent(Event.AlibcTradeOrderEvent event) {
        List<String> list=event.getOrderNum();
        StringBuilder sb=new StringBuilder();
        for(String item:list){
            sb.append(item).append(",");
        }

        String orderNums=sb.toString().substring(0,sb.toString().length()-1);

        LogUtils.d("TAOBAO支付事件===="+orderNums);


        UrlHandle.putAliapayorderNums(this,orderNums, 0, new StringMsgParser() {
            @Override
            public void onSuccess(String result) throws JSONException {
                ToastHelper.showToast("交易支付成功！");
            }

            @Override
            public void onFailed(String result) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBarEvent(Event.BottomBatVisableEvent event) {
            // The flag is true for visible: true shows the bottom tab bar and false removes it
            // from layout with GONE.
            boolean isHide=event.isVisable();
            if(isHide){
                lyMainTabBottom.setVisibility(View.VISIBLE);
            }else{
                lyMainTabBottom.setVisibility(View.GONE);
            }

    }

    public void showRegisterView(){
        startActivity(new Intent(this, NewRemainActivity.class));
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    //通过线程池去处理
    public void runOnQueue(Runnable runnable) {
        if (singleExecutor == null) {
            singleExecutor = Executors.newSingleThreadExecutor();
        }
        singleExecutor.submit(runnable);
    }

    /**
     * imgHref is both the download source and, on success, the URL saved as the current start-ad
     * image with the file's absolute path. A failure clears only the path.
     */
    private void onDownLoad(String imgHref, final String imgURL) {
        final DownLoadImageService service = new DownLoadImageService(this, imgHref,
                new ImageDownLoadCallBack() {
                    @Override
                    public void onDownLoadSuccess(File file) {
                        CsipSharedPreferences.putString("start_ad_img_file_path", file.getAbsolutePath());
                        CsipSharedPreferences.putString("start_ad_img_url", imgURL);
                    }

                    @Override
                    public void onDownLoadSuccess(Bitmap bitmap) {

                    }

                    @Override
                    public void onDownLoadFailed() {
                        CsipSharedPreferences.putString("start_ad_img_file_path", "");
                    }
                });

        runOnQueue(service);
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down event is intercepted, and only while the web tab at index 1 is
        // current. Every other key event goes to super.
        if(currentTabIndex == 1 && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            if(ktjFragment != null){
                // While tab 1 is shown and isWebGoBack() returns true, the back key's down event is
                // not passed to super. The key is then not handled further here, including the
                // back-to-exit behaviour.
                if (!ktjFragment.isWebGoBack()) {
                    return super.dispatchKeyEvent(event);
                }
                return false;
            }
            return super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

}
