/*
 * Binds ExtractCashFragment's balance label, three edit fields and commit button from the given
 * root. Taps on the button are debounced and forwarded to target.onViewClicked, and unbind clears
 * all five fields and the button's listener exactly once.
 */
package com.zenmerel.pastoralfair.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;

public class ExtractCashFragment_ViewBinding implements Unbinder {
  private ExtractCashFragment target;

  /**
   * The commit button is the only view with a listener, so it is the only view this class keeps
   * for unbind.
   */
  private View btnCommitView;

  @UiThread
  public ExtractCashFragment_ViewBinding(final ExtractCashFragment target, View source) {
    this.target = target;

    View view;
    target.tvTixianBalance = Utils.findRequiredViewAsType(source, R.id.tv_tixian_balance, "field 'tvTixianBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tixian_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_tixian_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three EditText fields get no listeners. Each view must be an EditText, or binding throws
    // IllegalStateException.
    target.etAliAccount = Utils.findRequiredViewAsType(source, R.id.et_ali_account, "field 'etAliAccount'", EditText.class);
    target.etAliName = Utils.findRequiredViewAsType(source, R.id.et_ali_name, "field 'etAliName'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractCashFragment target = this.target;
    // The first unbind sets target to null, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTixianBalance = null;
    target.btnCommit = null;
    target.etAliAccount = null;
    target.etAliName = null;
    target.etMoney = null;

    // Detaching the listener breaks the button's link to the fragment that the anonymous listener
    // captured.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
