/*
 * Connects ShopOrderManagerFragment's title label and four order rows to the fragment. Only the
 * title is stored on the fragment. The four rows are looked up only to attach debounced listeners
 * that call target.onViewClicked, and the rows are kept in private fields here. unbind runs once:
 * it nulls the title field and detaches all four listeners.
 */
package com.zenmerel.pastoralfair.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;

/**
 * The rows have no fields on the fragment, so this class holds the only references to them.
 */
public class ShopOrderManagerFragment_ViewBinding implements Unbinder {
  private ShopOrderManagerFragment target;

  /**
   * These are the only handles to the four rows. Without them unbind could not reach the views to
   * detach their listeners.
   */
  private View relOrdermanageAllView;
  private View relOrdermanageDaifahuoView;
  private View relOrdermanageYifahuoView;
  private View relOrdermanageTuikuanView;

  /**
   * The layout passed as source must contain all five ids, or construction throws
   * IllegalStateException.
   */
  @UiThread
  public ShopOrderManagerFragment_ViewBinding(final ShopOrderManagerFragment target, View source) {
    this.target = target;

    View view;
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    // The description names only the method. If this id is missing, the error message points at
    // onViewClicked rather than at a field.
    view = Utils.findRequiredView(source, R.id.rel_ordermanage_all, "method 'onViewClicked'");
    relOrdermanageAllView = view;
    // All four rows route to one handler, and the shared debounce flag lets only one of them fire
    // per frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_ordermanage_daifahuo, "method 'onViewClicked'");
    relOrdermanageDaifahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_ordermanage_yifahuo, "method 'onViewClicked'");
    relOrdermanageYifahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_ordermanage_tuikuan, "method 'onViewClicked'");
    relOrdermanageTuikuanView = view;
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
    ShopOrderManagerFragment target = this.target;
    // A second call throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the title was stored on the fragment, so it is the only fragment field to clear.
    target.tvMiddleTitle = null;

    // Detaching each listener drops the reference to the fragment that the anonymous class
    // captured. Nulling the copy then releases the row itself.
    relOrdermanageAllView.setOnClickListener(null);
    relOrdermanageAllView = null;
    relOrdermanageDaifahuoView.setOnClickListener(null);
    relOrdermanageDaifahuoView = null;
    relOrdermanageYifahuoView.setOnClickListener(null);
    relOrdermanageYifahuoView = null;
    relOrdermanageTuikuanView.setOnClickListener(null);
    relOrdermanageTuikuanView = null;
  }
}
