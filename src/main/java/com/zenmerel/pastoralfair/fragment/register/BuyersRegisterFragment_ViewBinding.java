/*
 * Binds the buyer registration fragment's four edit fields (phone, code, password, confirmation)
 * from the inflated layout by id. It fails with an exception if any of them is absent or of
 * another type. No click listeners are attached here, because the fragment wires its buttons
 * itself. unbind nulls the four fields and throws if called a second time.
 */
package com.zenmerel.pastoralfair.fragment.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;

public class BuyersRegisterFragment_ViewBinding implements Unbinder {
  private BuyersRegisterFragment target;

  @UiThread
  public BuyersRegisterFragment_ViewBinding(BuyersRegisterFragment target, View source) {
    this.target = target;

    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_buyer_phone, "field 'editPhone'", EditText.class);
    target.editYzm = Utils.findRequiredViewAsType(source, R.id.edit_buyer_yzm, "field 'editYzm'", EditText.class);
    target.editPsw = Utils.findRequiredViewAsType(source, R.id.edit_buyer_psw, "field 'editPsw'", EditText.class);
    target.editSurepsw = Utils.findRequiredViewAsType(source, R.id.edit_buyer_surepsw, "field 'editSurepsw'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyersRegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editYzm = null;
    target.editPsw = null;
    target.editSurepsw = null;
  }
}
