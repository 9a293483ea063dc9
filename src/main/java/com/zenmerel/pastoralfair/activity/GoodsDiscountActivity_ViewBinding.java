/*
 * Connects the annotated fields and click handler of GoodsDiscountActivity to views in its layout,
 * and releases them again. The constructor finds each required view by id in source, casts it to
 * the field's type and stores it on target. It also attaches debounced click listeners to the
 * search and message rows. unbind reverses all of this and may run only once.
 */
package com.zenmerel.pastoralfair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zenmerel.pastoralfair.R;
import com.youth.banner.Banner;

public class GoodsDiscountActivity_ViewBinding implements Unbinder {
  private GoodsDiscountActivity target;

  private View llSearchView;
  private View llNewsView;

  @UiThread
  public GoodsDiscountActivity_ViewBinding(GoodsDiscountActivity target) {
    // With only the activity given, views are searched from its window's decor view, so this must
    // run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDiscountActivity_ViewBinding(final GoodsDiscountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_discount_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_discount_search, "field 'llSearch'", LinearLayout.class);
    // The raw view is kept so that unbind can detach its listener later.
    llSearchView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discount_news, "field 'llNews' and method 'onViewClicked'");
    target.llNews = Utils.castView(view, R.id.ll_discount_news, "field 'llNews'", LinearLayout.class);
    llNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.discount_tablayout, "field 'tabLayout'", TabLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.discount_banner, "field 'banner'", Banner.class);
    target.recyView = Utils.findRequiredViewAsType(source, R.id.discount_recy, "field 'recyView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDiscountActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.llNews = null;
    target.tabLayout = null;
    target.banner = null;
    target.recyView = null;

    // Detaching the listeners drops the anonymous classes' reference to target, so the views no
    // longer keep the activity reachable.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llNewsView.setOnClickListener(null);
    llNewsView = null;
  }
}
