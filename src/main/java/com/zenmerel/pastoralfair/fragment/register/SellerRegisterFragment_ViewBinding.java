/*
 * Binds a SellerRegisterFragment to its layout. The constructor assigns eight views by id to the
 * fragment's fields. It gives the get-code text, the register button and the to-login button
 * debounced listeners, and all three call onViewClicked. Those three views are kept in fields so
 * that unbind can remove their listeners after it nulls the fragment's references.
 */
package com.zenmerel.pastoralfair.fragment.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;

public class SellerRegisterFragment_ViewBinding implements Unbinder {
  private SellerRegisterFragment target;

  /**
   * Held only for unbind, which detaches their listeners and clears them.
   */
  private View viewGetyzm;

  private View viewRegister;

  private View viewTologin;

  @UiThread
  public SellerRegisterFragment_ViewBinding(final SellerRegisterFragment target, View source) {
    this.target = target;

    View view;
    target.editSellerPhone = Utils.findRequiredViewAsType(source, R.id.edit_seller_phone, "field 'editSellerPhone'", EditText.class);
    target.editSellerYzm = Utils.findRequiredViewAsType(source, R.id.edit_seller_yzm, "field 'editSellerYzm'", EditText.class);
    // The message names both the field and the method, so an error for a missing id also points at
    // the click binding.
    view = Utils.findRequiredView(source, R.id.tv_seller_getyzm, "field 'tvSellerGetyzm' and method 'onViewClicked'");
    target.tvSellerGetyzm = Utils.castView(view, R.id.tv_seller_getyzm, "field 'tvSellerGetyzm'", TextView.class);
    viewGetyzm = view;
    // The library base class debounces the click; doClick passes the clicked view on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editSellerShopname = Utils.findRequiredViewAsType(source, R.id.edit_seller_shopname, "field 'editSellerShopname'", EditText.class);
    target.editSellerPsw = Utils.findRequiredViewAsType(source, R.id.edit_seller_psw, "field 'editSellerPsw'", EditText.class);
    target.editSellerSurepsw = Utils.findRequiredViewAsType(source, R.id.edit_seller_surepsw, "field 'editSellerSurepsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_seller_register, "field 'btnSellerRegister' and method 'onViewClicked'");
    target.btnSellerRegister = Utils.castView(view, R.id.btn_seller_register, "field 'btnSellerRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_seller_tologin, "field 'btnSellerTologin' and method 'onViewClicked'");
    target.btnSellerTologin = Utils.castView(view, R.id.btn_seller_tologin, "field 'btnSellerTologin'", TextView.class);
    viewTologin = view;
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
    SellerRegisterFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSellerPhone = null;
    target.editSellerYzm = null;
    target.tvSellerGetyzm = null;
    target.editSellerShopname = null;
    target.editSellerPsw = null;
    target.editSellerSurepsw = null;
    target.btnSellerRegister = null;
    target.btnSellerTologin = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment.
    viewGetyzm.setOnClickListener(null);
    viewGetyzm = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewTologin.setOnClickListener(null);
    viewTologin = null;
  }
}
