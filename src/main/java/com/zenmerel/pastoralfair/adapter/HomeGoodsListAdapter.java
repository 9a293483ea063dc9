/*
 * Adapts a DiscountsListBean's goods list to a ListView-style widget: each row shows an image,
 * name, current price and struck-through original price, and tapping a row opens ShopWebActivity
 * on the goods detail page. The list is taken from the bean at construction and replaced wholesale
 * by setData, which then asks the widget to redraw. getView reads the list by position and reuses
 * rows through convertView and a tagged ViewHolder.
 */
package com.zenmerel.pastoralfair.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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

public class HomeGoodsListAdapter extends BaseAdapter{
    private Context mContext;
    private List<DiscountsListBean.DataBean> mData;
    private LayoutInflater mInflater;
    private GlideImageLoader mImageLoader;

    /**
     * The bean must be non-null, since getData() is called on it at once; its list may be null,
     * which getCount reports as zero rows.
     */
    public HomeGoodsListAdapter(Context context, DiscountsListBean data) {
        this.mContext = context;
         this.mInflater = LayoutInflater.from(context);
         this.mData = data.getData();
         mImageLoader = new GlideImageLoader(context);
    }

    @Override
    public int getCount() {
        return mData==null? 0 : mData.size();
    }

    /**
     * Swaps in the new bean's list and calls notifyDataSetChanged so visible rows are rebound from
     * it; the new bean must be non-null as well.
     */
    public void setData(DiscountsListBean data) {
        this.mData = data.getData();
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated and its four views are looked up only once; the holder stored as
        // the tag lets recycled rows skip findViewById.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_goods_list, parent, false);
            viewHolder.goodsImg = (ImageView) convertView.findViewById(R.id.iv_goods_img);
            viewHolder.goodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            viewHolder.goodsPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
            viewHolder.originalPrice = (TextView) convertView.findViewById(R.id.tv_original_price);
            convertView.setTag(viewHolder);

        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DiscountsListBean.DataBean goods = mData.get(position);
        // img_url wins when it is neither null nor empty; otherwise goods_img is passed on,
        // whatever it holds.
        if (goods.getImg_url()!=null && !"".equals(goods.getImg_url())){
            mImageLoader.display(viewHolder.goodsImg,goods.getImg_url());
        }else {
            mImageLoader.display(viewHolder.goodsImg,goods.getGoods_img());
        }
        viewHolder.goodsName.setText(goods.getGoods_name());
        viewHolder.goodsPrice.setText("¥ "+goods.getShop_price());
        viewHolder.originalPrice.setText("原价 ¥ "+goods.getMarket_price());
        viewHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The listener is set on every bind so that a recycled row opens the goods it now shows,
        // not the one it held before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopWebActivity.class);
                // userId is read when the row is tapped, so a value saved after binding is still
                // used; for goods id 15 and stored userId 7 the extra is GOODS_DESC followed by
                // 15&user_id=7.
                String userId = SPUtils.getInstance().getString("userId");
                intent.putExtra("url",Constant.GOODS_DESC + goods.getGoods_id() + "&user_id=" + userId);
                intent.putExtra("title_visibility",View.GONE);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder{
        ImageView goodsImg;
        TextView goodsName;
        TextView goodsPrice;
        TextView originalPrice;
    }
}
