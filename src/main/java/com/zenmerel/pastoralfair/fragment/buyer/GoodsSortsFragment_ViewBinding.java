/*
 * Binds the goods-sorts screen's back icon, search box, news icon and two LRecyclerViews into a
 * GoodsSortsFragment, and sends clicks on the search box and the news icon to its onViewClicked
 * method. unbind reverses this: it clears the target, nulls each field, removes the two listeners
 * and drops the saved views.
 */
package com.zenmerel.pastoralfair.fragment.buyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import com.zenmerel.pastoralfair.R;

public class GoodsSortsFragment_ViewBinding implements Unbinder {
  private GoodsSortsFragment target;

  private View etSearchView;
  private View ivNewsView;

  @UiThread
  public GoodsSortsFragment_ViewBinding(final GoodsSortsFragment target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The search box gets a click listener rather than any text handling, so a tap on it goes to
    // onViewClicked like the news icon, and that method tells the two apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news, "field 'ivNews' and method 'onViewClicked'");
    target.ivNews = Utils.castView(view, R.id.iv_news, "field 'ivNews'", ImageView.class);
    ivNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftRecy = Utils.findRequiredViewAsType(source, R.id.classfy_left_recy, "field 'leftRecy'", LRecyclerView.class);
    target.rightRecy = Utils.findRequiredViewAsType(source, R.id.classfy_right_recy, "field 'rightRecy'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSortsFragment target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.ivNews = null;
    target.leftRecy = null;
    target.rightRecy = null;

    etSearchView.setOnClickListener(null);
    etSearchView = null;
    ivNewsView.setOnClickListener(null);
    ivNewsView = null;
  }
}
