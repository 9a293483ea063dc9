/*
 * Binds AddShopClassfyTwoActivity's layout. Six views are stored in the activity: the back icon,
 * the title, a selection text with its surrounding LinearLayout, an input field and a commit text.
 * The back icon, the selection layout and the commit text forward debounced clicks to
 * onViewClicked(View), and for the selection the listener sits on the LinearLayout rather than on
 * tvSelect. unbind() nulls the six fields and detaches the three listeners, and it can run only
 * once.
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

public class AddShopClassfyTwoActivity_ViewBinding implements Unbinder {
  private AddShopClassfyTwoActivity target;

  private View titleLeftOneBtnView;
  private View llSelectView;
  private View btnCommitView;

  @UiThread
  public AddShopClassfyTwoActivity_ViewBinding(AddShopClassfyTwoActivity target) {
    // The decor view is the root for every lookup, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddShopClassfyTwoActivity_ViewBinding(final AddShopClassfyTwoActivity target, View source) {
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
    // tvSelect is looked up without a listener; clicks for the selection are taken by llSelect
    // below.
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_addshopclassfytwo_select, "field 'tvSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_addshopclassfytwo_select, "field 'llSelect' and method 'onViewClicked'");
    target.llSelect = Utils.castView(view, R.id.ll_addshopclassfytwo_select, "field 'llSelect'", LinearLayout.class);
    llSelectView = view;
    // The debounce gate is shared with the other two listeners, so a tap on the selection right
    // after a tap on commit within one frame is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editAdd = Utils.findRequiredViewAsType(source, R.id.edit_addshopclassfytwo_add, "field 'editAdd'", EditText.class);
    // Must be a TextView in the layout; otherwise castView throws IllegalStateException and
    // binding stops.
    view = Utils.findRequiredView(source, R.id.btn_addshopclassfytwo_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_addshopclassfytwo_commit, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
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
    AddShopClassfyTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // One-shot: target is nulled here, so a repeat call throws above.
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.tvSelect = null;
    target.llSelect = null;
    target.editAdd = null;
    target.btnCommit = null;

    // Each saved view is detached and released; otherwise its handler would keep holding the
    // activity.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    llSelectView.setOnClickListener(null);
    llSelectView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
