/*
 * Connects WebViewFragment's view fields to views found under a root view and clears them again.
 * The constructor looks up each id and stores the view cast to its field's type, so the fragment
 * can use those fields once this object exists. unbind sets every field back to null and drops the
 * target, after which the binding cannot be used again.
 */
package com.cytevan.skkkt.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.view.CustomSwipeRefreshLayout;

/**
 * Binds the twelve views of WebViewFragment to views found under the fragment's root view, and
 * unbind clears them again.
 */
public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing under source or the
    // view has another type, so the layout must contain all twelve ids.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.rightbtn = Utils.findRequiredViewAsType(source, R.id.rightbtn, "field 'rightbtn'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", LinearLayout.class);
    target.titleCloseBtn = Utils.findRequiredViewAsType(source, R.id.title_close_btn, "field 'titleCloseBtn'", TextView.class);
    target.titleBackRtn = Utils.findRequiredViewAsType(source, R.id.title_back_rtn, "field 'titleBackRtn'", LinearLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.onlineErrorBtnRetry = Utils.findRequiredViewAsType(source, R.id.online_error_btn_retry, "field 'onlineErrorBtnRetry'", RelativeLayout.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", CustomSwipeRefreshLayout.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding counts as cleared from
    // this point on.
    this.target = null;

    target.webview = null;
    target.rightbtn = null;
    target.imageView2 = null;
    target.messageTitle = null;
    target.title = null;
    target.titleBack = null;
    target.titleCloseBtn = null;
    target.titleBackRtn = null;
    target.errorView = null;
    target.onlineErrorBtnRetry = null;
    target.swipeContainer = null;
    target.shareView = null;
  }
}
