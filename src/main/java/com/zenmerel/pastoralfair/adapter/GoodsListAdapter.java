/*
 * Binds goods into list rows that show an image, a name, the shop price and a struck-through
 * market price. For the image it uses img_url when present and falls back to goods_img.
 */
package com.zenmerel.pastoralfair.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.DiscountsListBean;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;

public class GoodsListAdapter extends ListBaseAdapter<DiscountsListBean.DataBean> {

    private GlideImageLoader mImageLoader;

    public GoodsListAdapter(Context context) {
        super(context);
        mContext = context;
        mImageLoader = new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ImageView goodsImg = holder.getView(R.id.iv_goods_img);
        TextView goodsName = holder.getView(R.id.tv_goods_name);
        TextView goodsPrice = holder.getView(R.id.tv_goods_price);
        TextView originalPrice = holder.getView(R.id.tv_original_price);

        // Reads the item through getDataList from the base adapter.
        DiscountsListBean.DataBean info = getDataList().get(position);

        // An img_url that is null or empty falls back to goods_img, while any non-empty img_url is
        // used even if goods_img is also set.
        if (info.getImg_url() != null && !info.getImg_url().isEmpty()) {
            mImageLoader.display(goodsImg, info.getImg_url());
        } else {
            mImageLoader.display(goodsImg, info.getGoods_img());
        }
        goodsName.setText(info.getGoods_name());
        // The shop price is the main displayed price, and each price is concatenated as the bean
        // returns it.
        goodsPrice.setText("¥ " + info.getShop_price());
        originalPrice.setText("原价 ¥ " + info.getMarket_price());
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

    }
}
