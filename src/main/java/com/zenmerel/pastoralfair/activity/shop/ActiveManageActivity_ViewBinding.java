/*
 * Binds ActiveManageActivity's views with ButterKnife. The constructor looks up each required view
 * under the source view, casts it into the activity's fields, and attaches a debounced click
 * listener to the back button that calls onViewClicked. unbind sets those fields to null and
 * removes that listener.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zenmerel.pastoralfair.R;

public class ActiveManageActivity_ViewBinding implements Unbinder {
  private ActiveManageActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's field has been cleared.
   */
  private View titleLeftOneBtnView;

  @UiThread
  public ActiveManageActivity_ViewBinding(ActiveManageActivity target) {
    // When no source view is given, the lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveManageActivity_ViewBinding(final ActiveManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and this text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.active_manage_tablayout, "field 'tabLayout'", TabLayout.class);
    target.recyView = Utils.findRequiredViewAsType(source, R.id.active_manage_recy, "field 'recyView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveManageActivity target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.tabLayout = null;
    target.recyView = null;

    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
  }
}
