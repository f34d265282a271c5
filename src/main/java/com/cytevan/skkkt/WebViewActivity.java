/*
 * Shows a web page in a WebView and bridges it to native screens. onCreate reads the URL, title,
 * share fields and flags from the Bundle stored under WEB_ELEMENT. initView then sets up the view,
 * the WebViewClient and the WebChromeClient, and initData loads the page and registers this
 * activity under several JavaScript names. The page calls the @JavascriptInterface methods to open
 * product pages, start recharge or login, save screenshots, or receive a token. Results return
 * through onActivityResult, the EventBus subscriber methods and the main-thread Handler. The share
 * fields are filled from the bundle or from the loaded page, and sharedWindow reads them when the
 * right button is tapped.
 */
package com.cytevan.skkkt;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.gd.location.ShowLocationActivity;
import com.google.gson.Gson;
import com.cytevan.skkkt.Callback.TbAlibcTradeCallBack;
import com.cytevan.skkkt.Event.Event;
import com.cytevan.skkkt.bean.ShareBean;
import com.cytevan.skkkt.bean.TokenForJSBean;
import com.cytevan.skkkt.charge.activity.ChargeActivity;
import com.cytevan.skkkt.login.activity.LoginActivity;
import com.cytevan.skkkt.ui.base.BaseActivity;
import com.cytevan.skkkt.utils.LogUtils;
import com.cytevan.skkkt.utils.PhoneUtile;
import com.cytevan.skkkt.utils.QRCodeUtil;
import com.cytevan.skkkt.utils.ToolUtils;
import com.cytevan.skkkt.utils.UtilsStyle;
import com.cytevan.skkkt.utils.WebUntils;
import com.cytevan.skkkt.utils.downLoad.utils.LogUtil;
import com.cytevan.skkkt.utils.helper.ToastHelper;
import com.cytevan.skkkt.victory.crop.ImageUtil;
import com.cytevan.skkkt.view.Activity.ActionPhoneActivity;
import com.cytevan.skkkt.view.Activity.SelectMenuActivity;
import com.cytevan.skkkt.view.CoustonProgressDialog;
import com.cytevan.skkkt.view.CustomSwipeRefreshLayout;
import com.cytevan.skkkt.view.UmengShareWindow;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseActivity {

    public final static String TARGET = "target";

    /**
     * Keys read from the Bundle nested under WEB_ELEMENT in the launching Intent. WEB_TYPE chooses
     * system mode, where the title, image, remark and share title come from the bundle instead of
     * from the page.
     */
    public static String WEB_TITLE = "title";
    public static String WEB_ELEMENT = "element";
    public static String WEB_URL = "url";
    public static String WEB_SHARE_TITLE = "sharetitle";
    public static String WEB_ICO_URL = "shareIcoUrl";
    public static String WEB_IM_ACCOUNTID = "imServiceNum";
    public static String WEB_REMARK = "remark";
    public static String WEB_TYPE = "isType";
    public static String WEB_SHARE = "web_share";
    public static String WEB_SHARE_URL = "web_share_url";
    public static String WEB_SHRE_TYPE = "web_share_type";
    public static String FOR_SHARE_URL = "for_share_url";
    protected WebView webview;

    protected TextView tv_system_notify_title;
    protected UmengShareWindow mShareWindow;
    private LinearLayout backbtn;

    protected String mTitle;
    protected String mStrRemark;
    protected String mShareUrl;
    protected String mShareImageUrl;
    protected String mWebUrl;
    private ProgressBar progressbar;
    protected String mShareTitle;
    /**
     * Pull-to-refresh container around the WebView. It is disabled for good once a
     * noPageRefashEvent with true arrives.
     */
    CustomSwipeRefreshLayout refreshLayout;
    /**
     * Read from the bundle with a default of 1. When it is 1, every page title replaces the
     * header, and the share link is taken from the WebView's current URL.
     */
    private int share_type = 0;
    /**
     * Filled by the long-press image flow: currentPath is the downloaded file of the pressed image
     * and currentUrl is the decoded QR text. Both are consumed when SelectMenuActivity returns.
     */
    private String currentUrl = "";
    private String currentPath = "";
    private final int SELECTMEMU_CODE = 80;
    private AlibcShowParams alibcShowParams;
    private AlibcTaokeParams taokeParams;
    private Map<String, String> exParams;
    private boolean isPageTB = false;
    /**
     * Stays true while ChargeActivity is open, so repeated page calls to
     * getAndroidRechargeableCoin launch it only once. The CZ_PAGE_CODE result clears it.
     */
    private boolean isPageCZ = false;
    private boolean jumpToAliPage = false;


    /**
     * The handle switch handles only UPDATE_WEB_TITLE and UPDATE_WEB_ICO. onReceivedTitle sends
     * the literal 1, which equals UPDATE_WEB_TITLE.
     */
    private final int UPDATE_WEB_TITLE = 1;
    private final int UPDATE_WEB_ICO = 2;
    private final int UPDATE_WEB_MARK = 3;
    private final int SHARE_CLICK_CLICK_CODE = 4;
    private final int TBK_PAGE_CODE = 5;
    private final int CZ_PAGE_CODE = 6;
    private final int REQUEST_LOGIN_CODE = 7;
    private final int REQUEST_PHONE_PERSSION = 97;

    private ImageView rightbtn;


    private String AliGoodsUrl;
    /**
     * Holds the cleaned tel: number while the CALL_PHONE permission request is pending, so
     * onRequestPermissionsResult can dial it afterwards.
     */
    private String MobileNumbers;
    private String mCurrentPhoneNumber;
    private TextView mCloseBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_details);

        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);

        // The bar is built in code with AbsoluteLayout params, 10 px high at 0,0, because initView
        // adds it as a child of the WebView, which lays out children that way. It therefore sits
        // over the top edge of the page.
        progressbar = new ProgressBar(this, null,
                android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 10, 0,
                0));
        Drawable drawable = this.getResources().getDrawable(R.drawable.progress_bar_states);
        progressbar.setProgressDrawable(drawable);

        tv_system_notify_title = (TextView) findViewById(R.id.title);
        progressbar.setVisibility(View.GONE);
        // initView must run before the bundle is read, because the isShare check below hides
        // rightbtn, which initView looks up.
        initView();

        // The bundle and its URL are required: a missing bundle or a null URL makes the lines
        // below throw.
        Bundle bundle = getIntent().getBundleExtra(WEB_ELEMENT);
        isSystem = bundle.getBoolean(WEB_TYPE);
        mWebUrl = bundle.getString(WEB_URL);

        int httpIndex = mWebUrl.indexOf("http");
        if (httpIndex == -1) {

            mWebUrl = "http://" + mWebUrl;
        }

        share_type = bundle.getInt(WEB_SHRE_TYPE, 1);
        isShare = bundle.getBoolean(WEB_SHARE, false);

        if (isShare) {
            rightbtn.setVisibility(View.GONE);
        }

        if (isSystem) {
            mTitle = bundle.getString(WEB_TITLE);
            mShareImageUrl = bundle.getString(WEB_ICO_URL);
            mStrRemark = bundle.getString(WEB_REMARK);
            mShareTitle = bundle.getString(WEB_SHARE_TITLE);

        } else {
            mTitle = bundle.getString(WEB_TITLE);
            if (mTitle != null && !TextUtils.isEmpty(mTitle)) {
                tv_system_notify_title.setText(mTitle);
                mShareTitle = mTitle;
            }

            // A missing share URL becomes "" and then "?apptype=1", because the empty string has
            // no '?'.
            mShareUrl = addShareUrl(bundle.getString(WEB_SHARE_URL, ""));
        }

        ShareSDK.initSDK(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The progress bar and children are removed before destroy(), and the field is nulled so
        // later doBack or GetDataTask calls skip the dead view. removeAllCookie clears cookies
        // through the process-wide CookieManager, so every WebView in the app loses them.
        AlibcTradeSDK.destory();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (webview != null) {
            webview.removeView(progressbar);
            webview.removeAllViews();
            webview.clearCache(true);
            clearWebViewCache();
            webview.destroy();
            webview = null;
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and sent to doBack, which walks page history first. Other keys
        // return false without calling super.
        boolean isdown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();
            isdown = true;
        }
        return isdown;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consuming the back key-up as well keeps the default back handling from finishing the
        // activity after doBack has already run.
        boolean isup = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isup = true;
        }
        return isup;
    }

    @Override
    @TargetApi(16)
    protected void initView() {

        rightbtn = (ImageView) findViewById(R.id.rightbtn);
        backbtn = (LinearLayout) findViewById(R.id.title_back_rtn);
        mCloseBtn = (TextView) findViewById(R.id.title_close_btn);
        RelativeLayout message_title = (RelativeLayout) findViewById(R.id.message_title);
        // This "title" flag is read from the Intent itself, not from the WEB_ELEMENT bundle. A
        // value of false hides the whole header bar.
        boolean isTitle = getIntent().getBooleanExtra("title", true);

        if (!isTitle) {
            message_title.setVisibility(View.GONE);
        }

        refreshLayout = (CustomSwipeRefreshLayout) findViewById(R.id.swipe_container);
        webview = (WebView) findViewById(R.id.swipe_layout);
        webview.addView(progressbar);

        // A refresh runs only when the page is scrolled to the top. GetDataTask waits 500 ms off
        // the main thread, then reloads and stops the spinner.
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (!refreshLayout.canChildScrollUp()) {
                            new GetDataTask().execute();
                        }
                    }
                }
        );


        // Any vertical scroll of the WebView counts as the child being able to scroll up, so the
        // swipe gesture starts a refresh only at scrollY 0.
        refreshLayout.setCanChildScrollUpCallback(new CustomSwipeRefreshLayout.CanChildScrollUpCallback() {
            @Override
            public boolean canSwipeRefreshChildScrollUp() {
                return webview.getScrollY() > 0;
            }
        });
        @SuppressWarnings("deprecation")
        WebSettings settings = webview.getSettings();
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setLoadsImagesAutomatically(true);


        settings.setAllowContentAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBlockNetworkImage(false);
        settings.setGeolocationEnabled(false);
        settings.setDomStorageEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(false);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The suffix on the default user agent lets pages detect that they run inside this app.
        String userAgent = settings.getUserAgentString() + " kkt-android-broswer";

        settings.setUserAgentString(userAgent);

        LogUtils.d("Useragent==================" + userAgent);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int mDensity = metrics.densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.FAR;

        // Maps screen density to the default zoom: 120 dpi gives CLOSE, 160 gives MEDIUM, and 240
        // or any other value, such as 480, keeps FAR.
        switch (mDensity) {

            case 120:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;

            case 160:

                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case 240:

                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;

            default:
                break;
        }

        settings.setDefaultZoom(zoomDensity);


        // The "share_save" flag turns on the drawing cache, which doSavePic and
        // captureWebViewVisibleSize read through getDrawingCache. Without the flag, the window is
        // hardware accelerated instead.
        if (getIntent().getBooleanExtra("share_save", false)) {
            webview.setDrawingCacheEnabled(true);
        } else
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);


        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // In non-system mode, two scripts run after each load. The first sends the first
                // img src to local_obj.showSource, which sets the share image. The second sends
                // the meta description, or else the first 54 characters of body text, to
                // androidJs.getDesc, which sets the share remark. On a page with no img, the first
                // expression fails in the page and no image is reported.
                if (!isSystem) {
                    view.loadUrl("javascript:window.local_obj.showSource(" +
                            "document.getElementsByTagName('img')[0].src);");

                    String js = "var keywords = '';" +
                            "var description = document.getElementsByName('description') ;" +
                            "keywords = description.length==0?'':description[0].content; " +
                            "if(keywords == ''){" +
                            "var body = document.getElementsByTagName('body');" +
                            "keywords = body[0].innerText.substring(0,54) ;" +
                            "}" +
                            "androidJs.getDesc(keywords);";

                    view.loadUrl("javascript:" + js);
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The number is cleaned before validation: "tel:010-1234" becomes "0101234". A
                // non-null result from PhoneUtile.PhoneNumberule means the number is accepted.
                // Returning true stops the WebView loading it, and false hands an unrecognised
                // number back to the WebView.
                if (url.startsWith("tel:")) {

                    String mobile = url.replaceAll("tel:", "");
                    mobile = mobile.replaceAll("-", "");
                    String tel = PhoneUtile.PhoneNumberule(mobile);
                    if (tel != null) {
                        MobileNumbers = mobile;
                        // A result of -1 is PERMISSION_DENIED, so the call waits for
                        // onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.CALL_PHONE) == -1) {
                            ActivityCompat.requestPermissions(WebViewActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_PERSSION);
                        } else {
                            callPhoneNumbers();
                        }
                        return true;
                    }
                    return false;

                } else if (url.contains("theodolite=")) {
                    try {
                        String location = url.substring(url.indexOf("theodolite=") + "theodolite=".length(), url.length());
                        String split[] = location.split(":");
                        Intent intent = new Intent(WebViewActivity.this, ShowLocationActivity.class);
                        Bundle b = new Bundle();
                        b.putString("title", "去这里");
                        b.putDouble("latitude", Double.valueOf(split[1]));
                        b.putDouble("longitude", Double.valueOf(split[0]));
                        b.putInt("coord", 1);
                        intent.putExtras(b);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不加载页面
                handler.cancel();
            }
        });


        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // With share_type 1, every title goes to the header and the current URL becomes
                // the share remark. Otherwise the page title is used only when no title came in
                // the bundle.
                if (!isSystem) {
                    if (share_type == 1) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = title;
                        handle.sendMessage(msg);
                        if (webview != null) {
                            mStrRemark = webview.getUrl();
                        }

                    } else {

                        if (mTitle == null || TextUtils.isEmpty(mTitle)) {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = title;
                            handle.sendMessage(msg);
                        }
                    }
                }

            }

            // The bar is hidden at 100 and shown again on the next partial progress, so each new
            // load makes it reappear.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    if (progressbar.getVisibility() == View.GONE) {
                        progressbar.setVisibility(View.VISIBLE);
                    }
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        };

        webview.setWebChromeClient(mWebChromeClient);
    }

    /**
     * Dials the number stored in MobileNumbers by the tel: handler. It runs directly when the
     * permission is already held, or after it is granted.
     */
    private void callPhoneNumbers() {
        ToolUtils.call(this, MobileNumbers);
    }

    @Override
    protected void onPause() {
        // Reloads the page every time the activity pauses, including when it opens another screen.
        // The page is therefore loaded again on return.
        webview.reload();
        super.onPause();
        LogUtils.d("onPause====================================");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onStart() {
        super.onStart();

        LogUtils.d("onStop====================================");

    }

    /**
     * Routes results by request code. A successful share result closes the share window.
     * SELECTMEMU_CODE acts on the long-pressed image: result 0 decodes the file at currentPath and
     * saves it to the gallery, and result 1 opens the decoded QR link in a new web screen.
     * CZ_PAGE_CODE re-enables the recharge bridge.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SHARE_CLICK_CLICK_CODE) {
            if (resultCode == RESULT_OK) {
                mShareWindow.closeWindowsView();
                LogUtils.d("关闭弹窗");
            }

        } else if (requestCode == TBK_PAGE_CODE) {
            // 淘宝客页面返回时不做处理
        } else if (requestCode == SELECTMEMU_CODE) {

            if (resultCode == 0) {
                Bitmap bitmap = BitmapFactory.decodeFile(currentPath);
                if (bitmap != null) {
                    CoustonProgressDialog.creatDialog(this, "正在保存图片", false);
                    ImageUtil.saveImageToGallery(this, bitmap);
                }

            } else if (resultCode == 1) {
                ToolUtils.toOpenForWebViewInward(this, currentUrl, null, 0);
            }

        } else if (requestCode == CZ_PAGE_CODE) {
            isPageCZ = false;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PHONE_PERSSION) {

            // grantResults[0] of 0 is PERMISSION_GRANTED; any other value, or an empty array,
            // shows the refusal toast.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                callPhoneNumbers();
            } else {
                ToastHelper.showToast("亲，设备未允许打电话权限，请设置!");
            }
        }
    }

    /**
     * Builds the share data from the four share fields as they are at the moment of the tap. The
     * fields may still hold bundle values or values the page set through the bridges.
     */
    protected void sharedWindow() {
        mShareWindow = new UmengShareWindow(this);
        mShareWindow.showAtLocation(webview,
                Gravity.BOTTOM, 0, 0);

        ShareBean bean = new ShareBean();
        bean.setTitle(mShareTitle);
        bean.setContent(mStrRemark);
        bean.setShareImage(mShareImageUrl);
        bean.setUrl(mShareUrl);
        // The save option is offered only with the same "share_save" flag that enabled the drawing
        // cache in initView, so doSavePic has a cache to read.
        if (getIntent().getBooleanExtra("share_save", false)) {
            mShareWindow.setSaveViewEnable();
        }
        mShareWindow.setShareDataInfo(webview, bean);
        mShareWindow.setFocusable(false);


        mShareWindow.setOnUmengSharedListener(new UmengShareWindow.OnUmengSharedListener() {
            @Override
            public void success() {
            }

            @Override
            public void failed() {
            }

            @Override
            public void doSavePic() {
                try {
                    // Exceptions during the save are ignored, so a failed save gives no feedback.
                    Bitmap bitmap = webview.getDrawingCache();
                    ToolUtils.saveImageToGallery(WebViewActivity.this, bitmap);

                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void initData() {


        webview.loadUrl(mWebUrl);
        //JavaScriptInterface()对象
        webview.addJavascriptInterface(this, "ZSTOpenTaobaoGoodsDetails");
        webview.addJavascriptInterface(this, "ZSTRequestParameter");
        webview.addJavascriptInterface(this, "ZSTRequestRechargeableCoin");
        webview.addJavascriptInterface(this, "ZSTRequestNoReady");
        webview.addJavascriptInterface(this, "ZSTRequestGoLogin");
        webview.addJavascriptInterface(this, "ZSTRequestSaveAlbum");
        webview.addJavascriptInterface(this, "ZSTRequestMailListShare");
        webview.addJavascriptInterface(this, "ZSTRequestTaoBaoDetail");

        webview.addJavascriptInterface(this, "androidJs");


        // Product pages open in native mode, and the affiliate parameters and exParams below go
        // with every AlibcTrade.show call made from ToTaobaoAndroidPage.
        alibcShowParams = new AlibcShowParams(OpenType.Native, false);
        taokeParams = new AlibcTaokeParams();

        taokeParams.adzoneid = "YOUR_ADZONE_ID";
        taokeParams.setPid("YOUR_TAOKE_PID");
        taokeParams.extraParams = new HashMap<>();
        taokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");

        exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");

        // All three header buttons go to onClick, which switches on the view id.
        backbtn.setOnClickListener(this);
        rightbtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);

        if (isSystem) {
            tv_system_notify_title.setText(mTitle);
        } else {
            // local_obj is registered only in non-system mode, matching the onPageFinished script
            // that calls it.
            webview.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        }

        // Returning false leaves the WebView's own long-press handling in place. A phone link
        // opens ActionPhoneActivity, and an image opens the menu at once while the image downloads
        // in the background.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = ((WebView) v).getHitTestResult();
                if (hitTestResult != null) {
                    switch (hitTestResult.getType()) {
                        case WebView.HitTestResult.PHONE_TYPE: // 处理拨号
                            String number = hitTestResult.getExtra();
                            Intent it = new Intent(WebViewActivity.this, ActionPhoneActivity.class);
                            it.putExtra("phonenumber", number);
                            startActivity(it);
                            break;

                        case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:  // 处理长按图片
                        case WebView.HitTestResult.IMAGE_TYPE:

                            startActivityForResult(new Intent(WebViewActivity.this, SelectMenuActivity.class), SELECTMEMU_CODE);


                            // Glide downloadOnly(500, 500) blocks in doInBackground until the
                            // cached file is ready. An interruption or failure leaves the path
                            // null, so currentPath and currentUrl keep their earlier values. After
                            // a successful QR scan, the text is stored and also posted as a
                            // qrResultEvent.
                            new AsyncTask<String, Void, String>() {

                                @Override
                                protected String doInBackground(String... params) {

                                    String imagePath = null;
                                    String imageUrl = params[0];
                                    FutureTarget<File> future = Glide.with(WebViewActivity.this)
                                            .load(imageUrl)
                                            .downloadOnly(500, 500);
                                    try {

                                        File cacheFile = future.get();
                                        imagePath = cacheFile.getPath();

                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                    return imagePath;
                                }

                                @Override
                                protected void onPostExecute(String imagePath) {
                                    super.onPostExecute(imagePath);

                                    if (imagePath != null) {
                                        currentPath = imagePath;
                                        QRCodeUtil.recognitionQrCode(imagePath, new QRCodeUtil.recognitionResult() {
                                            @Override
                                            public void sucessResult(String qrContect) {

                                                currentUrl = qrContect;
                                                EventBus.getDefault().post(new Event.qrResultEvent(qrContect));
                                            }

                                            @Override
                                            public void failedResult() {

                                            }
                                        });
                                    }

                                }
                            }.execute(hitTestResult.getExtra());

                            break;
                    }
                }


                return false;
            }
        });
    }


    /**
     * Runs on a JavaScript bridge thread, so goBack is posted to the WebView's thread. When the
     * checked package is installed, the item id is cut out of the URL. For example,
     * "…?itemId=123&x=1" yields "123", and with no following '&' the id runs to the end. Without
     * the package, the URL is opened with ACTION_VIEW.
     */
    @JavascriptInterface
    public void ToTaobaoAndroidPage(String taoUrl) {
        //首先判断本机是否有手机淘宝
        if (UtilsStyle.checkPackage(this, "com.taobao.taobao")) {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    webview.goBack();
                }
            });

            if (!TextUtils.isEmpty(taoUrl)) {

                int startIndex = taoUrl.indexOf("itemId=");
                int endIndex = taoUrl.indexOf("&", startIndex + 1);

                String itemId;

                if (endIndex == -1) {
                    itemId = taoUrl.substring(startIndex + "itemId=".length(), taoUrl.length());
                } else {
                    itemId = taoUrl.substring(startIndex + "itemId=".length(), endIndex);
                }

                AlibcBasePage alibcBasePage = new AlibcDetailPage(itemId);
                AlibcTrade.show(this, alibcBasePage, alibcShowParams, taokeParams, exParams, new TbAlibcTradeCallBack());

            }

        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(taoUrl);
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    /**
     * A state of "1" makes the shareConfigEvent subscriber show the share button, and any other
     * value hides it.
     */
    @JavascriptInterface
    public void getAndroidNoShare(final String state) {

        EventBus.getDefault().post(new Event.shareConfigEvent(state));
    }

    @JavascriptInterface
    public void AndroidGoLogin() {

        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, REQUEST_LOGIN_CODE);
        // Finishes the activity reached through the static MainActivity.instance and clears that
        // reference before this screen closes, leaving the login screen on top.
        MainActivity.instance.finish();
        MainActivity.instance = null;
        this.finish();
    }

    /**
     * Posted to the WebView's thread because bridge calls arrive on another thread. Only the
     * drawing cache of the visible area is saved.
     */
    @JavascriptInterface
    public void getAndroidSaveAlbum() {
        webview.post(new Runnable() {
            @Override
            public void run() {
                ToolUtils.saveImageToGallery(WebViewActivity.this, captureWebViewVisibleSize(webview));
            }
        });
    }

    private Bitmap captureWebViewVisibleSize(WebView webView) {
        return webView.getDrawingCache();
    }

    /**
     * Renders the whole page content, not just the visible part, into an ARGB_8888 bitmap at 4
     * bytes per pixel. For example, a 1080×5000 page takes about 21.6 MB.
     */
    private Bitmap captureWebView(WebView webView) {
        Picture snapShot = webView.capturePicture();
        Bitmap bmp = Bitmap.createBitmap(snapShot.getWidth(), snapShot.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        snapShot.draw(canvas);
        return bmp;
    }

    @JavascriptInterface
    public void goAndroidTaoBaoDetail(String url) {

        if (!TextUtils.isEmpty(url)) {

            String taoUrlTemp = "";

            if (url.startsWith("https:")) {
                taoUrlTemp = url.replace("https:", "taobao:");
            } else {
                taoUrlTemp = url.replace("http:", "taobao:");
            }
            LogUtils.d("淘宝客跳转方法====" + taoUrlTemp);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(taoUrlTemp);
            intent.setData(content_url);
            startActivity(intent);
        }

    }

    /**
     * Appends the apptype marker with the correct separator. For example, "a.html" gives
     * "a.html?apptype=1", "a.html?x=1" gives "a.html?x=1&apptype=1", and null stays null.
     */
    private String addShareUrl(String shareUrl) {

        String fullShareUrl;
        String appType = "&apptype=1";

        if (shareUrl == null) {
            return null;
        }


        int questionPos = shareUrl.indexOf("?");
        if (questionPos == -1) {
            appType = "?apptype=1";
        }

        fullShareUrl = shareUrl + appType;

        return fullShareUrl;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.title_back_rtn:
                doBack();
                break;
            case R.id.title_close_btn:
                onBackPressed();
                break;
            case R.id.rightbtn:
                // The share link is chosen in this order: FOR_SHARE_URL from the bundle, then, for
                // share_type 1, the current page URL. The page URL is cut before "&user_mobile"
                // and re-tagged only when that marker is present. The window opens even when the
                // toast reports no link.
                if (!TextUtils.isEmpty(getIntent().getBundleExtra(WEB_ELEMENT).getString(FOR_SHARE_URL, ""))) {
                    mShareUrl = getIntent().getBundleExtra(WEB_ELEMENT).getString(FOR_SHARE_URL, "");
                    mShareUrl = addShareUrl(mShareUrl);
                } else if (share_type == 1) {
                    mShareUrl = webview.getUrl();
                    if (mShareUrl == null) {
                        ToastHelper.showToast("当前无可分享的链接！");
                    } else {

                        int index = mShareUrl.indexOf("&user_mobile");
                        if (index != -1) {
                            mShareUrl = mShareUrl.substring(0, index);
                            mShareUrl = addShareUrl(mShareUrl);
                        }
                    }
                }

                sharedWindow();

                break;
        }


    }

    @JavascriptInterface
    public void getDesc(String desc) {
        // Receives the meta description or body excerpt from the onPageFinished script and stores
        // it as the share remark.
        mStrRemark = desc;
        LogUtil.d(desc);
    }

    /**
     * Walks back through page history and finishes the activity only when there is none. It does
     * nothing once onDestroy has nulled webview.
     */
    public void doBack() {
        if (webview != null) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
        }
    }

    public void clearWebViewCache() {
        // createInstance is called before using CookieManager so the cookie sync manager exists on
        // older platform versions.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
    }

    @JavascriptInterface
    public void getAndroidRechargeableCoin() {
        if (!isPageCZ) {
            isPageCZ = true;
            startActivityForResult(new Intent(this, ChargeActivity.class), CZ_PAGE_CODE);
        }


    }

    @JavascriptInterface
    public void goBackReturnAndroid() {
        this.finish();
    }


    /**
     * Builds a JSON token message, adding the bound agent id when the "agent" intent flag is set.
     * It posts the message to the WebView's thread and passes it to two page functions inside
     * single quotes.
     */
    @JavascriptInterface
    public void getAndroidParameter() {

        TokenForJSBean bean = new TokenForJSBean();
        Gson gson = new Gson();

        String msg = null;
        if (getIntent().getBooleanExtra("agent", false)) {
            bean.setToken(ProfileDo.getInstance().getToken());
            bean.setBindAgentId(CsipSharedPreferences.getString("bind_agent_id", ""));
            msg = gson.toJson(bean);

        } else {
            bean.setToken(ProfileDo.getInstance().getToken());
            msg = gson.toJson(bean);
        }


        final String jsmsg = msg;
        webview.post(new Runnable() {
            @Override
            public void run() {
                // 只把令牌交给本站页面
                if (!WebUntils.isOwnPage(webview.getUrl())) {
                    return;
                }
                webview.loadUrl("javascript:ZSTObtainParameter('" + jsmsg + "')");
                webview.loadUrl("javascript:mobile.ZSTObtainParameter('" + jsmsg + "')");
            }
        });

    }

    @JavascriptInterface
    public void getAndroidNoReady() {

        // Tells the noPageRefashEvent subscriber to turn off pull-to-refresh. EventBus delivers it
        // to every registered subscriber of that event.
        EventBus.getDefault().post(new Event.noPageRefashEvent(true));
    }

    @JavascriptInterface
    public void AndroidPassInvalid() {

        EventBus.getDefault().post(new Event.tokenAbateEvent(getResources().getString(R.string.token_abert)));
    }


    /**
     * The 500 ms sleep only delays the reload so the spinner stays visible. The reload is skipped
     * once webview is null, but the spinner is always stopped.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            Map map = new HashMap();
            try {
                Thread.sleep(500);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (webview != null)
                webview.reload();
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Created during construction on the main thread, so messages from the WebChromeClient are
     * handled on the main looper. A title message sets both the header and the share title.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_WEB_TITLE:
                    mTitle = (String) msg.obj;
                    mShareTitle = mTitle;
                    tv_system_notify_title.setText(mShareTitle);
                    break;
                case UPDATE_WEB_ICO:
                    mShareImageUrl = (String) msg.obj;
                    break;
            }
        }
    };
    /**
     * Set in onCreate from WEB_TYPE and WEB_SHARE, and read by the clients, initData and
     * showSource.
     */
    boolean isSystem = false;
    boolean isShare = false;

    /**
     * Runs on the main thread because it changes a view. Disabling is one-way here, because
     * nothing re-enables the layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.noPageRefashEvent event) {

        boolean isRef = event.isrefash();

        if (isRef)
            refreshLayout.setEnabled(false);
    }

    /**
     * The state string comes straight from the page through getAndroidNoShare, and only "1" shows
     * the share button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onUserEvent(Event.shareConfigEvent event) {

        if (event.getState().equals("1")) {

            rightbtn.setVisibility(View.VISIBLE);
        } else {

            rightbtn.setVisibility(View.GONE);
        }

    }


    boolean isSavePic = false;

    /**
     * A separate object registered under "local_obj" in non-system mode. showSource receives the
     * first image src from the onPageFinished script, and that value becomes the share image.
     */
    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            LogUtils.d("====>html=" + html);

            if (!isSystem) {

                mShareImageUrl = html;
            }
        }
    }
}
