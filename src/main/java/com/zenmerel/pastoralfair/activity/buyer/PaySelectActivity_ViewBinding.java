/*
 * Connects PaySelectActivity's annotated fields and its onViewClicked method to the views of its
 * layout, and undoes this in unbind. Four views each get a debouncing click listener that forwards
 * to onViewClicked: the back button, the Alipay row, the WeChat row and the commit layout. So
 * onViewClicked has to tell them apart by view id. The title text, the two payment icons and the
 * price text are only looked up and cast. Each clickable view is also kept in its own field so
 * unbind can remove its listener.
 */
package com.zenmerel.pastoralfair.activity.buyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;

public class PaySelectActivity_ViewBinding implements Unbinder {
  private PaySelectActivity target;

  /**
   * Held only so unbind can detach the listener; the three view fields below serve the same
   * purpose.
   */
  private View titleLeftOneBtnView;

  private View relAlipayView;

  private View relWechatView;

  private View llCommitView;

  @UiThread
  public PaySelectActivity_ViewBinding(PaySelectActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySelectActivity_ViewBinding(final PaySelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not an ImageView; the description string names the field in that error.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.imgAlipay = Utils.findRequiredViewAsType(source, R.id.img_payselect_alipay, "field 'imgAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_payselect_alipay, "field 'relAlipay' and method 'onViewClicked'");
    target.relAlipay = Utils.castView(view, R.id.rel_payselect_alipay, "field 'relAlipay'", RelativeLayout.class);
    relAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgWechat = Utils.findRequiredViewAsType(source, R.id.img_payselect_wechat, "field 'imgWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_payselect_wechat, "field 'relWechat' and method 'onViewClicked'");
    target.relWechat = Utils.castView(view, R.id.rel_payselect_wechat, "field 'relWechat'", RelativeLayout.class);
    relWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_payselect_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_payselect_commit, "field 'llCommit' and method 'onViewClicked'");
    target.llCommit = Utils.castView(view, R.id.ll_payselect_commit, "field 'llCommit'", LinearLayout.class);
    llCommitView = view;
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
    // Can run only once: the target is cleared first, and a second call throws.
    PaySelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the eight view fields on the activity, then detaches the four click listeners and
    // drops the held views.
    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.imgAlipay = null;
    target.relAlipay = null;
    target.imgWechat = null;
    target.relWechat = null;
    target.tvPrice = null;
    target.llCommit = null;

    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    relAlipayView.setOnClickListener(null);
    relAlipayView = null;
    relWechatView.setOnClickListener(null);
    relWechatView = null;
    llCommitView.setOnClickListener(null);
    llCommitView = null;
  }
}
