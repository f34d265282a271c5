/*
 * Butter Knife binding that fills MainActivity's four view fields from a source view when it is
 * built, and sets them back to null in unbind; unbind may run only once.
 */
package com.cytevan.skkkt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

/**
 * Binds the four views of MainActivity by id. findRequiredViewAsType fails when a view is
 * missing or has another type.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no source given, lookups run against the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainViewLayout = Utils.findRequiredViewAsType(source, R.id.main_view_layout, "field 'mainViewLayout'", LinearLayout.class);
    target.mainTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mainTab'", CommonTabLayout.class);
    target.mainTabView = Utils.findRequiredViewAsType(source, R.id.main_tab_view, "field 'mainTabView'", FrameLayout.class);
    target.lyMainTabBottom = Utils.findRequiredViewAsType(source, R.id.ly_main_tab_bottom, "field 'lyMainTabBottom'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here instead of clearing a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity.
    this.target = null;

    target.mainViewLayout = null;
    target.mainTab = null;
    target.mainTabView = null;
    target.lyMainTabBottom = null;
  }
}
