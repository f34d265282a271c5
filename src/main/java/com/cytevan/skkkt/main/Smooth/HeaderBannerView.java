/*
 * Builds a list header holding an image banner whose height follows the window width, plus a
 * network notice row that can be shown or hidden. The constructor fixes the banner height once.
 * getView inflates the header layout, binds the fields, applies that height and adds the header to
 * the ListView. setTopBannerView and setNetwork_notification act on the bound views, so they take
 * effect only after getView has run.
 */
package com.cytevan.skkkt.main.Smooth;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.main.util.DensityUtil;
import com.cytevan.skkkt.view.TopBannerView;

import java.util.List;

public class HeaderBannerView extends AbsHeaderView<List<String>> {
    /**
     * 轮播图
     */
    @BindView(R.id.top_banner_view)
    TopBannerView topBannerView;

    private int bannerHeight;
    private Activity activity;

    @BindView(R.id.network_notification)
    RelativeLayout network_notification;

    public HeaderBannerView(Activity context) {
        super(context);
        activity=context;
        // Default ratio is 289:750 of the window width, multiplied first to keep integer
        // precision; for example, a width of 1080 gives 1080*289/750 = 416.
        bannerHeight = DensityUtil.getWindowWidth(context) * 289 / 750;
    }

    public HeaderBannerView(Activity context, int wv, int wh) {
        super(context);
        activity=context;
        // Height is width*wh/wv with integer division; for example, width 1080, wv 16 and wh 9
        // give 607. A wv of zero throws ArithmeticException.
        bannerHeight = DensityUtil.getWindowWidth(context) * wh / wv;
    }


    @Override
    protected void getView(List<String> list, ListView listView) {
        View headerView = mInflate.inflate(R.layout.header_banner_layout, listView, false);
        // Binding must come before topBannerView is read below, because the field is null until
        // then.
        ButterKnife.bind(this,headerView);
        ViewGroup.LayoutParams bannerLayoutParams = topBannerView.getLayoutParams();
        bannerLayoutParams.height = bannerHeight;
        topBannerView.setLayoutParams(bannerLayoutParams);
        listView.addHeaderView(headerView);
    }

    /**
     * 需要在轮播控件创建后调用
     * */
    public void setTopBannerView(String imgUrl){
        if (topBannerView!=null){
            topBannerView.init(activity,imgUrl);
        }
    }

    /**
     * Reads network_notification without a null check, so call this only after getView has bound
     * it.
     */
    public void setNetwork_notification(boolean isVisable){
        if (isVisable){
            network_notification.setVisibility(View.VISIBLE);
        }else{
            network_notification.setVisibility(View.GONE);
        }
    }

    public TopBannerView getTopBannerView(){
        return topBannerView;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }
}
