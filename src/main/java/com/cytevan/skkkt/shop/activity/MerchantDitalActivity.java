/*
 * Shows a screen that hosts a PushViewFragment for the merchant passed in the launching intent
 * under the "chatinfo" key, and titles the screen with that merchant's shop name when it has one.
 */
package com.cytevan.skkkt.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.db.PastMerchantBean;
import com.cytevan.skkkt.message.fragment.PushViewFragment;
import com.cytevan.skkkt.ui.base.BaseActivity;

public class MerchantDitalActivity extends BaseActivity {
    private PushViewFragment pushViewFragment;
    private PastMerchantBean pastMerchantBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_dital);
        initView();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Fallback title, kept when no merchant arrives or when its shop name is null or empty.
        tvTitle.setText("系统通知");
        pastMerchantBean = getIntent().getParcelableExtra("chatinfo");
        if (pastMerchantBean != null && !TextUtils.isEmpty(pastMerchantBean.getShopName())){
            tvTitle.setText(pastMerchantBean.getShopName());
        }
        pushViewFragment = new PushViewFragment();
        // pushtype is static, so this value is shared by every PushViewFragment instance; it is
        // set before the fragment is added to the container.
        PushViewFragment.pushtype = "0";
        Bundle bundle = new Bundle();
        // Without a merchant in the launching intent the fragment gets a null "chatinfo".
        bundle.putParcelable("chatinfo",pastMerchantBean);
        pushViewFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().add(R.id.container,pushViewFragment).commit();

    }

    @Override
    protected void initView() {
        super.initView();
        ivRight.setVisibility(View.GONE);
    }
}
