/*
 * Looks up the eleven views of the promotion edit form from a layout root and stores them in
 * PostAcitveTwoActivity's fields. Five of them are wired to its onViewClicked: the back button,
 * the start and end time rows, the goods row and the commit button. unbind clears all the fields
 * and detaches those five listeners, and it works only once; a second call throws because target
 * is already null.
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
 * Each clickable view is kept here so that unbind can still detach its listener after the
 * activity's fields are nulled.
 */
public class PostAcitveTwoActivity_ViewBinding implements Unbinder {
  private PostAcitveTwoActivity target;

  private View titleLeftOneBtnView;

  private View llStartimeView;

  private View llEndtimeView;

  private View llGoodsView;

  private View btnCommitView;

  @UiThread
  public PostAcitveTwoActivity_ViewBinding(PostAcitveTwoActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostAcitveTwoActivity_ViewBinding(final PostAcitveTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, so a layout without any
    // of these ids fails as soon as binding runs.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // All five listeners call the same onViewClicked, and its switch on the view id decides what
    // happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    // Views with no click method use findRequiredViewAsType, which looks up and casts in one call.
    target.tvStartime = Utils.findRequiredViewAsType(source, R.id.tv_posttwo_startime, "field 'tvStartime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_posttwo_startime, "field 'llStartime' and method 'onViewClicked'");
    target.llStartime = Utils.castView(view, R.id.ll_posttwo_startime, "field 'llStartime'", LinearLayout.class);
    llStartimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_posttwo_endtime, "field 'tvEndtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_posttwo_endtime, "field 'llEndtime' and method 'onViewClicked'");
    target.llEndtime = Utils.castView(view, R.id.ll_posttwo_endtime, "field 'llEndtime'", LinearLayout.class);
    llEndtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_posttwo_goods, "field 'tvGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_posttwo_goods, "field 'llGoods' and method 'onViewClicked'");
    target.llGoods = Utils.castView(view, R.id.ll_posttwo_goods, "field 'llGoods'", LinearLayout.class);
    llGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two edit texts are only read, by checkInfo at commit time, so they need no listener.
    target.editMan = Utils.findRequiredViewAsType(source, R.id.edit_posttwo_man, "field 'editMan'", EditText.class);
    target.editJian = Utils.findRequiredViewAsType(source, R.id.edit_posttwo_jian, "field 'editJian'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_posttwo_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_posttwo_commit, "field 'btnCommit'", TextView.class);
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
    PostAcitveTwoActivity target = this.target;
    // This guard makes a repeated unbind fail loudly instead of quietly passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.tvStartime = null;
    target.llStartime = null;
    target.tvEndtime = null;
    target.llEndtime = null;
    target.tvGoods = null;
    target.llGoods = null;
    target.editMan = null;
    target.editJian = null;
    target.btnCommit = null;

    // Detaching the listeners means the views no longer reference the anonymous listeners, which
    // capture the activity.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    llStartimeView.setOnClickListener(null);
    llStartimeView = null;
    llEndtimeView.setOnClickListener(null);
    llEndtimeView = null;
    llGoodsView.setOnClickListener(null);
    llGoodsView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
