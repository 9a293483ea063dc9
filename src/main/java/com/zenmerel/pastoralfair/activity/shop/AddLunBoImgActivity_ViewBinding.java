/*
 * Connects AddLunBoImgActivity's annotated fields to the views in its layout and wires the
 * clickable ones to its onViewClicked. The constructor looks each id up under a root view, by
 * default the window's decor view, checks its type and stores it on the target. For the eight
 * clickable ids it also keeps the view in a private field and installs a debouncing click listener
 * that forwards the view to onViewClicked, which switches on its id. unbind undoes both steps and
 * may be called only once.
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
 * ButterKnife.bind on the activity constructs this class and returns it as the Unbinder.
 */
public class AddLunBoImgActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddLunBoImgActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners later.
   */
  private View titleLeftOneBtnView;
  private View llGoodsView;
  private View llStartdateView;
  private View llStarttimeView;
  private View llEnddateView;
  private View llEndtimeView;
  private View llAddbannerImgView;
  private View btnCommitView;

  @UiThread
  public AddLunBoImgActivity_ViewBinding(AddLunBoImgActivity target) {
    // The decor view is the window's root, so every id in the content layout can be found beneath
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLunBoImgActivity_ViewBinding(final AddLunBoImgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description string to name the field
    // and method in the message.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, rather than failing later at use.
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread runs
    // its posted reset, so a quick double tap does not open a chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and type-checked in one call.
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_addbanner_goods, "field 'tvGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_addbanner_goods, "field 'llGoods' and method 'onViewClicked'");
    target.llGoods = Utils.castView(view, R.id.ll_addbanner_goods, "field 'llGoods'", LinearLayout.class);
    llGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartdate = Utils.findRequiredViewAsType(source, R.id.tv_addbanner_startdate, "field 'tvStartdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_addbanner_startdate, "field 'llStartdate' and method 'onViewClicked'");
    target.llStartdate = Utils.castView(view, R.id.ll_addbanner_startdate, "field 'llStartdate'", LinearLayout.class);
    llStartdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStarttime = Utils.findRequiredViewAsType(source, R.id.tv_addbanner_starttime, "field 'tvStarttime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_addbanner_starttime, "field 'llStarttime' and method 'onViewClicked'");
    target.llStarttime = Utils.castView(view, R.id.ll_addbanner_starttime, "field 'llStarttime'", LinearLayout.class);
    llStarttimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEnddate = Utils.findRequiredViewAsType(source, R.id.tv_addbanner_enddate, "field 'tvEnddate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_addbanner_enddate, "field 'llEnddate' and method 'onViewClicked'");
    target.llEnddate = Utils.castView(view, R.id.ll_addbanner_enddate, "field 'llEnddate'", LinearLayout.class);
    llEnddateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_addbanner_endtime, "field 'tvEndtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_addbanner_endtime, "field 'llEndtime' and method 'onViewClicked'");
    target.llEndtime = Utils.castView(view, R.id.ll_addbanner_endtime, "field 'llEndtime'", LinearLayout.class);
    llEndtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_addbanner_img, "field 'imgBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_addbanner_img, "field 'llAddbannerImg' and method 'onViewClicked'");
    target.llAddbannerImg = Utils.castView(view, R.id.ll_addbanner_img, "field 'llAddbannerImg'", LinearLayout.class);
    llAddbannerImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addbanner_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_addbanner_commit, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_addbanner_title, "field 'editTitle'", EditText.class);
    target.editLink = Utils.findRequiredViewAsType(source, R.id.edit_addbanner_link, "field 'editLink'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLunBoImgActivity target = this.target;
    // A second call throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.tvGoods = null;
    target.llGoods = null;
    target.tvStartdate = null;
    target.llStartdate = null;
    target.tvStarttime = null;
    target.llStarttime = null;
    target.tvEnddate = null;
    target.llEnddate = null;
    target.tvEndtime = null;
    target.llEndtime = null;
    target.imgBanner = null;
    target.llAddbannerImg = null;
    target.btnCommit = null;
    target.editTitle = null;
    target.editLink = null;

    // Removing the listeners drops the views' references back to the target held by the anonymous
    // listeners.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    llGoodsView.setOnClickListener(null);
    llGoodsView = null;
    llStartdateView.setOnClickListener(null);
    llStartdateView = null;
    llStarttimeView.setOnClickListener(null);
    llStarttimeView = null;
    llEnddateView.setOnClickListener(null);
    llEnddateView = null;
    llEndtimeView.setOnClickListener(null);
    llEndtimeView = null;
    llAddbannerImgView.setOnClickListener(null);
    llAddbannerImgView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
