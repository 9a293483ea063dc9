/*
 * Binds SettingActivity's layout. Ten views are looked up by id and stored in the activity's
 * fields. Seven of them, the back icon, the logout text and five row layouts, get debouncing
 * listeners that all forward the clicked view to onViewClicked(View). The title text, the
 * cache-size text and the SwitchView are only stored, and this class attaches nothing to the
 * switch. unbind() nulls the ten fields and detaches the seven listeners, and it may run only
 * once.
 */
package com.zenmerel.pastoralfair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.widget.SwitchView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One entry per clickable view, in bind order, so unbind() can still reach each listener after
   * the activity's fields are gone.
   */
  private View titleLeftOneBtnView;
  private View relChangepswView;
  private View relMessageView;
  private View btnLogoutView;
  private View relClearView;
  private View relComplainView;
  private View relAboutusView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binding against the decor view requires the activity's content to be set already; otherwise
    // findRequiredView throws for the first id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if title_left_one_btn is missing or is not an ImageView; the
    // quoted text becomes part of the message.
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
    // The whole RelativeLayout row is the click target. If the layout uses a different root type
    // for this id, castView throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.rel_setting_changepsw, "field 'relChangepsw' and method 'onViewClicked'");
    target.relChangepsw = Utils.castView(view, R.id.rel_setting_changepsw, "field 'relChangepsw'", RelativeLayout.class);
    relChangepswView = view;
    // Every handler passes the tapped view, and that view is the only thing that tells the seven
    // sources apart in the single onViewClicked(View). Because the debounce gate is shared, taps
    // on two different rows within one frame produce a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_setting_message, "field 'relMessage' and method 'onViewClicked'");
    target.relMessage = Utils.castView(view, R.id.rel_setting_message, "field 'relMessage'", RelativeLayout.class);
    relMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Logout is bound as a TextView, unlike the neighbouring RelativeLayout rows.
    view = Utils.findRequiredView(source, R.id.btn_setting_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_setting_logout, "field 'btnLogout'", TextView.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_setting_clear, "field 'relClear' and method 'onViewClicked'");
    target.relClear = Utils.castView(view, R.id.rel_setting_clear, "field 'relClear'", RelativeLayout.class);
    relClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only lookup with no listener, so there is no matching entry among the saved views.
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_setting_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_setting_complain, "field 'relComplain' and method 'onViewClicked'");
    target.relComplain = Utils.castView(view, R.id.rel_setting_complain, "field 'relComplain'", RelativeLayout.class);
    relComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_setting_aboutus, "field 'relAboutus' and method 'onViewClicked'");
    target.relAboutus = Utils.castView(view, R.id.rel_setting_aboutus, "field 'relAboutus'", RelativeLayout.class);
    relAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The SwitchView is only stored; this class registers no listener on it.
    target.switchSetting = Utils.findRequiredViewAsType(source, R.id.switch_setting, "field 'switchSetting'", SwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on a second call because target was nulled by the first; nothing below runs in that
    // case.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.relChangepsw = null;
    target.relMessage = null;
    target.btnLogout = null;
    target.relClear = null;
    target.tvCacheSize = null;
    target.relComplain = null;
    target.relAboutus = null;
    target.switchSetting = null;

    // Listeners are cleared in the same order they were set. The order has no effect, since each
    // view is independent.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    relChangepswView.setOnClickListener(null);
    relChangepswView = null;
    relMessageView.setOnClickListener(null);
    relMessageView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    relClearView.setOnClickListener(null);
    relClearView = null;
    relComplainView.setOnClickListener(null);
    relComplainView = null;
    relAboutusView.setOnClickListener(null);
    relAboutusView = null;
  }
}
