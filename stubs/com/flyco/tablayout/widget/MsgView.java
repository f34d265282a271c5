// Stand-in for FlycoTabLayout's MsgView (library not served): a TextView badge on a red rounded background.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class MsgView extends TextView {

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Color and corner radius attributes from the layout are ignored here, unlike the library's
     * MsgView, which reads them.
     */
    public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A background given in the layout stays.
        if (getBackground() == null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFF43530);
            bg.setCornerRadius(1000);
            setBackground(bg);
        }
    }
}
