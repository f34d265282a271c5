/*
 * Binds PayFinishActivity's @BindView fields to views found by id and clears them again. The
 * one-argument constructor uses the window's decor view as the search root and hands off to the
 * two-argument one, which looks up each id and assigns the matching field. unbind nulls every
 * field it assigned. The binding holds the activity only from construction until the first unbind.
 */
package com.cytevan.skkkt.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevan.skkkt.R;

public class PayFinishActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as already cleared.
     */
    private PayFinishActivity target;

    @UiThread
    public PayFinishActivity_ViewBinding(PayFinishActivity target) {
        // The decor view is the window's root, so every view in the content layout set in onCreate
        // lies under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayFinishActivity_ViewBinding(PayFinishActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and its message uses the description string. Each layout view's type must therefore
        // match its field; for example, pay_reslut_find_btn has to stay an ImageView.
        target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
        target.sucessViews = Utils.findRequiredViewAsType(source, R.id.sucess_views, "field 'sucessViews'", ImageView.class);
        target.payResultInfo = Utils.findRequiredViewAsType(source, R.id.pay_result_info, "field 'payResultInfo'", TextView.class);
        target.payAccount = Utils.findRequiredViewAsType(source, R.id.pay_account, "field 'payAccount'", TextView.class);
        target.payResultRemark = Utils.findRequiredViewAsType(source, R.id.pay_result_remark, "field 'payResultRemark'", TextView.class);
        target.payReslutFindBtn = Utils.findRequiredViewAsType(source, R.id.pay_reslut_find_btn, "field 'payReslutFindBtn'", ImageView.class);
        target.payOrderId = Utils.findRequiredViewAsType(source, R.id.pay_order_id, "field 'payOrderId'", TextView.class);
        target.payOrderTime = Utils.findRequiredViewAsType(source, R.id.pay_order_time, "field 'payOrderTime'", TextView.class);
        target.payOrderInfo = Utils.findRequiredViewAsType(source, R.id.pay_order_info, "field 'payOrderInfo'", TextView.class);
        target.payOrderView = Utils.findRequiredViewAsType(source, R.id.pay_order_view, "field 'payOrderView'", LinearLayout.class);
        target.payOrderType = Utils.findRequiredViewAsType(source, R.id.pay_order_type, "field 'payOrderType'", TextView.class);
        target.payTypeView = Utils.findRequiredViewAsType(source, R.id.pay_type_view, "field 'payTypeView'", LinearLayout.class);
        target.payOrderAmmount = Utils.findRequiredViewAsType(source, R.id.pay_order_ammount, "field 'payOrderAmmount'", TextView.class);
        target.payAmmountView = Utils.findRequiredViewAsType(source, R.id.pay_ammount_view, "field 'payAmmountView'", LinearLayout.class);
        target.payKkbAmmount = Utils.findRequiredViewAsType(source, R.id.pay_kkb_ammount, "field 'payKkbAmmount'", TextView.class);
        target.payKkbView = Utils.findRequiredViewAsType(source, R.id.pay_kkb_view, "field 'payKkbView'", LinearLayout.class);
        target.payOrderGive = Utils.findRequiredViewAsType(source, R.id.pay_order_give, "field 'payOrderGive'", TextView.class);
        target.payToQr = Utils.findRequiredViewAsType(source, R.id.pay_to_qr, "field 'payToQr'", RelativeLayout.class);
        target.payToNear = Utils.findRequiredViewAsType(source, R.id.pay_to_near, "field 'payToNear'", RelativeLayout.class);
        target.payCloseBtn = Utils.findRequiredViewAsType(source, R.id.pay_close_btn, "field 'payCloseBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayFinishActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the binding no longer refers to the activity once unbind
        // returns.
        this.target = null;

        // Dropping these references means the activity no longer holds the view hierarchy; after
        // this, any code in the activity that reads these fields gets null.
        target.imageView2 = null;
        target.sucessViews = null;
        target.payResultInfo = null;
        target.payAccount = null;
        target.payResultRemark = null;
        target.payReslutFindBtn = null;
        target.payOrderId = null;
        target.payOrderTime = null;
        target.payOrderInfo = null;
        target.payOrderView = null;
        target.payOrderType = null;
        target.payTypeView = null;
        target.payOrderAmmount = null;
        target.payAmmountView = null;
        target.payKkbAmmount = null;
        target.payKkbView = null;
        target.payOrderGive = null;
        target.payToQr = null;
        target.payToNear = null;
        target.payCloseBtn = null;
    }
}
