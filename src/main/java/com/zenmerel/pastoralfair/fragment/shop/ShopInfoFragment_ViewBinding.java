/*
 * Connects the shop owner's profile fragment to its layout. The constructor fills twenty-two
 * ShopInfoFragment fields from the given root. Fourteen of them are clickable rows that each get a
 * debounced listener, and all fourteen share target.onViewClicked. Those rows are also kept in
 * private fields so unbind can detach their listeners after it clears the fragment's fields. The
 * FrameLayout rows are interleaved with their count labels, and binding and unbinding belong on
 * the UI thread.
 */
package com.zenmerel.pastoralfair.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.widget.PullToRefreshScrollView;

/**
 * Has no state beyond the fragment reference and the fourteen clickable views. A maintainer who
 * adds a listener must add the matching private field and its clearing in unbind.
 */
public class ShopInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind. A null value means the bindings are
   * already released.
   */
  private ShopInfoFragment target;

  /**
   * One entry for every view that gets a listener. The count labels have no entry here because
   * nothing is attached to them.
   */
  private View llTixianView;
  private View llAllorderView;
  private View llDaifahuoView;
  private View llYifahuoView;
  private View llTuikuanView;
  private View relPostedgoodsView;
  private View relGoodsmanagerView;
  private View relJineMingxiView;
  private View relPostedactiveView;
  private View relActivemanageView;
  private View relLunbotuView;
  private View relShopinfoView;
  private View relShophelpView;
  private View relShopsettingView;

  /**
   * source must contain every id looked up below. A missing id or a view of the wrong class throws
   * IllegalStateException with the quoted field description, so the whole bind fails rather than
   * leaving some fields null.
   */
  @UiThread
  public ShopInfoFragment_ViewBinding(final ShopInfoFragment target, View source) {
    this.target = target;

    // Holds each clickable view long enough to cast it, attach the listener and copy it into its
    // private field before the next lookup.
    View view;
    // Header views are bound without listeners, and the cast fails if either view is not the
    // stated widget type.
    target.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.img_fourshop_logo, "field 'imgShopLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_fourshop_name, "field 'tvShopName'", TextView.class);
    // findRequiredView only requires that the id exists. The separate castView below enforces
    // FrameLayout, so the listener attaches to the same object the fragment field points to.
    view = Utils.findRequiredView(source, R.id.ll_shopfour_tixian, "field 'llTixian' and method 'onViewClicked'");
    target.llTixian = Utils.castView(view, R.id.ll_shopfour_tixian, "field 'llTixian'", FrameLayout.class);
    llTixianView = view;
    // The debounce flag is shared by all DebouncingOnClickListener instances, so one tap here also
    // blocks taps on the other thirteen rows until the posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards the tapped view unchanged, and onViewClicked must branch on its id to
        // decide what to do.
        target.onViewClicked(p0);
      }
    });
    // Count labels are bound between the rows they belong to. The field order follows the layout
    // description and has no effect on behaviour.
    target.tvAllOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_all_order_count, "field 'tvAllOrderCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shopfour_allorder, "field 'llAllorder' and method 'onViewClicked'");
    target.llAllorder = Utils.castView(view, R.id.ll_shopfour_allorder, "field 'llAllorder'", FrameLayout.class);
    llAllorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is typed TextView, so the view under img_fourshop_pingjia must be a TextView or
    // binding throws.
    target.tvShopPingjia = Utils.findRequiredViewAsType(source, R.id.img_fourshop_pingjia, "field 'tvShopPingjia'", TextView.class);
    target.tvDaifahuoCount = Utils.findRequiredViewAsType(source, R.id.tv_daifahuo_count, "field 'tvDaifahuoCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shopfour_daifahuo, "field 'llDaifahuo' and method 'onViewClicked'");
    target.llDaifahuo = Utils.castView(view, R.id.ll_shopfour_daifahuo, "field 'llDaifahuo'", FrameLayout.class);
    llDaifahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYifahuoCount = Utils.findRequiredViewAsType(source, R.id.tv_yifahuo_count, "field 'tvYifahuoCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shopfour_yifahuo, "field 'llYifahuo' and method 'onViewClicked'");
    target.llYifahuo = Utils.castView(view, R.id.ll_shopfour_yifahuo, "field 'llYifahuo'", FrameLayout.class);
    llYifahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTuikuanCount = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan_count, "field 'tvTuikuanCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shopfour_tuikuan, "field 'llTuikuan' and method 'onViewClicked'");
    target.llTuikuan = Utils.castView(view, R.id.ll_shopfour_tuikuan, "field 'llTuikuan'", FrameLayout.class);
    llTuikuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining clickable views are RelativeLayouts instead of FrameLayouts, and castView
    // throws if the layout gives any of them another type.
    view = Utils.findRequiredView(source, R.id.rel_center_postedgoods, "field 'relPostedgoods' and method 'onViewClicked'");
    target.relPostedgoods = Utils.castView(view, R.id.rel_center_postedgoods, "field 'relPostedgoods'", RelativeLayout.class);
    relPostedgoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_center_goodsmanager, "field 'relGoodsmanager' and method 'onViewClicked'");
    target.relGoodsmanager = Utils.castView(view, R.id.rel_center_goodsmanager, "field 'relGoodsmanager'", RelativeLayout.class);
    relGoodsmanagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_jine_mingxi, "field 'relJineMingxi' and method 'onViewClicked'");
    target.relJineMingxi = Utils.castView(view, R.id.rel_jine_mingxi, "field 'relJineMingxi'", RelativeLayout.class);
    relJineMingxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_center_postedactive, "field 'relPostedactive' and method 'onViewClicked'");
    target.relPostedactive = Utils.castView(view, R.id.rel_center_postedactive, "field 'relPostedactive'", RelativeLayout.class);
    relPostedactiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_center_activemanage, "field 'relActivemanage' and method 'onViewClicked'");
    target.relActivemanage = Utils.castView(view, R.id.rel_center_activemanage, "field 'relActivemanage'", RelativeLayout.class);
    relActivemanageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_center_lunbotu, "field 'relLunbotu' and method 'onViewClicked'");
    target.relLunbotu = Utils.castView(view, R.id.rel_center_lunbotu, "field 'relLunbotu'", RelativeLayout.class);
    relLunbotuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_center_shopinfo, "field 'relShopinfo' and method 'onViewClicked'");
    target.relShopinfo = Utils.castView(view, R.id.rel_center_shopinfo, "field 'relShopinfo'", RelativeLayout.class);
    relShopinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_center_shophelp, "field 'relShophelp' and method 'onViewClicked'");
    target.relShophelp = Utils.castView(view, R.id.rel_center_shophelp, "field 'relShophelp'", RelativeLayout.class);
    relShophelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_center_shopsetting, "field 'relShopsetting' and method 'onViewClicked'");
    target.relShopsetting = Utils.castView(view, R.id.rel_center_shopsetting, "field 'relShopsetting'", RelativeLayout.class);
    relShopsettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and without a listener. The view must be the app's PullToRefreshScrollView or a
    // subclass of it.
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_scroll, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method go on clearing fields after this.target has been set to null.
    ShopInfoFragment target = this.target;
    // This null check is the only guard against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-two fragment fields become null, so code that reads them after unbind gets
    // NullPointerException instead of touching views from a destroyed layout.
    target.imgShopLogo = null;
    target.tvShopName = null;
    target.llTixian = null;
    target.tvAllOrderCount = null;
    target.llAllorder = null;
    target.tvShopPingjia = null;
    target.tvDaifahuoCount = null;
    target.llDaifahuo = null;
    target.tvYifahuoCount = null;
    target.llYifahuo = null;
    target.tvTuikuanCount = null;
    target.llTuikuan = null;
    target.relPostedgoods = null;
    target.relGoodsmanager = null;
    target.relJineMingxi = null;
    target.relPostedactive = null;
    target.relActivemanage = null;
    target.relLunbotu = null;
    target.relShopinfo = null;
    target.relShophelp = null;
    target.relShopsetting = null;
    target.pullToRefreshScrollView = null;

    // The listeners are detached through the private copies, because the fragment fields were
    // nulled just above. Each anonymous listener held target, so a view left attached would keep
    // the fragment reachable.
    llTixianView.setOnClickListener(null);
    llTixianView = null;
    llAllorderView.setOnClickListener(null);
    llAllorderView = null;
    llDaifahuoView.setOnClickListener(null);
    llDaifahuoView = null;
    llYifahuoView.setOnClickListener(null);
    llYifahuoView = null;
    llTuikuanView.setOnClickListener(null);
    llTuikuanView = null;
    relPostedgoodsView.setOnClickListener(null);
    relPostedgoodsView = null;
    relGoodsmanagerView.setOnClickListener(null);
    relGoodsmanagerView = null;
    relJineMingxiView.setOnClickListener(null);
    relJineMingxiView = null;
    relPostedactiveView.setOnClickListener(null);
    relPostedactiveView = null;
    relActivemanageView.setOnClickListener(null);
    relActivemanageView = null;
    relLunbotuView.setOnClickListener(null);
    relLunbotuView = null;
    relShopinfoView.setOnClickListener(null);
    relShopinfoView = null;
    relShophelpView.setOnClickListener(null);
    relShophelpView = null;
    relShopsettingView.setOnClickListener(null);
    relShopsettingView = null;
  }
}
