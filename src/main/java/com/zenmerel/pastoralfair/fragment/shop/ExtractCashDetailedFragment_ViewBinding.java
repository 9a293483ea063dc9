/*
 * Connects ExtractCashDetailedFragment's RecyclerView field to the inflated layout and sets it
 * back to null on unbind. The constructor looks the view up by id and fails if it is missing or of
 * another type.
 */
package com.zenmerel.pastoralfair.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;

public class ExtractCashDetailedFragment_ViewBinding implements Unbinder {
  private ExtractCashDetailedFragment target;

  @UiThread
  public ExtractCashDetailedFragment_ViewBinding(ExtractCashDetailedFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_detailed, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractCashDetailedFragment target = this.target;
    // A second unbind fails fast, because the first unbind already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
