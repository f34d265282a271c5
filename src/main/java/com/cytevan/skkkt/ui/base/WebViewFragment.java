/*
 * Hosts a WebView that shows the app's own pages, bridges them to native screens, and gathers
 * sharing data from each loaded page. The host sets the start URL and title options before the
 * view is created. onCreateView then binds the layout, and initView configures the WebView and its
 * clients. After that, initData registers the JavaScript bridges and loads the URL. When a page
 * finishes loading, the whole page HTML is passed back through the local_obj bridge into the share
 * fields. The share window later reads those fields. Pull-to-refresh, retry, updateView and
 * activity results all reload the page through the single webview field.
 */
package com.cytevan.skkkt.ui.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.gd.location.ShowLocationActivity;
import com.cytevan.skkkt.Callback.TbAlibcTradeCallBack;
import com.cytevan.skkkt.Event.Event;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.bean.ShareBean;
import com.cytevan.skkkt.charge.activity.ChargeActivity;
import com.cytevan.skkkt.login.activity.LoginActivity;
import com.cytevan.skkkt.main.goodsActivity;
import com.cytevan.skkkt.utils.PhoneUtile;
import com.cytevan.skkkt.utils.QRCodeUtil;
import com.cytevan.skkkt.utils.ToolUtils;
import com.cytevan.skkkt.utils.UtilsStyle;
import com.cytevan.skkkt.utils.WebUntils;
import com.cytevan.skkkt.utils.helper.ToastHelper;
import com.cytevan.skkkt.view.Activity.ActionPhoneActivity;
import com.cytevan.skkkt.view.Activity.SelectMenuActivity;
import com.cytevan.skkkt.view.CustomSwipeRefreshLayout;
import com.cytevan.skkkt.view.UmengShareWindow;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class WebViewFragment extends Fragment {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.rightbtn)
    ImageView rightbtn;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.message_title)
    LinearLayout messageTitle;//自定义标题所在layout
    @BindView(R.id.title)
    TextView title;//标题
    @BindView(R.id.title_back)
    LinearLayout titleBack;//返回按钮
    @BindView(R.id.title_close_btn)
    TextView titleCloseBtn;//关闭按钮
    @BindView(R.id.title_back_rtn)//返回
    LinearLayout titleBackRtn;
    @BindView(R.id.error_view)
    LinearLayout errorView;//异常layout
    @BindView(R.id.online_error_btn_retry)
    RelativeLayout onlineErrorBtnRetry;//重试按钮
    @BindView(R.id.swipe_container)
    CustomSwipeRefreshLayout swipeContainer;
    @BindView(R.id.share_view)
    LinearLayout shareView;
    /**
     * Query-parameter prefix that setWebviewUrl adds to the start URL, followed by the status bar
     * height in pixels.
     */
    public static final String STATUS_BAR_HEIGHT = "status_bar_height=";
    /**
     * 是否是淘宝app跳转过来的
     **/
    private boolean isPageTB = false;
    private final int TBK_PAGE_CODE = 11;
    /**
     * 当前页面url
     **/
    private String weburl = "";
    /**
     * Kept across view destruction so the same inflated tree and WebView, with their loaded page,
     * are reused when the fragment's view is recreated.
     */
    protected View rootView;
    Unbinder unbinder;//Butterknife
    Unbinder unbinder1;//Butterknife
    private boolean isTitleState = false;//是否显示自定义标题
    private String currentUrl = "";//当前选择菜单网址
    private String currentPath = "";//当前选择菜单路径

    protected String mShareTitle;//分享标题
    protected String mShareUrl;//分享网址
    protected String mShareImageUrl;//分享图片地址
    protected String mStrRemark;//分享描述
    //标识当前页面发生错误
    boolean mIsErrorPage = false;
    //标识当前正在加载网页发生错误
    boolean mIsErrorState = false;
    private String tvTitle = "";//自定义标题

    protected UmengShareWindow mShareWindow;//分享弹窗

    /**
     * Switched in onPageFinished according to whether the current URL is a detail page;
     * shareView's click handler reads it.
     */
    private boolean isSearch = true;//为true时点击进入搜索商品;为false时弹出分享

    /**
     * Guards against opening the recharge screen twice while it is already up; it is reset when
     * request code 555 returns.
     */
    private boolean isPageCZ = false;//是否在充值页面onActivityResult onReload


    /**
     * Set by the tel: handling just before permission is checked, so the number is still available
     * when onRequestPermissionsResult calls callPhoneNumbers.
     */
    private String MobileNumbers;//要拨打的电话

    private final int SELECTMEMU_CODE = 80;//识别二维码

    /**
     * 拨打电话权限
     **/
    private final int REQUEST_PHONE_PERSSION = 97;

    private AlibcShowParams alibcShowParams;//阿里百川展示参数

    private AlibcTaokeParams taokeParams;//淘客参数

    private Map<String, String> exParams;//扩展参数


    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and configures only the first time; a later call reuses the cached tree and
        // detaches it from its previous parent, since a view cannot be added to a second parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            initData();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Binds again on every call so the view fields point at the cached tree, and onDestroyView
        // can unbind this binding.
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Returns true and steps back only when the current URL contains the detail-page marker, so a
     * host can use it for back-press handling. A null URL throws inside the try and yields false.
     */
    public boolean isWebGoBack() {
        boolean isGoBack = false;
        try {
            if (webview != null && webview.getUrl().indexOf("&a=index&id=") != -1) {
                webview.goBack();
                isGoBack = true;
            }
        } catch (Exception e) {

        }
        return isGoBack;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void initView() {
        // Reads isTitleState and tvTitle now, so setBarEnable and setTitleText only take effect if
        // they are called before the first onCreateView.
        setTitleBarView();//设置标题栏

        WebSettings webSettings = webview.getSettings();
        webSettings.setPluginState(WebSettings.PluginState.ON);//插件状态
        webSettings.setJavaScriptEnabled(true);//支持javascript
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setSupportZoom(false);//不支持缩放
        //关闭内置缩放控制
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDefaultTextEncodingName("UTF-8");//设置编码格式
        webSettings.setBlockNetworkImage(false);//允许从网络上加载图片
        webSettings.setGeolocationEnabled(false);// 禁用地理定位
        webSettings.setDomStorageEnabled(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//JS在HTML里面设置了弹出新窗口的方式
        webSettings.setDatabaseEnabled(false);//禁用数据库
        webSettings.setLoadWithOverviewMode(true); //适应屏幕大小
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //Sets the override web settings
        String userAgent = webSettings.getUserAgentString(); // default ua
        // Appends a marker to the default user agent so the served pages can tell they are running
        // inside this app.
        userAgent = userAgent + " " + "kkt-android-broswer";
        webSettings.setUserAgentString(userAgent);
        int screenDensity = getResources().getDisplayMetrics().densityDpi;

        // Picks a zoom level from the screen density: 120 dpi gives CLOSE, 160 gives MEDIUM, and
        // 240 or any other value, such as 320 or 480, keeps FAR.
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.FAR;
        switch (screenDensity) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        webSettings.setDefaultZoom(zoomDensity);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    // mIsErrorState is set by onReceivedError during the load, and is cleared only
                    // by the retry button or GetDataTask, so the error layout stays up until one
                    // of those runs.
                    if (mIsErrorState) {
                        errorView.setVisibility(View.VISIBLE);
                    } else {
                        errorView.setVisibility(View.GONE);
                    }
                    // Injects a script that wraps the page's html innerHTML in a head tag and
                    // passes it to InJavaScriptLocalObj.showSource, which fills the share image
                    // and description.
                    view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    // 禁用底部tab
                    if (webview.getUrl().indexOf("&a=index&id=") != -1) {
                        // A URL with the detail-page marker hides the bottom tab, shows the back
                        // button and turns the right button into share (isSearch false); any other
                        // URL shows the tab and a search button. The image is cleared to 0 first
                        // so the new drawable is always applied.
                        EventBus.getDefault().post(new Event.BottomBatVisableEvent(false));
                        titleBackRtn.setVisibility(View.VISIBLE);
                        shareView.setVisibility(View.VISIBLE);
                        rightbtn.setImageResource(0);
                        rightbtn.setImageResource(R.drawable.selector_main_share);
                        isSearch = false;
                    } else {
                        EventBus.getDefault().post(new Event.BottomBatVisableEvent(true));
                        titleBackRtn.setVisibility(View.GONE);
                        shareView.setVisibility(View.VISIBLE);
                        rightbtn.setImageResource(0);
                        rightbtn.setImageResource(R.mipmap.title_search_ico);
                        isSearch = true;
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // For a number such as "tel:010-1234", the prefix and dashes are stripped to
                // "0101234". If PhoneUtile.PhoneNumberule returns null, the call is skipped and
                // the method falls through to return false, so the WebView handles the URL itself.
                if (url.startsWith("tel:")) {
                    String phoneNumberStr = url.replaceAll("tel:", "");
                    phoneNumberStr = phoneNumberStr.replaceAll("-", "");
                    String phterPatte = PhoneUtile.PhoneNumberule(phoneNumberStr);
                    if (phterPatte != null) {
                        MobileNumbers = phoneNumberStr;
                        // Dials at once if CALL_PHONE is held; otherwise it asks for the
                        // permission, and onRequestPermissionsResult dials once the user grants
                        // it.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission
                                .CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            //申请权限
                            requestPermissions(new String[]{Manifest
                                    .permission.CALL_PHONE}, REQUEST_PHONE_PERSSION);
                        } else {
                            //有打电话的权限
                           callPhoneNumbers();
                        }
                        // Consumes the tel: URL so the WebView never tries to load it.
                        return true;
                    }
                } else {

                    // This branch does not return, so after the map screen is opened the same URL
                    // still goes through the external-link check below.
                    if (url.contains("theodolite=")) {
                        try {
                            String ret[] = null;
                            // Takes everything after the 11-character key and splits it on a colon
                            // as longitude:latitude. For example, "theodolite=116.4:39.9" gives
                            // longitude 116.4 and latitude 39.9. A missing colon or a non-numeric
                            // part throws, and the exception is swallowed.
                            String laglog = url.substring((url.indexOf("theodolite=") + 11), url.length());
                            ret = laglog.split(":");
                            Intent intent = new Intent(getActivity(), ShowLocationActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "去这里");
                            bundle.putDouble("latitude", Double.valueOf(ret[1]));
                            bundle.putDouble("longitude", Double.valueOf(ret[0]));
                            bundle.putInt("coord", 1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                    // 站外网页交给浏览器打开，不在带接口的webview里加载
                    if (url.startsWith("http") && !WebUntils.isOwnPage(url)) {
                        // Hands off-site http(s) links to an outside app through ACTION_VIEW and
                        // consumes them, so such pages never load in this WebView with its
                        // JavaScript bridges.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }

                    // Own pages and non-http schemes fall through to the default handling, which
                    // lets the WebView load them.
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // Only records the failure; onPageFinished decides whether to show the error
                // layout.
                mIsErrorState = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request, so pages with SSL problems never
                // load.
                handler.cancel();
            }
        });

        WebChromeClient wvcc = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Stores the page title as the share title that sharedWindow puts into its
                // ShareBean.
                mShareTitle = title;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

        };
        webview.setWebChromeClient(wvcc);
        titleCloseBtn.setVisibility(View.GONE);
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        // Sets up the sharing SDK and the trade parameters that ToTaobaoAndroidPage passes to
        // AlibcTrade.show.
        ShareSDK.initSDK(getActivity());
        alibcShowParams = new AlibcShowParams(OpenType.Native, false);
        taokeParams = new AlibcTaokeParams();
        taokeParams.adzoneid = "YOUR_ADZONE_ID";

        taokeParams.setPid("YOUR_TAOKE_PID");
        taokeParams.extraParams = new HashMap<>();
        taokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
        exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");

        // weburl starts as an empty string, so this branch runs even if setWebviewUrl was never
        // called.
        if (weburl != null) {
            webview.loadUrl(weburl);
            // The same fragment is registered under three names, so each name exposes all of the
            // fragment's bridge methods; local_obj gets the separate object that onPageFinished's
            // injected script calls.
            webview.addJavascriptInterface(this, "ZSTOpenTaobaoGoodsDetails");
            webview.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
            webview.addJavascriptInterface(this, "ZSTRequestGoLogin");
            webview.addJavascriptInterface(this, "ZSTRequestRechargeableCoin");
        }
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts a refresh only when the page is scrolled to the top. GetDataTask with "0"
                // reloads the current page rather than the start URL.
                if (!swipeContainer.canChildScrollUp()) {
                    new GetDataTask().execute("0");
                }

            }
        });
        swipeContainer.setCanChildScrollUpCallback(new CustomSwipeRefreshLayout.CanChildScrollUpCallback() {
            @Override
            public boolean canSwipeRefreshChildScrollUp() {
                // Reports the WebView as scrollable while it is scrolled down, so a pull only
                // starts a refresh at the very top of the page.
                return webview.getScrollY() > 0;
            }
        });

        onlineErrorBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the error flag right after starting the reload, so the coming
                // onPageFinished hides the error layout unless a new error occurs first.
                webview.reload();
                mIsErrorState = false;
            }
        });
        //返回
        titleBackRtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webview != null) {
                    webview.goBack();
                }
            }
        });

        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on an image, with or without a link, opens the selection menu and
                // scans the image for a QR code in parallel; a long press on a phone number opens
                // the dial screen.
                WebView.HitTestResult hitTestResult = ((WebView) v).getHitTestResult();
                if (hitTestResult != null) {
                    switch (hitTestResult.getType()) {
                        case WebView.HitTestResult.IMAGE_TYPE: {
                            // Opens the menu for result with SELECTMEMU_CODE while the QR scan
                            // below runs at the same time.
                            Intent intent = new Intent(getActivity(), SelectMenuActivity.class);
                            startActivityForResult(intent, SELECTMEMU_CODE);
                            // 解析二维码(有线程)
                            new AsyncTask<String, Void, String>() {
                                // Runs off the main thread because future.get() blocks until Glide
                                // has fetched the image from the hit-test URL into its cache. On
                                // interruption or download failure it returns null.
                                protected String doInBackground(String... params) {
                                    String filePath = null;
                                    String url = params[0];
                                    // The image is downloaded at most 500 by 500 pixels, which is
                                    // the size the QR decoder receives.
                                    FutureTarget<File> future = Glide.with(getActivity())
                                            .load(url)
                                            .downloadOnly(500, 500);
                                    try {
                                        File cacheFile = future.get();
                                        filePath = cacheFile.getPath();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }
                                    return filePath;
                                }

                                protected void onPostExecute(String result) {
                                    super.onPostExecute(result);
                                    // Keeps the cached file path, then decodes it. A decoded text
                                    // is stored in currentUrl and posted as a qrResultEvent;
                                    // failure does nothing.
                                    if (result != null) {
                                        currentPath = result;
                                        QRCodeUtil.recognitionQrCode(result, new QRCodeUtil.recognitionResult() {
                                            @Override
                                            public void sucessResult(String result) {
                                                currentUrl = result;
                                                EventBus.getDefault().post(new Event.qrResultEvent(result));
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
                        case WebView.HitTestResult.PHONE_TYPE:
                            // getExtra holds the number the user pressed, which is passed to
                            // ActionPhoneActivity under the "phonenumber" key.
                            final String phoneNumber = hitTestResult.getExtra();
                            Intent it = new Intent(getActivity(), ActionPhoneActivity.class);
                            it.putExtra("phonenumber", phoneNumber);
                            startActivity(it);

                            break;
                        // 带有链接的图片类型
                        case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                            // Same flow as IMAGE_TYPE: it opens the menu and scans the image at
                            // the extra URL for a QR code.
                            Intent intent = new Intent(getActivity(), SelectMenuActivity.class);
                            startActivityForResult(intent, SELECTMEMU_CODE);
                            // 解析二维码
                            new AsyncTask<String, Void, String>() {
                                protected String doInBackground(String... params) {
                                    String filePath = null;
                                    String url = params[0];
                                    FutureTarget<File> future = Glide.with(getActivity())
                                            .load(url)
                                            .downloadOnly(500, 500);
                                    try {
                                        File cacheFile = future.get();
                                        filePath = cacheFile.getPath();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }
                                    return filePath;
                                }

                                protected void onPostExecute(String result) {
                                    super.onPostExecute(result);
                                    if (result != null) {
                                        currentPath = result;
                                        QRCodeUtil.recognitionQrCode(result, new QRCodeUtil.recognitionResult() {
                                            @Override
                                            public void sucessResult(String result) {
                                                currentUrl = result;
                                                EventBus.getDefault().post(new Event.qrResultEvent(result));
                                            }

                                            @Override
                                            public void failedResult() {
                                            }
                                        });
                                    }
                                }
                            }.execute(hitTestResult.getExtra());
                            break;
                        default:
                            break;
                    }
                }
                // Returns false so the WebView's default long-press handling still runs after
                // these actions.
                return false;
            }
        });

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isSearch, set in onPageFinished, picks between sharing the current detail page
                // and opening the goods search screen.
                if (!isSearch) {
                    sharedWindow();//分享
                } else {
                    startActivity(new Intent(getActivity(), goodsActivity.class));
                }
            }
        });

    }

    /**
     * 拨打电话
     */
    private void callPhoneNumbers() {
        // Uses the number stored by shouldOverrideUrlLoading, so the tel: handling must run before
        // this method.
        ToolUtils.call(getActivity(), MobileNumbers);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested with this code, so the first grant result decides
        // whether to dial or to show the toast.
        if (requestCode == REQUEST_PHONE_PERSSION) {
            //判断是否有所需要的权限
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //进行操作
                callPhoneNumbers();
            } else {
                ToastHelper.showToast("亲，设备未允许打电话权限，请设置!");
            }
        }
    }


    public void setBarEnable(boolean isEnable) {
        isTitleState = isEnable;
    }

    @JavascriptInterface
    public void AndroidGoLogin() {
        // Opens login and finishes the host activity, so after login the user does not come back
        // to this page.
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }


    /**
     * 分享窗口
     */
    protected void sharedWindow() {
        // Shares only when the WebView has an original URL. The share link is that URL with
        // "&apptype=1" added; for example, "…?a=index&id=5" becomes "…?a=index&id=5&apptype=1".
        // Title, image and description come from onReceivedTitle and showSource.
        if (webview != null && !TextUtils.isEmpty(webview.getOriginalUrl())) {
            mShareUrl = webview.getOriginalUrl() + "&apptype=1";

            mShareWindow = new UmengShareWindow(getActivity());
            mShareWindow.showAtLocation(webview, Gravity.BOTTOM, 0, 0);

            ShareBean bean = new ShareBean();
            bean.setTitle(mShareTitle);
            bean.setContent(mStrRemark);
            bean.setShareImage(mShareImageUrl);
            bean.setUrl(mShareUrl);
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

                }
            });
        } else {
            ToastHelper.showToast("当前没有可分享的内容");
        }
    }

    @JavascriptInterface
    public void getAndroidRechargeableCoin() {
        // Opens the recharge screen with request code 555; onActivityResult reloads the page and
        // clears the guard when it returns.
        if (!isPageCZ) {
            isPageCZ = true;
            Intent intent = new Intent(getActivity(), ChargeActivity.class);
            startActivityForResult(intent, 555);
        }

    }

    @JavascriptInterface
    public void ToTaobaoAndroidPage(String taoUrl) {
        // Bridge calls arrive on a non-UI thread, so the WebView step back is posted to the view's
        // thread.
        webview.post(new Runnable() {
            @Override
            public void run() {
                webview.goBack();
            }
        });

        // If the package checked by UtilsStyle.checkPackage is installed, the item detail is
        // opened through AlibcTrade; otherwise the raw URL goes to ACTION_VIEW.
        if (UtilsStyle.checkPackage(getActivity(), "com.taobao.taobao")) {
            // The item id runs from just after "itemId=" up to the next "&" or to the end. For
            // example, "…?itemId=123&x=1" gives "123", and "…?itemId=123" also gives "123".
            int index = taoUrl.indexOf("itemId=");
            int endIndex_next = taoUrl.indexOf("&", index + 1);
            String itemId = null;
            if (endIndex_next == -1) {
                itemId = taoUrl.substring(index + "itemId=".length(), taoUrl.length());
            } else {
                itemId = taoUrl.substring(index + "itemId=".length(), endIndex_next);
            }
            AlibcBasePage alibcBasePage = new AlibcDetailPage(itemId);
            AlibcTrade.show(getActivity(), alibcBasePage, alibcShowParams, taokeParams, exParams, new TbAlibcTradeCallBack());
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(taoUrl));
            startActivity(intent);
        }
    }


    public void onStop() {
        super.onStop();
        if (isPageTB) {
            webview.goBack();
            isPageTB = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TBK_PAGE_CODE) {
            isPageTB = false;
            webview.goBack();
        }

        // Request code 555 is the recharge screen started by getAndroidRechargeableCoin; returning
        // from it reloads the page and allows recharge to open again.
        if (requestCode == 555) {
            webview.reload();
            isPageCZ = false;
        }
    }

    /**
     * 设置标题栏
     */
    private void setTitleBarView() {
        // Shows the custom title bar with tvTitle only when setBarEnable(true) was called;
        // otherwise the bar is hidden.
        if (isTitleState) {
            messageTitle.setVisibility(View.VISIBLE);
            title.setText(tvTitle);
        } else {
            messageTitle.setVisibility(View.GONE);
        }
    }

    public void setTitleText(String titleText) {
        tvTitle = titleText;
    }

    /**
     * 设置地址
     */
    public void setWebviewUrl(String url) {
        // Only stores the URL, so it must be called before the view is first created, where
        // initData loads weburl. A zero height leaves the URL unchanged.
        int statusBarHeight = UtilsStyle.getStatusBarHeight(getActivity());
        if (statusBarHeight != 0) {
            if (url.indexOf("?") != -1) {
                url += "&" + STATUS_BAR_HEIGHT + String.valueOf(statusBarHeight);
            } else {
                url += "?" + STATUS_BAR_HEIGHT + String.valueOf(statusBarHeight);
            }
        }
        weburl = url;
    }

    /**
     * Stores the URL as given, with no status-bar parameter, and loads it at once if the view
     * already exists. Later updateView calls return to this URL.
     */
    public void setWebviewUrl2(String url) {
        weburl = url;
        if (webview != null) {
            webview.loadUrl(url);
        }
    }

    /**
     * 更新数据
     */
    public void updateView() {
        // Runs GetDataTask with "1", which reloads weburl itself instead of the page the user has
        // navigated to.
        if (webview != null) {
            //当前页面刷新
            new GetDataTask().execute("1");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made by the latest onCreateView; rootView itself is kept for reuse.
        unbinder1.unbind();
        EventBus.getDefault().unregister(this);//解绑
    }


    /**
     * 刷新API异步任务
     */
    private class GetDataTask extends AsyncTask<String, Void, Void> {
        Map<String, String> currentMap;
        String refershUrl = "0";

        @Override
        protected Void doInBackground(String... params) {
            // The first parameter selects the action in onPostExecute: "1" loads the start URL,
            // anything else reloads.
            refershUrl = params[0];
            currentMap = new HashMap<>();
            try {
                // A half-second pause before reloading, so the refresh spinner is visible before
                // the reload begins.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (webview != null) {
                mIsErrorState = false;
                // Clears the error flag before loading so onPageFinished can hide the error
                // layout, then stops the spinner in both cases.
                if (refershUrl.equals("1")) {
                    webview.loadUrl(weburl);
                } else {
                    webview.reload();
                }
                swipeContainer.setRefreshing(false);
            }
        }
    }

    /**
     * 定义js需要调用的方法
     * js中调用window.local_obj.showSource(...);
     */
    public final class InJavaScriptLocalObj {

        @JavascriptInterface
        public void showSource(String html) {
            // Receives the HTML sent by the script injected in onPageFinished. The call arrives on
            // a bridge thread, and the results are read later by sharedWindow.
            Document document = Jsoup.parse(html);
            Elements select = document.select("img[src]");
            // attr on the selection gives the src of the first img element that has one, or an
            // empty string when the page has no image.
            mShareImageUrl = select.attr("src");

            Elements description = document.select("meta[name=description]");
            mStrRemark = description.attr("content");
            // Without a meta description, the first 54 characters of the body element's HTML are
            // used, including its tag markup. For example, a 200-character body keeps 54
            // characters, and a 30-character body is kept whole. Jsoup always creates a body
            // element, so get(0) has an element to read.
            if (mStrRemark == null || TextUtils.isEmpty(mStrRemark)) {
                Elements doctitle = document.getElementsByTag("body");
                String bodyHtml = doctitle.get(0).toString();
                mStrRemark = bodyHtml.substring(0, Math.min(54, bodyHtml.length()));
            }
        }
    }
}
