/*
 * Binding for MyOrderActivity's eight views: the title bar, the refreshable list, a floating
 * button and a header container. unbind clears them and may run only once.
 */
package com.cytevan.skkkt.account.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.ui.base.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the eight views of MyOrderActivity by id, the title bar among them. findRequiredViewAsType
 * fails when a view is missing or has another type.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Lookups use the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    // ivRightBtn is bound as a TextView; a view of any other type under that id makes
    // findRequiredViewAsType fail.
    target.ivRightBtn = Utils.findRequiredViewAsType(source, R.id.ivRightBtn, "field 'ivRightBtn'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    // The view under recyclerlist must be an instance of WrapRecyclerView for this lookup to
    // succeed.
    target.recyclerlist = Utils.findRequiredViewAsType(source, R.id.recyclerlist, "field 'recyclerlist'", WrapRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", ImageButton.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // Guards against a double unbind, which would otherwise fail below with a NullPointerException
    // on the null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its reference to the activity.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightBtn = null;
    target.titleLayout = null;
    target.recyclerlist = null;
    target.refreshLayout = null;
    target.fab = null;
    target.flHead = null;
  }
}
