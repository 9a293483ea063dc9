/*
 * Connects SearchActivity to its layout. Each constructor looks up the views by resource id and
 * stores them in the activity's fields. It also attaches click handlers to the back icon and the
 * cancel text, and both handlers call onViewClicked(View). unbind() reverses this: it nulls the
 * seven activity fields and detaches the two listeners, and it can run only once per binding.
 */
package com.zenmerel.pastoralfair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.zenmerel.pastoralfair.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(). It is null afterwards, which is how a second unbind() call is detected.
   */
  private SearchActivity target;

  /**
   * Kept only so unbind() can remove the listener, because the activity's own field for this view
   * is nulled first.
   */
  private View ivBackView;
  private View btnClearView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, with this description
    // in the message. castView also throws IllegalStateException if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks that arrive before its re-enable post runs, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editInput = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editInput'", EditText.class);
    target.hotView = Utils.findRequiredViewAsType(source, R.id.dwon_view, "field 'hotView'", LinearLayout.class);
    target.flowHotkey = Utils.findRequiredViewAsType(source, R.id.flow_search_hotkey, "field 'flowHotkey'", TagFlowLayout.class);
    target.flowHistory = Utils.findRequiredViewAsType(source, R.id.flow_search_history, "field 'flowHistory'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.tv_search_cancel, "field 'btnClear'", TextView.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The check comes before anything else, so a repeated call fails here with a clear message
    // instead of dereferencing the listener views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.editInput = null;
    target.hotView = null;
    target.flowHotkey = null;
    target.flowHistory = null;
    target.btnClear = null;
    target.mRecyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
