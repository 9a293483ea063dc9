/*
 * Connects the views of the ThreeActiveFragment layout to that fragment's fields, and routes
 * clicks on the start, end and goods rows and on the commit button to its onViewClicked method.
 * The constructor resolves every view by id and throws when a required one is absent or of the
 * wrong class. It also remembers each view that got a listener, so unbind can detach those
 * listeners later. unbind may run only once: it clears the fragment's fields and its own
 * references.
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

public class ThreeActiveFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; after that it is null, and that null makes a repeated unbind
   * throw.
   */
  private ThreeActiveFragment target;

  @UiThread
  public ThreeActiveFragment_ViewBinding(ThreeActiveFragment target, View source) {
    this.target = target;

    target.tvStartime = Utils.findRequiredViewAsType(source, R.id.tv_postactivitythree_startime, "field 'tvStartime'", TextView.class);
    // The row is found once and reused for the field and the listener; the message text names both
    // purposes for the error it might raise.
    View view = Utils.findRequiredView(source, R.id.ll_postactivitythree_startime, "field 'llStartime' and method 'onViewClicked'");
    target.llStartime = Utils.castView(view, R.id.ll_postactivitythree_startime, "field 'llStartime'", LinearLayout.class);
    // Stored here because unbind clears target's fields first and would otherwise lose the view
    // that needs its listener removed.
    llStartimeView = view;
    // Debouncing drops a second quick tap, so a double tap on commit cannot post the promotion
    // twice through this path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_postactivitythree_endtime, "field 'tvEndtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_postactivitythree_endtime, "field 'llEndtime' and method 'onViewClicked'");
    target.llEndtime = Utils.castView(view, R.id.ll_postactivitythree_endtime, "field 'llEndtime'", LinearLayout.class);
    llEndtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_postactivitythree_goods, "field 'tvGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_postactivitythree_goods, "field 'llGoods' and method 'onViewClicked'");
    target.llGoods = Utils.castView(view, R.id.ll_postactivitythree_goods, "field 'llGoods'", LinearLayout.class);
    llGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editDiscote = Utils.findRequiredViewAsType(source, R.id.edit_postactivitythree_discote, "field 'editDiscote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_postactivitythree_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_postactivitythree_commit, "field 'btnCommit'", TextView.class);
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
    ThreeActiveFragment target = this.target;
    // Refuses a repeated call rather than acting on views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartime = null;
    target.llStartime = null;
    target.tvEndtime = null;
    target.llEndtime = null;
    target.tvGoods = null;
    target.llGoods = null;
    target.editDiscote = null;
    target.btnCommit = null;

    // The anonymous listeners hold the fragment, so removing them means the views no longer keep
    // it alive once unbinding is done.
    llStartimeView.setOnClickListener(null);
    llStartimeView = null;
    llEndtimeView.setOnClickListener(null);
    llEndtimeView = null;
    llGoodsView.setOnClickListener(null);
    llGoodsView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }

  private View llStartimeView;
  private View llEndtimeView;
  private View llGoodsView;
  private View btnCommitView;
}
