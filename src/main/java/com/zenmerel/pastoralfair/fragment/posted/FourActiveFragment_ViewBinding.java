/*
 * Connects FourActiveFragment's annotated fields and its click handler to the views inside the
 * inflated layout. The constructor looks up each view by id and assigns it to the fragment's
 * field. For the six clickable views it also registers a listener that forwards to onViewClicked.
 * unbind reverses this by clearing the fragment's fields and removing the stored listeners, and it
 * may run only once per binding.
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

public class FourActiveFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private FourActiveFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * fragment's own fields are cleared.
   */
  private View llStartimeView;

  private View llEndtimeView;

  private View llUseStartimeView;

  private View llUseEndtimeView;

  private View llGoodsView;

  private View btnCommitView;

  @UiThread
  public FourActiveFragment_ViewBinding(final FourActiveFragment target, View source) {
    this.target = target;

    View view;
    target.tvStartime = Utils.findRequiredViewAsType(source, R.id.tv_postactivityfour_startime, "field 'tvStartime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_postactivityfour_startime, "field 'llStartime' and method 'onViewClicked'");
    target.llStartime = Utils.castView(view, R.id.ll_postactivityfour_startime, "field 'llStartime'", LinearLayout.class);
    llStartimeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which limits duplicate submits from a
    // fast double tap; every click that passes goes to the fragment's single onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_postactivityfour_endtime, "field 'tvEndtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_postactivityfour_endtime, "field 'llEndtime' and method 'onViewClicked'");
    target.llEndtime = Utils.castView(view, R.id.ll_postactivityfour_endtime, "field 'llEndtime'", LinearLayout.class);
    llEndtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUseStartime = Utils.findRequiredViewAsType(source, R.id.tv_postusefour_startime, "field 'tvUseStartime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_postusefour_startime, "field 'llUseStartime' and method 'onViewClicked'");
    target.llUseStartime = Utils.castView(view, R.id.ll_postusefour_startime, "field 'llUseStartime'", LinearLayout.class);
    llUseStartimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUseEndtime = Utils.findRequiredViewAsType(source, R.id.tv_postusefour_endtime, "field 'tvUseEndtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_postusefour_endtime, "field 'llUseEndtime' and method 'onViewClicked'");
    target.llUseEndtime = Utils.castView(view, R.id.ll_postusefour_endtime, "field 'llUseEndtime'", LinearLayout.class);
    llUseEndtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_postactivityfour_goods, "field 'tvGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_postactivityfour_goods, "field 'llGoods' and method 'onViewClicked'");
    target.llGoods = Utils.castView(view, R.id.ll_postactivityfour_goods, "field 'llGoods'", LinearLayout.class);
    llGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two EditTexts get no listener, because their text is only read by checkInfo at submit
    // time.
    target.editQuan = Utils.findRequiredViewAsType(source, R.id.edit_postactivityfour_quan, "field 'editQuan'", EditText.class);
    target.editMan = Utils.findRequiredViewAsType(source, R.id.edit_postactivityfour_man, "field 'editMan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_postactivityfour_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_postactivityfour_commit, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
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
    FourActiveFragment target = this.target;
    // A second call throws, so each binding must be unbound exactly once; the fragment does this
    // in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartime = null;
    target.llStartime = null;
    target.tvEndtime = null;
    target.llEndtime = null;
    target.tvUseStartime = null;
    target.llUseStartime = null;
    target.tvUseEndtime = null;
    target.llUseEndtime = null;
    target.tvGoods = null;
    target.llGoods = null;
    target.editQuan = null;
    target.editMan = null;
    target.btnCommit = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the fragment.
    llStartimeView.setOnClickListener(null);
    llStartimeView = null;
    llEndtimeView.setOnClickListener(null);
    llEndtimeView = null;
    llUseStartimeView.setOnClickListener(null);
    llUseStartimeView = null;
    llUseEndtimeView.setOnClickListener(null);
    llUseEndtimeView = null;
    llGoodsView.setOnClickListener(null);
    llGoodsView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
