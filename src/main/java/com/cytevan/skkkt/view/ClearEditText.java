/*
 * EditText that shows a clear icon as its right compound drawable while it has focus and text, and
 * empties itself when that icon is tapped. Focus changes and text changes both recompute the icon
 * through setClearIconVisible. An optional onTextChange listener hears when the text is cleared
 * and when it goes from empty to non-empty.
 */
package com.cytevan.skkkt.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：获得焦点且有内容时显示清除按钮
 */
public class ClearEditText extends EditText {

    /**
     * doClearText follows a tap on the icon; doViewText follows the first character entered into
     * an empty field.
     */
    public interface onTextChange {
        void doClearText();

        void doViewText();
    }

    private Drawable mClearDrawable;
    private onTextChange mTextChange;
    /**
     * Recorded before each change so onTextChanged can spot the empty-to-non-empty transition.
     */
    private boolean mWasEmpty;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // 18dp in pixels, so at density 2.0 the icon is 36 by 36; bounds are set here because
        // setCompoundDrawables uses them as given.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mWasEmpty = s.length() == 0;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
                if (mWasEmpty && s.length() > 0 && mTextChange != null) {
                    mTextChange.doViewText();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit area is the band from the start of the right drawable to the inner padding edge:
        // with width 300, padding 10 and total right padding 46, x from 254 to 290 clears.
        // Checking slot 2 means a hidden icon never takes the tap.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // setText fires onTextChanged, which hides the icon because the text is now empty;
            // returning true keeps the base EditText from also handling the tap.
            setText("");
            if (mTextChange != null) {
                mTextChange.doClearText();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the other three drawables are kept.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    public void setOnTextChange(onTextChange textChange) {
        mTextChange = textChange;
    }
}
