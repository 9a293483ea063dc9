/*
 * Copies ten views out of an inflated layout into fields of a OneFragment, and clears them again
 * in unbind. The constructor needs the view tree that holds every listed id and must run on the UI
 * thread; unbind succeeds once per binding.
 */
package com.zenmerel.pastoralfair.fragment.buyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.widget.CountdownTextView;
import com.zenmerel.pastoralfair.widget.GridViewForScrollView;
import com.zenmerel.pastoralfair.widget.ListViewForScrollView;
import com.youth.banner.Banner;

public class OneFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private OneFragment target;

  @UiThread
  public OneFragment_ViewBinding(OneFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes it fail with an
    // exception naming the field text given here, so a layout change shows up at bind time rather
    // than as a later null field.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.id_recommend_banner, "field 'mBanner'", Banner.class);
    target.mLimitRecyclerView = Utils.findRequiredViewAsType(source, R.id.snap_up_recycler_view, "field 'mLimitRecyclerView'", RecyclerView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.lv_parent, "field 'parent'", LinearLayout.class);
    target.limtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'limtTitle'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_countdown_timer, "field 'textView'", CountdownTextView.class);
    target.mRecommendListView = Utils.findRequiredViewAsType(source, R.id.lv_recommend, "field 'mRecommendListView'", ListViewForScrollView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.tv_get_like, "field 'mGridView'", GridViewForScrollView.class);
    target.mLvlimitSale = Utils.findRequiredViewAsType(source, R.id.lv_limit_sale, "field 'mLvlimitSale'", LinearLayout.class);
    target.mLvRecommend = Utils.findRequiredViewAsType(source, R.id.lv_recommend_layout, "field 'mLvRecommend'", LinearLayout.class);
    target.mLvYoutLike = Utils.findRequiredViewAsType(source, R.id.lv_your_like, "field 'mLvYoutLike'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneFragment target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped first, then each field is nulled, so after unbinding
    // neither object holds the views.
    this.target = null;

    target.mBanner = null;
    target.mLimitRecyclerView = null;
    target.parent = null;
    target.limtTitle = null;
    target.textView = null;
    target.mRecommendListView = null;
    target.mGridView = null;
    target.mLvlimitSale = null;
    target.mLvRecommend = null;
    target.mLvYoutLike = null;
  }
}
