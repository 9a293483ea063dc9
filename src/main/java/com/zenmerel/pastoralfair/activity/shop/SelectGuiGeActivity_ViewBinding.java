/*
 * Finds the attribute picker's title views and its two lists by id in a root view and stores them
 * in the activity's fields. Debounced clicks on the back button go to onViewClicked(), which takes
 * no arguments. unbind() may run only once: it clears the fields, then removes the click listener
 * through the view reference it kept.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zenmerel.pastoralfair.R;

public class SelectGuiGeActivity_ViewBinding implements Unbinder {
    private SelectGuiGeActivity target;

    /**
     * Kept so unbind() can still remove the listener after the activity's field has been cleared.
     */
    private View titleLeftOneBtnView;

    @UiThread
    public SelectGuiGeActivity_ViewBinding(SelectGuiGeActivity target) {
        // Searches the whole window through the decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectGuiGeActivity_ViewBinding(final SelectGuiGeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
        target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
        titleLeftOneBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
        target.leftRecy = Utils.findRequiredViewAsType(source, R.id.guige_left_recy, "field 'leftRecy'", LRecyclerView.class);
        target.rightRecy = Utils.findRequiredViewAsType(source, R.id.guige_right_recy, "field 'rightRecy'", LRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectGuiGeActivity target = this.target;
        // A second call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLeftOneBtn = null;
        target.tvMiddleTitle = null;
        target.leftRecy = null;
        target.rightRecy = null;

        // The listener captures the activity, so removing it breaks the view's reference back to
        // the activity.
        titleLeftOneBtnView.setOnClickListener(null);
        titleLeftOneBtnView = null;
    }
}
