/*
 * Binds promotional activity entries into list rows and forwards each row's change and delete
 * buttons to a listener. Each row shows a title, a time span, a goods image and prices. Which
 * price and tag views appear depends on the type set through setType, and that one value applies
 * to every row bound after the call. The listener is optional, and a click while it is unset does
 * nothing.
 */
package com.zenmerel.pastoralfair.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.ActiveManagerListBean;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;

public class ActiveManageAdapter extends ListBaseAdapter<ActiveManagerListBean.DataBean> {

    /**
     * One callback shared by all rows; it stays null until setOnActiveListItemClickListener is
     * called.
     */
    private OnActiveListItemClickListener onListItemClickListener;
    private GlideImageLoader imageLoader;
    /**
     * Picks the price and tag mode in onBindItemHolder. The default of 0 matches no case, so in
     * that mode no price or tag view is set.
     */
    private int type;

    /**
     * Only stores the value and triggers no rebind, so rows already on screen keep their old mode
     * until they are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    public ActiveManageAdapter(Context context) {
        super(context);
        imageLoader = new GlideImageLoader(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_active_manage;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // The bean is final so the click listeners created below capture the item for this
        // position at bind time.
        final ActiveManagerListBean.DataBean bean = mDataList.get(position);
        final TextView tvTitle = holder.getView(R.id.tv_activemanager_title);
        TextView tvTime = holder.getView(R.id.tv_activemanager_time);
        ImageView imageView = holder.getView(R.id.img_activemanager_goods);
        LinearLayout llChanged = holder.getView(R.id.btn_activemanager_change);
        LinearLayout llDelete = holder.getView(R.id.btn_activemanager_delete);
        TextView tvPromotePrice = holder.getView(R.id.tv_activemanager_promoteprice);
        TextView tvShopPrice = holder.getView(R.id.tv_activemanager_shopprice);
        // Draws the shop price struck through in every mode where it is visible.
        tvShopPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextView tvYouhui = holder.getView(R.id.tv_activemanager_youhui);
        tvTitle.setText(bean.getGoods_name());
        // Both dates are joined as returned, so start A and end B display as "A--B".
        tvTime.setText(bean.getPromote_start_date() + "--" + bean.getPromote_end_date());
        imageLoader.display(imageView, bean.getGoods_img());

        // Modes 1 and 3 show the promote price with the struck shop price below it, while 2 and 4
        // show only the shop price as the main price. The tag shows act_name in modes 2 and 3 and
        // type_name in mode 4, and it is hidden in mode 1.
        switch (type) {
            case 1:
                tvPromotePrice.setText("¥" + bean.getPromote_price());
                tvShopPrice.setVisibility(View.VISIBLE);
                tvShopPrice.setText("¥" + bean.getShop_price());
                tvYouhui.setVisibility(View.GONE);
                break;
            case 2:
                tvPromotePrice.setText("¥" + bean.getShop_price());
                tvShopPrice.setVisibility(View.GONE);
                tvYouhui.setVisibility(View.VISIBLE);
                tvYouhui.setText(bean.getAct_name());
                break;
            case 3:
                tvPromotePrice.setText("¥" + bean.getPromote_price());
                tvShopPrice.setVisibility(View.VISIBLE);
                tvShopPrice.setText("¥" + bean.getShop_price());
                tvYouhui.setVisibility(View.VISIBLE);
                tvYouhui.setText(bean.getAct_name());
                break;
            case 4:
                tvPromotePrice.setText("¥" + bean.getShop_price());
                tvShopPrice.setVisibility(View.GONE);
                tvYouhui.setVisibility(View.VISIBLE);
                tvYouhui.setText(bean.getType_name());
                break;
        }

        // Each bind installs new listeners that replace those of the holder's previous item, so a
        // recycled row reports its current bean.
        llChanged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListItemClickListener != null) {
                    onListItemClickListener.OnItemChange(bean);
                }
            }
        });
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListItemClickListener != null) {
                    onListItemClickListener.OnItemDelete(bean);
                }
            }
        });
    }

    /**
     * Can be set before or after rows are bound, because the listeners read this field when a
     * click happens.
     */
    public void setOnActiveListItemClickListener(OnActiveListItemClickListener onActiveListItemClickListener) {
        this.onListItemClickListener = onActiveListItemClickListener;
    }

    /**
     * Both callbacks receive the row's data bean rather than its position.
     */
    public interface OnActiveListItemClickListener {
        void OnItemChange(ActiveManagerListBean.DataBean dataBean);

        void OnItemDelete(ActiveManagerListBean.DataBean dataBean);
    }
}
