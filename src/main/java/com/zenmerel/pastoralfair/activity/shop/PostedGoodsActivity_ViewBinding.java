/*
 * Looks up the goods-posting screen's views by id in a root view, casts each one to its widget
 * type and stores it in the activity's fields. Clicks on the back button and three row layouts are
 * routed to the activity's onViewClicked(View). The constructor does every lookup at once, so the
 * layout must already be set. A missing id or a wrong widget type stops binding with an exception
 * that carries the quoted field description. unbind() reverses this once: it clears the fields,
 * then detaches the four listeners through views it kept for that purpose.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.pastoralfair.R;

public class PostedGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; it becomes null after unbind(), which is how a second
     * unbind() call is detected.
     */
    private PostedGoodsActivity target;

    /**
     * Views that carry listeners are held here as well as in the activity, because unbind() nulls
     * the activity fields before it removes the listeners.
     */
    private View titleLeftOneBtnView;
    private View llClassfyView;
    private View llAllclassfyView;
    private View llGuigeView;

    @UiThread
    public PostedGoodsActivity_ViewBinding(PostedGoodsActivity target) {
        // Uses the window's decor view as the search root, so ids are resolved across the whole
        // activity hierarchy; setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostedGoodsActivity_ViewBinding(final PostedGoodsActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view is found once as a plain View and then cast for the field, so the
        // instance stored in the activity is the same one that gets the listener.
        view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
        target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
        titleLeftOneBtnView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap runs the handler once; the clicked view is passed on so
        // one handler can tell the four sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in one call; they get no listener and need no
        // separate reference.
        target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
        target.imgRecy = Utils.findRequiredViewAsType(source, R.id.posted_goods_recyclerView, "field 'imgRecy'", RecyclerView.class);
        target.imgRecyDetailed = Utils.findRequiredViewAsType(source, R.id.posted_goods_recyclerView_desc, "field 'imgRecyDetailed'", RecyclerView.class);
        target.tvClassfy = Utils.findRequiredViewAsType(source, R.id.tv_postgoods_classfy, "field 'tvClassfy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_postgoods_classfy, "field 'llClassfy' and method 'onViewClicked'");
        target.llClassfy = Utils.castView(view, R.id.ll_postgoods_classfy, "field 'llClassfy'", LinearLayout.class);
        llClassfyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_postgoods_guige, "field 'llGuige' and method 'onViewClicked'");
        target.llGuige = Utils.castView(view, R.id.ll_postgoods_guige, "field 'llGuige'", LinearLayout.class);
        llGuigeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAllclassfy = Utils.findRequiredViewAsType(source, R.id.tv_postgoods_allclassfy, "field 'tvAllclassfy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_postgoods_allclassfy, "field 'llAllclassfy' and method 'onViewClicked'");
        target.llAllclassfy = Utils.castView(view, R.id.ll_postgoods_allclassfy, "field 'llAllclassfy'", LinearLayout.class);
        llAllclassfyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvGuige = Utils.findRequiredViewAsType(source, R.id.tv_postgoods_guige, "field 'tvGuige'", TextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_postgoods_name, "field 'editName'", EditText.class);
        target.editTittle = Utils.findRequiredViewAsType(source, R.id.edit_postgoods_tittle, "field 'editTittle'", EditText.class);
        target.editShopprice = Utils.findRequiredViewAsType(source, R.id.edit_postgoods_shopprice, "field 'editShopprice'", EditText.class);
        target.editShichangprice = Utils.findRequiredViewAsType(source, R.id.edit_postgoods_shichangprice, "field 'editShichangprice'", EditText.class);
        target.editKucun = Utils.findRequiredViewAsType(source, R.id.edit_postgoods_kucun, "field 'editKucun'", EditText.class);
        target.editDetails = Utils.findRequiredViewAsType(source, R.id.edit_postgoods_details, "field 'editDetails'", EditText.class);
        target.llImgcontent = Utils.findRequiredViewAsType(source, R.id.ll_postgoods_imgcontent, "field 'llImgcontent'", LinearLayout.class);
        target.llImgcontentDetailed = Utils.findRequiredViewAsType(source, R.id.ll_postgoods_imgcontent_detailed, "field 'llImgcontentDetailed'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostedGoodsActivity target = this.target;
        // Calling unbind() twice is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references means the activity's fields no longer hold any part of the
        // view hierarchy.
        target.titleLeftOneBtn = null;
        target.tvMiddleTitle = null;
        target.imgRecy = null;
        target.imgRecyDetailed = null;
        target.tvClassfy = null;
        target.llClassfy = null;
        target.llGuige = null;
        target.tvAllclassfy = null;
        target.llAllclassfy = null;
        target.tvGuige = null;
        target.editName = null;
        target.editTittle = null;
        target.editShopprice = null;
        target.editShichangprice = null;
        target.editKucun = null;
        target.editDetails = null;
        target.llImgcontent = null;
        target.llImgcontentDetailed = null;

        // Each listener captures the activity, so removing it breaks the reference from the view
        // back to the activity.
        titleLeftOneBtnView.setOnClickListener(null);
        titleLeftOneBtnView = null;
        llClassfyView.setOnClickListener(null);
        llClassfyView = null;
        llAllclassfyView.setOnClickListener(null);
        llAllclassfyView = null;
        llGuigeView.setOnClickListener(null);
        llGuigeView = null;
    }
}
