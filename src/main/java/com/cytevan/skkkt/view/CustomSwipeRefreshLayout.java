/*
 * SwipeRefreshLayout that lets a callback decide whether its content can still scroll up.
 */
package com.cytevan.skkkt.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 由回调决定子View能否上滑的SwipeRefreshLayout
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface CanChildScrollUpCallback {
        boolean canSwipeRefreshChildScrollUp();
    }

    /**
     * Null until set; passing null restores the built-in check.
     */
    private CanChildScrollUpCallback mCallback;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanChildScrollUpCallback(CanChildScrollUpCallback callback) {
        mCallback = callback;
    }

    @Override
    public boolean canChildScrollUp() {
        // When the callback returns true, a pull-down scrolls the content instead of starting a
        // refresh; with no callback the built-in check applies.
        if (mCallback != null) {
            return mCallback.canSwipeRefreshChildScrollUp();
        }
        return super.canChildScrollUp();
    }
}
