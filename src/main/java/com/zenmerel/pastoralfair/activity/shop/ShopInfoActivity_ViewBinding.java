/*
 * Wires ShopInfoActivity's views into its package-visible fields and routes clicks on four of them
 * to onViewClicked; unbind undoes both. The one-argument constructor uses the window's decor view
 * as the root, so the content view must already be set. Each required lookup throws if a view id
 * is absent or has the wrong type, naming the field in the message.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;

public class ShopInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ShopInfoActivity target;

  /**
   * These four views are kept separately so unbind can detach their click listeners after the
   * target's fields are nulled.
   */
  private View titleLeftOneBtnView;
  private View llSelectaddressView;
  private View btnSaveView;
  private View llShopinfoLogoView;

  @UiThread
  public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    this.target = target;

    View view;
    // Views that need both a field and a click handler are fetched first as plain Views and then
    // cast, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // The debouncing wrapper drops rapid repeat taps before they reach onViewClicked, which
    // matters for the save button's network post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.imgAddlogo = Utils.findRequiredViewAsType(source, R.id.img_shopinfo_addlogo, "field 'imgAddlogo'", ImageView.class);
    target.editShopname = Utils.findRequiredViewAsType(source, R.id.edit_shopinfo_shopname, "field 'editShopname'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.img_shopinfo_phone, "field 'tvPhone'", TextView.class);
    target.editKefu = Utils.findRequiredViewAsType(source, R.id.edit_shopinfo_kefu, "field 'editKefu'", EditText.class);
    target.tvSuozaidi = Utils.findRequiredViewAsType(source, R.id.tv_shopinfo_suozaidi, "field 'tvSuozaidi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shopinfo_selectaddress, "field 'llSelectaddress' and method 'onViewClicked'");
    target.llSelectaddress = Utils.castView(view, R.id.ll_shopinfo_selectaddress, "field 'llSelectaddress'", LinearLayout.class);
    llSelectaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editJianjie = Utils.findRequiredViewAsType(source, R.id.edit_shopinfo_jianjie, "field 'editJianjie'", EditText.class);
    target.editPostage = Utils.findRequiredViewAsType(source, R.id.edit_shopinfo_postage, "field 'editPostage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_shopinfo_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_shopinfo_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVerifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_verify_status, "field 'tvVerifyStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shopinfo_logo, "field 'llShopinfoLogo' and method 'onViewClicked'");
    target.llShopinfoLogo = Utils.castView(view, R.id.ll_shopinfo_logo, "field 'llShopinfoLogo'", LinearLayout.class);
    llShopinfoLogoView = view;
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
    ShopInfoActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.imgAddlogo = null;
    target.editShopname = null;
    target.tvPhone = null;
    target.editKefu = null;
    target.tvSuozaidi = null;
    target.llSelectaddress = null;
    target.editJianjie = null;
    target.editPostage = null;
    target.btnSave = null;
    target.tvVerifyStatus = null;
    target.llShopinfoLogo = null;

    // Clearing the listeners removes the anonymous handlers, which hold the target, from views
    // that may outlive it.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    llSelectaddressView.setOnClickListener(null);
    llSelectaddressView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    llShopinfoLogoView.setOnClickListener(null);
    llShopinfoLogoView = null;
  }
}
