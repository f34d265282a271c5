/*
 * A RelativeLayout subclass with only a context constructor and no behaviour of its own.
 */
package com.cytevan.skkkt.view.guide;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 新手引导的遮罩View
 */
public class GuideView extends RelativeLayout {

    public GuideView(Context context) {
        super(context);
    }
}
