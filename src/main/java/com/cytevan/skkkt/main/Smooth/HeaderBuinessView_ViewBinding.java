/*
 * Fills the image, name and current-shop fields of a HeaderBuinessView from an inflated header
 * view, and sets them back to null on unbind.
 */
package com.cytevan.skkkt.main.Smooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevan.skkkt.R;

public class HeaderBuinessView_ViewBinding implements Unbinder {
  private HeaderBuinessView target;

  @UiThread
  public HeaderBuinessView_ViewBinding(HeaderBuinessView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another type, so the
    // layout must contain all three views.
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.m_left, "field 'mLeft'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.m_name, "field 'mName'", TextView.class);
    target.currentShopView = Utils.findRequiredViewAsType(source, R.id.current_shop_view, "field 'currentShopView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderBuinessView target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mName = null;
    target.currentShopView = null;
  }
}
