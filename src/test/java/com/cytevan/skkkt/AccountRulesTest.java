/*
 * Drives account screens under Robolectric and checks the toast text or screen state after each
 * action. Helpers from AccountTest and AppTest open activities, type, click and log in, and submit
 * chains typing, a click and the last toast. Fields keep their text between submits, so later
 * calls pass only the fields that change. Tests end by checking that a failed action left the
 * screen open, no token stored, or no activity started.
 */
package com.cytevan.skkkt;

import android.app.Activity;
import android.content.Intent;

import com.cytevan.skkkt.account.activity.PhoneDataActivity;
import com.cytevan.skkkt.account.activity.UpdatePwdActivity;
import com.cytevan.skkkt.account.order.MyOrderActivity;
import com.cytevan.skkkt.account.order.PutOrderActivity;
import com.cytevan.skkkt.bean.PayInfoBean;
import com.cytevan.skkkt.charge.activity.ChargeActivity;
import com.cytevan.skkkt.charge.activity.PayFinishActivity;
import com.cytevan.skkkt.login.activity.LoginActivity;
import com.cytevan.skkkt.login.activity.PersonalDataActivity;
import com.cytevan.skkkt.login.activity.RegisterActivity;
import com.cytevan.skkkt.utils.DataFactory;
import com.cytevan.skkkt.view.WebRomoteActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.cytevan.skkkt.AccountTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Rules and error paths of the account screens: form checks, server failures, paging end, top-up result. */
public class AccountRulesTest extends AppTest {

    /** Fills the fields in order (id, text, id, text, ...), presses the button and returns the toast. */
    static String submit(Activity a, int button, Object... fields) {
        // Reads fields in pairs, so an odd count would fail on the missing text. With no fields,
        // it just clicks, keeping whatever the form already holds.
        for (int i = 0; i < fields.length; i += 2) {
            type(a, (Integer) fields[i], (String) fields[i + 1]);
        }
        click(a, button);
        return lastToast();
    }

    @Test
    public void loginFormAndWrongPassword() {
        LoginActivity l = open(LoginActivity.class);
        assertEquals("请输入手机号码", submit(l, R.id.login_btn));
        // An incomplete phone number is rejected before any password check.
        assertEquals("请输入正确的手机号码", submit(l, R.id.login_btn, R.id.login_phone, "1380000"));
        // A well-formed phone with the wrong password reaches the server error, and the token
        // stays empty.
        assertEquals("手机号或密码错误", submit(l, R.id.login_btn, R.id.login_phone, PHONE, R.id.login_pwd, "000000"));
        assertFalse(l.isFinishing());
        assertEquals("", ProfileDo.getInstance().getToken());
    }

    @Test
    public void registerFormTakenPhoneAndWrongCode() {
        RegisterActivity r = open(RegisterActivity.class);
        // The code button validates the phone before sending anything.
        assertEquals("请输入正确的手机号码", submit(r, R.id.tvVerify, R.id.userid_input, "1390000"));
        assertEquals("请输入注册手机号码", submit(r, R.id.btnRegister, R.id.userid_input, ""));
        // A complete form with no role chosen is stopped by the role check.
        assertEquals("亲，请选择角色哦!", submit(r, R.id.btnRegister, R.id.userid_input, PHONE,
                R.id.pwd_input, PASSWORD, R.id.verrify_input, "123456"));
        click(r, R.id.teacher_view);
        // Resubmits the fields typed above, now with the teacher role, so the test phone is
        // reported as already registered.
        assertEquals("该手机号已注册", submit(r, R.id.btnRegister));
        // Builds an 11-digit number from the clock. For example, millis ending in 67890123 give
        // 13767890123, which makes a phone unused by earlier runs likely.
        String phone = "137" + String.format("%08d", System.currentTimeMillis() % 100000000);
        submit(r, R.id.tvVerify, R.id.userid_input, phone);
        String code = text(r, R.id.verrify_input);
        // Reads the code the screen put in the field and submits a different one. If it was
        // "000000", "111111" is sent, otherwise "000000", so the code is always wrong.
        assertEquals("验证码错误", submit(r, R.id.btnRegister, R.id.verrify_input, code.equals("000000") ? "111111" : "000000"));
        assertFalse(r.isFinishing());
        assertEquals("", ProfileDo.getInstance().getToken());
    }

    @Test
    public void passwordFormAndWrongOldPassword() {
        login(PHONE, PASSWORD);
        UpdatePwdActivity u = open(UpdatePwdActivity.class);
        assertEquals("请输入原密码", submit(u, R.id.update_pwd_btn));
        assertEquals("两次输入的新密码不一致", submit(u, R.id.update_pwd_btn, R.id.old_pwd_input, "x",
                R.id.new_pwd_input, "abcdef", R.id.repeat_pwd_input, "abcdeg"));
        // Only the repeat field changes, so the new passwords now match and the wrong old password
        // "x" is what fails.
        assertEquals("原密码错误", submit(u, R.id.update_pwd_btn, R.id.repeat_pwd_input, "abcdef"));
        assertFalse(u.isFinishing());
    }

    @Test
    public void topUpFormNoTokenAndBadCard() {
        ChargeActivity c = open(ChargeActivity.class);
        assertEquals("请输入充值卡卡号", submit(c, R.id.charge_btn));
        // The card checks pass while logged out, so the login check is what fails.
        assertEquals("请先登录", submit(c, R.id.charge_btn, R.id.card_num_input, "8888000011112222", R.id.card_pwd_input, "1"));
        login(PHONE, PASSWORD);
        // After login, the same card fields are resubmitted and rejected by the server.
        assertEquals("卡号或密码错误", submit(c, R.id.charge_btn));
        // A failed top-up must not open any next screen.
        assertNull(nextStarted(c));
    }

    @Test
    public void putOrderFormDuplicateAndEmptyOrderList() {
        freshUser();
        MyOrderActivity o = open(MyOrderActivity.class);
        // A fresh user's order list shows only the empty-state text.
        assertEquals("暂无数据\n", texts(o.findViewById(R.id.recyclerlist)));
        PutOrderActivity p = open(PutOrderActivity.class);
        assertEquals("亲，请输入订单号！", submit(p, R.id.put_order_btn));
        String n = String.valueOf(System.currentTimeMillis());
        submit(p, R.id.put_order_btn, R.id.order_input, n);
        // Submitting the same order number twice gets the duplicate message with that number.
        assertEquals("订单已提交过：" + n, submit(p, R.id.put_order_btn, R.id.order_input, n));
        // The rejected number stays in the field.
        assertEquals(n, text(p, R.id.order_input));
    }

    @Test
    public void personalDataForm() {
        login(PHONE, PASSWORD);
        PersonalDataActivity d = open(PersonalDataActivity.class);
        assertEquals("请输入真实姓名", submit(d, R.id.save_profile_btn, R.id.real_name_input, ""));
        click(d, R.id.sex_male);
        // The gender is chosen and the name filled, so the slash date format is what fails.
        assertEquals("请输入正确的生日，如1990-01-01", submit(d, R.id.save_profile_btn, R.id.real_name_input, "张三",
                R.id.birthday_input, "1990/1/1"));
        assertFalse(d.isFinishing());
    }

    @Test
    public void payFinishProductTypesAndCoinRule() {
        // Indexed by productType 0 to 4. Types 0, 2 and 4 expect ten coins per unit of reValue
        // (199 gives 1990.0), while types 1 and 3 expect 2400.0 for 200.
        String[] coins = {"1990.0", "2400.0", "10.0", "2400.0", "1990.0"};
        String[] values = {"199", "200", "1", "200", "199"};
        // The activity the find button should open per type. Type 0 expects nothing started.
        String[] find = {null, WebRomoteActivity.class.getName(), PhoneDataActivity.class.getName(),
                PhoneDataActivity.class.getName(), WebRomoteActivity.class.getName()};
        for (int t = 0; t < 5; t++) {
            // The pay type alternates with t % 2, so t = 1 is type 1 (WeChat) and t = 2 is type 0
            // (Alipay).
            PayInfoBean bean = DataFactory.getInstanceByJson(PayInfoBean.class, "{\"productType\":\"" + t + "\",\"type\":"
                    + (t % 2) + ",\"reValue\":\"" + values[t] + "\",\"orderNum\":\"CZ1\",\"ordertime\":\"2019-03-01 10:00:00\"}");
            PayFinishActivity f = open(PayFinishActivity.class, new Intent().putExtra(PayFinishActivity.PAY_RESULT_INFO, bean));
            assertEquals("充值成功，获得" + coins[t] + "K币", text(f, R.id.pay_result_info));
            // The pay type and amount rows show only for types below 3. Types 3 and 4 hide both.
            assertEquals(t < 3, shown(f, R.id.pay_type_view) && shown(f, R.id.pay_ammount_view));
            if (t < 3) {
                assertEquals(t % 2 == 0 ? "支付宝支付" : "微信支付", text(f, R.id.pay_order_type));
            }
            click(f, R.id.pay_reslut_find_btn);
            assertEquals(find[t], nextStarted(f));
        }
    }

    @Test
    public void loginWhileRunningReloadsMyTab() {
        MainActivity m = myTab();
        click(m, R.id.user_login);
        // Opens the login screen from the intent that the My tab's login button actually fired.
        LoginActivity l = open(LoginActivity.class, shadowOf(m).getNextStartedActivity());
        submit(l, R.id.login_btn, R.id.login_phone, PHONE, R.id.login_pwd, PASSWORD);
        // A successful login finishes the login screen.
        assertTrue(l.isFinishing());
        // The still-running main screen must show the logged-in profile without being reopened.
        assertEquals("小K", text(m, R.id.my_nick));
        assertEquals("话费余额：20.00元", text(m, R.id.my_charge_balance));
        assertTrue(shown(m, R.id.my_login_out) && !shown(m, R.id.user_login));
        assertTrue(shown(m, R.id.my_change_pwd));
    }

    @Test
    public void expiredTokenAtStartOpensLogin() {
        // Stores a token before start-up that the server is expected to reject.
        CsipSharedPreferences.putString("token", "expired");
        MainActivity m = open(MainActivity.class, new Intent().putExtra("type", false));
        // Start-up with that token must open the login screen and show the expiry toast.
        assertTrue(started(m).contains(LoginActivity.class.getName()));
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
    }
}
