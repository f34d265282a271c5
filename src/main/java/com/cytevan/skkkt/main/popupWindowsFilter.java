/*
 * A PopupWindow subclass that only declares a private sliding tab layout field.
 */
package com.cytevan.skkkt.main;

import android.widget.PopupWindow;

import com.flyco.tablayout.SlidingTabLayout;

public class popupWindowsFilter extends PopupWindow {
    private SlidingTabLayout tabs;
}
