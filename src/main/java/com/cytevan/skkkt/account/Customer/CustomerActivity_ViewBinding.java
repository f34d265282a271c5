/*
 * Binding that sets CustomerActivity.recyclerView from a source view and clears it on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.cytevan.skkkt.account.Customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevan.skkkt.R;

/**
 * Binds the list of CustomerActivity by id. findRequiredViewAsType fails when the view is
 * missing or has another type.
 */
public class CustomerActivity_ViewBinding implements Unbinder {
  private CustomerActivity target;

  @UiThread
  public CustomerActivity_ViewBinding(CustomerActivity target) {
    // Uses the decor view as the source, so the layout must be inflated before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerActivity_ViewBinding(CustomerActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field lets the list view be collected once the activity is done with it.
    target.recyclerView = null;
  }
}
