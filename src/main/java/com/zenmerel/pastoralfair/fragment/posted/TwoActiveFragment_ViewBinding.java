/*
 * Connects a TwoActiveFragment to its inflated layout. The constructor looks up nine views by id
 * and stores them in the fragment's fields. It gives the start-time row, end-time row, goods row
 * and commit button debounced click listeners, and all four forward to the fragment's single
 * onViewClicked handler. Those four views are also held here so unbind can detach their listeners.
 * unbind can run once; after it the fragment's view fields are null.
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

public class TwoActiveFragment_ViewBinding implements Unbinder {
  private TwoActiveFragment target;

  /**
   * The four view fields hold the views that received listeners, so unbind can still reach them
   * after the fragment's own fields are nulled.
   */
  private View viewStartime;

  private View viewEndtime;

  private View viewGoods;

  private View viewCommit;

  @UiThread
  public TwoActiveFragment_ViewBinding(final TwoActiveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent from
    // the layout or the view is of another type, so the layout and the fragment must change
    // together.
    target.tvStartime = Utils.findRequiredViewAsType(source, R.id.tv_postactivitytwo_startime, "field 'tvStartime'", TextView.class);
    // The row is found once as a plain View and then cast to LinearLayout for the field; that same
    // View object gets the listener below.
    view = Utils.findRequiredView(source, R.id.ll_postactivitytwo_startime, "field 'llStartime' and method 'onViewClicked'");
    target.llStartime = Utils.castView(view, R.id.ll_postactivitytwo_startime, "field 'llStartime'", LinearLayout.class);
    viewStartime = view;
    // All four listeners call the same handler, which has to tell the clicks apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_postactivitytwo_endtime, "field 'tvEndtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_postactivitytwo_endtime, "field 'llEndtime' and method 'onViewClicked'");
    target.llEndtime = Utils.castView(view, R.id.ll_postactivitytwo_endtime, "field 'llEndtime'", LinearLayout.class);
    viewEndtime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_postactivitytwo_goods, "field 'tvGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_postactivitytwo_goods, "field 'llGoods' and method 'onViewClicked'");
    target.llGoods = Utils.castView(view, R.id.ll_postactivitytwo_goods, "field 'llGoods'", LinearLayout.class);
    viewGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editMan = Utils.findRequiredViewAsType(source, R.id.edit_postactivitytwo_man, "field 'editMan'", EditText.class);
    target.editJian = Utils.findRequiredViewAsType(source, R.id.edit_postactivitytwo_jian, "field 'editJian'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_postactivitytwo_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_postactivitytwo_commit, "field 'btnCommit'", TextView.class);
    viewCommit = view;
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
    TwoActiveFragment target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so a second call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartime = null;
    target.llStartime = null;
    target.tvEndtime = null;
    target.llEndtime = null;
    target.tvGoods = null;
    target.llGoods = null;
    target.editMan = null;
    target.editJian = null;
    target.btnCommit = null;

    // Listeners are removed so the views stop holding the anonymous classes that reference the
    // fragment.
    viewStartime.setOnClickListener(null);
    viewStartime = null;
    viewEndtime.setOnClickListener(null);
    viewEndtime = null;
    viewGoods.setOnClickListener(null);
    viewGoods = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
