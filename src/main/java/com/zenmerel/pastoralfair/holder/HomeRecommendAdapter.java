/*
 * Binds discount-list goods rows using the same row layout as HomeQGAdapter. The image comes from
 * the first non-empty field among goods_img, img_url and url. The original price is struck through
 * and hidden when missing. The three promotion labels get fixed texts but are always hidden.
 */
package com.zenmerel.pastoralfair.holder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.adapter.ListBaseAdapter;
import com.zenmerel.pastoralfair.adapter.SuperViewHolder;
import com.zenmerel.pastoralfair.bean.DiscountsListBean;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;

public class HomeRecommendAdapter extends ListBaseAdapter<DiscountsListBean.DataBean> {

    private GlideImageLoader mImageLoader;

    public HomeRecommendAdapter(Context context) {
        super(context);
        mContext = context;
        mImageLoader = new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_home_recommend;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        ImageView goodsImg = holder.getView(R.id.iv_goods_img);
        TextView goodsName = holder.getView(R.id.tv_goods_name);
        TextView goodsDesc = holder.getView(R.id.tv_goods_desc);
        TextView promotePrice = holder.getView(R.id.tv_promote_price);
        TextView originalPrice = holder.getView(R.id.tv_original_price);
        TextView goodsOnSaleFullSubtract = holder.getView(R.id.tv_on_sale_full_subtract);
        TextView goodsOnSale = holder.getView(R.id.tv_on_sale);
        TextView goodsOnSaleTicket = holder.getView(R.id.tv_on_sale_ticket);

        DiscountsListBean.DataBean goods = getDataList().get(position);

        // 显示图片 根据属性来加载
        if (!TextUtils.isEmpty(goods.getGoods_img())) {
            // For example, an empty goods_img with img_url set to a path loads the img_url path,
            // and url is then never checked.
            mImageLoader.display(goodsImg, goods.getGoods_img());
        } else if (!TextUtils.isEmpty(goods.getImg_url())) {
            mImageLoader.display(goodsImg, goods.getImg_url());
        } else if (!TextUtils.isEmpty(goods.getUrl())) {
            mImageLoader.display(goodsImg, goods.getUrl());
        } else {
            // When all three fields are null or empty, goods_img is passed to the loader as it is.
            mImageLoader.display(goodsImg, goods.getGoods_img());
        }
        goodsName.setText(goods.getGoods_name());
        goodsDesc.setText(goods.getGoods_brief());
        // 设置促销价格
        promotePrice.setText("¥ " + goods.getShop_price());
        // 设置原价（带删除线），没有原价时隐藏
        if (goods.getMarket_price() == null || "null".equals(goods.getMarket_price()) || "".equals(goods.getMarket_price())) {
            // The literal text "null" counts as missing too, so such an item hides the row instead
            // of showing "原价 ¥ null".
            originalPrice.setVisibility(View.GONE);
        } else {
            // VISIBLE is set explicitly because a recycled row may have been hidden by an earlier
            // item.
            originalPrice.setVisibility(View.VISIBLE);
        }
        // The text and strike-through are applied even when the view is hidden, so showing it
        // later needs no extra step.
        originalPrice.setText("原价 ¥ " + goods.getMarket_price());
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // 赋值，优惠信息啥的
        goodsOnSaleFullSubtract.setText("满300减50");
        goodsOnSale.setText("享9折优惠");
        goodsOnSaleTicket.setText("￥50优惠券 | 领取");
        // 优惠信息全部隐藏
        goodsOnSaleFullSubtract.setVisibility(View.GONE);
        // All three labels are set GONE on every bind, so none of the fixed texts above is ever
        // visible from this adapter.
        goodsOnSale.setVisibility(View.GONE);
        goodsOnSaleTicket.setVisibility(View.GONE);
    }
}
