/*
 * Builds the channel grid header. getView inflates the layout, binds the grid with ButterKnife,
 * fills it from a copy of the given ChannelEntity list and adds it to the ListView as a header.
 * Taps are passed to an OnChannelOnItemListen that may be set at any time.
 */
package com.cytevan.skkkt.main.Smooth;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.main.Adapter.BaseListAdapter;
import com.cytevan.skkkt.main.model.ChannelEntity;

import java.util.List;

/**
 * 频道格子header
 */
public class HeaderChannelView extends AbsHeaderView<List<ChannelEntity>> {

    /**
     * Callback that receives the entity of the tapped tile.
     */
    public interface OnChannelOnItemListen {
        void onItemClick(ChannelEntity entity);
    }

    @BindView(R.id.gv_channel)
    FixedGridView gvChannel;

    private OnChannelOnItemListen mListen;

    public HeaderChannelView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(List<ChannelEntity> list, ListView listView) {
        View view = mInflate.inflate(R.layout.header_channel_layout, listView, false);
        ButterKnife.bind(this, view);
        // BaseListAdapter copies the list, so later changes to the caller's list don't show in the
        // grid.
        final ChannelAdapter adapter = new ChannelAdapter(list);
        gvChannel.setAdapter(adapter);
        gvChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 监听在fillView之后才设置，点击时再读取
                if (mListen != null) {
                    // The grid has no headers of its own, so the click position indexes the
                    // adapter directly.
                    mListen.onItemClick(adapter.getItem(position));
                }
            }
        });
        listView.addHeaderView(view);
    }

    public void setOnChannelOnItemListen(OnChannelOnItemListen listen) {
        mListen = listen;
    }

    private class ChannelAdapter extends BaseListAdapter<ChannelEntity> {

        ChannelAdapter(List<ChannelEntity> list) {
            super(mActivity, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and the icon visibility is set on both branches below so a reused
            // row never keeps an earlier row's state.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_channel, parent, false);
            }
            ChannelEntity entity = getItem(position);
            ImageView icon = (ImageView) convertView.findViewById(R.id.channel_icon);
            // An image value of 0 means no icon and hides it; every entry from
            // ModelUtil.getChannelData has 0, so those tiles show only their titles.
            if (entity.getImage() != 0) {
                icon.setImageResource(entity.getImage());
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            ((TextView) convertView.findViewById(R.id.channel_title)).setText(entity.getTitle());
            return convertView;
        }
    }
}
