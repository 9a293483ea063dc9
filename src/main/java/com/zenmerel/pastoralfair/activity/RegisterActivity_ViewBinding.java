/*
 * Binds RegisterActivity's title bar, the buyer and seller buttons and the line view under each.
 * The back, buyer and seller buttons send the tapped view to target.onViewClicked, which tells
 * them apart by id. unbind clears the six fields and three listeners once, and a second call
 * throws IllegalStateException.
 */
package com.zenmerel.pastoralfair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View titleLeftOneBtnView;
  private View btnBuyerView;
  private View btnSelllerView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView or the first
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.btn_buyer, "field 'btnBuyer' and method 'onViewClicked'");
    target.btnBuyer = Utils.castView(view, R.id.btn_buyer, "field 'btnBuyer'", TextView.class);
    btnBuyerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type under view_line_buyer is accepted; only
    // a missing id throws.
    target.lineBuyer = Utils.findRequiredView(source, R.id.view_line_buyer, "field 'lineBuyer'");
    view = Utils.findRequiredView(source, R.id.btn_selller, "field 'btnSelller' and method 'onViewClicked'");
    target.btnSelller = Utils.castView(view, R.id.btn_selller, "field 'btnSelller'", TextView.class);
    btnSelllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineSeller = Utils.findRequiredView(source, R.id.view_line_seller, "field 'lineSeller'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second call fails on the check above rather than on the
    // already nulled views.
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.btnBuyer = null;
    target.lineBuyer = null;
    target.btnSelller = null;
    target.lineSeller = null;

    // Removing each listener drops the anonymous listener, and the activity it captures, from the
    // view.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    btnBuyerView.setOnClickListener(null);
    btnBuyerView = null;
    btnSelllerView.setOnClickListener(null);
    btnSelllerView = null;
  }
}
