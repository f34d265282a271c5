/*
 * Drives the account screens end to end under Robolectric against TestServer. It covers
 * registration and login, the my tab in both login states, order upload and paging, the customer
 * call, card top-up, password change, server choice, profile and avatar editing, the invitation QR
 * code, and paid orders reported from the AlibcTrade orders page. Small static helpers open an
 * activity, type into or click views by id and drain started intents, and every open or click ends
 * with settle() so server replies and posted UI work land before the asserts. The tests share
 * ProfileDo, CsipSharedPreferences and TestServer state, so freshUser() gives a test its own phone
 * wherever an existing account would get in the way.
 */
package com.cytevan.skkkt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.cytevan.skkkt.account.Customer.CustomerActivity;
import com.cytevan.skkkt.account.activity.AboutUsActivity;
import com.cytevan.skkkt.account.activity.AdvanceSetActivity;
import com.cytevan.skkkt.account.activity.MySpreadActivity;
import com.cytevan.skkkt.account.activity.QrCodeForPayActivity;
import com.cytevan.skkkt.account.activity.UpdatePwdActivity;
import com.cytevan.skkkt.account.order.MyOrderActivity;
import com.cytevan.skkkt.account.order.PutOrderActivity;
import com.cytevan.skkkt.Event.Event;
import com.cytevan.skkkt.charge.activity.ChargeActivity;
import com.cytevan.skkkt.charge.activity.PayFinishActivity;
import com.cytevan.skkkt.login.activity.LoginActivity;
import com.cytevan.skkkt.login.activity.PersonalDataActivity;
import com.cytevan.skkkt.login.activity.RegisterActivity;
import com.cytevan.skkkt.profile.activity.MyProfileActivity;
import com.cytevan.skkkt.utils.http.StringMsgParser;
import com.cytevan.skkkt.utils.http.UrlHandle;
import com.cytevan.skkkt.view.WebRomoteActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import server.TestServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {
    /**
     * Counter behind the fresh phone numbers. It is seeded from the last seven digits of the clock
     * so that separate runs start at different numbers, and it is only ever pre-incremented, so
     * numbers within one run never repeat.
     */
    private static long seq = System.currentTimeMillis() % 10000000;

    static <T extends Activity> T open(Class<T> c, Intent... in) {
        // Uses only the first intent if any is passed. setup() takes the activity through create,
        // start and resume, and the settle() after it lets requests made during start-up answer
        // before the caller looks at the screen.
        T a = (in.length == 0 ? Robolectric.buildActivity(c) : Robolectric.buildActivity(c, in[0])).setup().get();
        settle();
        return a;
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static void click(Activity a, int id) {
        // The settle() after the click matters because most buttons here send a request whose
        // reply changes the screen or starts another activity.
        a.findViewById(id).performClick();
        settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    /** Every activity/intent started since the last call: class names, actions and data. */
    static String started(Activity a) {
        // Pops intents until the shadow's queue is empty, so a second call returns only what was
        // started after the first one. An intent with no component contributes an empty class
        // name; that is why the call intent checked in customerListAndCall starts with a space.
        StringBuilder b = new StringBuilder();
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            b.append(i.getComponent() == null ? "" : i.getComponent().getClassName()).append(' ')
                    .append(i.getAction()).append(' ').append(i.getData()).append('\n');
        }
        return b.toString();
    }

    /** Registers a fresh phone through the register screen (code filled in by the app), logged in after. */
    static RegisterActivity register(String phone, String pwd) {
        // Starts with no MainActivity.instance, the state in which registerWithCodeThenLoggedIn
        // and loginTokenLoginAtStartAndLogout expect the screen to start MainActivity.
        MainActivity.instance = null;
        RegisterActivity r = open(RegisterActivity.class);
        type(r, R.id.userid_input, phone);
        type(r, R.id.pwd_input, pwd);
        // Requests the code; the app fills the code field itself, which
        // registerWithCodeThenLoggedIn checks as six characters.
        click(r, R.id.tvVerify);
        click(r, R.id.students_view);
        click(r, R.id.btnRegister);
        return r;
    }

    static String freshUser() {
        // The counter modulo 10^8 is padded to eight digits, so the phone always has eleven
        // digits; for example, seq 1234566 becomes 1234567, giving "13901234567".
        String phone = "139" + String.format("%08d", ++seq % 100000000);
        register(phone, PASSWORD);
        // A non-empty token proves that registration also logged the new user in, which later
        // steps rely on.
        assertFalse(ProfileDo.getInstance().getToken().isEmpty());
        return phone;
    }

    static MainActivity myTab() {
        // Child 2 of the tab strip is the third tab, "我的", as HomeTest's tab labels show.
        MainActivity m = open(MainActivity.class);
        ((ViewGroup) m.mainTab.getChildAt(0)).getChildAt(2).performClick();
        settle();
        return m;
    }

    @Test
    public void registerWithCodeThenLoggedIn() {
        String phone = "139" + String.format("%08d", ++seq % 100000000);
        RegisterActivity r = register(phone, "654321");
        // The app filled in the code on its own, so the flow needed no manual code entry.
        assertEquals(6, text(r, R.id.verrify_input).length());
        assertEquals(MainActivity.class.getName(), nextStarted(r));
        assertTrue(r.isFinishing());
        assertEquals(phone, CsipSharedPreferences.getString("phone", ""));
        // The default nickname is "用户" followed by the last four digits; substring(7) of
        // "13901234567" gives "4567".
        assertEquals("用户" + phone.substring(7), ProfileDo.getInstance().getNickname());
        assertFalse(ProfileDo.getInstance().getToken().isEmpty());
    }

    @Test
    public void loginTokenLoginAtStartAndLogout() {
        MainActivity.instance = null;
        LoginActivity l = open(LoginActivity.class);
        type(l, R.id.login_phone, PHONE);
        type(l, R.id.login_pwd, PASSWORD);
        click(l, R.id.login_btn);
        assertEquals("登录成功", lastToast());
        assertEquals(MainActivity.class.getName(), nextStarted(l));
        String token = ProfileDo.getInstance().getToken();
        assertFalse(token.isEmpty());

        // Opening the main screen with type=false logs in again with the stored token at start-up,
        // so the token must change and stay non-empty.
        MainActivity m = open(MainActivity.class, new Intent().putExtra("type", false));
        assertNotEquals(token, ProfileDo.getInstance().getToken());
        assertFalse(ProfileDo.getInstance().getToken().isEmpty());

        ((ViewGroup) m.mainTab.getChildAt(0)).getChildAt(2).performClick();
        click(m, R.id.my_login_out);
        // Logout asks for confirmation; the positive button of the latest AlertDialog confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("", ProfileDo.getInstance().getToken());
        assertTrue(started(m).contains(LoginActivity.class.getName()));
        assertTrue(m.isFinishing());
        // Logging out clears the token, starts the login screen, finishes the main screen and
        // drops the static instance.
        assertNull(MainActivity.instance);
    }

    @Test
    public void myTabLoggedOutAndIn() {
        MainActivity m = myTab();
        assertTrue(shown(m, R.id.user_login));
        assertFalse(shown(m, R.id.userinfoview) || shown(m, R.id.my_login_out) || shown(m, R.id.my_charge_balance));
        // Drains the intents from opening MainActivity so that the next call sees only what the
        // login row started.
        started(m);
        click(m, R.id.user_login);
        assertTrue(started(m).startsWith(LoginActivity.class.getName()));

        login(PHONE, PASSWORD);
        // Clears the balance cache, which topUpWithSeededCardAndPayFinishButtons sets to 50.00,
        // before the tab shows the PHONE account's 20.00.
        CsipSharedPreferences.putString("remain_money", "");
        m = myTab();
        assertEquals("小K", text(m, R.id.my_nick));
        assertEquals("话费余额：20.00元", text(m, R.id.my_charge_balance));
        assertTrue(shown(m, R.id.perfect_view));
        assertEquals("您的资料完善度为50%，完善资料更精彩", text(m, R.id.perfact_text));
        // MyFragment's view is rebuilt twice before the event is posted, so the event must reach
        // the view that is currently attached and hide its completion prompt there.
        rebuildViews(m, MyFragment.class);
        EventBus.getDefault().post(new Event.refashForDetailsEvent(0));
        assertFalse(shown(m, R.id.perfect_view));
    }

    @Test
    public void ordersPagingAndPutOrder() {
        freshUser();
        // Order numbers are this millisecond string plus two digits: 00 for the single put and 01
        // to 20 for the batch, giving this fresh user 21 orders.
        String base = String.valueOf(System.currentTimeMillis());
        PutOrderActivity p = open(PutOrderActivity.class);
        type(p, R.id.order_input, base + "00");
        click(p, R.id.put_order_btn);
        // A successful put clears the input field, and the server's last stored order then carries
        // that number with type 1.
        assertEquals("", text(p, R.id.order_input));
        JSONObject last = TestServer.orders.get(TestServer.orders.size() - 1);
        assertEquals(base + "00", last.optString("orderNum"));
        assertEquals(1, last.optInt("type"));
        StringBuilder more = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            more.append(i == 1 ? "" : ",").append(base).append(String.format("%02d", i));
        }
        // Sends the twenty numbers as one comma-separated string of type 1; Quiet ignores the
        // reply because the list below checks the outcome.
        UrlHandle.putAliapayorderNums(p, more.toString(), 1, new Quiet());
        settle();

        MyOrderActivity o = open(MyOrderActivity.class);
        RecyclerView list = (RecyclerView) o.findViewById(R.id.recyclerlist);
        SmartRefreshLayout refresh = (SmartRefreshLayout) o.findViewById(R.id.refreshLayout);
        assertEquals(20, list.getAdapter().getItemCount());
        // The first row shows the number ending in 20, so the list puts the last upload of the
        // batch first.
        assertTrue(texts(list.getChildAt(0)).contains(base + "20"));
        // The first load-more adds the one remaining order (20 + 1 = 21); the second finds
        // nothing, shows a toast and keeps the count.
        refresh.autoLoadmore();
        settle();
        assertEquals(21, list.getAdapter().getItemCount());
        refresh.autoLoadmore();
        settle();
        assertEquals("没有更多的数据了!", lastToast());
        assertEquals(21, list.getAdapter().getItemCount());
        // A refresh reloads only the first page, so the count drops back to 20.
        refresh.autoRefresh();
        settle();
        assertEquals(20, list.getAdapter().getItemCount());
        click(o, R.id.fab);
        assertEquals(PutOrderActivity.class.getName(), nextStarted(o));
    }

    @Test
    public void customerListAndCall() {
        CustomerActivity c = open(CustomerActivity.class);
        RecyclerView list = (RecyclerView) c.findViewById(R.id.recyclerView);
        // The server offers two customer entries, and the first one renders its title and number
        // on two lines.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("客服热线\n4000000000"));
        list.getChildAt(0).performClick();
        settle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        // The call intent has no component, so the string starts with a space, then the
        // ACTION_CALL action and the tel: URI.
        assertEquals(" " + Intent.ACTION_CALL + " tel:4000000000\n", started(c));
    }

    @Test
    public void topUpWithSeededCardAndPayFinishButtons() {
        freshUser();
        ChargeActivity c = open(ChargeActivity.class);
        // The card number and password match a card that TestServer seeds, so the top-up succeeds
        // for any fresh user.
        type(c, R.id.card_num_input, "8888000011112222");
        type(c, R.id.card_pwd_input, "123456");
        click(c, R.id.charge_btn);
        Intent next = shadowOf(c).getNextStartedActivity();
        assertEquals(PayFinishActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(c.isFinishing());
        // Opens the result screen with the exact intent the charge screen sent, so its extras
        // drive the texts checked next.
        PayFinishActivity f = open(PayFinishActivity.class, next);
        assertEquals("充值成功，获得500.0K币", text(f, R.id.pay_result_info));
        assertEquals("KK通50元充值卡", text(f, R.id.pay_order_info));
        click(f, R.id.pay_reslut_find_btn);
        Intent web = shadowOf(f).getNextStartedActivity();
        assertEquals(WebRomoteActivity.class.getName(), web.getComponent().getClassName());
        // The find button opens WebRomoteActivity with the current token in its weburl extra.
        assertTrue(web.getStringExtra("weburl").contains("token=" + ProfileDo.getInstance().getToken()));
        // The top-up also caches the new balance locally as a two-decimal string.
        assertEquals("50.00", CsipSharedPreferences.getString("remain_money", ""));
        // Each button leaves or closes the screen, so every button is tested on a new screen built
        // from the same intent.
        f = open(PayFinishActivity.class, next);
        click(f, R.id.pay_to_qr);
        assertEquals(QrCodeForPayActivity.class.getName(), nextStarted(f));
        f = open(PayFinishActivity.class, next);
        click(f, R.id.pay_close_btn);
        assertEquals(MainActivity.class.getName(), nextStarted(f));
    }

    @Test
    public void changePasswordAboutAndServerChoice() {
        String phone = freshUser();
        MainActivity m = myTab();
        // Drains the intents from opening the tab so that the contains checks below see only the
        // three entries' targets.
        started(m);
        for (int id : new int[]{R.id.my_change_pwd, R.id.my_about_us, R.id.my_advace_config}) {
            click(m, id);
        }
        String joins = started(m);
        for (Class<?> c : new Class<?>[]{UpdatePwdActivity.class, AboutUsActivity.class, AdvanceSetActivity.class}) {
            assertTrue(joins.contains(c.getName()));
        }
        UpdatePwdActivity u = open(UpdatePwdActivity.class);
        type(u, R.id.old_pwd_input, PASSWORD);
        type(u, R.id.new_pwd_input, "abc12345");
        type(u, R.id.repeat_pwd_input, "abc12345");
        click(u, R.id.update_pwd_btn);
        assertEquals("密码修改成功", lastToast());
        assertTrue(u.isFinishing());
        // login() asserts success, so logging in with the new password proves that the server took
        // the change.
        login(phone, "abc12345");

        AboutUsActivity about = open(AboutUsActivity.class);
        assertEquals("版本号：" + BuildConfig.VERSION_NAME, text(about, R.id.about_version));

        AdvanceSetActivity s = open(AdvanceSetActivity.class);
        // The three arrays are indexed together: entry i stores i as app_servers and switches
        // ProfileDo to URL i. The loop ends on index 2, the same value AppTest writes before each
        // test.
        int[] ids = {R.id.server_formal, R.id.server_test_https, R.id.server_test_http};
        String[] urls = {ProfileDo.Server_URL, ProfileDo.Server_TEST_URL, ProfileDo.Server_TEST_HTTP_URL};
        for (int i = 0; i < 3; i++) {
            click(s, ids[i]);
            assertEquals(i, CsipSharedPreferences.getInt("app_servers", -1));
            assertEquals(urls[i], ProfileDo.getInstance().getServer_URL());
        }
    }

    @Test
    public void profileNickSignatureAvatarAndPersonalData() {
        freshUser();
        MainActivity m = myTab();
        assertTrue(shown(m, R.id.perfect_view));
        click(m, R.id.my_config);
        // The profile screen is built from the intent that the my tab started, so it runs as the
        // tab launched it.
        MyProfileActivity p = open(MyProfileActivity.class, shadowOf(m).getNextStartedActivity());
        type(p, R.id.profile_nick, "新昵称");
        type(p, R.id.profile_signature, "天天向上");
        click(p, R.id.profile_save_btn);
        assertEquals("保存成功", lastToast());
        // The nickname on the still-open my tab updates after saving without reopening the tab.
        assertEquals("新昵称", text(m, R.id.my_nick));
        // A profile screen reopened without an intent loads the saved signature back.
        p = open(MyProfileActivity.class);
        assertEquals("天天向上", text(p, R.id.profile_signature));
        click(p, R.id.profile_avatar);
        Intent pick = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri img = Uri.parse("content://test/avatar.jpg");
        // Registers three bytes as the content behind the URI, so the app can read an image stream
        // without a real picker or file.
        shadowOf(p.getContentResolver()).registerInputStream(img, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // Feeds the picker result back as RESULT_OK with the URI, just as a gallery would return
        // it.
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(img));
        settle();
        assertEquals("图片上传成功!", lastToast());
        // After the upload, the avatar URL the server returns points under /api/avatar/.
        assertTrue(ProfileDo.getInstance().getAvatarUrl().contains("/api/avatar/"));

        // Saving the personal data finishes the screen and hides the completion prompt on the my
        // tab, and a reopened screen shows the saved name.
        click(m, R.id.perfact_btn);
        PersonalDataActivity d = open(PersonalDataActivity.class, shadowOf(m).getNextStartedActivity());
        type(d, R.id.real_name_input, "李四");
        click(d, R.id.sex_female);
        type(d, R.id.birthday_input, "1990-01-01");
        type(d, R.id.email_input, "li@example.com");
        type(d, R.id.address_input, "杭州");
        click(d, R.id.save_profile_btn);
        assertEquals("保存成功", lastToast());
        assertTrue(d.isFinishing());
        assertFalse(shown(m, R.id.perfect_view));
        assertEquals("李四", text(open(PersonalDataActivity.class), R.id.real_name_input));
    }

    @Test
    public void spreadQrCarriesInvitationCode() throws Exception {
        login(PHONE, PASSWORD);
        MySpreadActivity s = open(MySpreadActivity.class);
        // The PHONE account's invitation code is 10001.
        assertEquals("我的邀请码：10001", text(s, R.id.spread_code));
        // Copies every pixel of the shown bitmap row by row into an int array in the form
        // RGBLuminanceSource expects.
        Bitmap b = ((BitmapDrawable) ((ImageView) s.findViewById(R.id.spread_qr)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // Decodes the image with ZXing's QRCodeReader, so the assert checks the real QR content
        // against the code shown as text.
        assertEquals("10001", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText());
    }

    @Test
    public void paidTaobaoOrderIsUploaded() {
        freshUser();
        open(MainActivity.class);
        PutOrderActivity p = open(PutOrderActivity.class);
        // The button opens AlibcMyOrdersPage; AlibcTrade.lastPage records the page that was shown.
        click(p, R.id.to_tb_btn);
        assertTrue(AlibcTrade.lastPage instanceof AlibcMyOrdersPage);
        // The two order numbers get suffixes 1 and 2, so they differ even when both clock reads
        // return the same millisecond.
        String a = System.currentTimeMillis() + "1", b = System.currentTimeMillis() + "2";
        // Reports both orders as paid; the app must then upload each of them to the server.
        AlibcTrade.reportPaidForTest(Arrays.asList(a, b));
        settle();
        int found = 0;
        for (JSONObject o : TestServer.orders) {
            // Counts only these two numbers with type 0, the type that paid orders use here, as
            // opposed to type 1 for numbers typed in by hand.
            if ((o.optString("orderNum").equals(a) || o.optString("orderNum").equals(b)) && o.optInt("type") == 0) {
                found++;
            }
        }
        assertEquals(2, found);
    }

    /**
     * Callback that ignores both outcomes, for calls whose effect the test checks on the server
     * instead.
     */
    static class Quiet implements StringMsgParser {
        public void onSuccess(String value) {
        }

        public void onFailed(String content) {
        }
    }
}
