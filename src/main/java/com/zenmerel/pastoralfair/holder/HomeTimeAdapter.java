/*
 * ListBaseAdapter subclass for timed-sale goods rows from IndexActionBean. Each bind fills in the
 * image, name, sale price, struck-through original price, remaining stock and a buy-now label, and
 * sizes the row's progress-bar image from screen density. The row layout comes from getLayoutId,
 * and the items come from the base class's getDataList.
 */
package com.zenmerel.pastoralfair.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.adapter.ListBaseAdapter;
import com.zenmerel.pastoralfair.adapter.SuperViewHolder;
import com.zenmerel.pastoralfair.bean.IndexActionBean;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;

/**
 * 首页热销商品RecyclerView适配器
 */

public class HomeTimeAdapter extends ListBaseAdapter<IndexActionBean.GoodsBean> {
    /**
     * Overwritten on every bind, so between binds these fields refer to the views and goods of the
     * last row bound.
     */
    private IndexActionBean.GoodsBean mGoods;
    private GlideImageLoader mImageLoader;
    private ImageView mPbar;
    private TextView mTvSurplusCount;
    private TextView mTvQG;

    public HomeTimeAdapter(Context context) {
        super(context);
        // mContext is inherited and is used below to read the display density.
        mContext = context;
        mImageLoader = new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_home_time;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ImageView goodsImg = holder.getView(R.id.iv_goods_img);
        TextView goodsName = holder.getView(R.id.tv_goods_name);
        TextView promotePrice = holder.getView(R.id.tv_promote_price);
        TextView originalPrice = holder.getView(R.id.tv_original_price);
        mPbar = holder.getView(R.id.pb_progressbar);
        mPbar.setAdjustViewBounds(true);
        mTvSurplusCount = holder.getView(R.id.tv_surplus_count);
        mTvQG = holder.getView(R.id.tv_now_qianggou);

        mGoods = getDataList().get(position);
        mImageLoader.display(goodsImg, mGoods.getGoods_img());
        goodsName.setText(mGoods.getGoods_name());
        promotePrice.setText("¥ " + mGoods.getPromote_price());
        originalPrice.setText("原价 ¥ " + mGoods.getShop_price());
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间画线显示

        // From the layout's 120dp x 10dp, not from the last bind's size, as recycled rows are bound again.
        ViewGroup.LayoutParams layoutParams = mPbar.getLayoutParams();
        float density = mContext.getResources().getDisplayMetrics().density;
        // Math.round returns an int, so halving is integer division. Density 2 gives 240/2 = 120
        // px wide and 20-2 = 18 px high; density 1.5 gives 90 by 13.
        layoutParams.width =Math.round(120 * density) / 2;
        layoutParams.height =Math.round(10 * density)-2;
        mPbar.setLayoutParams(layoutParams);
        // Example: a goods number of 5 shows as "仅剩5件".
        mTvSurplusCount.setText("仅剩"+mGoods.getGoods_number()+"件");
        mTvQG.setText("立即抢购");
    }
}
