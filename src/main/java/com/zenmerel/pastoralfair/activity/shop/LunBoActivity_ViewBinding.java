/*
 * Looks up the title bar views and the list view of a LunBoActivity from a layout root, stores
 * them in the activity's fields, and sends taps on the left button and the right text to the
 * activity's onViewClicked. unbind undoes both steps and works only once, because a second call
 * finds target already null and throws.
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

/**
 * Keeps the activity and the two clickable views so that unbind can later clear the fields and
 * detach the listeners.
 */
public class LunBoActivity_ViewBinding implements Unbinder {
  private LunBoActivity target;

  private View titleLeftOneBtnView;

  private View titleRightOneTvView;

  @UiThread
  public LunBoActivity_ViewBinding(LunBoActivity target) {
    // Searches from the window's decor view, so every required id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LunBoActivity_ViewBinding(final LunBoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string becomes part of
    // that error.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // Both listeners forward to the same onViewClicked, which has to tell the views apart by id.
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
    target.recyView = Utils.findRequiredViewAsType(source, R.id.banner_list_recy, "field 'recyView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LunBoActivity target = this.target;
    // This guard makes a repeated unbind fail loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.titleRightOneTv = null;
    target.recyView = null;

    // Detaching the listeners releases the views' hold on the anonymous listeners, which point
    // back to the activity.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    titleRightOneTvView.setOnClickListener(null);
    titleRightOneTvView = null;
  }
}
