/*
 * Sets the gvChannel field of a HeaderChannelView from an inflated view and clears it on unbind.
 */
package com.cytevan.skkkt.main.Smooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevan.skkkt.R;

public class HeaderChannelView_ViewBinding implements Unbinder {
  private HeaderChannelView target;

  @UiThread
  public HeaderChannelView_ViewBinding(HeaderChannelView target, View source) {
    this.target = target;

    // Throws if source has no gv_channel view of type FixedGridView.
    target.gvChannel = Utils.findRequiredViewAsType(source, R.id.gv_channel, "field 'gvChannel'", FixedGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderChannelView target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvChannel = null;
  }
}
