/*
 * Fills the marquee and "more" fields of a HeaderNoticeView from an inflated view and sets both to
 * null on unbind.
 */
package com.cytevan.skkkt.main.Smooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.view.MarqueeView;

public class HeaderNoticeView_ViewBinding implements Unbinder {
  private HeaderNoticeView target;

  @UiThread
  public HeaderNoticeView_ViewBinding(HeaderNoticeView target, View source) {
    this.target = target;

    // Throws if source lacks quee_text as a MarqueeView or quee_more as a TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.quee_text, "field 'text'", MarqueeView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.quee_more, "field 'more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderNoticeView target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.more = null;
  }
}
