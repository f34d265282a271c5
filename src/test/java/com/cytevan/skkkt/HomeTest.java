/*
 * Exercises the main screen with TestServer data. It covers splash start-up, the three bottom tabs
 * with hiding, retap refresh and a push-message badge, the home header's banner, module tiles and
 * notices, goods paging and categories, the channel grid and popup menu targets, the web tab's URL
 * before and after login and its back key, daily sign-in, the network notice, and app-level
 * database and fragment helpers. Every MainActivity is built through main(), which records its
 * controller so that the @After step can pause, stop and destroy it, letting its fragments leave
 * EventBus before later tests post events.
 */
package com.cytevan.skkkt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytevan.skkkt.Event.Event;
import com.cytevan.skkkt.bean.SignInfoBean;
import com.cytevan.skkkt.charge.activity.ChargeActivity;
import com.cytevan.skkkt.db.SystemMsgDao;
import com.cytevan.skkkt.main.Adapter.GoodsAdapter;
import com.cytevan.skkkt.main.MaintestActivity;
import com.cytevan.skkkt.utils.http.StringMsgParser;
import com.cytevan.skkkt.utils.http.UrlHandle;
import com.cytevan.skkkt.view.Activity.SignForUserActivity;
import com.cytevan.skkkt.view.MarqueeView;
import com.cytevan.skkkt.view.WebRomoteActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.getui.push.ZstGTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /**
     * Controllers of the main screens built by main() in the current test; close() empties the
     * list after each test.
     */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Destroys the main screens a test opened, so that their fragments leave the EventBus. */
    static void closeOpened() {
        for (ActivityController<?> c : opened) {
            try {
                // Each controller is closed inside its own try, so one failing destroy does not
                // stop the rest from being closed, and the list is cleared afterwards in every
                // case.
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // the upgrade manager (a singleton) registered its receiver with an earlier test's application
            }
        }
        opened.clear();
    }

    @After
    public void close() {
        closeOpened();
    }

    static MainActivity main(Intent intent) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        opened.add(c);
        // Two settles give at least 30 rounds, about 3 s of looper time, for the main screen's
        // start-up loading before it is returned.
        settle();
        settle();
        return c.get();
    }

    static MainActivity main() {
        // type=false is the same start-up extra that AccountTest passes when opening the main
        // screen.
        return main(new Intent().putExtra("type", false));
    }

    static ListView list(Activity m) {
        return (ListView) m.findViewById(R.id.main_listview);
    }

    static GoodsAdapter goods(Activity m) {
        // The list wraps its adapter in HeaderViewListAdapter for the header and footer views, so
        // unwrapping it gives counts and rows of goods only.
        return (GoodsAdapter) ((HeaderViewListAdapter) list(m).getAdapter()).getWrappedAdapter();
    }

    /** The texts of goods row i as the list shows it. */
    static String row(Activity m, int i) {
        // Builds row i anew, with no view to recycle, so its texts do not depend on which rows are
        // on screen.
        return texts(goods(m).getView(i, null, list(m)));
    }

    /**
     * Tab indexes are 0 for 首页, 1 for 淘特价 and 2 for 我的.
     */
    static void tab(Activity m, int i) {
        ((ViewGroup) ((ViewGroup) m.findViewById(R.id.main_tab)).getChildAt(0)).getChildAt(i).performClick();
    }

    /** Taps category i of the header tab bar. */
    static void category(Activity m, int i) {
        ((ViewGroup) ((ViewGroup) m.findViewById(R.id.header_tab_bar)).getChildAt(0)).getChildAt(i).performClick();
        settle();
    }

    /** Taps the list footer ("查看更多"), then waits out its 2 s loading state. */
    static void more(Activity m) {
        ListAdapter a = list(m).getAdapter();
        ((ViewGroup) a.getView(a.getCount() - 1, null, list(m))).getChildAt(0).performClick();
        settle();
        // The second settle raises the looper time to at least 3 s, past the footer's 2 s loading
        // state that one settle (1.5 s) would not clear.
        settle();
    }

    static void push(Context c, String msgType) {
        // Hands the JSON payload directly to the push service's message handler. msgType "0"
        // stores one SystemMsg row, as clearDatabaseDataDirTestScreenAndStoreFragment counts.
        new ZstGTIntentService().onReceiveMessageData(c, new GTTransmitMessage("t", "m",
                ("{\"title\":\"通知\",\"content\":\"内容\",\"msgType\":\"" + msgType + "\"}").getBytes()));
        settle();
    }

    static String started(Activity a, String extra) {
        Intent it = shadowOf(a).getNextStartedActivity();
        // Returns the started class name, followed by a space and the named string extra when
        // extra is not null.
        return it.getComponent().getClassName() + (extra == null ? "" : " " + it.getStringExtra(extra));
    }

    /** Registers a fresh phone with the code the server sends and logs it in. */
    static void freshLogin() {
        // Built from nanoTime rather than AccountTest's counter; the modulo keeps the number at
        // eleven digits.
        final String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        final String[] code = {""};
        Context c = RuntimeEnvironment.getApplication();
        UrlHandle.GetCode(c, phone, 1, 1, new StringMsgParser() {
            public void onSuccess(String v) {
                code[0] = v;
            }

            public void onFailed(String s) {
            }
        });
        // The settle must come before code[0] is read; if the code request fails, the empty code
        // makes the final login() assertion fail.
        settle();
        UrlHandle.Register(c, phone, PASSWORD, code[0], 2, new StringMsgParser() {
            public void onSuccess(String v) {
            }

            public void onFailed(String s) {
            }
        });
        settle();
        login(phone, PASSWORD);
    }

    /** Image id of home module row pos, laid out as the list shows it. */
    static View tile(Activity m, int pos, int id) {
        RecyclerView modules = (RecyclerView) m.findViewById(R.id.gv_operation);
        // Measuring and laying out in a fixed 1080 by 2000 box makes the RecyclerView create its
        // view holders; without that, the holder lookup below would find none.
        modules.measure(0, 0);
        modules.layout(0, 0, 1080, 2000);
        return modules.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    /** The module with code "10" (the sign-in tile of the seeded modules). */
    static View signTile(Activity m) {
        // Row 2 is the module with code "10" in TestServer's seeded modules, and its first image
        // is the sign-in tile.
        return tile(m, 2, R.id.opertion_img1);
    }

    @Test
    public void splashOpensMainWithThreeTabs() {
        InitializeActivity splash = Robolectric.buildActivity(InitializeActivity.class).setup().get();
        settle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash screen goes to MainActivity and finishes itself; the intent it sent is reused
        // to build the main screen.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity m = main(next);
        assertEquals("首页\n淘特价\n我的\n", texts(m.findViewById(R.id.main_tab)));
    }

    @Test
    public void tabSwitchRetapRefreshAndBadge() {
        MainActivity m = main();
        // The fragment list is in tab order, so index i is the page behind tab i.
        List<Fragment> f = m.getSupportFragmentManager().getFragments();
        tab(m, 2);
        settle();
        assertTrue(f.get(0).isHidden() && f.get(1).isHidden() && !f.get(2).isHidden());
        tab(m, 0);
        settle();
        assertTrue(!f.get(0).isHidden() && f.get(2).isHidden());
        // Paging adds two goods (20 to 22); tapping the selected home tab again refreshes the list
        // back to the first page of 20 and shows the refresh header's text.
        more(m);
        assertEquals(22, goods(m).getCount());
        tab(m, 0);
        tab(m, 0);
        settle();
        assertEquals(20, goods(m).getCount());
        assertTrue(texts(list(m)).matches("(?s).*(正在刷新|刚刚).*"));

        View badge = ((CommonTabLayout) m.findViewById(R.id.main_tab)).getMsgView(0);
        assertEquals(View.GONE, badge.getVisibility());
        push(m, "0");
        push(m, "1");
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Two pushes, of types "0" and "1", make the home badge show 2.
        assertEquals("2\n", texts(badge));
        m.JumpToTabPage(2);
        settle();
        assertFalse(f.get(2).isHidden());
    }

    @Test
    public void homeListShowsServerDataAndPages() {
        MainActivity m = main();
        ViewPager banner = (ViewPager) ((ViewGroup) m.findViewById(R.id.top_banner_view)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        RecyclerView modules = (RecyclerView) m.findViewById(R.id.gv_operation);
        assertEquals(View.VISIBLE, modules.getVisibility());
        assertEquals(3, modules.getAdapter().getItemCount());
        // The second image of row 2 opens WebViewActivity with the page URL inside its WEB_ELEMENT
        // bundle.
        tile(m, 2, R.id.opertion_img2).performClick();
        assertEquals("http://mobile.example/charge.html", shadowOf(m).getNextStartedActivity()
                .getBundleExtra(WebViewActivity.WEB_ELEMENT).getString(WebViewActivity.WEB_URL));
        MarqueeView notices = (MarqueeView) m.findViewById(R.id.quee_text);
        assertEquals(3, notices.getChildCount());
        assertEquals("新店开业，全场八折", ((TextView) notices.getChildAt(0)).getText().toString());
        assertEquals(20, goods(m).getCount());
        assertTrue(row(m, 0).startsWith("碎花雪纺连衣裙"));
        more(m);
        // One footer tap loads the two goods left after the first 20, so the last one sits at row
        // 21.
        assertEquals(22, goods(m).getCount());
        assertTrue(row(m, 21).startsWith("泡泡袖连衣裙"));
        // Choosing category 1 reloads the list with that category's goods at the top.
        category(m, 1);
        assertTrue(row(m, 0).startsWith("蓝牙耳机 降噪"));
    }

    @Test
    public void channelAndMenuTargets() {
        MainActivity m = main();
        GridView grid = (GridView) m.findViewById(R.id.gv_channel);
        String[] subjects = {"itexam", "huaxue", "wuli"};
        String video = "http://www.videos.example/view/subjectvideo.html?subject=";
        for (int i = 0; i < 3; i++) {
            // Positions 0 to 2 open video pages with the subject appended to the URL, and position
            // 3 opens ChargeActivity.
            grid.performItemClick(null, i, i);
            assertEquals(WebRomoteActivity.class.getName() + " " + video + subjects[i], started(m, "weburl"));
        }
        grid.performItemClick(null, 3, 3);
        assertEquals(ChargeActivity.class.getName(), started(m, null));
        int[] items = {R.id.popup_item_xxjs, R.id.popup_item_hx, R.id.popup_item_wl, R.id.pupop_item_cz};
        for (int i = 0; i < 4; i++) {
            // The popup is opened again for each item, and clicking an item both dismisses it and
            // starts the same target as the matching grid cell.
            m.findViewById(R.id.iv_more).performClick();
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(pop.isShowing());
            pop.getContentView().findViewById(items[i]).performClick();
            assertFalse(pop.isShowing());
            assertEquals(i < 3 ? WebRomoteActivity.class.getName() + " " + video + subjects[i]
                    : ChargeActivity.class.getName(), started(m, i < 3 ? "weburl" : null));
        }
    }

    @Test
    public void taoTejiaTabShowsTaobaoPageForTheUser() {
        MainActivity m = main();
        tab(m, 1);
        settle();
        Fragment ktj = m.getSupportFragmentManager().getFragments().get(1);
        assertFalse(ktj.isHidden());
        assertTrue(texts(ktj.getView()).contains("淘特价"));
        WebView web = (WebView) ktj.getView().findViewById(R.id.webview);
        String url = ProfileDo.WEB_URL + "/tbk/index.php?g=m&nav=0&user_mobile=";
        // When logged out, both user_mobile and token are empty in the loaded URL.
        assertEquals(url + "&token=", shadowOf(web).getLastLoadedUrl());
        login(PHONE, PASSWORD);
        // After logging in, posting loginReloadEvent makes the tab reload with the phone and
        // token; the trailing "&" shows that more parameters follow them.
        EventBus.getDefault().post(new Event.loginReloadEvent(false));
        settle();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(url + PHONE + "&token=" + ProfileDo.getInstance().getToken() + "&"));
        String item = ProfileDo.WEB_URL + "/tbk/index.php?g=m&m=item&a=index&id=";
        for (int i = 1; i <= 3; i++) {
            // Puts three item pages into the WebView's history, so a back press should move to the
            // second one.
            shadowOf(web).pushEntryToHistory(item + i);
        }
        // A full down-and-up pair of back key events goes back one page in the WebView instead of
        // finishing the activity.
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(item + 2, web.getUrl());
        assertFalse(m.isFinishing());
    }

    @Test
    public void signInThenSecondSignInSameDay() {
        // A fresh user has never signed in, so the first sign-in counts as day one.
        freshLogin();
        MainActivity m = main();
        // The second tap on the same day must still report one day and the same 0.10 reward, so a
        // repeated sign-in neither adds a day nor changes the reward.
        for (int i = 0; i < 2; i++) {
            signTile(m).performClick();
            settle();
            Intent it = shadowOf(m).getNextStartedActivity();
            assertEquals(SignForUserActivity.class.getName(), it.getComponent().getClassName());
            SignInfoBean info = (SignInfoBean) it.getSerializableExtra("signInfo");
            assertEquals(1, info.getSignDays());
            assertEquals("0.10", info.getReward());
        }
    }

    @Test
    public void networkLostShowsNotice() {
        MainActivity m = main();
        View notice = m.findViewById(R.id.network_notification);
        assertEquals(View.GONE, notice.getVisibility());
        ConnectivityManager cm = (ConnectivityManager) m.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting no active network and then broadcasting the connectivity change shows the
        // notice; a connected Wi-Fi network followed by the same broadcast hides it again.
        shadowOf(cm).setActiveNetworkInfo(null);
        m.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals(View.VISIBLE, notice.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        m.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void clearDatabaseDataDirTestScreenAndStoreFragment() {
        MainActivity m = main();
        push(m, "0");
        SystemMsgDao dao = CsipApp.getDaoSession().getSystemMsgDao();
        assertEquals(1, dao.count());
        // clearAllDatabase empties the message table that the push just filled.
        CsipApp.getInstance().clearAllDatabase();
        assertEquals(0, dao.count());
        assertEquals(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, CsipApp.getInstance().getDataDirApp());
        // MaintestActivity sets exactly one content view.
        assertEquals(1, ((ViewGroup) Robolectric.buildActivity(MaintestActivity.class).setup().get().findViewById(android.R.id.content)).getChildCount());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment store = new CsipApp.MainStoreFragment();
        // MainStoreFragment creates its view once it is added and committed to a plain
        // FragmentActivity.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, store).commitNow();
        assertNotNull(store.getView());
    }
}
