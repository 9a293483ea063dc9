/*
 * Lists all goods of a shop, each row showing the goods image and name from a ShopAllGoodsBean
 * entry held by ListBaseAdapter and read through getDataList.
 */
package com.zenmerel.pastoralfair.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.ShopAllGoodsBean;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;

public class ShopAllGoodsAdapter extends ListBaseAdapter<ShopAllGoodsBean.DataBean>{
    private GlideImageLoader imageLoader;
    public ShopAllGoodsAdapter(Context context) {
        super(context);
        imageLoader = new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shop_allgoods;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final ShopAllGoodsBean.DataBean bean = getDataList().get(position);
        ImageView goodsImg = holder.getView(R.id.img_shopallgoods);
        // mContext is cast to Activity for this display overload, so the adapter must be built
        // with an Activity; any other Context throws ClassCastException on the first bind.
        imageLoader.display((Activity) mContext, goodsImg, bean.getGoods_img());


        TextView tvGoodsname = holder.getView(R.id.tv_shopallgoods);
        tvGoodsname.setText(bean.getGoods_name());
    }
}
