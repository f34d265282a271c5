/*
 * Connects a MyFragment instance to the views of its inflated layout. The constructor finds each
 * view by resource id inside the given root view, casts it to the declared widget type and stores
 * it in the matching fragment field; unbind later sets all of those same fields back to null.
 * Between the two calls the binding keeps a reference to the fragment, and that reference also
 * tells unbind whether it has already run, so the constructor comes first and unbind may run only
 * once per binding.
 */
package com.cytevan.skkkt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; it is set in the constructor and cleared to null by
   * unbind, so a null value means the bindings have already been released.
   */
  private MyFragment target;

  /**
   * Must be called on the main thread. source is the root view to search, and every id looked up
   * below has to exist inside it.
   */
  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // description names the field in the error message. A layout edit that removes or retypes one
    // of these views therefore fails here, at bind time, rather than at first use.
    target.tanhao = Utils.findRequiredViewAsType(source, R.id.tanhao, "field 'tanhao'", ImageView.class);
    target.perfactText = Utils.findRequiredViewAsType(source, R.id.perfact_text, "field 'perfactText'", TextView.class);
    target.perfactBtn = Utils.findRequiredViewAsType(source, R.id.perfact_btn, "field 'perfactBtn'", TextView.class);
    target.perfectView = Utils.findRequiredViewAsType(source, R.id.perfect_view, "field 'perfectView'", RelativeLayout.class);
    target.myBind = Utils.findRequiredViewAsType(source, R.id.my_bind, "field 'myBind'", TextView.class);
    // The layout must use the CircleImageView widget for this id, or the type check fails.
    target.myAvatar = Utils.findRequiredViewAsType(source, R.id.my_avatar, "field 'myAvatar'", CircleImageView.class);
    target.userLogin = Utils.findRequiredViewAsType(source, R.id.user_login, "field 'userLogin'", LinearLayout.class);
    target.myNick = Utils.findRequiredViewAsType(source, R.id.my_nick, "field 'myNick'", TextView.class);
    target.myId = Utils.findRequiredViewAsType(source, R.id.my_id, "field 'myId'", TextView.class);
    target.myIdView = Utils.findRequiredViewAsType(source, R.id.my_id_view, "field 'myIdView'", LinearLayout.class);
    target.myPhone = Utils.findRequiredViewAsType(source, R.id.my_phone, "field 'myPhone'", TextView.class);
    target.myPhoneView = Utils.findRequiredViewAsType(source, R.id.my_phone_view, "field 'myPhoneView'", LinearLayout.class);
    target.userinfoview = Utils.findRequiredViewAsType(source, R.id.userinfoview, "field 'userinfoview'", LinearLayout.class);
    target.myConfig = Utils.findRequiredViewAsType(source, R.id.my_config, "field 'myConfig'", RelativeLayout.class);
    target.myBlueLine = Utils.findRequiredViewAsType(source, R.id.my_blue_line, "field 'myBlueLine'", ImageView.class);
    target.mySpread = Utils.findRequiredViewAsType(source, R.id.my_spread, "field 'mySpread'", LinearLayout.class);
    target.myAccount = Utils.findRequiredViewAsType(source, R.id.my_account, "field 'myAccount'", RelativeLayout.class);
    target.myAgentCenter = Utils.findRequiredViewAsType(source, R.id.my_agent_center, "field 'myAgentCenter'", RelativeLayout.class);
    target.myJoinShop = Utils.findRequiredViewAsType(source, R.id.my_join_shop, "field 'myJoinShop'", RelativeLayout.class);
    target.myJoinZst = Utils.findRequiredViewAsType(source, R.id.my_join_zst, "field 'myJoinZst'", RelativeLayout.class);
    target.myAboutUs = Utils.findRequiredViewAsType(source, R.id.my_about_us, "field 'myAboutUs'", RelativeLayout.class);
    target.myChangePwd = Utils.findRequiredViewAsType(source, R.id.my_change_pwd, "field 'myChangePwd'", RelativeLayout.class);
    target.myAdvaceConfig = Utils.findRequiredViewAsType(source, R.id.my_advace_config, "field 'myAdvaceConfig'", RelativeLayout.class);
    target.myLoginOut = Utils.findRequiredViewAsType(source, R.id.my_login_out, "field 'myLoginOut'", RelativeLayout.class);
    target.myServiceCenter = Utils.findRequiredViewAsType(source, R.id.my_service_center, "field 'myServiceCenter'", RelativeLayout.class);
    target.myEarnings = Utils.findRequiredViewAsType(source, R.id.my_earnings, "field 'myEarnings'", LinearLayout.class);
    target.myTeam = Utils.findRequiredViewAsType(source, R.id.my_team, "field 'myTeam'", LinearLayout.class);
    target.myCash = Utils.findRequiredViewAsType(source, R.id.my_cash, "field 'myCash'", LinearLayout.class);
    target.myCommision = Utils.findRequiredViewAsType(source, R.id.my_commision, "field 'myCommision'", TextView.class);
    target.myChargeBalance = Utils.findRequiredViewAsType(source, R.id.my_charge_balance, "field 'myChargeBalance'", TextView.class);
    target.myOrder = Utils.findRequiredViewAsType(source, R.id.my_order, "field 'myOrder'", RelativeLayout.class);
    target.myLayout = Utils.findRequiredViewAsType(source, R.id.my_layout, "field 'myLayout'", FrameLayout.class);
    target.myRecharge = Utils.findRequiredViewAsType(source, R.id.my_recharge, "field 'myRecharge'", RelativeLayout.class);
    target.arrowRight = Utils.findRequiredViewAsType(source, R.id.arrow_right, "field 'arrowRight'", ImageView.class);
  }

  /**
   * Subclasses that override this must call the super version so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding no longer holds the fragment and
    // the check above rejects any later call.
    this.target = null;

    // Nulling every field lets the views be released while the fragment object lives on, and later
    // use of them in the fragment hits null instead of a stale view. This list mirrors the
    // constructor field for field, so a view added there must be cleared here too.
    target.tanhao = null;
    target.perfactText = null;
    target.perfactBtn = null;
    target.perfectView = null;
    target.myBind = null;
    target.myAvatar = null;
    target.userLogin = null;
    target.myNick = null;
    target.myId = null;
    target.myIdView = null;
    target.myPhone = null;
    target.myPhoneView = null;
    target.userinfoview = null;
    target.myConfig = null;
    target.myBlueLine = null;
    target.mySpread = null;
    target.myAccount = null;
    target.myAgentCenter = null;
    target.myJoinShop = null;
    target.myJoinZst = null;
    target.myAboutUs = null;
    target.myChangePwd = null;
    target.myAdvaceConfig = null;
    target.myLoginOut = null;
    target.myServiceCenter = null;
    target.myEarnings = null;
    target.myTeam = null;
    target.myCash = null;
    target.myCommision = null;
    target.myChargeBalance = null;
    target.myOrder = null;
    target.myLayout = null;
    target.myRecharge = null;
    target.arrowRight = null;
  }
}
