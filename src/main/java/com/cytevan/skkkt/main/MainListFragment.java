/*
 * Runs a home screen: a SmoothListView that carries a stack of header rows (banner, store,
 * channels, notices, operation modules, title, category tabs) above a paged list of goods for the
 * selected category. onCreateView inflates and initializes only once. Setup runs in three steps:
 * initData loads local model data and binds the click listeners, initView adds the headers and the
 * adapter and then starts the notice and operation requests, and initListener wires tab selection,
 * pull-to-refresh, load-more and the scroll handler. The scroll handler measures where the banner
 * and the last header sit. From that it fades the title bar, swaps in the expanded bar and shows
 * realTabView, a floating copy of the header tabs. The shared paging state (currentPage,
 * categorykey, goodsList, isLoadMore) is driven by tab taps, refreshes and EventBus events.
 */
package com.cytevan.skkkt.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.flyco.tablayout.widget.MsgView;
import com.getui.push.GeTuiService;
import com.cytevan.skkkt.CsipApp;
import com.cytevan.skkkt.CsipSharedPreferences;
import com.cytevan.skkkt.Event.Event;
import com.cytevan.skkkt.MainActivity;
import com.cytevan.skkkt.ProfileDo;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.account.activity.QrScanActivity;
import com.cytevan.skkkt.bean.DynamicBean;
import com.cytevan.skkkt.bean.SignInfoBean;
import com.cytevan.skkkt.charge.activity.ChargeActivity;
import com.cytevan.skkkt.db.StoreDetailBean;
import com.cytevan.skkkt.login.activity.LoginActivity;
import com.cytevan.skkkt.main.Adapter.GoodsAdapter;
import com.cytevan.skkkt.main.Smooth.HeaderBannerView;
import com.cytevan.skkkt.main.Smooth.HeaderBuinessView;
import com.cytevan.skkkt.main.Smooth.HeaderChannelView;
import com.cytevan.skkkt.main.Smooth.HeaderDividerView;
import com.cytevan.skkkt.main.Smooth.HeaderNoticeView;
import com.cytevan.skkkt.main.Smooth.HeaderOperationView;
import com.cytevan.skkkt.main.Smooth.HeaderTabView;
import com.cytevan.skkkt.main.Smooth.HeaderTitleView;
import com.cytevan.skkkt.main.Smooth.SmoothListView.SmoothListView;
import com.cytevan.skkkt.main.model.ChannelEntity;
import com.cytevan.skkkt.main.model.OperationEntity;
import com.cytevan.skkkt.main.util.ColorUtil;
import com.cytevan.skkkt.main.util.DensityUtil;
import com.cytevan.skkkt.main.util.ModelUtil;
import com.cytevan.skkkt.shop.activity.MerchantDitalActivity;
import com.cytevan.skkkt.tbk.bean.TbkCategoryBean;
import com.cytevan.skkkt.tbk.bean.TbkShopItemBean;
import com.cytevan.skkkt.tbk.utils.TbkUrlHandle;
import com.cytevan.skkkt.utils.DataFactory;
import com.cytevan.skkkt.utils.GpsUtil;
import com.cytevan.skkkt.utils.LogUtils;
import com.cytevan.skkkt.utils.ToolUtils;
import com.cytevan.skkkt.utils.WebUntils;
import com.cytevan.skkkt.utils.helper.ToastHelper;
import com.cytevan.skkkt.utils.http.StringMsgParser;
import com.cytevan.skkkt.utils.http.StringMsgorIdParser;
import com.cytevan.skkkt.utils.http.UrlHandle;
import com.cytevan.skkkt.view.Activity.SignForUserActivity;
import com.cytevan.skkkt.view.LoadingDialog;
import com.cytevan.skkkt.view.MarqueeView;
import com.cytevan.skkkt.view.guide.GuideView;
import com.cytevan.skkkt.view.tagBar.Channel;
import com.cytevan.skkkt.view.tagBar.CommHorizontalNavigationBar;
import com.cytevan.skkkt.view.tagBar.HorizontalNavigationBar;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Acts as the list's refresh/load-more listener and as the click handler for the title bar icons
 * and the popup menu items.
 */
public class MainListFragment extends Fragment implements SmoothListView.ISmoothListViewListener, View.OnClickListener {

    /**
     * Hosts every header row plus the goods rows, so header positions and goods positions share
     * one index space.
     */
    @BindView(R.id.main_listview)
    SmoothListView smoothListView;

    @BindView(R.id.fab)
    ImageButton fabButton;

    /**
     * Shown while the banner is on screen; its alpha and background color are set from the
     * banner's scroll offset in handleTitleBarColorEvaluate.
     */
    @BindView(R.id.main_bar)
    RelativeLayout main_bar;

    @BindView(R.id.search_view)
    RelativeLayout search_view;

    /**
     * Replaces main_bar once the banner has scrolled fully away or the tabs are stuck to the top.
     */
    @BindView(R.id.expend_bar)
    FrameLayout expend_bar;

    /**
     * Floating tab strip that is shown only while the header tab row is at or above the top. Its
     * selection is kept in step with headerTabView in both directions.
     */
    @BindView(R.id.real_tabView)
    CommHorizontalNavigationBar realTabView;

    @BindView(R.id.v_collapse_mask)
    View vCollapseMask;
    @BindView(R.id.v_expand_mask)
    View vExpandMask;

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;

    /**
     * Tapping this area opens merchant detail and hides the unread badge.
     */
    @BindView(R.id.system_msg_view)
    RelativeLayout systemMsgView;
    /**
     * Unread badge; its text and visibility are set by updateBuinessMessage.
     */
    @BindView(R.id.system_msg_text)
    MsgView systemMsgText;
    @BindView(R.id.system_msg_bg)
    ImageView systemMsgBg;

    @BindView(R.id.img_mendian_txt)
    TextView img_mendian_txt;

    @BindView(R.id.title_search)
    ImageView title_search;

    @BindView(R.id.title_bar_view)
    TextView title_bar_view;

    @BindView(R.id.iv_more)
    ImageView iv_more;

    @BindView(R.id.main_scan)
    ImageView main_scan;

    @BindView(R.id.iv_scan)
    ImageView iv_scan;

    @BindView(R.id.iv_call)
    ImageView iv_call;

    private View rootView;

    private HeaderBannerView headerBannerView;
    private HeaderBuinessView headerBuinessView;
    private HeaderChannelView headerChannelView;
    private HeaderNoticeView headerNoticeView;
    private HeaderDividerView headerDividerView;
    private HeaderOperationView headerOperationView;
    private HeaderTitleView headerTitleView;
    private HeaderTabView headerTabView;
    /**
     * Starting data for the headers, filled from ModelUtil in initData before initView builds the
     * header views.
     */
    private List<String> bannerList = new ArrayList<>();
    private List<ChannelEntity> channelList = new ArrayList<>();
    private List<DynamicBean> noticeList = new ArrayList<>();
    private ArrayList<Channel> categoryList = new ArrayList<>();
    /**
     * Rows shown by goodsAdapter; pages are appended here and it is cleared whenever paging
     * restarts at page 1.
     */
    private List<TbkShopItemBean> goodsList = new ArrayList<>();
    /**
     * Height in dp used as the sticky threshold for the tab header and, after conversion with
     * dip2px, as the top offset when scrolling to it.
     */
    private int titleViewHeight = 5;
    /**
     * Replaced by the banner header's own height in initView, and then by the measured banner
     * height in dp during scrolling.
     */
    private int bannerViewHeight = 180;
    /**
     * List index of the last header row, computed as headerViewsCount - 1. It is recomputed when
     * the notice header is removed, so the sticky check keeps tracking the same row.
     */
    private int filterViewPosition = 7;

    /**
     * Top edges of the banner row and the tracked header row, converted to dp on each scroll pass
     * that runs the handler.
     */
    private int bannerViewTopMargin;
    private int filterViewTopMargin;
    /**
     * Tracks the list's scroll state; together with bannerViewTopMargin it decides whether
     * onScroll does any work.
     */
    private boolean isScrollIdle = true;
    /**
     * True while the header tabs are at the top. It is set by the scroll handler, by header tab
     * taps and by handleTitleBarColorEvaluate.
     */
    private boolean isStickyTop = false;
    /**
     * Set when a header tab is tapped and cleared by the scroll handler once the tabs are sticky.
     */
    private boolean isSmooth = false;
    private int tabPosition = -1;
    TbkCategoryBean categoryBean;
    private GoodsAdapter goodsAdapter;//特惠Adapter
    private StoreDetailBean currentStoreBean;
    /**
     * 1-based page index for the goods request; it is reset to 1 on refresh or tab change and
     * advanced after each non-empty response.
     */
    private int currentPage = 1;//查询fikter
    private int pageLimit = 20;//查询fikter
    /**
     * Channel name of the selected tab, sent as the category filter of every goods request.
     */
    private String categorykey = "";
    private String nearTitle;
    private Map<String, String> exParams;
    /**
     * Guards onLoadMore against starting a second request; cleared in both callbacks of
     * getGoodsList.
     */
    private boolean isLoadMore = false;
    /**
     * Header row views found once with getChildAt and then reused on every scroll pass.
     */
    private View itemHeaderBannerView;
    private View itemHeaderFilterView;
    private int unReadCount = 0;
    private AlibcTaokeParams taokeParams;
    private AlibcShowParams alibcShowParams;
    private ZLoadingDialog loadingDialog;

    /**
     * The menu opened from iv_more; onClick dismisses it first, so picking any item closes it.
     */
    private PopupWindow pop;
    private int currentCardCount = 0;

    GuideView mGVOne;
    GuideView mGVTwo;
    GuideView mGVThree;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private Context mContext;
    private int mMaskColor;
    /**
     * Used for the height of the placeholder row in fillAdapter.
     */
    private int mScreenHeight;//屏幕的高度
    private Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, so inflation and every init step run
        // only once per fragment instance.
        if (rootView == null) {
            mMaskColor = getResources().getColor(R.color.title_blue_bg);
            rootView = inflater.inflate(R.layout.fragment_main_list, container, false);
            DisplayMetrics metric = new DisplayMetrics();
            // Reads the physical screen height in pixels once, at first inflation.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
            mScreenHeight = metric.heightPixels;
            ButterKnife.bind(this, rootView);

            // Affiliate parameters for the trade SDK; the union id is the current profile's phone
            // number.
            taokeParams = new AlibcTaokeParams();
            taokeParams.adzoneid = "YOUR_ADZONE_ID";
            taokeParams.setUnionId(ProfileDo.getInstance().getPhone());
            taokeParams.setPid("YOUR_TAOKE_PID");
            taokeParams.extraParams = new HashMap<>();
            taokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
            alibcShowParams = new AlibcShowParams(OpenType.Native, false);
            // Order matters: initData uses views bound just above, initView needs the lists
            // initData fills, and initListener attaches to header views that initView creates.
            initData();
            initView();
            initListener();
        } else {
            // reuse the cached view: detach it from its previous parent
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // This binds again on every call, so onDestroyView always has an unbinder to release,
        // including when a cached view is reused. Registration is paired with the unregister in
        // onDestroyView, as the handlers use the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }


    /**
     * Loads starting data from ModelUtil, binds the click listeners and starts the badge count and
     * store requests; it must run after ButterKnife.bind because it touches bound views.
     */
    private void initData() {
        mContext = getActivity();
        mActivity = getActivity();
        cityCode = GpsUtil.getAreaCityCode(CsipApp.cityCode);
        iv_call.setOnClickListener(this);
        title_search.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        search_view.setOnClickListener(this);
        iv_scan.setOnClickListener(this);
        main_scan.setOnClickListener(this);

        // This tab list is a starting value; onUserEvent(getTabCategoryDataEvent) replaces it and
        // refetches when that event arrives.
        categoryList = ModelUtil.getCategoryTab();
        ModelUtil.getTabCategoryData(getActivity());
        categoryBean = new TbkCategoryBean();

        bannerList = ModelUtil.getBannerData();
        channelList = ModelUtil.getChannelData();
        noticeList = ModelUtil.getNoticeData();

        currentStoreBean = ModelUtil.getStoreData(mContext);
        nearTitle = ModelUtil.getTitleData();

        updateBuinessMessage();
        // Starts the store request that updates headerBuinessView, so it relies on initView having
        // built that header before the response comes back.
        getCurrentShopInfo();


    }


    /**
     * Builds the header rows in list order, since each fillView is given smoothListView. The goods
     * adapter is attached after the headers, and network data is requested only once the headers
     * exist to receive it.
     */
    private void initView() {
        search_view.setAlpha(0.8f);
        headerBannerView = new HeaderBannerView(getActivity());
        // The banner header reports its own height, which replaces the field's default before any
        // scrolling happens.
        bannerViewHeight = headerBannerView.getBannerHeight();
        headerBannerView.fillView(bannerList, smoothListView);

        headerBuinessView = new HeaderBuinessView(getActivity());
        headerBuinessView.fillView(currentStoreBean, smoothListView);

        headerChannelView = new HeaderChannelView(getActivity());
        headerChannelView.fillView(channelList, smoothListView);

        headerNoticeView = new HeaderNoticeView(getActivity());
        headerNoticeView.fillView(noticeList, smoothListView);
        headerDividerView = new HeaderDividerView(getActivity());
        headerDividerView.fillView("", smoothListView);

        headerOperationView = new HeaderOperationView(getActivity());
        headerOperationView.fillView(smoothListView);

        headerTitleView = new HeaderTitleView(getActivity());
        headerTitleView.fillView(nearTitle, smoothListView);

        headerTabView = new HeaderTabView(getActivity());
        headerTabView.fillView(categoryList, smoothListView);

        // The floating tab strip gets the same items as the header tabs and starts on the first
        // one, matching the header.
        realTabView.setChannelSplit(true);
        realTabView.setItems(categoryList);
        realTabView.setCurrentChannelItem(0);

        // Shop nature 1 adds a second divider after the tab header; any other value hides the tab
        // header, the floating tabs and the title header.
        if (ProfileDo.getInstance().getShopNature() == 1) {
            headerDividerView = new HeaderDividerView(getActivity());
            headerDividerView.fillView("", smoothListView);
        } else {

            headerTabView.setTabView(View.GONE);
            realTabView.setVisibility(View.GONE);
            headerTitleView.setTitleView(View.GONE);
        }

        goodsAdapter = new GoodsAdapter(getActivity(), goodsList);
        smoothListView.setAdapter(goodsAdapter);
        // Computed after every header is added, so it points at the final header row.
        filterViewPosition = smoothListView.getHeaderViewsCount() - 1;

        // Fetched after the headers exist, because their callbacks write into headerNoticeView and
        // headerOperationView.
        getNoticeData();
        getOperationData();
        headerBannerView.setTopBannerView("indexBanner");
    }

    /**
     * Forwards operation module data to its header. The null check covers a response that arrives
     * when the header has not been built.
     */
    private void setOperationView(List<OperationEntity> list) {
        if (headerOperationView != null) {
            headerOperationView.dealWiththeView(list);
        }
    }


    /**
     * Every click first dismisses the popup, which also runs the dismiss listener that restores
     * the window alpha.
     */
    @Override
    public void onClick(View v) {
        if (pop != null) {
            pop.dismiss();
        }
        switch (v.getId()) {
            // There is no break here, so the search bar falls through and opens the same search
            // screen as the search icon.
            case R.id.search_view:
                //跳入跳转页面
            case R.id.title_search:
                startActivity(new Intent(getActivity(), goodsActivity.class));
                break;
            case R.id.iv_scan:
            case R.id.main_scan:
                startActivity(new Intent(getActivity(), QrScanActivity.class));
                break;
            // Each popup item opens the in-app web view with a different subject parameter; the
            // charge item opens the charge screen.
            case R.id.popup_item_xxjs:
                //跳入跳转页面
                WebUntils.openX5WebView(getActivity(), "http://www.videos.example/view/subjectvideo.html?subject=itexam");
                break;
            case R.id.popup_item_hx:
                //跳入跳转页面
                WebUntils.openX5WebView(getActivity(), "http://www.videos.example/view/subjectvideo.html?subject=huaxue");
                break;
            case R.id.popup_item_wl:
                //跳入跳转页面
                WebUntils.openX5WebView(getActivity(), "http://www.videos.example/view/subjectvideo.html?subject=wuli");
                break;
            case R.id.pupop_item_cz:
                onPay();
                break;

            // Builds a new popup on each tap, with the fragment as click listener for its four
            // items.
            case R.id.iv_more:
                View popupView = getActivity().getLayoutInflater().inflate(R.layout.popup_menu_main, null);
                //第一个参数是View， 第二、三个对应着就是宽和高的属性
                pop = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                pop.setOutsideTouchable(true);
                //设置点击相应的操作
                LinearLayout popup_item_xxjs = (LinearLayout) popupView.findViewById(R.id.popup_item_xxjs);
                popup_item_xxjs.setOnClickListener(this);
                LinearLayout popup_item_hx = (LinearLayout) popupView.findViewById(R.id.popup_item_hx);
                popup_item_hx.setOnClickListener(this);
                LinearLayout popup_item_wl = (LinearLayout) popupView.findViewById(R.id.popup_item_wl);
                popup_item_wl.setOnClickListener(this);
                LinearLayout pupop_item_cz = (LinearLayout) popupView.findViewById(R.id.pupop_item_cz);
                pupop_item_cz.setOnClickListener(this);

                // A background drawable is set so that touches outside the window dismiss it on
                // older platform versions.
                pop.setBackgroundDrawable(new BitmapDrawable());
                pop.setOutsideTouchable(true);
                int loc[] = new int[2];
                //获取控件的坐标
                v.getLocationInWindow(loc);
                // The offsets are relative to the anchor's bottom-left corner. Passing window
                // coordinates minus 100 px means an anchor at (900, 60) gives offsets (800, -40).
                pop.showAsDropDown(v, loc[0] - 100, loc[1] - 100);

                // Dims the whole window to half opacity while the menu is open.
                BackgroudAlpha(0.5f);
                pop.setOnDismissListener(new popupwindowdismisslistener());
                break;
        }
    }

    private void initListener() {
        // Scrolls back to the first row and hides the floating tabs right away, without waiting
        // for the scroll handler.
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smoothListView.smoothScrollToPositionFromTop(0, 0);
                realTabView.setVisibility(View.GONE);
            }
        });
        systemMsgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens merchant detail with the request code REQUEST_SERVICE_CODE (115).
                Intent intent = new Intent(getActivity(), MerchantDitalActivity.class);
                ToolUtils.viewJumpIntentMethod(getActivity(), intent
                        , REQUEST_SERVICE_CODE);
                systemMsgText.setVisibility(View.GONE);
            }
        });


        // A header tab tap records the position, mirrors it into the floating strip and reloads
        // goods. The list is scrolled to the tracked header only if the tabs are not already
        // stuck.
        headerTabView.setOnItemTagListener(new HeaderTabView.onItemTagListener() {
            @Override
            public void onItemTag(int position) {
                tabPosition = position;
                isSmooth = true;
                realTabView.setCurrentChannelItem(tabPosition);
                updateGoodList(position);
                if (!isStickyTop) {
                    // Setting isStickyTop before scrolling stops later taps from scrolling again
                    // until the scroll handler clears it.
                    isStickyTop = true;
                    smoothListView.smoothScrollToPositionFromTop(filterViewPosition
                            , DensityUtil.dip2px(mContext, titleViewHeight));
                    // setSelection jumps straight to the row, so the list lands on the header even
                    // if the smooth scroll above is cut short.
                    smoothListView.setSelection(filterViewPosition);
                }
            }
        });
        // A floating tab selection mirrors back into the header tabs and reloads the goods for
        // that position.
        realTabView.addOnHorizontalNavigationSelectListener(new HorizontalNavigationBar.OnHorizontalNavigationSelectListener() {
            @Override
            public void select(int position) {
                headerTabView.setCurrentItemTab(position);
                updateGoodList(position);
            }
        });
        headerNoticeView.setonItemNoticeListen(new HeaderNoticeView.onItemNoticeListen() {
            @Override
            public void onIntmNoticeClick(DynamicBean bean) {
            }
        });
        headerChannelView.setOnChannelOnItemListen(new HeaderChannelView.OnChannelOnItemListen() {
            @Override
            public void onItemClick(ChannelEntity entity) {
                // Tags 1 to 3 open subject web pages and tag 4 opens the charge screen; any other
                // tag does nothing.
                switch (entity.getTag()) {
                    case 1:
                        WebUntils.openX5WebView(getActivity(), "http://www.videos.example/view/subjectvideo.html?subject=itexam");
                        break;
                    case 2:
                        WebUntils.openX5WebView(getActivity(), "http://www.videos.example/view/subjectvideo.html?subject=huaxue");
                        break;
                    case 3:
                        WebUntils.openX5WebView(getActivity(), "http://www.videos.example/view/subjectvideo.html?subject=wuli");
                        break;
                    case 4://充值中心
                        onPay();
                        break;
                }
            }
        });

        // Pull-to-refresh is always on. Load-more, and the footer, exist only for shop nature 1,
        // matching the tab visibility set in initView.
        smoothListView.setRefreshEnable(true);
        if (ProfileDo.getInstance().getShopNature() == 1) {
            smoothListView.setLoadMoreEnable(true);
        } else {
            smoothListView.setLoadMoreEnable(false);
            smoothListView.setFooterView("");//去除Footer
        }
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onSmoothScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any state other than idle (touch scroll or fling) marks the list as moving.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    isScrollIdle = true;
                } else {
                    isScrollIdle = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Skips the work only when the list is idle and the banner top is above the
                // viewport. While moving, or while the banner top is at or below the top edge,
                // positions are measured again.
                if (!isScrollIdle || bannerViewTopMargin >= 0) {
                    //顶  banner
                    if (itemHeaderBannerView == null) {
                        // The second visible child is taken as the banner row. It is cached from
                        // then on, so this relies on the first lookup happening while the list is
                        // at the top.
                        itemHeaderBannerView = smoothListView.getChildAt(1);
                    }
                    if (itemHeaderBannerView != null) {
                        // Converted to dp so they can be compared with titleViewHeight and the 60
                        // dp fade range.
                        bannerViewTopMargin = DensityUtil.px2dip(mContext, itemHeaderBannerView.getTop());
                        bannerViewHeight = DensityUtil.px2dip(mContext, itemHeaderBannerView.getHeight());
                    }

                    //items bar
                    if (itemHeaderFilterView == null) {
                        // Maps the list index to a child index. For example, filterViewPosition 7
                        // with firstVisibleItem 3 gives child 4. If the row is off screen the
                        // lookup returns null and is retried on the next pass.
                        itemHeaderFilterView = smoothListView.getChildAt(filterViewPosition - firstVisibleItem);
                    }
                    if (itemHeaderFilterView != null) {
                        filterViewTopMargin = DensityUtil.px2dip(mContext, itemHeaderFilterView.getTop());
                    }

                    // The tabs stick once the tracked header's top is within titleViewHeight (5
                    // dp) of the top, or once it has scrolled past the first visible row.
                    if (itemHeaderFilterView != null && (filterViewTopMargin <= titleViewHeight || firstVisibleItem > filterViewPosition)) {
                        isStickyTop = true;
                        realTabView.setVisibility(View.VISIBLE);
                    } else {
                        isStickyTop = false;
                        realTabView.setVisibility(View.GONE);
                    }

                    if (isSmooth && isStickyTop) {
                        isSmooth = false;
                    }
                    // The back-to-top button appears only after more than five rows have scrolled
                    // off the top.
                    if (firstVisibleItem > 5) {
                        fabButton.setVisibility(View.VISIBLE);
                    } else {
                        fabButton.setVisibility(View.GONE);
                    }
                    handleTitleBarColorEvaluate();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pauses image loading while the fragment is not in the foreground; the check limits the call
     * to the main thread.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (Util.isOnMainThread()) {
            Glide.with(this).pauseRequests();
        }
    }

    /**
     * Set on every onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Stops the banner animation and the notice marquee before unbinding, and pairs the EventBus
     * unregister with the register in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (headerBannerView.getTopBannerView() != null) {
            headerBannerView.getTopBannerView().stopAmation();
        }
        if (headerNoticeView.getMarqueeViewId() != null) {
            headerNoticeView.getMarqueeViewId().stopFlipping();
        }
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the trade SDK when the fragment itself is destroyed, not just its view.
        AlibcTradeSDK.destory();
    }


    /**
     * Restarts paging for the tab at tabPosition, which must be a valid index into categoryList.
     * It scrolls to the tracked header and shows a modal loading dialog; either callback of
     * getGoodsList closes that dialog.
     */
    public void updateGoodList(int tabPosition) {
        this.tabPosition = tabPosition;
        currentPage = 1;
        smoothListView.smoothScrollToPositionFromTop(filterViewPosition
                , DensityUtil.dip2px(mContext, titleViewHeight));
        categorykey = categoryList.get(tabPosition).getChannelName();
        LoadingDialog.creatDialog(getActivity(),
                Z_TYPE.ROTATE_CIRCLE, getResources().getColor(R.color.title_blue_bg), "正在加载中", false);
        getGoodsList(categorykey);
    }

    /**
     * An empty or null list is replaced by one placeholder row as tall as the screen minus 95 dp.
     * For example, a 1920 px screen at density 3 gives 1920 - 285 = 1635 px.
     */
    private void fillAdapter(List<TbkShopItemBean> banners) {
        if (banners == null || banners.size() == 0) {
            int itemHeight = mScreenHeight - DensityUtil.dip2px(mContext, 95);
            goodsAdapter.setData(ModelUtil.getNoDataGoods(itemHeight));
        } else {
            goodsAdapter.setData(banners);
        }
    }

    /**
     * Restarts paging for the current category. The refresh spinner is stopped after a fixed 2
     * seconds whether or not the response has arrived.
     */
    @Override
    public void onRefresh() {
        setResetFilter();
        getGoodsList(categorykey);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                smoothListView.stopRefresh();
                smoothListView.setRefreshTime("刚刚");
            }
        }, 2000);
    }

    private void setResetFilter() {
        currentPage = 1;
        goodsList.clear();
    }

    /**
     * Only one load-more request can be in flight. The footer is still stopped after 2 seconds
     * even when a new request was not started.
     */
    @Override
    public void onLoadMore() {
        //后台获取列表
        if (!isLoadMore) {
            isLoadMore = true;
            getGoodsList(categorykey);
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                smoothListView.stopLoadMore();
            }
        }, 2000);
    }


    /**
     * While the banner top is below the screen top (y > 0 dp), the bar fades as 1 - y/60. For
     * example, y = 30 gives alpha 0.5 and y ≥ 60 gives 0. Once the banner scrolls up, the fraction
     * |y|/(bannerViewHeight - titleViewHeight) blends the background from transparent to blue; y =
     * -70 with height 180 gives 70/175 = 0.4. A fraction of 1, or sticky tabs, swaps main_bar for
     * expend_bar.
     */
    private void handleTitleBarColorEvaluate() {
        int y = bannerViewTopMargin;
        //设置标题栏透明和渐变
        if (y > 0) {
            float fraction = 1.0f - Math.abs(y) * 1.0f / 60f;
            if (fraction < 0f) {
                fraction = 0f;
            }
            main_bar.setAlpha(fraction);
        } else {
            float fraction = (Math.abs(y)) * 1.0f / (bannerViewHeight - titleViewHeight);
            if (fraction < 0f) {
                fraction = 0f;
            }
            if (fraction > 1f) {
                fraction = 1.0f;
            }

            main_bar.setAlpha(1);
            if (fraction >= 1 || isStickyTop) {
                isStickyTop = true;
                main_bar.setVisibility(View.GONE);
                expend_bar.setVisibility(View.VISIBLE);

                main_bar.setBackgroundColor(mContext.getResources().getColor(R.color.title_blue_bg));
            } else {
                main_bar.setVisibility(View.VISIBLE);
                expend_bar.setVisibility(View.GONE);
                main_bar.setBackgroundColor(ColorUtil.getNewColorByStartEndColor(mContext, fraction, R.color.transparent, R.color.title_blue_bg));
            }
        }
    }


    /**
     * Parses the goods JSON off the main thread. The parsed items are then appended to goodsList
     * on the main thread and the whole list is handed to the adapter.
     */
    private class getGoodsTask extends AsyncTask<String, Void, List<TbkShopItemBean>> {

        @Override
        protected List<TbkShopItemBean> doInBackground(String... params) {
            return DataFactory.jsonToArrayList(params[0], TbkShopItemBean.class);
        }

        @Override
        protected void onPostExecute(List<TbkShopItemBean> result) {
            super.onPostExecute(result);
            goodsList.addAll(result);
            goodsAdapter.setData(goodsList);


        }
    }

    /**
     * Requests page currentPage of pageLimit goods filtered only by category, with the other
     * filters left empty. A response of exactly "[]" ends paging with a toast and leaves
     * currentPage unchanged.
     */
    private void getGoodsList(String categorykey) {
        TbkUrlHandle.getTbkShopItem(getActivity(), String.valueOf(currentPage)
                , String.valueOf(pageLimit)
                , "", "", "", "", ""
                , categorykey, new StringMsgParser() {
                    @Override
                    public void onSuccess(String result) throws JSONException {
                        LogUtils.d("特惠商品=" + result);
                        LoadingDialog.closeDialog();
                        isLoadMore = false;
                        if (result.equals("[]")) {
                            ToastHelper.showToast("已经没有可加载的数据了！");
                        } else {
                            // Page 1 clears the old rows before the new ones are appended by
                            // getGoodsTask.
                            if (currentPage == 1) {
                                goodsList.clear();
                            }
                            // Advanced before parsing finishes, so the next load-more asks for the
                            // following page. For example, a first response moves currentPage from
                            // 1 to 2.
                            currentPage++;
                            getGoodsTask task = new getGoodsTask();
                            task.execute(result);
                        }
                    }

                    @Override
                    public void onFailed(String result) {
                        isLoadMore = false;
                        LoadingDialog.closeDialog();
                    }
                });

    }

    private void getOperationData() {
        UrlHandle.getMainModules(getActivity(), new StringMsgParser() {
            @Override
            public void onSuccess(String result) throws JSONException {
                List<OperationEntity> list = DataFactory.jsonToArrayList(result, OperationEntity.class);
                setOperationView(list);
            }

            @Override
            public void onFailed(String result) {
            }
        });
    }

    /**
     * A non-empty result replaces noticeList and restarts the marquee with the item titles. An
     * empty result removes the notice header from the list altogether.
     */
    private void getNoticeData() {
        //查询最新动态

        UrlHandle.getUnionDynamic(getActivity(), new StringMsgParser() {
            @Override
            public void onSuccess(String result) throws JSONException {
                List<DynamicBean> nList = DataFactory.jsonToArrayList(result, DynamicBean.class);
                if (nList.size() > 0) {
                    noticeList.clear();
                    noticeList.addAll(nList);
                    if (headerNoticeView != null) {
                        headerNoticeView.setNoticeView(true);
                        List<String> noticeL = new ArrayList<String>();
                        MarqueeView mqText = headerNoticeView.getMarqueeViewId();
                        for (DynamicBean item : noticeList) {
                            noticeL.add(item.getTitle());
                        }
                        mqText.startWithList(noticeL);
                    }
                } else {
                    if (headerNoticeView != null) {
                        if (headerNoticeView.getHeaderView() != null) {
                            smoothListView.removeHeaderView(headerNoticeView.getHeaderView());
                            // Removing a header shifts every later row up by one, so the tracked
                            // index is recomputed. For example, 8 headers become 7 and the
                            // position drops from 7 to 6.
                            filterViewPosition = smoothListView.getHeaderViewsCount() - 1;
                        }
                        headerNoticeView.setNoticeView(false);
                    }
                }

            }

            @Override
            public void onFailed(String result) {
            }
        });

    }

    /**
     * Looks up the store for the business id saved in preferences and shows the first match. With
     * no match, the store header is disabled.
     */
    private void getCurrentShopInfo() {

        UrlHandle.getCurrentShop(getActivity(),
                CsipSharedPreferences.getString("custom_business_id", ""),
                "1"
                , new StringMsgParser() {
                    @Override
                    public void onSuccess(String result) throws JSONException {
                        List<StoreDetailBean> list = DataFactory.jsonToArrayList(result, StoreDetailBean.class);
                        if (list != null && list.size() > 0) {
                            headerBuinessView.setViewEnable(true);
                            currentStoreBean = list.get(0);
                            if (headerBuinessView != null) {
                                headerBuinessView.updateStoreView(currentStoreBean);
                            }
                        } else {
                            headerBuinessView.setViewEnable(false);
                        }
                    }

                    @Override
                    public void onFailed(String result) {
                    }
                });
    }


    /***
     * 集分宝商城代码
     */

    private void onJfShop() {
        String url = WebUntils.getTaoBkURL();
        ToolUtils.toOpenForWebViewInward(getActivity(), url, null, 0);
    }

    /***
     * 签到
     */
    private void onSign() {

        if (TextUtils.isEmpty(ProfileDo.getInstance().getToken())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            UrlHandle.Sign(getActivity(), new StringMsgorIdParser() {
                @Override
                public void onSuccess(String result) throws JSONException {
                    SignInfoBean bean = DataFactory.getInstanceByJson(SignInfoBean.class, result);
                    getActivity().startActivity(new Intent(getActivity(), SignForUserActivity.class)
                            .putExtra("signInfo", bean));
                    getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    MainActivity.instance.signInfo = 0;
                }

                @Override
                public void onFailed(int errorId, String errorMsg) {
                    if (errorId == 900501 && MainActivity.instance.signInfo == 0) {
                        SignInfoBean bean = DataFactory.getInstanceByJson(SignInfoBean.class, errorMsg);
                        getActivity().startActivity(new Intent(getActivity(), SignForUserActivity.class)
                                .putExtra("signInfo", bean));
                        getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    } else {
                        if (errorId != 900501) {
                            ToastHelper.showToast(errorMsg);
                        }
                    }
                    MainActivity.instance.signInfo = 0;
                }
            });
        }
    }

    /*
     *话费充值*/

    private void onPay() {
        // Opens the charge screen, used by both the popup item and channel tag 4.
        ToolUtils.viewJumpPagemethod(getActivity(), ChargeActivity.class, null, 0);
    }

    /***
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void BackgroudAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Restores full window opacity however the popup is closed.
     */
    class popupwindowdismisslistener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            BackgroudAlpha(1f);
        }
    }

    private final int REQUEST_SHOP_CODE = 112;
    private final int REQUEST_COUPONS_CODE = 113;
    private final int REQUEST_BINDPHONE_CODE = 114;
    /**
     * Request code used when the unread badge opens merchant detail.
     */
    private final int REQUEST_SERVICE_CODE = 115;

    /***
     * 定位数据
     */
    private String cityCode = null;


    /**
     * Refetches goods for the current category and the operation modules; currentPage is left as
     * it is.
     */
    public void reloadDataForService() {
        getGoodsList(categorykey);
        getOperationData();
    }

    /**
     * Adds the system and business unread counts. Zero hides the badge, and anything over 99 shows
     * "99+"; for example, 120 displays "99+".
     */
    private void updateBuinessMessage() {

        int unReadNumber = GeTuiService.getInstance().getSystemUnreaderCount() + GeTuiService.getInstance().getBuinessUnreadCount();
        if (unReadNumber != 0) {
            ////显示推送消息
            if (unReadNumber > 99) {
                systemMsgText.setText("99+");
            } else {
                systemMsgText.setText(String.valueOf(unReadNumber));
            }
            systemMsgText.setVisibility(View.VISIBLE);
        } else {
            systemMsgText.setVisibility(View.GONE);
        }
    }


    /* start ************************ EventBus*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.LocationEvent event) {

    }

    /**
     * Reloads the top banner when user info changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.userInfoEvent event) {
        if (headerBannerView != null)
            headerBannerView.getTopBannerView().UpdateBanner("indexBanner");
    }

    /**
     * A sign item click elsewhere in the app runs the sign flow here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.clickSignItemEvent event) {

        onSign();
    }

    /**
     * Both branches apply only when the banner header exists. State -1 shows the banner's network
     * notice and refetches data; any other state hides the notice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.netStateEvent event) {
        int state = event.getState();
        if (headerBannerView != null)
            if (state == -1) {
                headerBannerView.setNetwork_notification(true);
                reloadDataForService();
            } else {
                headerBannerView.setNetwork_notification(false);
            }
    }

    /**
     * Either push event recounts the unread badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuinessPushEvent(Event.BPushMsgEvent event) {
        updateBuinessMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SystemPushEvent(Event.systemPushEvent event) {
        updateBuinessMessage();
    }

    /**
     * Refresh request from elsewhere in the app: scrolls to top and reloads goods from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.mainReashEvent event) {
        //刷新
        refashViewAndTop();
    }

    /**
     * Resets the bars and paging, then refetches the first page and shows the refresh header,
     * which is stopped after 2 seconds. main_bar is hidden and shown again within this call, so it
     * ends up visible with a transparent background.
     */
    private void refashViewAndTop() {
        smoothListView.smoothScrollToPositionFromTop(0, 0);
        main_bar.setVisibility(View.GONE);
        expend_bar.setVisibility(View.GONE);
        realTabView.setVisibility(View.GONE);
        main_bar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        currentPage = 1;
        goodsList.clear();
        getGoodsList(categorykey);
        smoothListView.startReashView();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                smoothListView.stopRefresh();
                smoothListView.setRefreshTime("刚刚");
            }
        }, 2000);
        main_bar.setVisibility(View.VISIBLE);
    }


    /**
     * After login, reloads goods and operation modules.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.loginReloadEvent event) {
        reloadDataForService();
    }

    /**
     * Replaces both tab strips with the new categories and fetches goods for the first one. This
     * needs the new list to be non-empty; currentPage is not reset here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.getTabCategoryDataEvent event) {
        if (event.getList() != null) {
            categoryList = ModelUtil.getTabCategoryItem(event.getList());
            if (headerTabView != null)
                headerTabView.setData(categoryList);
            realTabView.setItems(categoryList);
            categorykey = categoryList.get(0).getChannelName();
            //请求当前Item
            getGoodsList(categorykey);
        }
    }
}
