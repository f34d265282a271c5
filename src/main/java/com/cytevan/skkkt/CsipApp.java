/*
 * Sets up shared process-wide state when the application starts and exposes it through static
 * fields and getters. onCreate stores the instance and context first, then opens two greenDAO
 * sessions, starts the trade SDK asynchronously, builds an SSLSocketFactory, initialises the toast
 * helper and starts the X5 web core. The order matters: initHttpClient reads applicationContext,
 * so that field must be set before it runs. attachBaseContext installs MultiDex before onCreate
 * runs. Static coordinates and a city code hold default values that other code can overwrite.
 */
package com.cytevan.skkkt;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.tencent.smtt.sdk.QbSdk;
import com.cytevan.skkkt.db.DaoMaster;
import com.cytevan.skkkt.db.Entity.DBUtils;
import com.cytevan.skkkt.db.Entity.external.DaoSession;
import com.cytevan.skkkt.utils.LogUtils;
import com.cytevan.skkkt.utils.helper.ToastHelper;
import com.cytevan.skkkt.utils.http.Navote.HTTPSUtils;

import java.util.HashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

public class CsipApp extends Application {
    public static boolean imContactFlag = true;
    SQLiteDatabase database;
    private DaoMaster.DevOpenHelper helper;
    private SSLSocketFactory sslSocketFactory;
    public static com.cytevan.skkkt.db.DaoSession daoSession;
    public static DaoSession ExtendDaoSession;
    private static CsipApp sipApp;
    //经度
    public static double longitude = 120.26329916321;
    //纬度
    public static double latitude = 30.236710671574848;
    public static String cityCode = "0";
    private static PackageInfo packInfo;
    /**
     * Captured once, when the class is loaded, so it holds whichever default handler was installed
     * at that moment, not any handler set later.
     */
    public final static Thread.UncaughtExceptionHandler sUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

    public static CsipApp getInstance() {
        return sipApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup step, so getInstance and applicationContext are already
        // non-null while the rest of onCreate runs.
        sipApp = this;
        applicationContext = this;
        setupDatabase();
        AlibcTeadeInit();
        initHttpClient();
        //Toast 初始化
        ToastHelper.init(this);
        TbsWebInit();
    }

    /**
     * Fragment for Main Page
     */
    public static class MainStoreFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_main_store, container, false);
        }
    }

    public void initHttpClient() {
        // Depends on applicationContext having been set in onCreate; the result is cached in the
        // field and handed out by getSSlSocketFactory.
        sslSocketFactory = HTTPSUtils.getSSLSocketFactory(applicationContext, R.raw.tenzhaossl);
    }

    public SSLSocketFactory getSSlSocketFactory() {
        return this.sslSocketFactory;
    }

    String[] hosts = new String[]{"api.example", "app.example", "mall.example"};
    ComponentName mComponentName = new ComponentName("com.cytevan.skkkt", "com.cytevan.skkkt.receivers.BootReceiver");

    private static class TrustAllHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }

    }

    /**
     * Builds two sessions over two separate SQLiteDatabase objects: daoSession uses the "kkt-db"
     * database managed by DevOpenHelper, and ExtendDaoSession uses the database returned by
     * DBUtils.openDatabase.
     */
    private void setupDatabase() {
        database = DBUtils.openDatabase(this);
        //在获取SQLiteDatabase对象以后你应该使用DaoMaster.DevOpenHelper， 你也可以用其他方式获取到一个SQLiteDatabase对象，
        // 例如使用SQLiteOpenHelper的时候.
        helper = new DaoMaster.DevOpenHelper(this, "kkt-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();

        //注意：每个DaoMaster实例代表了数据库的版本，同时它告诉我们它拥有的所有DAO类。
        DaoMaster daoMaster = new DaoMaster(db);
        //DaoSession 实例。
        daoSession = daoMaster.newSession();
        //提供生成外部数据库的Dao实例，提供更多的执行语句方法
        com.cytevan.skkkt.db.Entity.external.DaoMaster daoMaster2 = new com.cytevan.skkkt.db.Entity.external.DaoMaster(database);
        ExtendDaoSession = daoMaster2.newSession();
    }

    /**
     * 清除数据库
     */
    public void clearAllDatabase() {
        // Resets only the helper-managed "kkt-db" database; the DBUtils database behind
        // ExtendDaoSession is left untouched. It needs setupDatabase to have run first so that
        // helper is non-null.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daos = new DaoMaster(db);
        // Tables are dropped before they are recreated; both calls pass true so that a missing
        // table or an already existing one is tolerated rather than raising an error.
        daos.dropAllTables(daos.getDatabase(), true);
        daos.createAllTables(daos.getDatabase(), true);
    }

    /**
     * X5内核
     */
    private void TbsWebInit() {
        //X5内核初始化接口
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean success) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                LogUtils.d(" onViewInitFinished is " + success);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // Initialisation runs in the background, and onViewInitFinished only logs the outcome.
        QbSdk.initX5Environment(this.getApplicationContext(), cb);
    }

    /**
     * 淘宝初始化
     */
    private void AlibcTeadeInit() {
        //阿里百川初始化
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                AlibcTradeSDK.setShouldUseAlipay(true);
                AlibcTradeSDK.setSyncForTaoke(true);
                AlibcTradeSDK.setForceH5(true);
                //如果需要支持电商交易统计功能，需要在此处使用淘客参数进行初始化
                AlibcTaokeParams taokeParams = new AlibcTaokeParams();
                // Reads the profile's user id at callback time, so the value reflects whichever
                // user is loaded when initialisation finishes.
                taokeParams.adzoneid = ProfileDo.getInstance().getUserId();
                taokeParams.setPid("YOUR_TAOKE_PID");
                taokeParams.extraParams = new HashMap<>();
                taokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
                //设置taoke参数，以及提交订单页面是否展示taokeappkey规则同步数据。
                AlibcTradeSDK.setTaokeParams(taokeParams);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.e("AlibcTradeSDK.asyncInit Error （" + code + ")," + msg);
            }
        });
    }

    public static com.cytevan.skkkt.db.DaoSession getDaoSession() {
        return daoSession;
    }

    public static DaoSession getExtendDaoSession() {
        return ExtendDaoSession;
    }


    @Override
    protected void attachBaseContext(Context newbase) {
        super.attachBaseContext(newbase);
        // Runs in attachBaseContext, which precedes onCreate, so classes in secondary dex files
        // can be loaded by the time onCreate starts.
        MultiDex.install(newbase);
    }

    /**
     * Loads the package info lazily and caches it in the static field. Returns an empty string if
     * the package lookup failed or applicationInfo is null. A failed lookup leaves packInfo null,
     * so the next call tries again.
     */
    @SuppressLint("Override")
    public String getDataDirApp() {
        String strDataDir = "";
        if (packInfo == null) {
            getAppInfo();
        }
        if (packInfo == null) {

        } else {
            if (packInfo.applicationInfo == null) {

            } else {
                strDataDir = packInfo.applicationInfo.dataDir;
            }
        }
        return strDataDir;
    }

    private void getAppInfo() {
        PackageManager packManager = this.getPackageManager();
        try {
            // Flag 0 requests the basic PackageInfo; a NameNotFoundException is printed and leaves
            // packInfo unchanged.
            packInfo = packManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until onCreate assigns it; the activities read it as the context for app-wide services.
     */
    public static Context applicationContext;
}
