/*
 * Binds the three views of PutOrderActivity by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType throws if a
 * view is missing or has the wrong type. unbind works once; a second call throws
 * IllegalStateException because the stored target has already been set to null.
 */
package com.cytevan.skkkt.account.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.view.ClearEditText;

public class PutOrderActivity_ViewBinding implements Unbinder {
  private PutOrderActivity target;

  @UiThread
  public PutOrderActivity_ViewBinding(PutOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutOrderActivity_ViewBinding(PutOrderActivity target, View source) {
    this.target = target;

    target.orderInput = Utils.findRequiredViewAsType(source, R.id.order_input, "field 'orderInput'", ClearEditText.class);
    target.putOrderBtn = Utils.findRequiredViewAsType(source, R.id.put_order_btn, "field 'putOrderBtn'", Button.class);
    target.toTbBtn = Utils.findRequiredViewAsType(source, R.id.to_tb_btn, "field 'toTbBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail fast.
    this.target = null;

    target.orderInput = null;
    target.putOrderBtn = null;
    target.toTbBtn = null;
  }
}
