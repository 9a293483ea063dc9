/*
 * Binds SelectFeedBackActivity's layout. A back icon, a title text and six feedback-type texts are
 * looked up by id and written into the activity's fields, and each of the seven clickable views
 * gets a debouncing listener. The back icon calls the no-argument onViewClicked(), while the six
 * type buttons call onViewClicked(View) with the tapped view, so the activity must declare both
 * overloads. unbind() clears all eight fields and the seven listeners; a second call throws.
 */
package com.zenmerel.pastoralfair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;

public class SelectFeedBackActivity_ViewBinding implements Unbinder {
  private SelectFeedBackActivity target;

  /**
   * Views that carry listeners are kept apart from the activity's fields, so unbind() can still
   * detach them after those fields are nulled. tvMiddleTitle has no entry here because it gets no
   * listener.
   */
  private View btnFeedbackType1View;
  private View btnFeedbackType2View;
  private View btnFeedbackType3View;
  private View btnFeedbackType4View;
  private View btnFeedbackType5View;
  private View btnFeedbackType6View;
  private View titleLeftOneBtnView;

  @UiThread
  public SelectFeedBackActivity_ViewBinding(SelectFeedBackActivity target) {
    // The decor view is the lookup root, so setContentView must have run before this constructor,
    // or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectFeedBackActivity_ViewBinding(final SelectFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // The layout must contain title_left_one_btn as an ImageView. A missing id or a wrong type
    // makes binding throw IllegalStateException, with this description in the message.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other six handlers, this one passes no view, so it resolves to the
        // parameterless onViewClicked overload.
        target.onViewClicked();
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    // Type buttons 1 to 6 are bound the same way: the same cast to TextView and the same handler,
    // differing only in id and field.
    view = Utils.findRequiredView(source, R.id.btn_feedback_type1, "field 'btnFeedbackType1' and method 'onViewClicked'");
    target.btnFeedbackType1 = Utils.castView(view, R.id.btn_feedback_type1, "field 'btnFeedbackType1'", TextView.class);
    btnFeedbackType1View = view;
    // A second tap that arrives before the listener re-enables itself on the next main-thread post
    // is dropped. The gate is shared by all debouncing listeners, so tapping two type buttons in
    // that window triggers only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback_type2, "field 'btnFeedbackType2' and method 'onViewClicked'");
    target.btnFeedbackType2 = Utils.castView(view, R.id.btn_feedback_type2, "field 'btnFeedbackType2'", TextView.class);
    btnFeedbackType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback_type3, "field 'btnFeedbackType3' and method 'onViewClicked'");
    target.btnFeedbackType3 = Utils.castView(view, R.id.btn_feedback_type3, "field 'btnFeedbackType3'", TextView.class);
    btnFeedbackType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback_type4, "field 'btnFeedbackType4' and method 'onViewClicked'");
    target.btnFeedbackType4 = Utils.castView(view, R.id.btn_feedback_type4, "field 'btnFeedbackType4'", TextView.class);
    btnFeedbackType4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback_type5, "field 'btnFeedbackType5' and method 'onViewClicked'");
    target.btnFeedbackType5 = Utils.castView(view, R.id.btn_feedback_type5, "field 'btnFeedbackType5'", TextView.class);
    btnFeedbackType5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback_type6, "field 'btnFeedbackType6' and method 'onViewClicked'");
    target.btnFeedbackType6 = Utils.castView(view, R.id.btn_feedback_type6, "field 'btnFeedbackType6'", TextView.class);
    btnFeedbackType6View = view;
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
    SelectFeedBackActivity target = this.target;
    // Reading target into a local and nulling this.target first makes unbind() one-shot. A repeat
    // call throws here rather than failing on the already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.btnFeedbackType1 = null;
    target.btnFeedbackType2 = null;
    target.btnFeedbackType3 = null;
    target.btnFeedbackType4 = null;
    target.btnFeedbackType5 = null;
    target.btnFeedbackType6 = null;

    // Detaching each listener releases the anonymous handler, which captures the activity, so the
    // view no longer references the activity through it.
    btnFeedbackType1View.setOnClickListener(null);
    btnFeedbackType1View = null;
    btnFeedbackType2View.setOnClickListener(null);
    btnFeedbackType2View = null;
    btnFeedbackType3View.setOnClickListener(null);
    btnFeedbackType3View = null;
    btnFeedbackType4View.setOnClickListener(null);
    btnFeedbackType4View = null;
    btnFeedbackType5View.setOnClickListener(null);
    btnFeedbackType5View = null;
    btnFeedbackType6View.setOnClickListener(null);
    btnFeedbackType6View = null;
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
  }
}
