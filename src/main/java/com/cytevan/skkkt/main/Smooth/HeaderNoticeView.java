/*
 * Builds a list header that scrolls the titles of a DynamicBean list in a marquee, with a separate
 * "more" button. Tapping a marquee item or the button passes the matching bean to the listener set
 * through setonItemNoticeListen. The click handlers keep the list passed to getView, so they see
 * newer beans only if getView runs again.
 */
package com.cytevan.skkkt.main.Smooth;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.bean.DynamicBean;
import com.cytevan.skkkt.utils.LogUtils;
import com.cytevan.skkkt.view.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class HeaderNoticeView extends AbsHeaderView<List<DynamicBean>>{
    public interface onItemNoticeListen{
        public void onIntmNoticeClick(DynamicBean bean);
    }
    @BindView(R.id.quee_text)
    MarqueeView text;
    @BindView(R.id.quee_more)
    TextView more;

    /**
     * Stays null until it is set, and while null both click handlers do nothing.
     */
    onItemNoticeListen listen;
    private View noticeiview;

    public HeaderNoticeView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(final List<DynamicBean> list, ListView listView) {
        List<String> noticeList = new ArrayList<>();
        noticeiview = mInflate.inflate(R.layout.item_mqtext, listView, false);
        ButterKnife.bind(this, noticeiview);

        // Titles are copied in list order, so a marquee position maps directly to the same index
        // in list. list must be non-null here.
        for (DynamicBean bean : list) {
            noticeList.add(bean.getTitle());
        }

        // With an empty list the marquee is never started and has no items.
        if (noticeList.size() > 0) {
            text.startWithList(noticeList);
        }

        listView.addHeaderView(noticeiview);


        text.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                if (listen != null) {
                    listen.onIntmNoticeClick(list.get(position));
                }
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the index of the marquee's currently shown child as the index into list.
                int pos = text.getDisplayedChild();

                LogUtils.d("当前view ========" + text.getTag());
                if (listen != null) {
                    // Returns on an empty list before get(pos) is called.
                    if (list == null || list.size() <= 0) {
                        return;
                    }
                    listen.onIntmNoticeClick(list.get(pos));
                }
            }
        });

    }

    public void setNoticeView(boolean isVisabel) {
        // noticeiview exists only after getView, so earlier calls are ignored.
        if (noticeiview != null) {
            if (isVisabel) {
                noticeiview.setVisibility(View.VISIBLE);
            } else {
                noticeiview.setVisibility(View.GONE);
            }
        }
    }

    public View getHeaderView() {
        return noticeiview;
    }

    public MarqueeView getMarqueeViewId() {
        return text;
    }

    public void setonItemNoticeListen(onItemNoticeListen _listen) {
        this.listen = _listen;
    }

}
