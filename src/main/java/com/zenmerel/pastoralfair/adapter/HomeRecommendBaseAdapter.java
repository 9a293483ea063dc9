/*
 * Binds recommended goods from a DiscountsListBean into rows showing image, name, brief, price and
 * an original price that is hidden when missing, and opens ShopWebActivity with the goods detail
 * URL on tap. The data list is held from construction, replaced by setData, and read by position
 * in getView, which reuses rows through a tagged ViewHolder. Three promotion labels are filled
 * with fixed text and then hidden on every bind.
 */
package com.zenmerel.pastoralfair.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.shop.ShopWebActivity;
import com.zenmerel.pastoralfair.bean.DiscountsListBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;

import java.util.List;

public class HomeRecommendBaseAdapter extends BaseAdapter {
    private List<DiscountsListBean.DataBean> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private GlideImageLoader mImageLoader;

    /**
     * data must be non-null because getData() is called on it here; a null list inside it yields a
     * count of zero.
     */
    public HomeRecommendBaseAdapter(Context context, DiscountsListBean data) {
        this.mContext = context;
        this.mData = data.getData();
        this.mInflater = LayoutInflater.from(context);
        //创建一个ImageLoader
        mImageLoader = new GlideImageLoader(context);

    }
    @Override
    public int getCount() {
        return mData==null? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and the eight findViewById lookups happen only for a new row; recycled rows
        // fetch the holder from their tag.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_home_recommend,parent,false);
            viewHolder.goodsImg = (ImageView) convertView.findViewById(R.id.iv_goods_img);
            viewHolder.goodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            viewHolder.originalPrice = (TextView) convertView.findViewById(R.id.tv_original_price);
            viewHolder.goodsDesc = (TextView) convertView.findViewById(R.id.tv_goods_desc);
            viewHolder.promotePrice = (TextView) convertView.findViewById(R.id.tv_promote_price);
            viewHolder.goodsOnSaleFullSubtract = (TextView) convertView.findViewById(R.id.tv_on_sale_full_subtract);
            viewHolder.goodsOnSale = (TextView) convertView.findViewById(R.id.tv_on_sale);
            viewHolder.goodsOnSaleTicket = (TextView) convertView.findViewById(R.id.tv_on_sale_ticket);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DiscountsListBean.DataBean goods = mData.get(position);

        /**
         * 图片地址依次取 goods_img、img_url、url 中第一个不为空的
         * */
        if (!TextUtils.isEmpty(goods.getGoods_img())){
            mImageLoader.display(viewHolder.goodsImg,goods.getGoods_img());
        }else if (!TextUtils.isEmpty(goods.getImg_url())){
            mImageLoader.display(viewHolder.goodsImg,goods.getImg_url());
        }else if (!TextUtils.isEmpty(goods.getUrl())){
            mImageLoader.display(viewHolder.goodsImg,goods.getUrl());
        }else{
            // Reached when all three fields are empty; display is still called, with goods_img as
            // it is, null or empty.
            mImageLoader.display(viewHolder.goodsImg,goods.getGoods_img());
        }

        viewHolder.goodsName.setText(goods.getGoods_name());
        viewHolder.goodsDesc.setText(goods.getGoods_brief());
        viewHolder.promotePrice.setText("¥ "+goods.getShop_price());
        //没有原价时隐藏原价
        if (goods.getMarket_price() == null || "null".equals(goods.getMarket_price()) || "".equals(goods.getMarket_price())){
            viewHolder.originalPrice.setVisibility(View.GONE);
        }else {
            viewHolder.originalPrice.setVisibility(View.VISIBLE);
        }
        // The text is set even while hidden, and the strike-through style marks it as the old
        // price next to the promote price.
        viewHolder.originalPrice.setText("原价 ¥ "+goods.getMarket_price());
        viewHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //这三个字段并不是网络请求后的数据显示
        viewHolder.goodsOnSaleFullSubtract.setText("满300减50");
        viewHolder.goodsOnSale.setText("享9折优惠");
        viewHolder.goodsOnSaleTicket.setText("￥50优惠券 | 领取");

        //现在没有对应的字段，先隐藏
        viewHolder.goodsOnSaleFullSubtract.setVisibility(View.GONE);
        viewHolder.goodsOnSale.setVisibility(View.GONE);
        viewHolder.goodsOnSaleTicket.setVisibility(View.GONE);

        // Rebinding the listener each time keeps a recycled row from opening the goods it showed
        // before; userId is read at tap time, so the URL is GOODS_DESC, the goods id, then
        // &user_id= and the stored id.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopWebActivity.class);
                String userId = SPUtils.getInstance().getString("userId");
                intent.putExtra("url",Constant.GOODS_DESC + goods.getGoods_id() + "&user_id=" + userId);
                intent.putExtra("title_visibility",View.GONE);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * The new bean must be non-null; notifyDataSetChanged makes the widget call getCount and
     * getView again against the new list.
     */
    public void setData(DiscountsListBean data) {
        this.mData = data.getData();
        notifyDataSetChanged();
    }


    //ViewHolder封装了View和View数据

    class ViewHolder{
        ImageView goodsImg;
        TextView goodsName;
        TextView originalPrice;
        TextView goodsDesc;
        TextView promotePrice;
        TextView goodsOnSaleFullSubtract;
        TextView goodsOnSale;
        TextView goodsOnSaleTicket;
    }
}
