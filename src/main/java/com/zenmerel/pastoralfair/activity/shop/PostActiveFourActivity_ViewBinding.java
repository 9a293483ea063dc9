/*
 * Connects PostActiveFourActivity to its layout. The constructor looks up each id in the source
 * view, stores the view in the matching activity field, and gives the seven clickable views a
 * debounced listener that forwards to onViewClicked. The one-argument constructor uses the
 * window's decor view as the source. unbind reverses this, clearing the activity fields and the
 * listeners, and may run only once.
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

/**
 * Keeps its own references to the clickable views apart from the target's fields, so unbind can
 * still remove their listeners after those fields are cleared.
 */
public class PostActiveFourActivity_ViewBinding implements Unbinder {
  private PostActiveFourActivity target;

  private View titleLeftOneBtnView;
  private View llStartimeView;
  private View llEndtimeView;
  private View llUseStartimeView;
  private View llUseEndtimeView;
  private View llGoodsView;
  private View btnCommitView;

  @UiThread
  public PostActiveFourActivity_ViewBinding(PostActiveFourActivity target) {
    // Needs setContentView to have run first, because every lookup searches the decor view's
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostActiveFourActivity_ViewBinding(final PostActiveFourActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, putting the description string in the
    // message. A layout missing any of these ids therefore fails at bind time instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    // castView checks the view's class; a view of another type raises an error naming the field.
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has accepted, so a
    // quick second tap on commit does not post the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single call, and nothing else is kept
    // for them.
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.tvStartime = Utils.findRequiredViewAsType(source, R.id.tv_postfour_startime, "field 'tvStartime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_postfour_startime, "field 'llStartime' and method 'onViewClicked'");
    target.llStartime = Utils.castView(view, R.id.ll_postfour_startime, "field 'llStartime'", LinearLayout.class);
    llStartimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_postfour_endtime, "field 'tvEndtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_postfour_endtime, "field 'llEndtime' and method 'onViewClicked'");
    target.llEndtime = Utils.castView(view, R.id.ll_postfour_endtime, "field 'llEndtime'", LinearLayout.class);
    llEndtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUseStartime = Utils.findRequiredViewAsType(source, R.id.tv_usefour_startime, "field 'tvUseStartime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_usefour_startime, "field 'llUseStartime' and method 'onViewClicked'");
    target.llUseStartime = Utils.castView(view, R.id.ll_usefour_startime, "field 'llUseStartime'", LinearLayout.class);
    llUseStartimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUseEndtime = Utils.findRequiredViewAsType(source, R.id.tv_usefour_endtime, "field 'tvUseEndtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_usefour_endtime, "field 'llUseEndtime' and method 'onViewClicked'");
    target.llUseEndtime = Utils.castView(view, R.id.ll_usefour_endtime, "field 'llUseEndtime'", LinearLayout.class);
    llUseEndtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_postfour_goods, "field 'tvGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_postfour_goods, "field 'llGoods' and method 'onViewClicked'");
    target.llGoods = Utils.castView(view, R.id.ll_postfour_goods, "field 'llGoods'", LinearLayout.class);
    llGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editQuan = Utils.findRequiredViewAsType(source, R.id.edit_postfour_quan, "field 'editQuan'", EditText.class);
    target.editMan = Utils.findRequiredViewAsType(source, R.id.edit_postfour_man, "field 'editMan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_postfour_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_postfour_commit, "field 'btnCommit'", TextView.class);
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
    PostActiveFourActivity target = this.target;
    // The first call nulls target, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any use of these activity fields would hit null, so nothing may touch the
    // views once unbind has run.
    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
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

    // Listeners are removed through the kept references, which still point at the views even
    // though the target fields are now null.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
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
