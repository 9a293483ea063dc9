/*
 * Binds LoginActivity's title bar, the phone and password inputs, the eye icon, the find-back
 * text, and the login and register buttons. Five of these views (back, eye, find-back, login and
 * register) carry a debouncing listener that passes the tapped view to target.onViewClicked, which
 * tells them apart by id. Every required lookup throws IllegalStateException with the field name
 * if the id is missing or has the wrong type, so the layout and these ids must change together.
 * unbind clears the eight fields and five listeners once, and a second call throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Raw views behind the five click bindings, held only so unbind can remove their listeners.
   */
  private View titleLeftOneBtnView;
  private View btnLoginView;
  private View imgEyesView;
  private View tvFindbackView;
  private View btnRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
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
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_login_phone, "field 'editPhone'", EditText.class);
    target.editPsw = Utils.findRequiredViewAsType(source, R.id.edit_login_psw, "field 'editPsw'", EditText.class);
    // The field imgEyes is filled from the id img_reg_eyes, so the layout must declare the icon
    // under that id, and onViewClicked sees img_reg_eyes as its id.
    view = Utils.findRequiredView(source, R.id.img_reg_eyes, "field 'imgEyes' and method 'onViewClicked'");
    target.imgEyes = Utils.castView(view, R.id.img_reg_eyes, "field 'imgEyes'", ImageView.class);
    imgEyesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_findback, "field 'tvFindback' and method 'onViewClicked'");
    target.tvFindback = Utils.castView(view, R.id.tv_login_findback, "field 'tvFindback'", TextView.class);
    tvFindbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    // The debounce also spans listeners, so tapping login and then register in the same instant
    // delivers only the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_login_register, "field 'btnRegister'", TextView.class);
    btnRegisterView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeated unbind into the exception above, instead of a
    // NullPointerException on the already cleared views.
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.editPhone = null;
    target.editPsw = null;
    target.imgEyes = null;
    target.tvFindback = null;
    target.btnLogin = null;
    target.btnRegister = null;

    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    imgEyesView.setOnClickListener(null);
    imgEyesView = null;
    tvFindbackView.setOnClickListener(null);
    tvFindbackView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
