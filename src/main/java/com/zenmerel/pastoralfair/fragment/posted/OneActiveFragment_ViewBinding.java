/*
 * Wires the views of the OneActiveFragment layout into that fragment's fields, and sends clicks on
 * three rows and the commit button to its single onViewClicked method. The constructor looks up
 * each view by id and fails with an exception when a required view is missing or has the wrong
 * type. It also keeps its own reference to every view it gave a listener. unbind undoes all of
 * this exactly once: it nulls the fragment's fields, detaches the listeners and drops its own
 * references, so it must come after construction and can only run one time.
 */
package com.zenmerel.pastoralfair.fragment.posted;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;

public class OneActiveFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private OneActiveFragment target;

  @UiThread
  public OneActiveFragment_ViewBinding(OneActiveFragment target, View source) {
    this.target = target;

    target.tvStartime = Utils.findRequiredViewAsType(source, R.id.tv_postactivityone_startime, "field 'tvStartime'", TextView.class);
    // One view serves both a field and the click handler, so it is looked up once and then cast;
    // the message names both uses so a lookup failure says what needed the view.
    View view = Utils.findRequiredView(source, R.id.ll_postactivityone_startime, "field 'llStartime' and method 'onViewClicked'");
    target.llStartime = Utils.castView(view, R.id.ll_postactivityone_startime, "field 'llStartime'", LinearLayout.class);
    // Kept here rather than read back from the fragment, because unbind nulls the fragment's
    // fields before it detaches the listeners.
    llStartimeView = view;
    // A debounced listener drops a rapid repeat click instead of calling onViewClicked twice;
    // onViewClicked tells the four sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_postactivityone_goods, "field 'tvGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_postactivityone_goods, "field 'llGoods' and method 'onViewClicked'");
    target.llGoods = Utils.castView(view, R.id.ll_postactivityone_goods, "field 'llGoods'", LinearLayout.class);
    llGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOldprice = Utils.findRequiredViewAsType(source, R.id.tv_postactivityone_oldprice, "field 'tvOldprice'", TextView.class);
    target.editNewprice = Utils.findRequiredViewAsType(source, R.id.edit_postactivityone_newprice, "field 'editNewprice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_postactivityone_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_postactivityone_commit, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStarhour = Utils.findRequiredViewAsType(source, R.id.tv_postactivityone_starhour, "field 'tvStarhour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_postactivityone_starhour, "field 'llStarhour' and method 'onViewClicked'");
    target.llStarhour = Utils.castView(view, R.id.ll_postactivityone_starhour, "field 'llStarhour'", LinearLayout.class);
    llStarhourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OneActiveFragment target = this.target;
    // A second call fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartime = null;
    target.llStartime = null;
    target.tvGoods = null;
    target.llGoods = null;
    target.tvOldprice = null;
    target.editNewprice = null;
    target.btnCommit = null;
    target.tvStarhour = null;
    target.llStarhour = null;

    // Each listener captured the fragment, so detaching it stops the row from keeping the fragment
    // reachable after unbinding.
    llStartimeView.setOnClickListener(null);
    llStartimeView = null;
    llGoodsView.setOnClickListener(null);
    llGoodsView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    llStarhourView.setOnClickListener(null);
    llStarhourView = null;
  }

  private View llStartimeView;
  private View llGoodsView;
  private View btnCommitView;
  private View llStarhourView;
}
