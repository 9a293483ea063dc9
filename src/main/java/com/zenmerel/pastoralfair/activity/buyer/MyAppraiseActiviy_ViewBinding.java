/*
 * Connects MyAppraiseActiviy's annotated fields and its click method to the views of its layout,
 * and undoes this in unbind. The one-argument constructor uses the window's decor view as the
 * root. The two-argument constructor looks up each required view, casts it to the field's type and
 * routes back-button clicks to onViewClicked through a debouncing listener. unbind may run once:
 * it clears the activity's view fields and removes the listener kept in titleLeftOneBtnView.
 */
package com.zenmerel.pastoralfair.activity.buyer;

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

public class MyAppraiseActiviy_ViewBinding implements Unbinder {
  private MyAppraiseActiviy target;

  /**
   * Kept so unbind can still reach the button and remove its listener after the activity field is
   * cleared.
   */
  private View titleLeftOneBtnView;

  @UiThread
  public MyAppraiseActiviy_ViewBinding(MyAppraiseActiviy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAppraiseActiviy_ViewBinding(final MyAppraiseActiviy target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppraiseActiviy target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.mRecyclerView = null;

    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
  }
}
