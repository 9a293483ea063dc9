/*
 * Binds the back button, title text and WebView fields of HelpCenterDetailActivity to its layout
 * and clears them on unbind. A click on the back button reaches onViewClicked through a debounced
 * listener, and the button view is kept separately so unbind can detach it.
 */
package com.zenmerel.pastoralfair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;

public class HelpCenterDetailActivity_ViewBinding implements Unbinder {
  private HelpCenterDetailActivity target;

  private View titleLeftOneBtnView;

  @UiThread
  public HelpCenterDetailActivity_ViewBinding(HelpCenterDetailActivity target) {
    // Views are searched from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterDetailActivity_ViewBinding(final HelpCenterDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id, and the message names the field and method.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.help_details_webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterDetailActivity target = this.target;
    // A second unbind fails here, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.webview = null;

    // Removing the listener frees the reference to the activity held by the anonymous class.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
  }
}
