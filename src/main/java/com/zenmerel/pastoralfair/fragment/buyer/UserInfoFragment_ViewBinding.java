/*
 * Connects the buyer profile fragment's layout to its fields and its click handler, and later
 * undoes that connection. The constructor finds each required view under the given root and stores
 * it in the matching UserInfoFragment field. For seventeen of those views it also keeps a private
 * copy and attaches a debounced listener that passes the clicked view to target.onViewClicked.
 * unbind may run only once; it nulls every fragment field it set and removes all seventeen
 * listeners. Both construction and unbinding are meant for the UI thread.
 */
package com.zenmerel.pastoralfair.fragment.buyer;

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
 * Keeps its own handles to the fragment and to every clickable view, so unbind can still reach
 * them after the fragment's fields are cleared.
 */
public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind treats null here as proof that the
   * bindings are already gone.
   */
  private UserInfoFragment target;

  /**
   * Private copies of each view that got a click listener. unbind needs them to detach the
   * listeners because it nulls the matching fragment fields first.
   */
  private View rvBuyerfourAllorderView;
  private View lvUserInfoUnPaymentView;
  private View llBuyerfourDaifahuoView;
  private View llBuyerfourYifahuoView;
  private View lvUserInfoUnAppraiseView;
  private View llBuyerfourTuikuanView;
  private View relYouhuiquanView;
  private View relAddressView;
  private View relCollectView;
  private View relInvertView;
  private View relJifenView;
  private View rvMyAppraiseView;
  private View rvMyAttentionView;
  private View relPersondataView;
  private View relShopcarView;
  private View relHelpView;
  private View relSettingView;

  /**
   * source must be the inflated fragment layout. Each lookup throws IllegalStateException when its
   * id is absent, and the message carries the quoted description, so a layout missing any of these
   * ids fails here rather than on first use.
   */
  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    // Reused for every clickable view. Each one is copied into its own field before the next
    // lookup overwrites this variable.
    View view;
    // findRequiredViewAsType both finds and casts the view, so binding throws if a view with this
    // id is not an ImageView.
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_userfour_header, "field 'imgHeader'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_userfour_nick, "field 'tvNick'", TextView.class);
    // Views that are both fields and click targets take two steps. findRequiredView returns a
    // plain View, which gets the listener, and castView then checks that view against
    // RelativeLayout for the field.
    view = Utils.findRequiredView(source, R.id.rv_my_attention, "field 'rvMyAttention' and method 'onViewClicked'");
    target.rvMyAttention = Utils.castView(view, R.id.rv_my_attention, "field 'rvMyAttention'", RelativeLayout.class);
    rvMyAttentionView = view;
    // Every DebouncingOnClickListener shares one enabled flag and turns it back on with a runnable
    // posted to the view. After one tap, a second tap on this or any other debounced view in the
    // same frame is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment gets the clicked view itself and must switch on its id, because every
        // clickable view in this class calls this same method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_my_appraise, "field 'rvMyAppraise' and method 'onViewClicked'");
    target.rvMyAppraise = Utils.castView(view, R.id.rv_my_appraise, "field 'rvMyAppraise'", RelativeLayout.class);
    rvMyAppraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_buyerfour_allorder, "field 'rvBuyerfourAllorder' and method 'onViewClicked'");
    target.rvBuyerfourAllorder = Utils.castView(view, R.id.rv_buyerfour_allorder, "field 'rvBuyerfourAllorder'", RelativeLayout.class);
    rvBuyerfourAllorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name lvUserInfoUnPayment and the id lv_userCenter_unPayment differ here. The
    // description string names the field, so an error for a missing view reports
    // lvUserInfoUnPayment.
    view = Utils.findRequiredView(source, R.id.lv_userCenter_unPayment, "field 'lvUserInfoUnPayment' and method 'onViewClicked'");
    // These status rows must be FrameLayouts, unlike the RelativeLayout rows above. If the layout
    // changes their type, the cast throws at bind time.
    target.lvUserInfoUnPayment = Utils.castView(view, R.id.lv_userCenter_unPayment, "field 'lvUserInfoUnPayment'", FrameLayout.class);
    lvUserInfoUnPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_userCenter_unAppraise, "field 'lvUserInfoUnAppraise' and method 'onViewClicked'");
    target.lvUserInfoUnAppraise = Utils.castView(view, R.id.lv_userCenter_unAppraise, "field 'lvUserInfoUnAppraise'", FrameLayout.class);
    lvUserInfoUnAppraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buyerfour_daifahuo, "field 'llBuyerfourDaifahuo' and method 'onViewClicked'");
    target.llBuyerfourDaifahuo = Utils.castView(view, R.id.ll_buyerfour_daifahuo, "field 'llBuyerfourDaifahuo'", FrameLayout.class);
    llBuyerfourDaifahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buyerfour_yifahuo, "field 'llBuyerfourYifahuo' and method 'onViewClicked'");
    target.llBuyerfourYifahuo = Utils.castView(view, R.id.ll_buyerfour_yifahuo, "field 'llBuyerfourYifahuo'", FrameLayout.class);
    llBuyerfourYifahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buyerfour_tuikuan, "field 'llBuyerfourTuikuan' and method 'onViewClicked'");
    target.llBuyerfourTuikuan = Utils.castView(view, R.id.ll_buyerfour_tuikuan, "field 'llBuyerfourTuikuan'", FrameLayout.class);
    llBuyerfourTuikuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_center_youhuiquan, "field 'relYouhuiquan' and method 'onViewClicked'");
    target.relYouhuiquan = Utils.castView(view, R.id.rel_center_youhuiquan, "field 'relYouhuiquan'", RelativeLayout.class);
    relYouhuiquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_center_jifen, "field 'relJifen' and method 'onViewClicked'");
    target.relJifen = Utils.castView(view, R.id.rel_center_jifen, "field 'relJifen'", RelativeLayout.class);
    relJifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_center_address, "field 'relAddress' and method 'onViewClicked'");
    target.relAddress = Utils.castView(view, R.id.rel_center_address, "field 'relAddress'", RelativeLayout.class);
    relAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_center_collect, "field 'relCollect' and method 'onViewClicked'");
    target.relCollect = Utils.castView(view, R.id.rel_center_collect, "field 'relCollect'", RelativeLayout.class);
    relCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_center_invert, "field 'relInvert' and method 'onViewClicked'");
    target.relInvert = Utils.castView(view, R.id.rel_center_invert, "field 'relInvert'", RelativeLayout.class);
    relInvertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_center_persondata, "field 'relPersondata' and method 'onViewClicked'");
    target.relPersondata = Utils.castView(view, R.id.rel_center_persondata, "field 'relPersondata'", RelativeLayout.class);
    relPersondataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_center_shopcar, "field 'relShopcar' and method 'onViewClicked'");
    target.relShopcar = Utils.castView(view, R.id.rel_center_shopcar, "field 'relShopcar'", RelativeLayout.class);
    relShopcarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_center_help, "field 'relHelp' and method 'onViewClicked'");
    target.relHelp = Utils.castView(view, R.id.rel_center_help, "field 'relHelp'", RelativeLayout.class);
    relHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_center_setting, "field 'relSetting' and method 'onViewClicked'");
    target.relSetting = Utils.castView(view, R.id.rel_center_setting, "field 'relSetting'", RelativeLayout.class);
    relSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The count labels and the scroll view get no listeners, so they have no private View copy and
    // unbind only nulls their fragment fields.
    target.tvTuikuanCount = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan_count, "field 'tvTuikuanCount'", TextView.class);
    target.tvUnPaymentCount = Utils.findRequiredViewAsType(source, R.id.tv_unPayment_count, "field 'tvUnPaymentCount'", TextView.class);
    target.tvUnAppraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_unAppraise_count, "field 'tvUnAppraiseCount'", TextView.class);
    target.tvDaifahuoCount = Utils.findRequiredViewAsType(source, R.id.tv_daifahuo_count, "field 'tvDaifahuoCount'", TextView.class);
    target.tvYifahuoCount = Utils.findRequiredViewAsType(source, R.id.tv_yifahuo_count, "field 'tvYifahuoCount'", TextView.class);
    // PullToRefreshScrollView is the app's own widget. The view under this id must be that class
    // or a subclass for the cast to succeed.
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_scroll, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied into a local and this.target is cleared before anything else. A repeated
    // call therefore stops at the null check and never touches views that are already cleared.
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old layout's views. Any
    // later use of these fields raises NullPointerException instead of acting on a stale view.
    target.imgHeader = null;
    target.tvNick = null;
    target.rvMyAttention = null;
    target.rvMyAppraise = null;
    target.rvBuyerfourAllorder = null;
    target.lvUserInfoUnPayment = null;
    target.lvUserInfoUnAppraise = null;
    target.llBuyerfourDaifahuo = null;
    target.llBuyerfourYifahuo = null;
    target.llBuyerfourTuikuan = null;
    target.relYouhuiquan = null;
    target.relJifen = null;
    target.relAddress = null;
    target.relCollect = null;
    target.relInvert = null;
    target.relPersondata = null;
    target.relShopcar = null;
    target.relHelp = null;
    target.relSetting = null;
    target.tvTuikuanCount = null;
    target.tvUnPaymentCount = null;
    target.tvUnAppraiseCount = null;
    target.tvDaifahuoCount = null;
    target.tvYifahuoCount = null;
    target.pullToRefreshScrollView = null;

    // Each anonymous listener captured target, so a view that outlived the binding would keep
    // calling onViewClicked on the fragment. Detaching the listener and then nulling the copy
    // leaves neither side holding the other.
    rvBuyerfourAllorderView.setOnClickListener(null);
    rvBuyerfourAllorderView = null;
    lvUserInfoUnPaymentView.setOnClickListener(null);
    lvUserInfoUnPaymentView = null;
    llBuyerfourDaifahuoView.setOnClickListener(null);
    llBuyerfourDaifahuoView = null;
    llBuyerfourYifahuoView.setOnClickListener(null);
    llBuyerfourYifahuoView = null;
    lvUserInfoUnAppraiseView.setOnClickListener(null);
    lvUserInfoUnAppraiseView = null;
    llBuyerfourTuikuanView.setOnClickListener(null);
    llBuyerfourTuikuanView = null;
    relYouhuiquanView.setOnClickListener(null);
    relYouhuiquanView = null;
    relAddressView.setOnClickListener(null);
    relAddressView = null;
    relCollectView.setOnClickListener(null);
    relCollectView = null;
    relInvertView.setOnClickListener(null);
    relInvertView = null;
    relJifenView.setOnClickListener(null);
    relJifenView = null;
    rvMyAppraiseView.setOnClickListener(null);
    rvMyAppraiseView = null;
    rvMyAttentionView.setOnClickListener(null);
    rvMyAttentionView = null;
    relPersondataView.setOnClickListener(null);
    relPersondataView = null;
    relShopcarView.setOnClickListener(null);
    relShopcarView = null;
    relHelpView.setOnClickListener(null);
    relHelpView = null;
    relSettingView.setOnClickListener(null);
    relSettingView = null;
  }
}
