/*
 * Binds ShopGoodsManagerFragment's title label and two RelativeLayout rows. Both rows send
 * debounced clicks to the fragment's single onViewClicked, which must tell them apart by view id.
 * unbind reverses the binding and can run only once.
 */
package com.zenmerel.pastoralfair.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;

public class ShopGoodsManagerFragment_ViewBinding implements Unbinder {
  private ShopGoodsManagerFragment target;

  /**
   * Kept so unbind can detach the listeners. The anonymous listeners hold the fragment, so while
   * they stay attached the rows keep the fragment reachable.
   */
  private View relOnsaleView;
  private View relNotsaleView;

  @UiThread
  public ShopGoodsManagerFragment_ViewBinding(final ShopGoodsManagerFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if tv_middle_title is missing or is not a TextView.
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_goodsmanage_onsale, "field 'relOnsale' and method 'onViewClicked'");
    target.relOnsale = Utils.castView(view, R.id.rel_goodsmanage_onsale, "field 'relOnsale'", RelativeLayout.class);
    relOnsaleView = view;
    // A tap on either row blocks taps on every debounced view until the posted re-enable runs, so
    // two fast taps trigger one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_goodsmanage_notsale, "field 'relNotsale' and method 'onViewClicked'");
    target.relNotsale = Utils.castView(view, R.id.rel_goodsmanage_notsale, "field 'relNotsale'", RelativeLayout.class);
    relNotsaleView = view;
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
    ShopGoodsManagerFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of on null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMiddleTitle = null;
    target.relOnsale = null;
    target.relNotsale = null;

    relOnsaleView.setOnClickListener(null);
    relOnsaleView = null;
    relNotsaleView.setOnClickListener(null);
    relNotsaleView = null;
  }
}
