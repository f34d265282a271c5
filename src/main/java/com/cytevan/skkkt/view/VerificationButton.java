/*
 * Turns a text view into a countdown button for a verification code. updateSendStatus disables it
 * and shows the seconds left, then a main-thread Runnable ticks once a second. At zero the
 * runnable restores the text, re-enables the button and posts TimeerFinishEvent on the default
 * EventBus.
 */
package com.cytevan.skkkt.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cytevan.skkkt.Event.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取验证码按钮：发送后60秒倒计时，结束时发送TimeerFinishEvent
 */
public class VerificationButton extends TextView {
    private static final int COUNT_SECONDS = 60;

    private String mDefaultText;
    private int mSeconds;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Counts down from 60. The label reads "60秒" at once, "59秒" after one second, and at
            // the 60th tick it reaches 0 and the button resets.
            mSeconds--;
            if (mSeconds > 0) {
                setText(mSeconds + "秒");
                mHandler.postDelayed(this, 1000);
            } else {
                setText(mDefaultText);
                setEnabled(true);
                EventBus.getDefault().post(new Event.TimeerFinishEvent());
            }
        }
    };

    public VerificationButton(Context context) {
        this(context, null);
    }

    public VerificationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Falls back to a fixed label when the view was created with no text.
        mDefaultText = TextUtils.isEmpty(getText()) ? "获取验证码" : getText().toString();
    }

    /**
     * 验证码已发送，开始倒计时
     */
    public void updateSendStatus(String phone) {
        // Removes any pending tick so a repeat call restarts the countdown from 60 instead of
        // running two.
        mHandler.removeCallbacks(mTick);
        mSeconds = COUNT_SECONDS;
        setEnabled(false);
        setText(mSeconds + "秒");
        mHandler.postDelayed(mTick, 1000);
    }

    /**
     * 停止倒计时并恢复文字
     */
    public void stopTimer() {
        // Ends the countdown without posting the finish event.
        mHandler.removeCallbacks(mTick);
        setText(mDefaultText);
    }

    public void cancelCountSeconds() {
        // Stops ticking but leaves the current text and the disabled state as they are.
        mHandler.removeCallbacks(mTick);
    }
}
