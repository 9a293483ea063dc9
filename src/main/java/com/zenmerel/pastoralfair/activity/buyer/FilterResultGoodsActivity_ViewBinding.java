/*
 * Binds FilterResultGoodsActivity's layout. The back icon, the search field and the LRecyclerView
 * go into the activity's fields. Three views, the back icon, the search field and
 * switch_order_ticket, forward debounced clicks to onViewClicked(View). unbind() nulls the three
 * fields and detaches the three listeners, and it throws if called again.
 */
package com.zenmerel.pastoralfair.activity.buyer;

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

public class FilterResultGoodsActivity_ViewBinding implements Unbinder {
  private FilterResultGoodsActivity target;

  private View ivBackView;
  private View etSearchView;
  private View switchOrderTicketView;

  @UiThread
  public FilterResultGoodsActivity_ViewBinding(FilterResultGoodsActivity target) {
    // Looks views up under the window's decor view, which works only once the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterResultGoodsActivity_ViewBinding(final FilterResultGoodsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The click listener on the search EditText routes taps on the search box to onViewClicked, in
    // the same way as the back icon.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
    // switch_order_ticket is needed only for its click. No activity field holds it, so the saved
    // view below is the only reference used to detach the listener.
    view = Utils.findRequiredView(source, R.id.switch_order_ticket, "method 'onViewClicked'");
    switchOrderTicketView = view;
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
    FilterResultGoodsActivity target = this.target;
    // Guards against a second unbind(), which would otherwise dereference the nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    // Only three fields are cleared, because switch_order_ticket never had one.
    target.mRecyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    switchOrderTicketView.setOnClickListener(null);
    switchOrderTicketView = null;
  }
}
