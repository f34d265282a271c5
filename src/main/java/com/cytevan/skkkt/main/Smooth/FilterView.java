/*
 * Plain LinearLayout used as the filter bar placeholder; it adds no behaviour beyond the two
 * inflation constructors.
 */
package com.cytevan.skkkt.main.Smooth;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 筛选栏的占位View
 */
public class FilterView extends LinearLayout {

    public FilterView(Context context) {
        super(context);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
