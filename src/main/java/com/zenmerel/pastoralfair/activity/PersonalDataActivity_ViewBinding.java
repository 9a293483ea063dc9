/*
 * Binds PersonalDataActivity's views by id into its fields and routes clicks on the back button,
 * head row and save button to onViewClicked through debouncing listeners. The constructor does all
 * lookups at once. unbind clears the fields, detaches the three listeners and nulls the target, so
 * it can run only once per binding.
 */
package com.zenmerel.pastoralfair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PersonalDataActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners after the target's fields are
   * cleared.
   */
  private View titleLeftOneBtnView;
  private View relPersonHeadView;
  private View btnSaveView;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description in its message if the id is missing from the layout. The view is
    // kept because it needs both a field and a click listener.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_person_head, "field 'imgHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_person_head, "field 'relPersonHead' and method 'onViewClicked'");
    target.relPersonHead = Utils.castView(view, R.id.rel_person_head, "field 'relPersonHead'", RelativeLayout.class);
    relPersonHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editNick = Utils.findRequiredViewAsType(source, R.id.edit_person_nick, "field 'editNick'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_person_phone, "field 'tvPhone'", TextView.class);
    target.editSiagnature = Utils.findRequiredViewAsType(source, R.id.edit_person_siagnature, "field 'editSiagnature'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_person_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_person_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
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
    PersonalDataActivity target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.imgHead = null;
    target.relPersonHead = null;
    target.editNick = null;
    target.tvPhone = null;
    target.editSiagnature = null;
    target.btnSave = null;

    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    relPersonHeadView.setOnClickListener(null);
    relPersonHeadView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
