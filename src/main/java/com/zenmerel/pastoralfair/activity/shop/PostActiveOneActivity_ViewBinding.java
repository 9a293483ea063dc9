/*
 * Connects PostActiveOneActivity to its layout. Each view is looked up by id under a root view,
 * cast to its field type and stored in the activity's field. The five clickable views get
 * listeners that forward to onViewClicked. References to those five views are kept here so that
 * unbind can detach their listeners after clearing the activity's fields; unbind may run only once
 * per binding.
 */
package com.zenmerel.pastoralfair.activity.shop;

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

import com.zenmerel.pastoralfair.R;

public class PostActiveOneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which treats a null value as a sign that it was already called.
   */
  private PostActiveOneActivity target;

  /**
   * Held only so that unbind can remove this view's listener; the same applies to the other four
   * view fields.
   */
  private View titleLeftOneBtnView;

  private View llGoodsView;

  private View llStartimeView;

  private View llStarhourView;

  private View btnCommitView;

  @UiThread
  public PostActiveOneActivity_ViewBinding(PostActiveOneActivity target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostActiveOneActivity_ViewBinding(final PostActiveOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the id is not in the
    // layout. The description string is used only for that message.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, then passes the
    // view to onViewClicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only read or written use findRequiredViewAsType, which finds and casts in one
    // step and attaches no listener.
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.tvStartime = Utils.findRequiredViewAsType(source, R.id.tv_postone_startime, "field 'tvStartime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_postone_startime, "field 'llStartime' and method 'onViewClicked'");
    target.llStartime = Utils.castView(view, R.id.ll_postone_startime, "field 'llStartime'", LinearLayout.class);
    llStartimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStarhour = Utils.findRequiredViewAsType(source, R.id.tv_postone_starhour, "field 'tvStarhour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_postone_starhour, "field 'llStarhour' and method 'onViewClicked'");
    target.llStarhour = Utils.castView(view, R.id.ll_postone_starhour, "field 'llStarhour'", LinearLayout.class);
    llStarhourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_postone_goods, "field 'tvGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_postone_goods, "field 'llGoods' and method 'onViewClicked'");
    target.llGoods = Utils.castView(view, R.id.ll_postone_goods, "field 'llGoods'", LinearLayout.class);
    llGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOldprice = Utils.findRequiredViewAsType(source, R.id.tv_postone_oldprice, "field 'tvOldprice'", TextView.class);
    target.editNewprice = Utils.findRequiredViewAsType(source, R.id.edit_postone_newprice, "field 'editNewprice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_postone_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_postone_commit, "field 'btnCommit'", TextView.class);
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
    // The target is taken and cleared before any field is touched, so a second call throws instead
    // of working on stale references.
    PostActiveOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's links to its views.
    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.tvStartime = null;
    target.llStartime = null;
    target.tvStarhour = null;
    target.llStarhour = null;
    target.tvGoods = null;
    target.llGoods = null;
    target.tvOldprice = null;
    target.editNewprice = null;
    target.btnCommit = null;

    // Listeners are removed through the saved views, because the activity's own fields are already
    // null at this point.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    llStartimeView.setOnClickListener(null);
    llStartimeView = null;
    llStarhourView.setOnClickListener(null);
    llStarhourView = null;
    llGoodsView.setOnClickListener(null);
    llGoodsView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
