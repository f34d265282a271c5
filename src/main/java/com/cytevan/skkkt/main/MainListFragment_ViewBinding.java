/*
 * Connects a MainListFragment's view fields to views found by layout id under a given root view,
 * and later clears them again. The constructor fills every field in one pass. Each lookup fails
 * with a message naming the field if its id is missing or the view has a different type. unbind
 * drops the fragment reference and nulls the same fields, and it may run only once per binding.
 */
package com.cytevan.skkkt.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.widget.MsgView;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.main.Smooth.SmoothListView.SmoothListView;
import com.cytevan.skkkt.view.tagBar.CommHorizontalNavigationBar;

public class MainListFragment_ViewBinding implements Unbinder {
  /**
   * Set for the lifetime of the binding; a null value here is how unbind detects that the bindings
   * were already cleared.
   */
  private MainListFragment target;

  /**
   * Must run on the UI thread, as annotated; source is the view that every id below is searched
   * under, so each id must exist in that hierarchy.
   */
  @UiThread
  public MainListFragment_ViewBinding(MainListFragment target, View source) {
    this.target = target;

    // The cast targets match the declared field types of MainListFragment, so a layout change that
    // swaps a view's class fails here at bind time rather than later at use.
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.main_listview, "field 'smoothListView'", SmoothListView.class);
    target.realTabView = Utils.findRequiredViewAsType(source, R.id.real_tabView, "field 'realTabView'", CommHorizontalNavigationBar.class);
    target.main_bar = Utils.findRequiredViewAsType(source, R.id.main_bar, "field 'main_bar'", RelativeLayout.class);
    target.expend_bar = Utils.findRequiredViewAsType(source, R.id.expend_bar, "field 'expend_bar'", FrameLayout.class);
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", RelativeLayout.class);
    target.img_mendian_txt = Utils.findRequiredViewAsType(source, R.id.img_mendian_txt, "field 'img_mendian_txt'", TextView.class);
    target.iv_call = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", ImageView.class);
    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    target.title_search = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'title_search'", ImageView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.main_scan = Utils.findRequiredViewAsType(source, R.id.main_scan, "field 'main_scan'", ImageView.class);
    target.title_bar_view = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'title_bar_view'", TextView.class);
    target.systemMsgText = Utils.findRequiredViewAsType(source, R.id.system_msg_text, "field 'systemMsgText'", MsgView.class);
    // The two mask fields are bound as plain View with no cast, so any view class with these ids
    // is accepted.
    target.vExpandMask = Utils.findRequiredView(source, R.id.v_expand_mask, "field 'vExpandMask'");
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    target.vCollapseMask = Utils.findRequiredView(source, R.id.v_collapse_mask, "field 'vCollapseMask'");
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.systemMsgBg = Utils.findRequiredViewAsType(source, R.id.system_msg_bg, "field 'systemMsgBg'", ImageView.class);
    target.systemMsgView = Utils.findRequiredViewAsType(source, R.id.system_msg_view, "field 'systemMsgView'", RelativeLayout.class);
    target.fabButton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fabButton'", ImageButton.class);
  }

  /**
   * Releases the fragment's references to its views after the binding is no longer needed;
   * subclasses overriding it must call through, per CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainListFragment target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding counts as unbound even while the
    // twenty fields below are being nulled.
    this.target = null;

    target.smoothListView = null;
    target.realTabView = null;
    target.main_bar = null;
    target.expend_bar = null;
    target.search_view = null;
    target.img_mendian_txt = null;
    target.iv_call = null;
    target.iv_scan = null;
    target.title_search = null;
    target.iv_more = null;
    target.main_scan = null;
    target.title_bar_view = null;
    target.systemMsgText = null;
    target.vExpandMask = null;
    target.ivFilter = null;
    target.vCollapseMask = null;
    target.ivSearch = null;
    target.systemMsgBg = null;
    target.systemMsgView = null;
    target.fabButton = null;
  }
}
