/*
 * Binds AddShopClassfyActivity's layout. The back icon, title, an input field and a commit text
 * are stored in the activity's fields. The back icon and commit text forward debounced clicks to
 * onViewClicked(View). unbind() nulls the four fields and detaches both listeners, and it throws
 * on a second call.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;

public class AddShopClassfyActivity_ViewBinding implements Unbinder {
  private AddShopClassfyActivity target;

  private View titleLeftOneBtnView;
  private View btnCommitView;

  @UiThread
  public AddShopClassfyActivity_ViewBinding(AddShopClassfyActivity target) {
    // Uses the decor view as the search root, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddShopClassfyActivity_ViewBinding(final AddShopClassfyActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a non-ImageView under this id makes binding throw IllegalStateException,
    // quoting this description.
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
    // No listener; the EditText is only assigned to the activity's field.
    target.editAdd = Utils.findRequiredViewAsType(source, R.id.edit_addshopclassfy_add, "field 'editAdd'", EditText.class);
    // The commit view is cast to TextView; a layout that uses another type for this id makes
    // binding throw IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btn_addshopclassfy_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_addshopclassfy_commit, "field 'btnCommit'", TextView.class);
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
    AddShopClassfyActivity target = this.target;
    // Nulling target first turns a second unbind() into this exception instead of a failure on the
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.editAdd = null;
    target.btnCommit = null;

    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
