/*
 * Binds UnAppraiseActivity's layout. Nine views are looked up and assigned to the activity: the
 * back icon, a rating bar, an appraisal text field, the goods image, name and price, the title, an
 * image RecyclerView and a commit text. Only the back icon and the commit text get debouncing
 * listeners, and both forward to onViewClicked(View). unbind() nulls the nine fields and detaches
 * those two listeners, and it can run once.
 */
package com.zenmerel.pastoralfair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;

public class UnAppraiseActivity_ViewBinding implements Unbinder {
  private UnAppraiseActivity target;

  private View titleLeftOneBtnView;
  private View btnCommitView;

  @UiThread
  public UnAppraiseActivity_ViewBinding(UnAppraiseActivity target) {
    // The decor view serves as the root, so the layout must already be inflated into the window
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnAppraiseActivity_ViewBinding(final UnAppraiseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    // editAppraise is cast only to TextView, so any TextView subclass in the layout, an EditText
    // for example, passes the check.
    target.editAppraise = Utils.findRequiredViewAsType(source, R.id.edit_appraise, "field 'editAppraise'", TextView.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    // The field tvGoodsPrice reads the view with id tv_promote_price; renaming either side breaks
    // the lookup.
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_promote_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    // Bound as a plain RecyclerView; no adapter or layout manager is set here.
    target.imgRecy = Utils.findRequiredViewAsType(source, R.id.posted_goods_recyclerView, "field 'imgRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
    // Debounced like the back icon, so a rapid double tap on commit reaches onViewClicked only
    // once.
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
    UnAppraiseActivity target = this.target;
    // The first call nulls target, so any later call stops here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.mRatingBar = null;
    target.editAppraise = null;
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvMiddleTitle = null;
    target.imgRecy = null;
    target.btnCommit = null;

    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
