/*
 * Shows a banner of ad images that advance on their own every four seconds and open the ad's
 * target link when tapped. The list comes from the ProfileDo ad cache under a key, or is passed in
 * directly, and setData is the single point that swaps it in. setData rebuilds the pager adapter
 * and the indicator dots, and restarts the scroll loop. The loop is one Runnable on a main-thread
 * Handler that reposts itself. Every path that starts it first removes any pending copy, so only
 * one loop runs, and detaching from the window stops it.
 */
package com.cytevan.skkkt.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.cytevan.skkkt.ProfileDo;
import com.cytevan.skkkt.bean.ADInfo;
import com.cytevan.skkkt.utils.ToolUtils;
import com.cytevan.skkkt.utils.http.StringMsgParser;
import com.cytevan.skkkt.utils.http.UrlHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的广告图，点击打开对应的链接
 */
public class TopBannerView extends FrameLayout {
    /**
     * Delay in milliseconds between automatic page changes, and also the delay before the first
     * change after data is set or the view is reattached.
     */
    private static final long INTERVAL = 4000;

    private Context mContext;
    private ViewPager mViewPager;
    private LinearLayout mIndicator;
    /**
     * Always replaced, never changed in place, and read live by BannerAdapter. Swapping the list
     * without installing a new adapter would leave the pager's page count stale.
     */
    private List<ADInfo> mInfos = new ArrayList<>();
    /**
     * Tied to the main looper so the scroll task can touch the ViewPager from any caller.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            // The loop continues only while there is more than one ad. With zero or one ad the
            // task neither moves the page nor reposts, which ends the loop.
            if (mInfos.size() > 1) {
                // Moves one page forward and wraps at the end, e.g. with 3 ads on page 2, (2 + 1)
                // % 3 = 0 returns to the first page.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mInfos.size());
                mHandler.postDelayed(this, INTERVAL);
            }
        }
    };

    public TopBannerView(Context context) {
        this(context, null);
    }

    public TopBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mViewPager = new ViewPager(context);
        // The pager fills the frame, and the indicator added next draws on top of it, pinned to
        // the bottom edge.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.bottomMargin = dp(8);
        addView(mIndicator, lp);
        // Fires for both swipes and the auto-advance, so the dots follow either.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * 按广告位key显示ProfileDo.adInfos中的广告
     */
    public void init(Context context, String adKey) {
        // Replaces the constructor's context. Glide and the click handler read mContext when pages
        // are created or tapped.
        mContext = context;
        UpdateBanner(adKey);
    }

    public void init(Context context, List<ADInfo> infos) {
        mContext = context;
        setData(infos);
    }

    /**
     * 重新读取广告位；还没有数据时向服务器请求一次
     */
    public void UpdateBanner(final String adKey) {
        // Shows whatever is cached right away, including nothing, so old ads are cleared even when
        // a request follows.
        List<ADInfo> infos = ProfileDo.getInstance().adInfos.get(adKey);
        setData(infos);
        // Requests from the server only when the cache has no ads for this key. A non-empty cache
        // is shown as is and never refreshed here.
        if (infos == null || infos.size() == 0) {
            UrlHandle.getAdvert(mContext, ProfileDo.getInstance().getToken(), new StringMsgParser() {
                @Override
                public void onSuccess(String value) {
                    // Ignores the response text and reads the cache again under the same key. The
                    // banner then shows whatever that lookup returns at this point.
                    setData(ProfileDo.getInstance().adInfos.get(adKey));
                }

                @Override
                public void onFailed(String content) {
                }
            });
        }
    }

    public void stopAmation() {
        // Removes only pending runs of the task. Safe to call when nothing is scheduled.
        mHandler.removeCallbacks(mScrollTask);
    }

    private void setData(List<ADInfo> infos) {
        // Stops the old loop first so it cannot step through the new list on the old schedule.
        stopAmation();
        // Copies the caller's list, so later edits to it do not reach the adapter. A null list
        // becomes empty.
        mInfos = new ArrayList<>();
        if (infos != null) {
            mInfos.addAll(infos);
        }
        // A fresh adapter makes the pager rebuild all pages and return to page 0.
        mViewPager.setAdapter(new BannerAdapter());
        mIndicator.removeAllViews();
        // Dots and the scroll loop appear only for two or more ads. A single ad shows alone with
        // no indicator.
        if (mInfos.size() > 1) {
            for (int i = 0; i < mInfos.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                mIndicator.addView(dot, lp);
            }
            // Highlights the first dot to match the page reset done by the new adapter.
            updateIndicator(0);
            mHandler.postDelayed(mScrollTask, INTERVAL);
        }
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            // The current dot is opaque white and the rest are half-transparent white. With no
            // dots the loop does nothing.
            mIndicator.getChildAt(i).setBackgroundColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates, e.g. at density 1.5, dp(6) = 9 and dp(3) = 4.5,
        // which becomes 4.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears any copy setData posted while detached, so reattaching never leaves two loops
        // running.
        stopAmation();
        if (mInfos.size() > 1) {
            mHandler.postDelayed(mScrollTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop before the view leaves the window, so the handler does not keep paging a
        // hidden view.
        stopAmation();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so the key and the view are
            // compared directly.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ADInfo info = mInfos.get(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Starts a load only for a non-empty image URL. Otherwise the page stays blank but can
            // still be tapped.
            if (!TextUtils.isEmpty(info.getImghref())) {
                Glide.with(mContext).load(info.getImghref()).into(imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on ads with no target link do nothing.
                    if (!TextUtils.isEmpty(info.getTargethref())) {
                        ToolUtils.toOpenForWebViewInward(mContext, info.getTargethref(), null, 0);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
