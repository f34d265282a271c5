/*
 * Runs a goods search screen. The user types a keyword, results are fetched page by page through
 * TbkUrlHandle, and each searched keyword is kept as per-user history in a greenDAO table.
 * onCreate binds the views, then initView sets up widgets and initData loads the stored history
 * and installs the text and editor listeners. A new search resets page to 1 and empties
 * resultList. Each non-empty response appends to resultList, rebinds the list adapter and advances
 * page, so page names the next page to ask for. Tapping a history key either reruns that search
 * or, in edit mode, deletes the key from both the list and the table.
 */
package com.cytevan.skkkt.main;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevan.skkkt.CsipApp;
import com.cytevan.skkkt.ProfileDo;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.db.GoodsKeyBean;
import com.cytevan.skkkt.db.GoodsKeyBeanDao;
import com.cytevan.skkkt.main.Adapter.GoodsAdapter;
import com.cytevan.skkkt.main.Smooth.SmoothListView.SmoothListView;
import com.cytevan.skkkt.tbk.bean.TbkShopItemBean;
import com.cytevan.skkkt.tbk.utils.TbkUrlHandle;
import com.cytevan.skkkt.ui.base.BaseActivity;
import com.cytevan.skkkt.ui.base.WrapRecyclerView;
import com.cytevan.skkkt.ui.base.adapter.CommonRecyclerAdapter;
import com.cytevan.skkkt.ui.base.adapter.ViewHolder;
import com.cytevan.skkkt.ui.base.flowlayout.FlowLayoutManager;
import com.cytevan.skkkt.ui.base.flowlayout.SpaceItemDecoration;
import com.cytevan.skkkt.utils.DataFactory;
import com.cytevan.skkkt.utils.StatusBarUtil;
import com.cytevan.skkkt.utils.helper.ToastHelper;
import com.cytevan.skkkt.utils.http.StringMsgParser;
import com.cytevan.skkkt.view.ClearEditText;
import com.cytevan.skkkt.view.LoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;

public class goodsActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {
    @BindView(R.id.search_canel)
    TextView searchCanel;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.img_mendian_txt)
    ClearEditText imgMendianTxt;
    @BindView(R.id.search_view)
    RelativeLayout searchView;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.clear_item)
    TextView clearItem;
    @BindView(R.id.history_view)
    WrapRecyclerView historyView;
    @BindView(R.id.clear_all_history)
    TextView clearAllHistory;
    @BindView(R.id.key_view)
    LinearLayout keyView;
    @BindView(R.id.result_view)
    SmoothListView resultView;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;


    /******
     * 成员变量
     */
    int page = 1;
    /**
     * litmit is the page size sent with every request; page starts at 1 and is set back to 1
     * whenever a new keyword is searched or the text is cleared.
     */
    int litmit = 10;


    /**
     * Obtained in initData; every query built on it here also filters by the current user's id, so
     * users share the table but not their history.
     */
    GoodsKeyBeanDao mDao;
    /**
     * Backs the history flow list and is handed to each KeyAdapter as its data; keys added during
     * this screen go to index 0.
     */
    private List<String> historyList = new ArrayList<>();  //记录
    /**
     * Collects every loaded page for the current keyword; it is passed to GoodsAdapter and cleared
     * on a new search or when the text is cleared.
     */
    private List<TbkShopItemBean> resultList = new ArrayList<TbkShopItemBean>();  //搜索结果数据
    /**
     * From the editor it holds the space-stripped, UTF-8 URL-encoded text; from a history tap, the
     * space-stripped item; onLoadMore reuses it for the next page.
     */
    private String goodsKey;  //搜索内容


    /**
     * Replaced by a new instance on every setHistoryView call, so its edit flag is whatever mode
     * was chosen last.
     */
    KeyAdapter hostoryAdapter;
    /**
     * Held by the outer activity and written by KeyAdapter.setOnItemListen, so all KeyAdapter
     * instances share the listener set most recently.
     */
    onItemClickListen mListen;

    /**
     * Pull-to-refresh is turned off in initData, so this is left empty.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Requests the next page with the stored page number and keyword; the loading footer is
     * stopped after a fixed 2000 ms rather than when the response arrives.
     */
    @Override
    public void onLoadMore() {
        //请求列表数据
        getSearchGoods(goodsKey);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resultView.stopLoadMore();
            }
        }, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.BlueTranslucentTheme);
        setContentView(R.layout.activity_goods);
        // Status bar tinting is applied only on Android 6.0 (API 23) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarTranslucent(this, getResources().getColor(R.color.title_blue_bg), false);
        }
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Makes the keyboard show a search action for the text field, lays history keys out as a flow
     * with 5 dp spacing, and starts with results, the clear-all button and the empty view hidden.
     */
    @Override
    protected void initView() {
        super.initView();
        imgMendianTxt.setHint(getResources().getString(R.string.search_goods_hint));
        imgMendianTxt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        imgMendianTxt.setInputType(InputType.TYPE_CLASS_TEXT);

        FlowLayoutManager f1 = new FlowLayoutManager();
        historyView.addItemDecoration(new SpaceItemDecoration(dp2px(5)));
        historyView.setLayoutManager(f1);

        // These clicks are handled by onClick below.
        searchCanel.setOnClickListener(this);
        clearItem.setOnClickListener(this);
        resultView.setVisibility(View.GONE);

        clearAllHistory.setVisibility(View.GONE);
        clearAllHistory.setOnClickListener(this);

        noDataView.setVisibility(View.GONE);
    }

    /**
     * Turns off pull-to-refresh, enables load-more with this activity as listener, gets the
     * history DAO, wires the clear and search actions, then fills historyList from this user's
     * stored keys.
     */
    @Override
    protected void initData() {
        super.initData();
        //不允许刷新
        resultView.setRefreshEnable(false);
        resultView.setLoadMoreEnable(true);  //允许加载更多
        resultView.setSmoothListViewListener(this);
        mDao = CsipApp.getDaoSession().getGoodsKeyBeanDao();

        imgMendianTxt.setOnTextChange(new ClearEditText.onTextChange() {
            @Override
            public void doClearText() {
                // Clearing the text brings back the history view and drops all results, with page
                // back at 1 so the next search starts from the first page.
                keyView.setVisibility(View.VISIBLE);
                resultView.setVisibility(View.GONE);
                page = 1;
                resultList.clear();
                setTopPostion();  //回到顶部
                // Rebinding the now-empty resultList leaves the hidden result list with no rows.
                setResultView();
            }

            @Override
            public void doViewText() {

            }
        });

        imgMendianTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // A search runs on the search action or on an Enter key event. keyEvent is null for
                // the soft keyboard's action, so it is checked first. The search action is consumed,
                // so TextView also hands over the Enter key's up event; only the down event searches.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        && (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    // The raw text is what is saved as history; only the request key is stripped
                    // of spaces and encoded, e.g. "red shoe" is stored as typed while goodsKey
                    // becomes "redshoe".
                    String result = imgMendianTxt.getText().toString();
                    if (TextUtils.isEmpty(result)) {
                        ToastHelper.showLongToast("请输入搜索的内容");
                    } else {
                        goodsKey = result.replace(" ", "");
                        try {
                            // With the "utf-8" charset name the encoding is supported, so the
                            // empty catch would only leave goodsKey as the space-stripped text.
                            goodsKey = URLEncoder.encode(goodsKey, "utf-8");
                        } catch (Exception e) {

                        }
                        // The dialog is closed by both getSearchGoods callbacks and by onDestroy.
                        LoadingDialog.creatDialog(goodsActivity.this, Z_TYPE.CIRCLE_CLOCK, getResources().getColor(R.color.title_blue_bg), "正在搜索中...", false);

                        /******
                         * 存数据库
                         */
                        QueryBuilder<GoodsKeyBean> qb = mDao.queryBuilder();
                        // greenDAO joins repeated where calls with AND, so the key match that
                        // follows only looks at this user's rows.
                        qb.where(GoodsKeyBeanDao.Properties.UserId.eq(ProfileDo.getInstance().getUserId()));
                        try {
                            // unique() throws when more than one row matches, and the catch below
                            // then skips the rest of this block, including the search.
                            GoodsKeyBean bean = qb.where(GoodsKeyBeanDao.Properties.Key.eq(result)).unique();
                            // An existing row is deleted and a row with the same key is inserted
                            // with a fresh creation time, so repeating a key updates it instead of
                            // adding a duplicate.
                            if (bean == null) {
                                bean = new GoodsKeyBean();
                            } else {
                                mDao.delete(bean);
                            }
                            bean.setKey(result);
                            bean.setUserId(ProfileDo.getInstance().getUserId());
                            bean.setCreattime(System.currentTimeMillis());
                            mDao.insert(bean);
                            // The on-screen list only gains the key if it is absent, so
                            // re-searching an old key keeps its place there while its stored time
                            // changes.
                            if (!historyList.contains(bean.getKey())) {
                                historyList.add(0, bean.getKey());
                                setHistoryView(false);
                            }
                            // page and resultList are reset before the request is sent, so the
                            // first response is appended to an empty list.
                            setTopPostion();
                            page = 1;  //初始化页码
                            resultList.clear();
                            getSearchGoods(goodsKey);
                        } catch (Exception e) {
                        }
                    }
                }
                // Only the search action is reported as handled; for a hardware Enter key this
                // returns false even when a search ran.
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });

        // Loads this user's saved keys; the history adapter is only built when at least one
        // exists, so with no history it first appears after a search.
        QueryBuilder<GoodsKeyBean> qb = CsipApp.getDaoSession().getGoodsKeyBeanDao().queryBuilder();
        qb.where(GoodsKeyBeanDao.Properties.UserId.eq(ProfileDo.getInstance().getUserId()));
        if (qb.list().size() > 0) {
            for (GoodsKeyBean bean : qb.list()) {
                historyList.add(bean.getKey());
            }
            setHistoryView(false);
        }
    }

    /**
     * Cancel closes the screen; clear_item flips the history between normal and delete mode;
     * clear_all_history empties the list and deletes every row of this user.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.search_canel:
                finish();
                break;

            case R.id.clear_item:
                // Does nothing before any history adapter exists, since only setHistoryView
                // creates one.
                if (hostoryAdapter != null) {
                    if (hostoryAdapter.getIsEditMode()) {
                        setHistoryView(false);
                    } else {
                        setHistoryView(true);
                    }
                }
                break;

            case R.id.clear_all_history:
                historyList.clear();
                QueryBuilder<GoodsKeyBean> qb = mDao.queryBuilder();
                qb.where(GoodsKeyBeanDao.Properties.UserId.eq(ProfileDo.getInstance().getUserId()));
                if (qb.list().size() > 0) {
                    for (GoodsKeyBean bean : qb.list()) {
                        mDao.delete(bean);
                    }
                }
                setHistoryView(false);
                clearAllHistory.setVisibility(View.GONE);
                break;

        }
    }

    /********
     * 自定义方法
     */


    private void getSearchGoods(String key) {
        // Requests page number page with litmit items for key, leaving the other filters empty. A
        // "[]" body means no more items; any other body is parsed, appended to resultList, shown,
        // and page is advanced.
        TbkUrlHandle.getTbkShopItem(goodsActivity.this, String.valueOf(page), String.valueOf(litmit), "", "", "", "", "", key, new StringMsgParser() {

            @Override
            public void onSuccess(String result) throws JSONException {
                LoadingDialog.closeDialog();

                /**
                 * 如果json是[]空数据,处理一下
                 */
                if (result.equals("[]")) {

                    // Only an empty first result shows the no-data view; an empty later page keeps
                    // the shown results and just shows the toast.
                    if (resultList.size() == 0) {
                        keyView.setVisibility(View.GONE);
                        resultView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        resultList.clear();
                    }
                    ToastHelper.showToast("没有更多的数据了!");
                } else {
                    noDataView.setVisibility(View.GONE);
                    List<TbkShopItemBean> list = DataFactory.jsonToArrayList(result, TbkShopItemBean.class);
                    keyView.setVisibility(View.GONE);
                    resultList.addAll(list);
                    resultView.setVisibility(View.VISIBLE);
                    setResultView();
                    // Advanced only after a non-empty page, so after pages 1 and 2 load page is 3,
                    // and an empty or failed response asks for the same page again next time.
                    page++;
                }

            }

            @Override
            public void onFailed(String result) {
                // A failure only closes the dialog; page and resultList are left as they were.
                LoadingDialog.closeDialog();
            }
        });
    }

    /**
     * Created on the first result set and afterwards only given new data through setData.
     */
    private GoodsAdapter mAdapter;

    private void setResultView() {
        if (mAdapter == null) {
            mAdapter = new GoodsAdapter(goodsActivity.this, resultList, true);
            resultView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(resultList);
        }
    }


    /**
     * Builds a fresh KeyAdapter over historyList in the given mode, and shows clear-all only when
     * keys exist. In edit mode a tap deletes the key from the list and the table and rebuilds in
     * edit mode; otherwise it puts the key in the field and searches it from page 1.
     */
    private void setHistoryView(boolean isedit) {
        hostoryAdapter = new KeyAdapter(goodsActivity.this, historyList, R.layout.flow_item, isedit);
        historyView.setAdapter(hostoryAdapter);

        if (historyList.size() > 0) {
            clearAllHistory.setVisibility(View.VISIBLE);
        } else {
            clearAllHistory.setVisibility(View.GONE);
        }

        hostoryAdapter.setOnItemListen(new onItemClickListen() {
            @Override
            public void onItemClick(String item) {
                if (hostoryAdapter.getIsEditMode()) {
                    historyList.remove(item);
                    QueryBuilder<GoodsKeyBean> qb = mDao.queryBuilder();
                    qb.where(GoodsKeyBeanDao.Properties.UserId.eq(ProfileDo.getInstance().getUserId()));
                    GoodsKeyBean bean = qb.where(GoodsKeyBeanDao.Properties.Key.eq(item)).unique();
                    if (bean != null) {
                        mDao.delete(bean);
                    }
                    setHistoryView(true);
                } else {
                    imgMendianTxt.setText(item);
                    page = 1;
                    goodsKey = item;
                    goodsKey = goodsKey.replace(" ", "");
                    setTopPostion();
                    LoadingDialog.creatDialog(goodsActivity.this, Z_TYPE.CIRCLE_CLOCK, getResources().getColor(R.color.title_blue_bg), "正在搜索中...", false);
                    getSearchGoods(goodsKey);
                }
            }
        });
    }

    /**
     * Shows each history key with its cancel mark visible only in edit mode, and forwards row
     * clicks with the key to the activity's mListen.
     */
    public class KeyAdapter extends CommonRecyclerAdapter<String> {
        boolean isEdit = false;

        public KeyAdapter(Context context, List<String> datas, int layoutId, boolean _isEdit) {
            super(context, datas, layoutId);
            this.isEdit = _isEdit;
        }

        @Override
        public void convert(ViewHolder holder, final String item) {
            holder.setText(R.id.flow_text, item);
            if (isEdit) {
                holder.setViewVisibility(R.id.flow_cancel, View.VISIBLE);
            } else {
                holder.setViewVisibility(R.id.flow_cancel, View.GONE);
            }

            // item is final so each row's listener reports that row's key.
            holder.setOnIntemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListen != null) {
                        mListen.onItemClick(item);
                    }
                }
            });
        }

        public void setOnItemListen(onItemClickListen _listen) {
            mListen = _listen;
        }

        /**
         * Switches mode on this instance and redraws, whereas setHistoryView builds a new adapter
         * instead.
         */
        public void setIsEditMode(boolean _isEditMode) {
            isEdit = _isEditMode;
            notifyDataSetChanged();
        }

        public boolean getIsEditMode() {
            return isEdit;
        }

    }

    /**
     * Callback for a tapped history key.
     */
    public interface onItemClickListen {
        void onItemClick(String item);
    }

    /**
     * Closes a loading dialog still showing when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoadingDialog.closeDialog();
    }

    /**
     * Converts dp to pixels with the screen density and truncates, e.g. 5 dp at density 2.0 gives
     * 10 px.
     */
    private int dp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * After 500 ms, focuses the result list and selects row 0, scrolling it back to the top.
     */
    private void setTopPostion() {
        resultView.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultView.requestFocusFromTouch();
                resultView.setSelection(0);
            }
        }, 500);
    }

}
