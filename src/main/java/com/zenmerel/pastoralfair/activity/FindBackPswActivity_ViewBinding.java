/*
 * Binds FindBackPswActivity's back button, middle title, the editPhone and editYzm inputs, the
 * tvGetyzm text and the next button. The back button, tvGetyzm and the next button each get a
 * debouncing click listener that passes the tapped view to target.onViewClicked. The one-argument
 * constructor searches the window's decor view, so it must run after setContentView. unbind clears
 * the six fields and three listeners once, and a second call throws IllegalStateException.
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

public class FindBackPswActivity_ViewBinding implements Unbinder {
  private FindBackPswActivity target;

  private View titleLeftOneBtnView;
  private View tvGetyzmView;
  private View btnNextView;

  @UiThread
  public FindBackPswActivity_ViewBinding(FindBackPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindBackPswActivity_ViewBinding(final FindBackPswActivity target, View source) {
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
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_findback_phone, "field 'editPhone'", EditText.class);
    target.editYzm = Utils.findRequiredViewAsType(source, R.id.edit_findback_yzm, "field 'editYzm'", EditText.class);
    // tvGetyzm is a tappable TextView. The debounce means a quick double tap reaches onViewClicked
    // only once.
    view = Utils.findRequiredView(source, R.id.tv_findback_getyzm, "field 'tvGetyzm' and method 'onViewClicked'");
    target.tvGetyzm = Utils.castView(view, R.id.tv_findback_getyzm, "field 'tvGetyzm'", TextView.class);
    tvGetyzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_findback_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_findback_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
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
    FindBackPswActivity target = this.target;
    // target doubles as the bound flag: it stays non-null until the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.editPhone = null;
    target.editYzm = null;
    target.tvGetyzm = null;
    target.btnNext = null;

    // Detaching here drops the anonymous listeners, which capture the activity, from views that
    // may outlive it.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    tvGetyzmView.setOnClickListener(null);
    tvGetyzmView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
