/*
 * Sets the gvOperation field of a HeaderOperationView from an inflated view and clears it on
 * unbind.
 */
package com.cytevan.skkkt.main.Smooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.ui.base.WrapRecyclerView;

public class HeaderOperationView_ViewBinding implements Unbinder {
  private HeaderOperationView target;

  @UiThread
  public HeaderOperationView_ViewBinding(HeaderOperationView target, View source) {
    this.target = target;

    // Throws if source has no gv_operation view of type WrapRecyclerView.
    target.gvOperation = Utils.findRequiredViewAsType(source, R.id.gv_operation, "field 'gvOperation'", WrapRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderOperationView target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvOperation = null;
  }
}
