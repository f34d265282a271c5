/*
 * Watches for content changes and on each one reads the newest inbox message. When its body
 * contains the verification-code word, the first standalone run of 4 to 6 digits goes to the
 * handler as message 4001, with the code string as obj. The same handler drives onChange delivery,
 * so the query runs on that handler's thread.
 */
package com.cytevan.skkkt.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听短信库，读取最新一条验证码短信，把验证码以消息4001发给handler
 */
public class SmsObserver extends ContentObserver {
    private static final int MSG_SMS_CODE = 4001;
    /**
     * The lookarounds reject digits inside longer numbers: in a body holding 1234567 and 4821,
     * only 4821 matches.
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");
    private Context mContext;
    private Handler mHandler;

    public SmsObserver(Context context, Handler handler) {
        super(handler);
        mContext = context;
        mHandler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = mContext.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"body"}, null, null, "date desc");
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                String body = cursor.getString(0);
                if (body != null && body.contains("验证码")) {
                    Matcher matcher = CODE_PATTERN.matcher(body);
                    if (matcher.find()) {
                        mHandler.obtainMessage(MSG_SMS_CODE, matcher.group(1)).sendToTarget();
                    }
                }
            }
        } finally {
            // Closing in finally releases the cursor even if reading throws.
            cursor.close();
        }
    }
}
