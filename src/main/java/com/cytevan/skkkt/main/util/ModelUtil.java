/*
 * Supplies the home screen's placeholder data shown before server data arrives, plus the category
 * request. getTabCategoryData fetches categories asynchronously and posts them through EventBus,
 * and getTabCategoryItem turns such a list into tab Channels. Every other method builds a small
 * fresh list or bean on each call, so callers may change what they get.
 */
package com.cytevan.skkkt.main.util;

import android.app.Activity;
import android.content.Context;

import com.cytevan.skkkt.Event.Event;
import com.cytevan.skkkt.ProfileDo;
import com.cytevan.skkkt.bean.DynamicBean;
import com.cytevan.skkkt.db.StoreDetailBean;
import com.cytevan.skkkt.main.model.ChannelEntity;
import com.cytevan.skkkt.tbk.bean.TbkCategoryBean;
import com.cytevan.skkkt.tbk.bean.TbkShopItemBean;
import com.cytevan.skkkt.tbk.utils.TbkUrlHandle;
import com.cytevan.skkkt.utils.DataFactory;
import com.cytevan.skkkt.utils.http.StringMsgParser;
import com.cytevan.skkkt.view.tagBar.Channel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 首页在服务器返回前显示的数据，以及分类数据的获取
 */
public class ModelUtil {

    /**
     * 分类tab，服务器返回前先显示一项
     */
    public static ArrayList<Channel> getCategoryTab() {
        ArrayList<Channel> list = new ArrayList<>();
        list.add(new Channel("精选"));
        return list;
    }

    /**
     * 获取商品分类，成功且不为空时发送getTabCategoryDataEvent
     */
    public static void getTabCategoryData(Activity activity) {
        // The result arrives in the callback rather than as a return value; a null or empty parse
        // and any failure post nothing, so the placeholder tab stays.
        TbkUrlHandle.getTbkCateoryList(activity, "1", "20", new StringMsgParser() {
            @Override
            public void onSuccess(String value) throws JSONException {
                List<TbkCategoryBean> list = DataFactory.jsonToArrayList(value, TbkCategoryBean.class);
                if (list != null && list.size() > 0) {
                    EventBus.getDefault().post(new Event.getTabCategoryDataEvent(list));
                }
            }

            @Override
            public void onFailed(String content) {
            }
        });
    }

    public static ArrayList<Channel> getTabCategoryItem(List<TbkCategoryBean> list) {
        ArrayList<Channel> channels = new ArrayList<>();
        // One tab per category, named after it and kept in the order received.
        for (TbkCategoryBean bean : list) {
            channels.add(new Channel(bean.getName()));
        }
        return channels;
    }

    /**
     * 广告位，内容由TopBannerView按key读取
     */
    public static List<String> getBannerData() {
        List<String> list = new ArrayList<>();
        // A single-entry list holding only the key.
        list.add(ProfileDo.INDEX_BANNER);
        return list;
    }

    /**
     * Four tiles tagged 1 to 4, all with image 0, so no icons are shown.
     */
    public static List<ChannelEntity> getChannelData() {
        List<ChannelEntity> list = new ArrayList<>();
        list.add(new ChannelEntity("信息技术", 0, 1));
        list.add(new ChannelEntity("化学", 0, 2));
        list.add(new ChannelEntity("物理", 0, 3));
        list.add(new ChannelEntity("充值中心", 0, 4));
        return list;
    }

    public static List<DynamicBean> getNoticeData() {
        List<DynamicBean> list = new ArrayList<>();
        // A single placeholder entry that carries only a loading title.
        DynamicBean bean = new DynamicBean();
        bean.setTitle("正在获取最新动态...");
        list.add(bean);
        return list;
    }

    public static StoreDetailBean getStoreData(Context context) {
        // Returns an empty bean; the context is not used.
        return new StoreDetailBean();
    }

    public static String getTitleData() {
        return "特惠商品";
    }

    /**
     * 无数据时的占位：一个高度为height的空商品
     */
    public static List<TbkShopItemBean> getNoDataGoods(int height) {
        List<TbkShopItemBean> list = new ArrayList<>();
        TbkShopItemBean bean = new TbkShopItemBean();
        // The bean is flagged as no-data and carries the requested height.
        bean.setNoData(true);
        bean.setHeight(height);
        list.add(bean);
        return list;
    }
}
