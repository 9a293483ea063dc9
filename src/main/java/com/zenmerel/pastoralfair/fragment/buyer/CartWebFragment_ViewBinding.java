/*
 * Assigns CartWebFragment's webview field to the view with id fragment2_webview, where
 * findRequiredViewAsType fails if the view is missing. unbind later nulls that field along with
 * the stored target.
 */
package com.zenmerel.pastoralfair.fragment.buyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;

public class CartWebFragment_ViewBinding implements Unbinder {
  private CartWebFragment target;

  @UiThread
  public CartWebFragment_ViewBinding(CartWebFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.fragment2_webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartWebFragment target = this.target;
    // Clearing target makes unbind run at most once; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
