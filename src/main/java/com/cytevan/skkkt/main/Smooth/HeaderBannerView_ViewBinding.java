/*
 * Assigns the banner and network notice fields of a HeaderBannerView from an inflated header view,
 * and clears both again on unbind.
 */
package com.cytevan.skkkt.main.Smooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.view.TopBannerView;

public class HeaderBannerView_ViewBinding implements Unbinder {
  private HeaderBannerView target;

  @UiThread
  public HeaderBannerView_ViewBinding(HeaderBannerView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given type.
    target.topBannerView = Utils.findRequiredViewAsType(source, R.id.top_banner_view, "field 'topBannerView'", TopBannerView.class);
    target.network_notification = Utils.findRequiredViewAsType(source, R.id.network_notification, "field 'network_notification'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderBannerView target = this.target;
    // A second unbind throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBannerView = null;
    target.network_notification = null;
  }
}
