/*
 * ListView with pull-to-refresh and pull or tap to load more. initWithContext registers the list
 * as its own scroll listener, adds a text refresh header as header 0 and builds the footer, which
 * setAdapter attaches once. onTouchEvent turns vertical drags into header height or footer
 * bottom-margin changes and, on release, decides whether to refresh or load. A single Scroller
 * then animates the header or footer back, applied frame by frame in computeScroll. The host
 * receives onRefresh and onLoadMore through ISmoothListViewListener and must call stopRefresh or
 * stopLoadMore when its work is done.
 */
package com.cytevan.skkkt.main.Smooth.SmoothListView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。刷新头是第0个header，加载更多的footer在setAdapter时加入。
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Host callbacks: onRefresh after a release past the header threshold, onLoadMore after a
     * release past the footer threshold or a tap on the footer text.
     */
    public interface ISmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Scroll listener that also hears onSmoothScrolling whenever the header is dragged or either
     * Scroller animation advances a frame.
     */
    public interface OnSmoothScrollListener extends AbsListView.OnScrollListener {
        void onSmoothScrolling(View view);
    }

    /**
     * Tell computeScroll which view the running animation drives, since one Scroller serves both
     * header and footer.
     */
    private static final int SCROLL_BACK_HEADER = 0;
    private static final int SCROLL_BACK_FOOTER = 1;
    private static final int SCROLL_DURATION = 400;
    /**
     * Finger movement is divided by this, so a 90px drag changes the header height or footer
     * margin by 50px and the pull feels resisted.
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * -1 means there is no baseline; the next touch event records its own Y as the baseline.
     */
    private float mLastY = -1;
    private Scroller mScroller;
    private int mScrollBack;
    private OnScrollListener mScrollListener;
    private ISmoothListViewListener mListViewListener;

    private TextView mHeaderContent;
    /**
     * 60dp in pixels: the refresh threshold and the height held while refreshing, e.g. 180px at
     * density 3.
     */
    private int mHeaderHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;
    private String mRefreshTime;

    private LinearLayout mFooterView;
    private TextView mFooterContent;
    /**
     * Idle footer text; an empty value hides the footer and blocks loading.
     */
    private String mFooterText = "查看更多";
    /**
     * 50dp in pixels; a footer bottom margin beyond this at release starts loading.
     */
    private int mPullLoadHeight;
    /**
     * False by default, so the footer stays hidden until setLoadMoreEnable(true).
     */
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mIsFooterReady = false;
    /**
     * Set in onScroll; it counts headers and the footer as well as adapter items, so the last
     * position is the footer.
     */
    private int mTotalItemCount;

    public SmoothListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public SmoothListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // Only the list is registered with the superclass; the overridden setOnScrollListener
        // stores the outside listener, and onScroll and onScrollStateChanged forward to it.
        super.setOnScrollListener(this);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mPullLoadHeight = (int) (50 * density);

        // 刷新头：外层容器高度随内容变化，内容高度由下拉距离决定
        LinearLayout headerView = new LinearLayout(context);
        mHeaderContent = new TextView(context);
        mHeaderContent.setGravity(Gravity.CENTER);
        mHeaderContent.setTextColor(0xFF999999);
        mHeaderContent.setTextSize(13);
        // The content starts at height 0, so the header is invisible until a drag or
        // startReashView gives it height.
        headerView.addView(mHeaderContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerView);
        setHeaderHint();

        mFooterView = new LinearLayout(context);
        mFooterContent = new TextView(context);
        mFooterContent.setGravity(Gravity.CENTER);
        mFooterContent.setTextColor(0xFF999999);
        mFooterContent.setTextSize(13);
        mFooterView.addView(mFooterContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (45 * density)));
        mFooterContent.setVisibility(View.GONE);
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // footer只加一次，且在设置adapter之前加入
        if (!mIsFooterReady) {
            // The same flag also gates the footer drag in onTouchEvent, so no footer pull happens
            // before an adapter is set.
            mIsFooterReady = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    public void setRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Disabling collapses the header at once, without animation.
        if (!enable) {
            setHeaderVisibleHeight(0);
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        // Enabling clears any leftover loading state and shows the current footer text; disabling
        // only hides the text.
        mEnablePullLoad = enable;
        if (enable) {
            mPullLoading = false;
            setFooterText(mFooterText);
        } else {
            mFooterContent.setVisibility(View.GONE);
        }
    }

    /**
     * 设置footer的提示文字，空字符串时隐藏footer
     */
    public void setFooterView(String text) {
        mFooterText = text;
        if (TextUtils.isEmpty(text)) {
            mFooterContent.setVisibility(View.GONE);
        } else if (mEnablePullLoad) {
            setFooterText(text);
        }
    }

    /**
     * 代码触发：显示正在刷新的头部
     */
    public void startReashView() {
        // onRefresh is not called here; the caller starts its own load and ends it with
        // stopRefresh.
        mPullRefreshing = true;
        setHeaderVisibleHeight(mHeaderHeight);
        setHeaderHint();
    }

    public void stopRefresh() {
        // Does nothing unless a refresh is active; otherwise it restores the idle hint and
        // animates the header back to 0.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderHint();
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            // Restores the idle footer text, which hides the footer if that text is empty.
            setFooterText(mFooterText);
        }
    }

    public void setRefreshTime(String time) {
        mRefreshTime = time;
        setHeaderHint();
    }

    public void setSmoothListViewListener(ISmoothListViewListener l) {
        mListViewListener = l;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    /**
     * The hint is chosen by state: refreshing first, then a header already taller than the
     * threshold (release hint), otherwise the pull hint; a non-empty refresh time is added as a
     * second line.
     */
    private void setHeaderHint() {
        String hint;
        if (mPullRefreshing) {
            hint = "正在刷新...";
        } else if (getHeaderVisibleHeight() > mHeaderHeight) {
            hint = "松开刷新数据";
        } else {
            hint = "下拉刷新";
        }
        if (!TextUtils.isEmpty(mRefreshTime)) {
            hint = hint + "\n上次更新：" + mRefreshTime;
        }
        mHeaderContent.setText(hint);
    }

    private void setFooterText(String text) {
        if (TextUtils.isEmpty(text)) {
            mFooterContent.setVisibility(View.GONE);
        } else {
            mFooterContent.setText(text);
            mFooterContent.setVisibility(View.VISIBLE);
        }
    }

    private int getHeaderVisibleHeight() {
        // The visible height is the layout height of the text view; the outer container wraps
        // around it.
        return mHeaderContent.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        // Negative heights are clamped to 0, so dragging up past closed leaves the header closed.
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
        lp.height = height;
        mHeaderContent.setLayoutParams(lp);
    }

    private int getFooterBottomMargin() {
        // The footer is pulled by growing the text view's bottom margin, clamped at 0 in the same
        // way as the header.
        return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterBottomMargin(int margin) {
        if (margin < 0) {
            margin = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
        lp.bottomMargin = margin;
        mFooterContent.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            setHeaderHint();
        }
        // setSelection(0) keeps the list pinned to the top, so the growing header pushes the rows
        // down instead of scrolling.
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = getHeaderVisibleHeight();
        if (height == 0) {
            return;
        }
        // 正在刷新且头部未完全显示时不回滚
        if (mPullRefreshing && height <= mHeaderHeight) {
            return;
        }
        // The target is 0, or mHeaderHeight when refreshing and pulled past it; e.g. refreshing at
        // 240px with a 180px threshold animates from 240 by -60. While refreshing at or below the
        // threshold the header stays put.
        int finalHeight = 0;
        if (mPullRefreshing && height > mHeaderHeight) {
            finalHeight = mHeaderHeight;
        }
        mScrollBack = SCROLL_BACK_HEADER;
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        int height = getFooterBottomMargin() + (int) delta;
        // While idle, the text switches to the release hint once the new margin exceeds
        // mPullLoadHeight, and back to mFooterText below it.
        if (mEnablePullLoad && !mPullLoading) {
            setFooterText(height > mPullLoadHeight ? "松开载入更多" : mFooterText);
        }
        setFooterBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = getFooterBottomMargin();
        // Animates the margin from its current value down to 0; nothing starts when it is already
        // 0.
        if (bottomMargin > 0) {
            mScrollBack = SCROLL_BACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    private void startLoadMore() {
        // Blocks double loads: skipped when load-more is disabled, a load is already running or
        // the footer text is empty.
        if (!mEnablePullLoad || mPullLoading || TextUtils.isEmpty(mFooterText)) {
            return;
        }
        mPullLoading = true;
        setFooterText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            // With no baseline, the first event becomes the baseline, so its move delta is 0.
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger has moved down since the last event.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // A header drag needs the first row at the top and either an already open header
                // or a downward move; upward moves then shrink an open header.
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                    invokeOnScrolling();
                } else if (mEnablePullLoad && mIsFooterReady && mTotalItemCount > 0
                        && getLastVisiblePosition() == mTotalItemCount - 1
                        && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    // The footer side needs the last position, the footer itself, to be visible;
                    // deltaY is negated so upward drags grow the margin.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            // Any action other than down or move ends the gesture: the baseline is cleared and the
            // release logic runs.
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A release past the threshold starts a refresh once; mPullRefreshing blocks
                    // repeats until stopRefresh.
                    if (mEnablePullRefresh && !mPullRefreshing && getHeaderVisibleHeight() > mHeaderHeight) {
                        mPullRefreshing = true;
                        setHeaderHint();
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                if (mTotalItemCount > 0 && getLastVisiblePosition() == mTotalItemCount - 1) {
                    // The footer follows the same rule: past mPullLoadHeight it starts loading,
                    // and the margin springs back in either case.
                    if (getFooterBottomMargin() > mPullLoadHeight) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, its current Y is this frame's height or margin; postInvalidate
        // asks for the next frame until the animation ends.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLL_BACK_HEADER) {
                setHeaderVisibleHeight(mScroller.getCurrY());
            } else {
                setFooterBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
            invokeOnScrolling();
        }
        super.computeScroll();
    }

    private void invokeOnScrolling() {
        if (mScrollListener instanceof OnSmoothScrollListener) {
            ((OnSmoothScrollListener) mScrollListener).onSmoothScrolling(this);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Records the total count that onTouchEvent compares against before forwarding the event.
        mTotalItemCount = totalItemCount;
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
