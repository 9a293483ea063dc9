/*
 * Binds PostedActiveActivity's back button, title text and TabLayout into the activity's fields.
 * Back-button clicks go to onViewClicked(), which takes no argument. unbind nulls the three
 * fields, detaches the one listener and throws if it is called again.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;

public class PostedActiveActivity_ViewBinding implements Unbinder {
  private PostedActiveActivity target;

  /**
   * The back button is the only clickable view here, so it is the only one kept for unbind.
   */
  private View titleLeftOneBtnView;

  @UiThread
  public PostedActiveActivity_ViewBinding(PostedActiveActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostedActiveActivity_ViewBinding(final PostedActiveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the goods-list screen, this handler gets no view; it can only react to the back
        // button.
        target.onViewClicked();
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    // Throws if posted_active_tablayout is missing or is not a TabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.posted_active_tablayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostedActiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.tabLayout = null;

    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
  }
}
