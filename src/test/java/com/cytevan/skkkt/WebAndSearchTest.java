/*
 * Robolectric tests of the goods search screen, the in-app web screen with its JavaScript bridge,
 * share and phone links, the picture long-press menu, QR scanning and link routing from the main
 * web tab. Static helpers build activities, type searches, read the stored search keys of the
 * current user from greenDAO, and call the WebView's client and long-click listener directly.
 * Started activities are read from the shadows and fed back as results through receiveResult to
 * follow multi-screen flows. Picture files are written as real JPEGs, with or without a QR code,
 * so the app decodes them itself.
 */
package com.cytevan.skkkt;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevan.skkkt.account.activity.QrScanActivity;
import com.cytevan.skkkt.charge.activity.ChargeActivity;
import com.cytevan.skkkt.db.GoodsKeyBean;
import com.cytevan.skkkt.db.GoodsKeyBeanDao;
import com.cytevan.skkkt.login.activity.LoginActivity;
import com.cytevan.skkkt.main.goodsActivity;
import com.cytevan.skkkt.ui.base.WebViewFragment;
import com.cytevan.skkkt.utils.QRCodeUtil;
import com.cytevan.skkkt.utils.ToolUtils;
import com.cytevan.skkkt.view.Activity.ActionPhoneActivity;
import com.cytevan.skkkt.view.Activity.SelectMenuActivity;
import com.cytevan.skkkt.view.WebRomoteActivity;
import com.gd.location.ShowLocationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebAndSearchTest extends AppTest {
    static final String GOODS = ProfileDo.WEB_URL + "/tbk/index.php?g=m&m=item&a=index&id=1001";
    static final String QR_URL = "http://mobile.example/act/qr.html";

    /**
     * Queries GoodsKeyBean rows whose UserId equals the logged-in user's id, so it gives the
     * history of that user only, in query order.
     */
    static List<String> keys() {
        List<String> out = new ArrayList<>();
        for (GoodsKeyBean b : CsipApp.getDaoSession().getGoodsKeyBeanDao().queryBuilder()
                .where(GoodsKeyBeanDao.Properties.UserId.eq(ProfileDo.getInstance().getUserId())).list()) {
            out.add(b.getKey());
        }
        return out;
    }

    /**
     * Sends an ENTER key down and up to the search field after setting the text, then settles so
     * the search request finishes.
     */
    static void search(goodsActivity g, String key) {
        EditText e = (EditText) g.findViewById(R.id.img_mendian_txt);
        e.setText(key);
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    static goodsActivity open() {
        return Robolectric.buildActivity(goodsActivity.class).setup().get();
    }

    /**
     * Matching on the key followed by a newline keeps a short key such as "牛仔" from matching a
     * longer chip that begins with it. When nothing matches it fails with the whole history text.
     */
    static View chip(goodsActivity g, String key) {
        settle();
        RecyclerView h = (RecyclerView) g.findViewById(R.id.history_view);
        for (int i = 0; i < h.getChildCount(); i++) {
            if (texts(h.getChildAt(i)).startsWith(key + "\n")) {
                return h.getChildAt(i);
            }
        }
        throw new AssertionError("no chip " + key + " in " + texts(h));
    }

    static WebViewActivity web(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /**
     * The web screen takes its URL from the WEB_URL string inside the WEB_ELEMENT bundle extra,
     * not from a top-level extra.
     */
    static String url(Intent webIntent) {
        return webIntent.getBundleExtra(WebViewActivity.WEB_ELEMENT).getString(WebViewActivity.WEB_URL);
    }

    /**
     * Calls shouldOverrideUrlLoading of the installed WebViewClient directly. True means the app
     * handled the URL itself rather than letting the WebView load it.
     */
    static boolean link(WebView view, String url) {
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
    }

    /**
     * Invokes the long-click listener directly. The shadow's hit-test result must be set first,
     * because it decides whether a phone number or a picture was pressed.
     */
    static void longPress(WebView view) {
        shadowOf(view).getOnLongClickListener().onLongClick(view);
    }

    /**
     * Consumes the next started intent, so it must be the call and not some earlier start.
     */
    static void assertCall(Activity a, String number) {
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
    }

    /** A JPEG picture holding a QR code of content (none when null). */
    static void picture(String content, File file) throws IOException {
        // With null content a blank transparent 300x300 bitmap is written, a picture with no QR
        // code in it. Otherwise QRCodeUtil draws a 300-pixel code, and either is saved as JPEG at
        // quality 90.
        Bitmap b = content == null ? Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888) : QRCodeUtil.createQRCode(content, 300);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void searchStoresHistoryRerunsEditsAndClears() {
        login(PHONE, PASSWORD);
        goodsActivity g = open();
        search(g, "连衣裙");
        View results = g.findViewById(R.id.result_view);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertTrue(texts(results), texts(results).contains("碎花雪纺连衣裙"));
        ListView list = (ListView) results;
        // Headers and footers are subtracted, so 4 counts only the result rows for "连衣裙".
        assertEquals(4, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        EditText e = (EditText) g.findViewById(R.id.img_mendian_txt);
        e.setText("牛仔");
        // The IME search action must search as ENTER does, replacing the results and adding a
        // second key, which makes two keys in total.
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(texts(results).contains("高腰阔腿牛仔裤") && !texts(results).contains("碎花雪纺连衣裙"));
        assertEquals(2, keys().size());
        // A new screen shows the stored keys as chips, and tapping one reruns that search.
        g = open();
        chip(g, "牛仔").performClick();
        settle();
        assertTrue(texts(g.findViewById(R.id.result_view)).contains("高腰阔腿牛仔裤"));
        g = open();
        // After clear_item, tapping a chip deletes its key instead of searching, which leaves only
        // "连衣裙". Clear-all then empties the store and hides its own button.
        g.findViewById(R.id.clear_item).performClick();
        chip(g, "牛仔").performClick();
        assertEquals("[连衣裙]", keys().toString());
        g.findViewById(R.id.clear_all_history).performClick();
        assertTrue(keys().isEmpty());
        assertEquals(View.GONE, g.findViewById(R.id.clear_all_history).getVisibility());
    }

    @Test
    public void searchRules() {
        // Runs without login. An empty query only toasts, stores no key and keeps key_view. A
        // query without matches shows no_data_view and the no-more-data toast.
        goodsActivity g = open();
        search(g, "");
        assertEquals("请输入搜索的内容", lastToast());
        assertTrue(keys().isEmpty());
        assertEquals(View.VISIBLE, g.findViewById(R.id.key_view).getVisibility());
        search(g, "没有这种东西");
        assertEquals(View.VISIBLE, g.findViewById(R.id.no_data_view).getVisibility());
        assertEquals("没有更多的数据了!", lastToast());
        search(g, "连衣裙");
        int toasts = ShadowToast.shownToastCount();
        // Loading more after the only page shows exactly one more toast and keeps the existing
        // results.
        g.onLoadMore();
        settle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(texts(g.findViewById(R.id.result_view)).contains("碎花雪纺连衣裙"));
    }

    @Test
    public void goodsWebScreenBridgeShareAndTel() {
        login(PHONE, PASSWORD);
        // Logging in and building MainActivity first provides the token that the bridge call below
        // must pass to the page.
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        WebViewActivity w = web(ToolUtils.getOpenWebview(RuntimeEnvironment.getApplication(), GOODS));
        assertEquals(GOODS, shadowOf(w.webview).getLastLoadedUrl());
        w.findViewById(R.id.rightbtn).performClick();
        assertTrue(w.mShareWindow.isShowing());
        w.mShareWindow.getContentView().findViewById(R.id.share_item_share).performClick();
        // Share starts a chooser for result with request code 4, wrapping a send intent whose text
        // contains the goods URL. Returning its result closes the share window.
        IntentForResult share = shadowOf(w).getNextStartedActivityForResult();
        assertEquals(4, share.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, share.intent.getAction());
        Intent send = share.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(GOODS));
        shadowOf(w).receiveResult(share.intent, Activity.RESULT_OK, null);
        assertFalse(w.mShareWindow.isShowing());

        // On the app's own page the bridge answers by loading a javascript: URL that calls
        // ZSTObtainParameter with the token. Once an outside page is loaded it loads nothing, so
        // the last URL stays the outside one.
        w.getAndroidParameter();
        settle();
        String js = shadowOf(w.webview).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:") && js.contains("ZSTObtainParameter")
                && js.contains(ProfileDo.getInstance().getToken()));
        w.webview.loadUrl("http://outside.example/");
        w.getAndroidParameter();
        settle();
        assertEquals("http://outside.example/", shadowOf(w.webview).getLastLoadedUrl());
        // Two quick calls start ChargeActivity only once. The loop runs twice to show that the
        // guard is released when the charge result comes back.
        for (int i = 0; i < 2; i++) {
            w.getAndroidRechargeableCoin();
            w.getAndroidRechargeableCoin();
            Intent charge = shadowOf(w).getNextStartedActivity();
            assertEquals(ChargeActivity.class.getName(), charge.getComponent().getClassName());
            assertNull(nextStarted(w));
            shadowOf(w).receiveResult(charge, Activity.RESULT_OK, null);
        }

        // The WebViewClient handles tel: links itself and dials the number without the hyphen, so
        // "0571-88888888" becomes "057188888888".
        assertTrue(link(w.webview, "tel:0571-88888888"));
        assertCall(w, "057188888888");
        // A long press on a phone number opens ActionPhoneActivity with that number, and its call
        // button places the call.
        shadowOf(w.webview).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.PHONE_TYPE, "4000000000"));
        longPress(w.webview);
        ActionPhoneActivity phone = Robolectric.buildActivity(ActionPhoneActivity.class, shadowOf(w).getNextStartedActivity()).setup().get();
        phone.findViewById(R.id.phone_call).performClick();
        assertCall(phone, "4000000000");

        w.getAndroidSaveAlbum();
        settle();
        assertEquals("保存图片失败", lastToast());

        // The login bridge call starts LoginActivity and also finishes the web screen.
        w.AndroidGoLogin();
        assertEquals(LoginActivity.class.getName(), nextStarted(w));
        assertTrue(w.isFinishing());
    }

    /** Long-press on a picture in the web screen, the menu opens and the given item is tapped. */
    static SelectMenuActivity pressPicture(WebViewActivity w, File pic, int item) {
        // The hit-test result carries the picture's file path, so the menu and its actions read
        // that file. The menu's own result code is handed back to w as the result of the menu
        // intent.
        shadowOf(w.webview).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, pic.getPath()));
        longPress(w.webview);
        Intent menuIt = shadowOf(w).getNextStartedActivity();
        SelectMenuActivity menu = Robolectric.buildActivity(SelectMenuActivity.class, menuIt).setup().get();
        settle();
        menu.findViewById(item).performClick();
        assertTrue(menu.isFinishing());
        shadowOf(w).receiveResult(menuIt, shadowOf(menu).getResultCode(), null);
        settle();
        return menu;
    }

    @Test
    public void pictureMenuOpensQrUrlSavesAndCancels() throws Exception {
        WebViewActivity w = web(ToolUtils.getOpenWebview(RuntimeEnvironment.getApplication(), GOODS));
        File pic = new File(w.getCacheDir(), "qr.png");
        picture(QR_URL, pic);
        // A picture that holds a QR code shows the QR item. Choosing it opens the web screen at
        // the decoded URL.
        SelectMenuActivity menu = pressPicture(w, pic, R.id.menu_qr_code);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_qr_code).getVisibility());
        assertEquals(QR_URL, url(shadowOf(w).getNextStartedActivity()));
        // Saving writes exactly one file into the public Pictures folder, which starts empty in
        // the test.
        pressPicture(w, pic, R.id.menu_save_image);
        assertEquals("图片已保存到相册", lastToast());
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);
        pic = new File(w.getCacheDir(), "blank.jpg");
        picture(null, pic);
        // A picture without a code hides the QR item. Cancel returns a result code other than 0 or
        // 1 and starts nothing.
        menu = pressPicture(w, pic, R.id.menu_cancel);
        assertEquals(View.GONE, menu.findViewById(R.id.menu_qr_code).getVisibility());
        int code = shadowOf(menu).getResultCode();
        assertTrue(code != 0 && code != 1);
        assertNull(shadowOf(w).getNextStartedActivity());
    }

    /**
     * QrScanActivity asks the camera for a picture on setup. The test writes the picture to
     * cacheDir/qr_scan.jpg, where the activity is expected to read it, before returning RESULT_OK.
     */
    QrScanActivity scan(String content) throws IOException {
        QrScanActivity a = Robolectric.buildActivity(QrScanActivity.class).setup().get();
        IntentForResult cam = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
        picture(content, new File(a.getCacheDir(), "qr_scan.jpg"));
        shadowOf(a).receiveResult(cam.intent, Activity.RESULT_OK, null);
        settle();
        return a;
    }

    @Test
    public void qrScanOfPicture() throws Exception {
        // A URL code opens the web screen and finishes the scan screen. Plain text is shown in
        // scan_result and the screen stays open, and a picture with no code only toasts.
        QrScanActivity a = scan(QR_URL);
        assertEquals(QR_URL, url(shadowOf(a).getNextStartedActivity()));
        assertTrue(a.isFinishing());
        a = scan("会员卡号 8888");
        assertEquals("会员卡号 8888", ((TextView) a.findViewById(R.id.scan_result)).getText().toString());
        assertFalse(a.isFinishing());
        scan(null);
        assertEquals("未识别到二维码", lastToast());
    }

    @Test
    public void webPagesByUrl() {
        WebRomoteActivity r = Robolectric.buildActivity(WebRomoteActivity.class, new Intent()
                .putExtra("weburl", "mobile.example/act/1.html").putExtra("web_title", "活动")).setup().get();
        WebViewActivity w = web(shadowOf(r).getNextStartedActivity());
        assertEquals("http://mobile.example/act/1.html", shadowOf(w.webview).getLastLoadedUrl());
        assertEquals("活动", ((TextView) w.findViewById(R.id.title)).getText().toString());
        assertTrue(r.isFinishing());
    }

    @Test
    public void geoAndTelLinks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        WebView tab = (WebView) main.findViewById(R.id.webview);
        // With CALL_PHONE denied, the tel link requests the permission instead of calling.
        // Answering with 0 (PERMISSION_GRANTED) after granting then places the pending call.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        assertTrue(link(tab, "tel:4000000000"));
        PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{0});
        assertCall(main, "4000000000");
        // The theodolite value is read as longitude:latitude. ShowLocationActivity shows latitude
        // 30.28, and its navigate button sends geo:30.28,120.15 with latitude first.
        link(tab, "http://mobile.example/shop.html?theodolite=120.15:30.28");
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowLocationActivity.class.getName(), it.getComponent().getClassName());
        ShowLocationActivity loc = Robolectric.buildActivity(ShowLocationActivity.class, it).setup().get();
        assertTrue(texts(loc.getWindow().getDecorView()).contains("纬度：30.28"));
        loc.findViewById(R.id.location_nav_btn).performClick();
        Intent nav = shadowOf(loc).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("geo:30.28,120.15"));
        // A link to an outside site is handled by starting a view intent for that URL rather than
        // loading it in the tab.
        assertTrue(link(tab, "http://outside.example/x.html"));
        assertEquals("http://outside.example/x.html", shadowOf(main).getNextStartedActivity().getDataString());

        // The page source is handed to the local_obj bridge object directly, as the page script
        // would, here for a page without pictures or description.
        WebViewFragment.InJavaScriptLocalObj source = (WebViewFragment.InJavaScriptLocalObj) shadowOf(tab).getJavascriptInterface("local_obj");
        source.showSource("<head></head><body>没有图片和描述的页面</body>");
        rebuildViews(main, WebViewFragment.class);
    }
}
