/*
 * Binds FeedBackActivity's title bar, an image RecyclerView, the phone and content inputs, a save
 * button, a type-selection row and the label showing the chosen type. Clicks on the back button,
 * the save button and the type row all go to target.onViewClicked with the tapped view, so that
 * handler tells them apart by id. The other views are only found and cast. The three clickable
 * ones are also kept in private fields, so unbind can detach their listeners after nulling the
 * activity's fields. A second unbind throws IllegalStateException.
 */
package com.zenmerel.pastoralfair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Raw views behind the three click bindings; unbind uses them to detach listeners and then nulls
   * them.
   */
  private View llSelecttypeView;
  private View btnSaveView;
  private View titleLeftOneBtnView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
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
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    // Typed as the support RecyclerView rather than LRecyclerView, so changing the layout to
    // another list class makes this cast throw.
    target.imgRecy = Utils.findRequiredViewAsType(source, R.id.feedback_recyclerView, "field 'imgRecy'", RecyclerView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_feedback_phone, "field 'editPhone'", EditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_feedback_content, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_feedback_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_feedback_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback_selecttype, "field 'llSelecttype' and method 'onViewClicked'");
    target.llSelecttype = Utils.castView(view, R.id.ll_feedback_selecttype, "field 'llSelecttype'", LinearLayout.class);
    llSelecttypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_feedback_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.imgRecy = null;
    target.editPhone = null;
    target.editContent = null;
    target.btnSave = null;
    target.llSelecttype = null;
    target.tvType = null;

    // Listeners are removed after the target fields are cleared, since these private references
    // still reach the views.
    llSelecttypeView.setOnClickListener(null);
    llSelecttypeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
  }
}
