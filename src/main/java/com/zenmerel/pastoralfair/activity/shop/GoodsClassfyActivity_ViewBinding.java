/*
 * Connects GoodsClassfyActivity's annotated fields and its onViewClicked handler to the views in
 * the activity's window. The constructor looks up each view by id and fails if one is missing or
 * has the wrong type. It keeps the two clickable views so unbind can detach their listeners.
 * unbind nulls every bound field and may run only once.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zenmerel.pastoralfair.R;

public class GoodsClassfyActivity_ViewBinding implements Unbinder {
  private GoodsClassfyActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; titleRightOneTvView serves the same
   * purpose.
   */
  private View titleLeftOneBtnView;

  private View titleRightOneTvView;

  @UiThread
  public GoodsClassfyActivity_ViewBinding(GoodsClassfyActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set,
    // which onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsClassfyActivity_ViewBinding(final GoodsClassfyActivity target, View source) {
    this.target = target;

    View view;
    target.leftRecy = Utils.findRequiredViewAsType(source, R.id.goods_classfy_left, "field 'leftRecy'", LRecyclerView.class);
    target.rightRecy = Utils.findRequiredViewAsType(source, R.id.goods_classfy_right, "field 'rightRecy'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // DebouncingOnClickListener ignores further clicks until a short reset after the first, then
    // forwards the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_one_tv, "field 'titleRightOneTv' and method 'onViewClicked'");
    target.titleRightOneTv = Utils.castView(view, R.id.title_right_one_tv, "field 'titleRightOneTv'", TextView.class);
    titleRightOneTvView = view;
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
    GoodsClassfyActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftRecy = null;
    target.rightRecy = null;
    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.titleRightOneTv = null;

    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    titleRightOneTvView.setOnClickListener(null);
    titleRightOneTvView = null;
  }
}
