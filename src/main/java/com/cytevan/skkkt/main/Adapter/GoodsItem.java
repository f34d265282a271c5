/*
 * Binds one shop item bean into a goods row's ViewHolder. Placeholder beans only hide the info
 * block. Real items get their title, area, sales, struck-through list price, coupon-adjusted
 * price, coupon badge, platform icon and picture. GoodsAdapter calls it for recycled rows too, so
 * each conditionally shown view is set on both branches.
 */
package com.cytevan.skkkt.main.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.tbk.bean.TbkShopItemBean;
import com.cytevan.skkkt.ui.base.adapter.ViewHolder;

import java.text.DecimalFormat;

/**
 * 商品List样式实体类
 */

public class GoodsItem {
    public static void setGoodsItem(Context mContext,
                                    ViewHolder holder, TbkShopItemBean item) {
        if (item.isNoData()) {// 暂无数据时
            holder.setViewVisibility(R.id.item_shop_info,
                    View.INVISIBLE);
        } else {
            // A recycled placeholder row gets its info back.
            holder.setViewVisibility(R.id.item_shop_info, View.VISIBLE);
            // The ".00" pattern always gives two decimals and drops a leading zero, e.g. 12.3
            // becomes "12.30" and 0.5 becomes ".50".
            holder.setText(R.id.goods_name, item.getTitle())
                    .setText(R.id.goods_area, item.getProvcity())
                    .setText(R.id.goods_sales,
                            String.format(mContext.getString(R.string.goods_sale),

                                    item.getVolume()))
                    .setText( R.id.goods_price_normal,

                            String.format(
                                    mContext.getString(R.string.goods_price),

                                    (item.getPlatformDesc()),
                                    new DecimalFormat(".00").format(item
                                            .getZk_final_price_wap())));

            holder.setText(
                    R.id.goods_price_real,

                    String.format(
                            mContext.getString(R.string.goods_get_conpus_price),
                            getRealPrices(item.getZk_final_price_wap(),
                                    item.getCoupon_info())));

            // Any exception while reading or comparing the coupon hides the badge, the same as a
            // zero coupon.
            try {
                if (item.getCoupon_info() > 0) {
                    holder.setViewVisibility( R.id.goods_quan_view,
                            View.VISIBLE);
                    holder.setText( R.id.goods_quan_value,

                            String.format( mContext.getString(R.string.goods_quan_mark),

                                    String.valueOf( item.getCoupon_info())));
                } else {
                    holder.setViewVisibility(R.id.goods_quan_view,
                            View.GONE);
                }
            } catch (Exception e) {
                holder.setViewVisibility(R.id.goods_quan_view,
                        View.GONE);
            }

            // Platform "1" gets the Taobao icon; every other value gets the Tmall icon.
            if (item.getPlatform().equals("1")) {
                holder.setImageResource(R.id.goods_type,
                        R.mipmap.goods_taobao);
            } else {
                holder.setImageResource(R.id.goods_type,
                        R.mipmap.goods_tianmao);
            }

            // The rebate view is hidden for every real item.
            holder.setViewVisibility(R.id.goods_fan_view,
                    View.GONE);

            TextView textView = (TextView) holder.getView(R.id.goods_price_normal);
            // ORing keeps the paint's existing flags and adds strike-through, so repeating it on a
            // recycled row changes nothing.
            textView.getPaint().setFlags(textView.getPaint().getFlags() |
                    Paint.STRIKE_THRU_TEXT_FLAG);

            // A null or empty picture URL falls back to the bundled no-image picture.
            if (!TextUtils.isEmpty(item.getPict_url())) {

                holder.setImageByUrl(mContext, R.id.goods_img, item.getPict_url());
            } else {
                holder.setImageResource(R.id.goods_img,
                        R.mipmap.goods_no_img);
            }
        }
    }


    /**
     * 获取最终实际支付价格
     */
    private static String getRealPrices(Float TB, Float coupons) {
        // E.g. price 20 with coupon 5 gives "15.00"; price 3 with coupon 5 is not positive and
        // shows "3.00".
        DecimalFormat decimalFormat = new DecimalFormat(".00");
        String returnPrice = "";

        try {
            Float _s = TB - coupons;
            if (TB - coupons > 0f) {
                returnPrice = decimalFormat.format(_s);
            } else {
                returnPrice = decimalFormat.format(TB);
            }


        } catch (Exception e) {
            // If the subtraction throws, such as on a null coupon, the plain price is shown
            // instead.
            returnPrice = decimalFormat.format(TB);
        }

        return returnPrice;
    }
}
