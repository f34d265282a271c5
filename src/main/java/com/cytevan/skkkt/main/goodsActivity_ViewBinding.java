/*
 * Binds goodsActivity's view fields to views by layout id and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view; the two-argument form
 * accepts any root view. Each lookup fails with a message naming the field if the id is missing or
 * the view has another type.
 */
package com.cytevan.skkkt.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.main.Smooth.SmoothListView.SmoothListView;
import com.cytevan.skkkt.ui.base.WrapRecyclerView;
import com.cytevan.skkkt.view.ClearEditText;

public class goodsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private goodsActivity target;

  @UiThread
  public goodsActivity_ViewBinding(goodsActivity target) {
    // The decor view is the top of the activity's window, so it covers every id in the layout set
    // with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public goodsActivity_ViewBinding(goodsActivity target, View source) {
    this.target = target;

    target.searchCanel = Utils.findRequiredViewAsType(source, R.id.search_canel, "field 'searchCanel'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // Cast to ClearEditText because goodsActivity calls its setOnTextChange and clear callbacks,
    // not just EditText methods.
    target.imgMendianTxt = Utils.findRequiredViewAsType(source, R.id.img_mendian_txt, "field 'imgMendianTxt'", ClearEditText.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.clearItem = Utils.findRequiredViewAsType(source, R.id.clear_item, "field 'clearItem'", TextView.class);
    target.historyView = Utils.findRequiredViewAsType(source, R.id.history_view, "field 'historyView'", WrapRecyclerView.class);
    target.clearAllHistory = Utils.findRequiredViewAsType(source, R.id.clear_all_history, "field 'clearAllHistory'", TextView.class);
    target.keyView = Utils.findRequiredViewAsType(source, R.id.key_view, "field 'keyView'", LinearLayout.class);
    // Must be a SmoothListView, since goodsActivity drives its load-more and refresh switches.
    target.resultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'resultView'", SmoothListView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
  }

  /**
   * Nulls the eleven bound fields so the activity no longer holds its views; a second call throws
   * IllegalStateException, and overrides must call through.
   */
  @Override
  @CallSuper
  public void unbind() {
    goodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchCanel = null;
    target.ivSearch = null;
    target.imgMendianTxt = null;
    target.searchView = null;
    target.titleLayout = null;
    target.clearItem = null;
    target.historyView = null;
    target.clearAllHistory = null;
    target.keyView = null;
    target.resultView = null;
    target.noDataView = null;
  }
}
