/*
 * Shows locally stored push messages of one type in a ListView. onCreateView queries the database
 * once, newest first, binds each message's title, formatted time and content, and opens a detail
 * dialog on tap. Creating the view also marks that type as read with the push service and posts
 * systemPushEvent to subscribers.
 */
package com.cytevan.skkkt.message.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.getui.push.GeTuiService;
import com.cytevan.skkkt.CsipApp;
import com.cytevan.skkkt.Event.Event;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.db.SystemMsg;
import com.cytevan.skkkt.db.SystemMsgDao;
import com.cytevan.skkkt.view.Dialog.PushInfoDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送消息列表：本地保存的pushtype类消息，最新的在前；打开即标为已读
 */
public class PushViewFragment extends Fragment {
    /**
     * Message type that is both queried and marked read; it is a mutable static shared by every
     * instance.
     */
    public static String pushtype = "0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push_view, container, false);
        // One-time snapshot: messages stored later appear only when the view is created again.
        final List<SystemMsg> msgs = CsipApp.daoSession.getSystemMsgDao().queryBuilder()
                .where(SystemMsgDao.Properties.MsgType.eq(pushtype))
                .orderDesc(SystemMsgDao.Properties.Time)
                .list();
        // Time values are milliseconds since the epoch, shown as year-month-day hour:minute.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        ListView listView = (ListView) view.findViewById(R.id.push_list);
        // When there are no messages, the empty view is shown in place of the list.
        listView.setEmptyView(view.findViewById(R.id.push_empty));
        listView.setAdapter(new ArrayAdapter<SystemMsg>(getActivity(), R.layout.item_push_msg, msgs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each recycled row has all three texts rewritten, so no text from an earlier row
                // remains.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_push_msg, parent, false);
                }
                SystemMsg msg = getItem(position);
                ((TextView) convertView.findViewById(R.id.push_title)).setText(msg.getTitle());
                ((TextView) convertView.findViewById(R.id.push_time)).setText(format.format(new Date(msg.getTime())));
                ((TextView) convertView.findViewById(R.id.push_content)).setText(msg.getContent());
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // msgs is the same list that backs the adapter and the list has no headers, so the
                // position maps directly to the message.
                new PushInfoDialog(getActivity(), msgs.get(position)).show(getActivity().getFragmentManager(), "pushdialog");
            }
        });

        // Runs on every view creation, even when the list is empty.
        GeTuiService.getInstance().markRead(pushtype);
        EventBus.getDefault().post(new Event.systemPushEvent());
        return view;
    }
}
