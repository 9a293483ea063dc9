/*
 * Binds the goods-list screen. It finds the back button, title text and list by id in a root view,
 * stores them in the activity's fields, and forwards debounced back-button clicks to
 * onViewClicked(). unbind() clears the fields and the listener and may be called only once.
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

public class ShopAllGoodsActivity_ViewBinding implements Unbinder {
    private ShopAllGoodsActivity target;

    private View titleLeftOneBtnView;

    @UiThread
    public ShopAllGoodsActivity_ViewBinding(ShopAllGoodsActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopAllGoodsActivity_ViewBinding(final ShopAllGoodsActivity target, View source) {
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
        target.recyView = Utils.findRequiredViewAsType(source, R.id.shop_alllgoods_recy, "field 'recyView'", LRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopAllGoodsActivity target = this.target;
        // A second unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLeftOneBtn = null;
        target.tvMiddleTitle = null;
        target.recyView = null;

        // The listener captures the activity, so it is removed to break the view's reference back
        // to the activity.
        titleLeftOneBtnView.setOnClickListener(null);
        titleLeftOneBtnView = null;
    }
}
