/*
 * Builds the account screen: a cached root view whose rows switch between a logged-out layout and
 * a logged-in layout, depending on whether ProfileDo holds a token. Nickname, avatar, id and phone
 * come from ProfileDo and CsipSharedPreferences, and balances come from a network call. A single
 * onClick switch sends each row to an activity, a web page, an avatar preview or a logout
 * confirmation. Views are refreshed from onResume, onHiddenChanged, onActivityResult and EventBus
 * subscribers. The EventBus register in onCreateView and the unregister in onDestroyView must stay
 * paired, because the subscribers write to bound views.
 */
package com.cytevan.skkkt;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.gd.location.service.GpsService;
import com.gd.location.untils.PollintUtils;
import com.igexin.sdk.PushManager;
import com.cytevan.skkkt.Event.Event;
import com.cytevan.skkkt.account.Customer.CustomerActivity;
import com.cytevan.skkkt.account.Model.BindIdMothed;
import com.cytevan.skkkt.account.activity.AboutUsActivity;
import com.cytevan.skkkt.account.activity.AdvanceSetActivity;
import com.cytevan.skkkt.account.activity.MySpreadActivity;
import com.cytevan.skkkt.account.activity.UpdatePwdActivity;
import com.cytevan.skkkt.account.order.MyOrderActivity;
import com.cytevan.skkkt.bean.BindBean;
import com.cytevan.skkkt.login.activity.LoginActivity;
import com.cytevan.skkkt.login.activity.PersonalDataActivity;
import com.cytevan.skkkt.profile.activity.MyProfileActivity;
import com.cytevan.skkkt.utils.LogUtils;
import com.cytevan.skkkt.utils.ToolUtils;
import com.cytevan.skkkt.utils.helper.ToastHelper;
import com.cytevan.skkkt.utils.http.StringMsgParser;
import com.cytevan.skkkt.utils.http.StringMsgorIdParser;
import com.cytevan.skkkt.utils.http.UrlHandle;
import com.cytevan.skkkt.victory.crop.ImageUtil;
import com.cytevan.skkkt.view.DialogFactory;
import com.cytevan.skkkt.view.WaittingDialog;
import com.cytevan.skkkt.view.WebRomoteActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Implements View.OnClickListener so most rows share one switch on the view id; only the agent
 * center row gets its own anonymous listener.
 */
public class MyFragment extends Fragment implements View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult; onActivityResult branches on them after its
     * shared refresh.
     */
    private final int USER_INFO_CODE = 501;
    private final int USER_PERFECT_CODE = 502;
    private final int USER_BIND_PHONE_CODE = 503;
    /**
     * Last avatar URL read from preferences; the avatar click case declares a local of the same
     * name and does not touch this field.
     */
    private String IcoUrl = null;
    @BindView(R.id.my_avatar)
    CircleImageView myAvatar;
    @BindView(R.id.my_nick)
    TextView myNick;
    @BindView(R.id.my_id)
    TextView myId;
    @BindView(R.id.my_id_view)
    LinearLayout myIdView;
    @BindView(R.id.my_phone)
    TextView myPhone;
    @BindView(R.id.my_phone_view)
    LinearLayout myPhoneView;

    @BindView(R.id.my_config)
    RelativeLayout myConfig;
    @BindView(R.id.my_account)
    RelativeLayout myAccount;

    @BindView(R.id.my_join_shop)
    RelativeLayout myJoinShop;
    @BindView(R.id.my_join_zst)
    RelativeLayout myJoinZst;
    @BindView(R.id.my_about_us)
    RelativeLayout myAboutUs;
    @BindView(R.id.my_login_out)
    RelativeLayout myLoginOut;

    @BindView(R.id.my_layout)
    FrameLayout myLayout;
    /**
     * Kept for the lifetime of the fragment instance, so inflation, initView and initData run once
     * per instance; later view creations reuse this tree.
     */
    View mRootView;
    /**
     * Binding made at first inflation; unbinder1 holds the binding from the most recent
     * onCreateView.
     */
    Unbinder unbinder;
    Unbinder unbinder1;

    @BindView(R.id.my_order)
    RelativeLayout myOrder;
    @BindView(R.id.my_service_center)
    RelativeLayout myServiceCenter;
    @BindView(R.id.my_change_pwd)
    RelativeLayout myChangePwd;
    @BindView(R.id.my_advace_config)
    RelativeLayout myAdvaceConfig;
    @BindView(R.id.tanhao)
    ImageView tanhao;
    @BindView(R.id.arrow_right)
    ImageView arrowRight;
    @BindView(R.id.my_bind)
    TextView myBind;
    BindBean bindBean;
    @BindView(R.id.my_recharge)
    RelativeLayout myRecharge;
    @BindView(R.id.my_charge_balance)
    TextView myChargeBalance;
    @BindView(R.id.my_commision)
    TextView myCommision;
    @BindView(R.id.my_agent_center)
    RelativeLayout myAgentCenter;
    @BindView(R.id.perfect_view)
    RelativeLayout perfectView;
    @BindView(R.id.perfact_btn)
    TextView perfactBtn;
    @BindView(R.id.perfact_text)
    TextView perfactText;
    @BindView(R.id.userinfoview)
    LinearLayout userinfoview;
    @BindView(R.id.user_login)
    LinearLayout userLogin;
    @BindView(R.id.my_spread)
    LinearLayout mySpread;
    @BindView(R.id.my_team)
    LinearLayout myTeam;
    @BindView(R.id.my_earnings)
    LinearLayout myEarnings;
    @BindView(R.id.my_cash)
    LinearLayout myCash;
    @BindView(R.id.my_blue_line)
    ImageView myBlueLine;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            // Inflated with a null parent, so it is not attached here; the fragment manager
            // attaches whatever this method returns.
            mRootView = inflater.inflate(R.layout.fragment_my, null);
            unbinder = ButterKnife.bind(this, mRootView);
            initView();
            initData();
        } else {
            // Reuse the cached root view; detach it from its previous parent first
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            // A view can have only one parent, and adding one that is still attached throws
            // IllegalStateException, so the old container must release the cached root first.
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        // Runs on every call, including the first one, so the bound fields always point at the
        // cached root. This binding is kept in unbinder1, which onDestroyView releases. Events are
        // received while the view is there, as onDestroyView unregisters on every view teardown.
        unbinder1 = ButterKnife.bind(this, mRootView);
        EventBus.getDefault().register(this);
        return mRootView;
    }

    /**
     * The change-password row is shown only when a phone number is stored, since it is hidden when
     * the phone is empty.
     */
    private void initView() {
        if (!TextUtils.isEmpty(ProfileDo.getInstance().getPhone())) {
            myChangePwd.setVisibility(View.VISIBLE);
        } else {
            myChangePwd.setVisibility(View.GONE);
        }
        updateIdInfo();
    }

    /**
     * Three cases. With no phone, the row prompts for binding, shows the IM account id and becomes
     * clickable. When the IM account id equals the phone, only the phone text is set and the id
     * text is left as it was. Otherwise the numeric user id and the phone are both shown.
     */
    private void updateIdInfo() {
        if (TextUtils.isEmpty(ProfileDo.getInstance().getPhone())) {
            myPhoneView.setVisibility(View.VISIBLE);
            myPhone.setText("点击绑定手机号码");
            // The userId string resource is a format pattern, so the IM account id fills its
            // placeholder.
            myId.setText(String.format(getResources().getString(R.string.userId), ProfileDo.getInstance().getImAccountId()));
            myPhoneView.setOnClickListener(this);
            // Commission is hidden while no phone is bound, overriding the VISIBLE set earlier in
            // initData.
            myCommision.setVisibility(View.GONE);
        } else {
            if (ProfileDo.getInstance().getImAccountId().equals(ProfileDo.getInstance().getPhone())) {
                myPhone.setText(ProfileDo.getInstance().getPhone());
            } else {
                myPhoneView.setVisibility(View.VISIBLE);
                myId.setText(String.format(getResources().getString(R.string.userId), ProfileDo.getInstance().getUserId()));
                myPhone.setText(ProfileDo.getInstance().getPhone());
            }
            // Removing the listener means a bound phone row no longer reacts to taps that were
            // enabled while it was unbound.
            myPhoneView.setOnClickListener(null);
        }
    }

    /**
     * Refreshes the avatar and nickname whenever the fragment resumes with a token, so edits made
     * in other screens appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(ProfileDo.getInstance().getToken())){
            IcoUrl = CsipSharedPreferences.getString("avatar_url", "");
            if (!TextUtils.isEmpty(IcoUrl)) {
                // DiskCacheStrategy.SOURCE makes Glide cache the original downloaded bytes rather
                // than resized variants.
                Glide.with(this).load(IcoUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(myAvatar);
            }
            myNick.setText(ProfileDo.getInstance().getNickname());
        }
    }

    /**
     * Four rows get this listener before the branch and three more after it, so they respond in
     * both states; the account-only rows are wired only inside the logged-in branch.
     */
    private void initData() {
        myJoinShop.setOnClickListener(this);
        myJoinZst.setOnClickListener(this);
        myAboutUs.setOnClickListener(this);
        myServiceCenter.setOnClickListener(this);
        // Logged out: the info block is replaced by the login prompt, and every balance, agent,
        // bind and logout element is hidden.
        if (TextUtils.isEmpty(ProfileDo.getInstance().getToken())){
            userinfoview.setVisibility(View.GONE);
            userLogin.setVisibility(View.VISIBLE);
            userLogin.setOnClickListener(this);
            myChargeBalance.setVisibility(View.GONE);
            myCommision.setVisibility(View.GONE);
            myAgentCenter.setVisibility(View.GONE);
            myBind.setVisibility(View.GONE);
            arrowRight.setVisibility(View.GONE);
            myLoginOut.setVisibility(View.GONE);
        }else {
            userLogin.setVisibility(View.GONE);
            userinfoview.setVisibility(View.VISIBLE);
            myChargeBalance.setVisibility(View.VISIBLE);
            myCommision.setVisibility(View.VISIBLE);
            myBind.setVisibility(View.GONE);
            arrowRight.setVisibility(View.VISIBLE);
            myLoginOut.setVisibility(View.VISIBLE);
            // The agent center is made visible only when bind_agent_id is stored; with an empty
            // value this branch leaves its visibility unchanged.
            if (!TextUtils.isEmpty(CsipSharedPreferences.getString("bind_agent_id", ""))) {
                myAgentCenter.setVisibility(View.VISIBLE);

            }
            // Both amounts start at "0.00". updateAccount later replaces only the charge balance,
            // so commission keeps this value in the code shown.
            myChargeBalance.setText(String.format(getString(R.string.telephonefare), "0.00"));
            myCommision.setText(String.format(getString(R.string.commision), "0.00"));
            IcoUrl = CsipSharedPreferences.getString("avatar_url", "");
            if (!TextUtils.isEmpty(IcoUrl)) {
                Glide.with(this).load(IcoUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(myAvatar);
            }
            myNick.setText(ProfileDo.getInstance().getNickname());
            updateIdInfo();
            myAvatar.setOnClickListener(this);
            myConfig.setOnClickListener(this);
            myAdvaceConfig.setOnClickListener(this);
            myChangePwd.setOnClickListener(this);
            myJoinShop.setOnClickListener(this);
            myJoinZst.setOnClickListener(this);
            myLoginOut.setOnClickListener(this);
            mySpread.setOnClickListener(this);
            perfactBtn.setOnClickListener(this);
            myTeam.setOnClickListener(this);
            myEarnings.setOnClickListener(this);
            myCash.setOnClickListener(this);

            // On success, CheckPersonalInfo runs; a failed profile request is ignored and the
            // screen keeps the stored values.
            if (!TextUtils.isEmpty(ProfileDo.getInstance().getToken())) {
                UrlHandle.GetUserProfile(getActivity(), new StringMsgParser() {
                    @Override
                    public void onSuccess(String result) throws JSONException {
                        ToolUtils.CheckPersonalInfo();
                    }

                    @Override
                    public void onFailed(String result) {

                    }
                });
            }
            updateAccount();
        }

        myAccount.setOnClickListener(this);
        myOrder.setOnClickListener(this);
        myRecharge.setOnClickListener(this);

        // Opens the agent page in a web view, with the intent extras setting title to false and
        // agent to true.
        myAgentCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String agentUrl = "http://mobile.example/zst-wap/agentcenter/zst/agent.html";
                Intent it = ToolUtils.getOpenWebview(getActivity(), agentUrl);
                it.putExtra("title", false);
                it.putExtra("agent", true);
                getActivity().startActivity(it);
            }
        });
    }

    private void updateBindUserInfo() {
        LogUtils.d("OPENID2 =============" + CsipSharedPreferences.getString("open_id", ""));
        if (!TextUtils.isEmpty(CsipSharedPreferences.getString("open_id", ""))) {
            myBind.setVisibility(View.GONE);
            myBind.setEnabled(false);
            return;
        }

        myBind.setText(getResources().getString(R.string.bindAccount));
        myBind.setOnClickListener(this);
    }

    /**
     * The success callback ignores result and re-reads remain_money from preferences, defaulting
     * to "0.00". The text therefore shows whatever that key holds when the callback fires. A
     * failure leaves the current text untouched.
     */
    private void updateAccount() {
        UrlHandle.getAccountAggregateAmount(getActivity(), new StringMsgorIdParser() {
            @Override
            public void onSuccess(String result) throws JSONException {
                myChargeBalance.setText(String.format(getString(R.string.telephonefare), CsipSharedPreferences.getString("remain_money", "0.00")));
            }

            @Override
            public void onFailed(int errorId, String errorMsg) {

            }
        });
    }

    /**
     * Used by the order, account and recharge rows when no token is present; it only starts
     * LoginActivity and leaves this screen in place.
     */
    private void junpTOLoginPage(){
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * Only the latest ButterKnife binding is released here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder1.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs for every request code and result code, including a cancelled result. It always
     * re-checks personal info and the balance. Code 501 also reloads nickname and avatar, code 503
     * redraws the id and phone rows, and code 502 gets only the shared refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ToolUtils.CheckPersonalInfo();
        updateAccount();
        if (requestCode == USER_INFO_CODE) {
            myNick.setText(ProfileDo.getInstance().getNickname());
            IcoUrl = CsipSharedPreferences.getString("avatar_url", "");
            if (!TextUtils.isEmpty(IcoUrl)) {
                Glide.with(this).load(IcoUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(myAvatar);
            }
        } else if (requestCode == USER_BIND_PHONE_CODE) {
            updateIdInfo();
        }
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here, such as my_phone_view or my_bind, reach the default branch and do
        // nothing.
        switch (view.getId()) {
            case R.id.perfact_btn:
                startActivityForResult(new Intent(getActivity(), PersonalDataActivity.class), USER_PERFECT_CODE);
                break;
            case R.id.my_config:
                ToolUtils.goToRemoteDetails(getActivity(), ProfileDo.getInstance().getImAccountId(), MyProfileActivity.class, USER_INFO_CODE);
                break;
            case R.id.my_avatar:
                // The URL is read fresh at click time, so an avatar changed since the last refresh
                // is still previewed correctly.
                String IcoUrl = CsipSharedPreferences.getString("avatar_url", "");
                if (!TextUtils.isEmpty(IcoUrl)) {
                    // Glide's downloadOnly(...).get() blocks until the file is ready, so the
                    // download runs in doInBackground. onPostExecute then runs on the main thread,
                    // where it is allowed to open the preview or show a toast.
                    new AsyncTask<String, Void, File>() {
                        @Override
                        protected File doInBackground(String... strings) {
                            File file = null;
                            try {
                                // SIZE_ORIGINAL on both axes requests the full-size source file
                                // rather than a scaled copy.
                                file = Glide.with(MyFragment.this)
                                        .load(strings[0])
                                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                        .get();
                            } catch (Exception ex) {
                                // a failed download leaves file null and is reported in onPostExecute
                            }
                            return file;
                        }

                        @Override
                        protected void onPostExecute(File file) {
                            super.onPostExecute(file);
                            if (file != null) {
                                ImageUtil.showImage(getActivity(), file.getPath());
                            } else {
                                ToastHelper.showToast("预览图片失败,请重试！");
                            }
                        }
                    }.execute(IcoUrl);
                }
                break;
            case R.id.user_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.my_spread:
                startActivity(new Intent(getActivity(),MySpreadActivity.class));
                break;
            case R.id.my_account:
                // Rows that need an account send logged-out users to login and return without
                // opening anything.
                if (TextUtils.isEmpty(ProfileDo.getInstance().getToken())){
                    junpTOLoginPage();
                    return;
                }

                Intent rechargeInent = new Intent(getActivity(), WebRomoteActivity.class);
                // The URL is built from the stored wapslit base plus the token, asking for page 1
                // with 20 entries; activeCode QBMX selects this list.
                String url = CsipSharedPreferences.getString("wapslit", "") +
                        "/callfee/?token=" + CsipSharedPreferences.getString("token", "");
                url += "&pageNum=1&limit=20&activeCode=QBMX";
                rechargeInent.putExtra("weburl", url);
                rechargeInent.putExtra("web_title","积分明细");
                startActivity(rechargeInent);
                break;
            case R.id.my_recharge:
                if (TextUtils.isEmpty(ProfileDo.getInstance().getToken())){
                    junpTOLoginPage();
                    return;
                }

                Intent rechargeInent1 = new Intent(getActivity(), WebRomoteActivity.class);
                // Same construction as the account row, but with activeCode CZMX and a different
                // page title.
                String url1 = CsipSharedPreferences.getString("wapslit", "") +
                        "/callfee?token=" + CsipSharedPreferences.getString("token", "");
                url1 += "&pageNum=1&limit=20&activeCode=CZMX";
                rechargeInent1.putExtra("weburl", url1);
                rechargeInent1.putExtra("web_title","充值记录");
                startActivity(rechargeInent1);
                break;
            case R.id.my_order:
                if (TextUtils.isEmpty(ProfileDo.getInstance().getToken())){
                    junpTOLoginPage();
                    return;
                }

                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.my_service_center:
                startActivity(new Intent(getActivity(), CustomerActivity.class));
                break;
            // The braces give each local URL its own scope within the switch.
            case R.id.my_join_shop:{

                String shopUrl = "http://portal.example/zst-wap/JoinUs/JoinUs.html";
                ToolUtils.toOpenForWebView(getActivity(), shopUrl, 0);}

                break;
            case R.id.my_join_zst:{

                String zstUrl = "http://portal.example/zst-wap/toutiao/index.html";
                ToolUtils.toOpenForWebView(getActivity(), zstUrl, 0);
            }
                break;
            case R.id.my_about_us:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.my_change_pwd:
                startActivity(new Intent(getActivity(), UpdatePwdActivity.class));
                break;
            case R.id.my_advace_config:
                startActivity(new Intent(getActivity(), AdvanceSetActivity.class));
                break;
            // The cancel listener is empty, so cancelling only dismisses the dialog; confirming
            // runs LogoutZst. This block has no break, so it falls into default, which only
            // breaks.
            case R.id.my_login_out: {
                Dialog dialog = DialogFactory.getConfirmDialog2(getActivity(), "退出提醒", "退出当前账号,则接收不到相关信息", "取消", "确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        LogoutZst();
                    }
                });
                dialog.show();
            }
            default:
                break;
        }
    }

    /**
     * Sends the logout request. Both outcomes close the shared waiting dialog and clear the token,
     * but only success performs the full local sign-out.
     */
    private void LogoutZst() {
        LogUtils.d("设置页面退出>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        UrlHandle.LoginOut(getActivity(), new StringMsgParser() {
            @Override
            public void onSuccess(String result) {
                WaittingDialog.closeDialog();
                // Clearing these keys makes later token checks on this screen treat the user as
                // logged out.
                CsipSharedPreferences.putString("token", "");
                CsipSharedPreferences.putString("custom_business_id", "");
                CsipSharedPreferences.putString("phone", "");
                // Push and the GPS polling service are stopped so nothing keeps running for the
                // signed-out account.
                PushManager.getInstance().turnOffPush(getActivity());

                PollintUtils.stopPollingService(getActivity(), GpsService.class, "com.gd.location.service.GpsService");


                ProfileDo.getInstance().adInfos.clear();

                CsipSharedPreferences.putString("sso_userid", "");
                CsipSharedPreferences.putString("sso_nick", "");
                CsipSharedPreferences.putString("sso_gender", "");
                CsipSharedPreferences.putString("sso_ico", "");
                CsipSharedPreferences.putString("sso_province", "");
                CsipSharedPreferences.putString("sso_city", "");
                // The SSO profile keys are emptied and the SSO login flag is reset to 0.
                CsipSharedPreferences.putInt("sso_login", 0x00);

                // The login screen is started before MainActivity finishes, so it replaces the
                // main screen. The static instance is then nulled so no code keeps using the
                // finished activity.
                Intent intent = new Intent(getActivity(), LoginActivity.class).putExtra("logout", true);
                startActivity(intent);
                MainActivity.instance.finish();
                MainActivity.instance = null;
            }

            @Override
            public void onFailed(final String errorMsg) {
                WaittingDialog.closeDialog();
                CsipSharedPreferences.putString("token", "");
                ToastHelper.showToast(errorMsg);
                PushManager.getInstance().turnOffPush(getActivity());
                System.exit(0);
            }
        });
    }

    /**
     * Fragments switched with show and hide get this callback instead of onResume. When the
     * fragment becomes visible with a token, it redraws the id rows and nickname and re-queries
     * the balance.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.d("页面显示===="+hidden);
        if (!hidden && !TextUtils.isEmpty(ProfileDo.getInstance().getToken())) {
            updateIdInfo();
            myNick.setText(ProfileDo.getInstance().getNickname());
            updateAccount();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the handlers may touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.userInfoEvent event){
        // updateIdInfo calls getResources, which needs an attached fragment, so events arriving
        // while the activity is gone or finishing are dropped.
        if (getActivity() == null || getActivity().isFinishing()){
            return;
        }
        updateIdInfo();
        myNick.setText(ProfileDo.getInstance().getNickname());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.updateIdInfoEvent event){
        LogUtils.d("刷新个人信息============================================");
        ToolUtils.CheckPersonalInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.loginReloadEvent event){
        initView();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.refashForDetailsEvent event){
        // A percent of 0 hides the completion banner. Any other value is formatted into
        // perfect_toast: for example, 40 becomes String.valueOf(40), which is "40", filling the
        // placeholder before the banner is shown.
        if (event.getPercent()==0){
            perfectView.setVisibility(View.GONE);
        }else {
            String strInfo = String.format(getResources().getString(R.string.perfect_toast),String.valueOf(event.getPercent()));
            perfactText.setText(strInfo);
            perfectView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isBind = false;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewEvent(Event.MainActivityShowEvent event){
        if (isBind){
            BindIdMothed.showBindAlertDialog(getActivity(), event.getName(), event.getId(),event.getWxUnionId(),event.getType());
            isBind = false;
        }
    }

}
