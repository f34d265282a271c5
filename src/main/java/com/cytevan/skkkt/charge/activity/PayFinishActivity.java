/*
 * Shows the result of a completed card recharge. onCreate inflates the layout, binds the views,
 * hides two header icons and then runs initData. initData reads a PayInfoBean from the launching
 * Intent, fills the order rows and works out a K-coin amount from the recharge value. The bean
 * stays in a field because onClick reads its product type again to pick the next screen. The
 * activity is its own click listener, and each click path here that opens another screen also
 * finishes this one.
 */
package com.cytevan.skkkt.charge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevan.skkkt.CsipSharedPreferences;
import com.cytevan.skkkt.MainActivity;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.account.activity.PhoneDataActivity;
import com.cytevan.skkkt.account.activity.QrCodeForPayActivity;
import com.cytevan.skkkt.bean.PayInfoBean;
import com.cytevan.skkkt.ui.base.BaseActivity;
import com.cytevan.skkkt.utils.http.StringMsgorIdParser;
import com.cytevan.skkkt.utils.http.UrlHandle;
import com.cytevan.skkkt.view.WebRomoteActivity;

public class PayFinishActivity extends BaseActivity {
    /**
     * Intent extra key; the launching screen must put a Parcelable PayInfoBean under it, and
     * initData reads it without a check.
     */
    public static final String PAY_RESULT_INFO = "payinfo";
    /**
     * Set in initData and read again by onClick, so a click before initData has run would find it
     * null.
     */
    private PayInfoBean bean;

    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.sucess_views)
    ImageView sucessViews;
    @BindView(R.id.pay_result_info)
    TextView payResultInfo;
    @BindView(R.id.pay_account)
    TextView payAccount;
    @BindView(R.id.pay_result_remark)
    TextView payResultRemark;
    @BindView(R.id.pay_reslut_find_btn)
    ImageView payReslutFindBtn;
    @BindView(R.id.pay_order_id)
    TextView payOrderId;
    @BindView(R.id.pay_order_time)
    TextView payOrderTime;
    @BindView(R.id.pay_order_info)
    TextView payOrderInfo;
    @BindView(R.id.pay_order_view)
    LinearLayout payOrderView;
    @BindView(R.id.pay_order_type)
    TextView payOrderType;
    @BindView(R.id.pay_type_view)
    LinearLayout payTypeView;
    @BindView(R.id.pay_order_ammount)
    TextView payOrderAmmount;
    @BindView(R.id.pay_ammount_view)
    LinearLayout payAmmountView;
    @BindView(R.id.pay_kkb_ammount)
    TextView payKkbAmmount;
    @BindView(R.id.pay_kkb_view)
    LinearLayout payKkbView;
    @BindView(R.id.pay_order_give)
    TextView payOrderGive;
    @BindView(R.id.pay_to_qr)
    RelativeLayout payToQr;
    @BindView(R.id.pay_to_near)
    RelativeLayout payToNear;
    @BindView(R.id.pay_close_btn)
    Button payCloseBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up the @BindView ids in it.
        // initView and initData run after the bind because they use the bound fields.
        setContentView(R.layout.activity_pay_finish);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // ivRight and ivBack are inherited header views, so the header here shows only the title
        // set in initData.
        ivRight.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Precondition: the extra must be present, or bean is null and the next line throws.
        bean = (PayInfoBean) this.getIntent().getParcelableExtra(PAY_RESULT_INFO);
        // Product types "0", "1" and "2" show the payment-method and amount rows, and any other
        // value hides both. getProductType must not return null.
        if (bean.getProductType().equals("0") || bean.getProductType().equals("1") || bean.getProductType().equals("2")) {
            payOrderType.setVisibility(View.VISIBLE);
            // Only types 0 and 1 set one of the two fixed method labels; any other type leaves the
            // view's existing text.
            switch (bean.getType()) {
                case 0:
                    payOrderType.setText("支付宝支付");
                    break;
                case 1:
                    payOrderType.setText("微信支付");
                    break;
            }
            payOrderAmmount.setText(bean.getReValue());
        } else {
            payAmmountView.setVisibility(View.GONE);
            payTypeView.setVisibility(View.GONE);
        }
        tvTitle.setText("KK通卡充值");
        // getReValue must parse as a number, or Float.valueOf throws NumberFormatException. Values
        // below 200 give 10 coins per unit and 200 or more give 12: "100" gives 1000.0 and "200"
        // gives 2400.0, and String.valueOf keeps the ".0".
        float kkb = Float.valueOf(bean.getReValue());
        if (kkb < 200) {
            kkb = kkb * 10;
        } else {
            kkb = kkb * 12;
        }
        // The coin amount fills the pay_result_cz format string, and the unit text is appended
        // after the formatted result.
        payResultInfo.setText(String.format(getResources().getString(R.string.pay_result_cz), String.valueOf(kkb)) + "K币");
        payAccount.setVisibility(View.GONE);
        payOrderInfo.setText("KK通" + bean.getReValue() + "元充值卡");
        payResultRemark.setText("KK通卡充值，即时到账");
        payKkbAmmount.setText(String.valueOf(kkb));
        payOrderId.setText(bean.getOrderNum());
        payOrderTime.setText(bean.getOrdertime());

        payToQr.setOnClickListener(this);
        payToNear.setOnClickListener(this);
        payReslutFindBtn.setOnClickListener(this);
        payCloseBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pay_reslut_find_btn:
                // Integer.valueOf throws on a non-numeric type. Types 2 and 3 open the phone data
                // screen and types 1 and 4 open the points-detail page; any other value, such as
                // 0, does nothing and keeps this screen open.
                int produtype = Integer.valueOf(bean.getProductType());
                switch (produtype){
                    case 2:
                    case 3:
                        startActivity(new Intent(this, PhoneDataActivity.class));
                        finish();
                        break;
                    case 1:
                    case 4:
                        //跳转到积分明细
                        UrlHandle.getAccountAggregateAmount(this, new StringMsgorIdParser() {
                            @Override
                            public void onSuccess(String result) {
                                jumpToChange();

                            }

                            @Override
                            public void onFailed(int errorId, String errorMsg) {
                                jumpToChange();
                            }
                        });
                        // Runs as soon as the request is started, without waiting for either
                        // callback.
                        finish();
                        break;

                }
                break;
            case R.id.pay_to_qr:
                // The QR payment screen receives PAY_TYPE_COUPON set to 1.
                startActivity(new Intent(this, QrCodeForPayActivity.class).putExtra(QrCodeForPayActivity.PAY_TYPE_COUPON, 1));
                finish();
            break;
            case R.id.pay_close_btn:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }
    private void jumpToChange() {
        // The URL is built from the stored "wapslit" base and the saved "token". Both default to
        // empty, so missing values give "/callfee/?token=&pageNum=1&limit=20&activeCode=QBMX"
        // (first page, 20 rows). The web screen reads the URL and the title under the "weburl" and
        // "web_title" keys.
        Intent rechargeInent = new Intent(this, WebRomoteActivity.class);
        String url = CsipSharedPreferences.getString("wapslit", "")
                + "/callfee/"
                + "?token=" + CsipSharedPreferences.getString("token", "")
                + "&pageNum=1&limit=20&activeCode=QBMX";
        rechargeInent.putExtra("weburl", url);
        rechargeInent.putExtra("web_title", "积分明细");
        startActivity(rechargeInent);
    }
}
