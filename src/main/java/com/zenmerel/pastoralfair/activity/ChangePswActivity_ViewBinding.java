/*
 * Binds ChangePswActivity's back button and middle title, the old and new password inputs, the
 * commit button and two eye icons. Clicks on the back button, the commit button and both eyes go
 * to target.onViewClicked with the tapped view. Text views and inputs are found and typed in one
 * step. Each clickable view is found first, so the raw view can be kept for detaching its listener
 * later. unbind nulls every field and listener once, and a second call throws
 * IllegalStateException.
 */
package com.zenmerel.pastoralfair.activity;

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

public class ChangePswActivity_ViewBinding implements Unbinder {
  private ChangePswActivity target;

  private View imgEyesView;
  private View imgRegEyesView;
  private View btnCommitView;
  private View titleLeftOneBtnView;

  @UiThread
  public ChangePswActivity_ViewBinding(ChangePswActivity target) {
    // Looks up views inside the window's decor view, which holds the content only after
    // setContentView; before that, the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePswActivity_ViewBinding(final ChangePswActivity target, View source) {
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
    // findRequiredViewAsType both finds and casts, and throws IllegalStateException with the field
    // name if the id is missing or the view is not a TextView.
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.editOld = Utils.findRequiredViewAsType(source, R.id.edit_changepsw_old, "field 'editOld'", EditText.class);
    target.editNew = Utils.findRequiredViewAsType(source, R.id.edit_changepsw_new, "field 'editNew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_changepsw_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_changepsw_commit, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_eyes and img_reg_eyes share the single onViewClicked handler, which has to branch on the
    // passed view's id to tell them apart.
    view = Utils.findRequiredView(source, R.id.img_eyes, "field 'imgEyes' and method 'onViewClicked'");
    target.imgEyes = Utils.castView(view, R.id.img_eyes, "field 'imgEyes'", ImageView.class);
    imgEyesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_reg_eyes, "field 'imgRegEyes' and method 'onViewClicked'");
    target.imgRegEyes = Utils.castView(view, R.id.img_reg_eyes, "field 'imgRegEyes'", ImageView.class);
    imgRegEyesView = view;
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
    ChangePswActivity target = this.target;
    // Throws on a second unbind, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.editOld = null;
    target.editNew = null;
    target.btnCommit = null;
    target.imgEyes = null;
    target.imgRegEyes = null;

    imgEyesView.setOnClickListener(null);
    imgEyesView = null;
    imgRegEyesView.setOnClickListener(null);
    imgRegEyesView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
  }
}
