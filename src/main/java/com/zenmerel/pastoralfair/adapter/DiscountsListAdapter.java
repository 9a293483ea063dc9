/*
 * ListView adapter for discounted goods that uses the view-holder pattern. A row is inflated and
 * its child views are looked up only when convertView is null, and the holder is then stored as
 * the view's tag for reuse. Each bind loads the goods image and sets the name, the promote price,
 * the struck-through market price and three offer labels. The data list is passed once to the
 * constructor and read directly from then on.
 */
package com.zenmerel.pastoralfair.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.DiscountsListBean;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;

import java.util.List;

import static android.content.ContentValues.TAG;

public class DiscountsListAdapter extends BaseAdapter {

    /**
     * The caller's list, kept by reference; it must be non-null because getCount calls size on it.
     */
    private List<DiscountsListBean.DataBean> mData;
    private LayoutInflater mInflater;
    /**
     * Values compared against the bean's type in setGoodsOnSaleType.
     */
    private static final int TYPE_ON_SALE = 0;
    private static final int TYPE_ON_SALE_FULL = 2;
    private static final int TYPE_ON_SALE_TICKET = 3;
    private GlideImageLoader imageLoader;


    public DiscountsListAdapter(Context context, List<DiscountsListBean.DataBean> datas) {
        imageLoader = new GlideImageLoader(context);
        mData = datas;

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * Returns 0 for every row.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is built and attached.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_home_recommend, parent, false);
            vh.goodsImg = (ImageView) convertView.findViewById(R.id.iv_goods_img);
            vh.goodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            vh.goodsDesc = (TextView) convertView.findViewById(R.id.tv_goods_desc);
            vh.promotePrice = (TextView) convertView.findViewById(R.id.tv_promote_price);
            vh.originalPrice = (TextView) convertView.findViewById(R.id.tv_original_price);
            vh.goodsOnSaleFullSubtract = (TextView) convertView.findViewById(R.id.tv_on_sale_full_subtract);
            vh.goodsOnSale = (TextView) convertView.findViewById(R.id.tv_on_sale);
            vh.goodsOnSaleTicket = (TextView) convertView.findViewById(R.id.tv_on_sale_ticket);
            convertView.setTag(vh);

        } else {
            // A recycled row carries the holder stored through setTag in the branch above.
            vh = (ViewHolder) convertView.getTag();
        }
        DiscountsListBean.DataBean info = mData.get(position);
        Log.d(TAG, "onBindViewHolder: good name" + info.getGoods_name());
        String imgUrl = info.getGoods_img();
        imageLoader.display(vh.goodsImg, imgUrl);
        vh.goodsName.setText(info.getGoods_name());
        // The price is concatenated as the bean returns it, so a promote price of 12.5 displays as
        // "¥ 12.5".
        vh.promotePrice.setText("¥ " + info.getPromote_price());
        vh.originalPrice.setText("原价 ¥ " + info.getMarket_price());
        // Draws the market price struck through.
        vh.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // These three labels get the same text for every item, whatever the bean holds.
        vh.goodsOnSaleFullSubtract.setText("满300减50");
        vh.goodsOnSale.setText("享9折优惠");
        vh.goodsOnSaleTicket.setText("￥50优惠券 | 领取");
        setGoodsOnSaleType(info.getType());
        return convertView;
    }

    public void setGoodsOnSaleType(int type) {

        switch (type) {
            case TYPE_ON_SALE:
                break;
            case TYPE_ON_SALE_FULL:

            case TYPE_ON_SALE_TICKET:

            default:
                break;
        }
    }

    /**
     * Caches one row's child views so that findViewById runs only once per inflated row.
     */
    class ViewHolder {
        private ImageView goodsImg;
        private TextView goodsName;
        private TextView goodsDesc;
        private TextView promotePrice;
        private TextView originalPrice;
        private TextView goodsOnSaleFullSubtract;
        private TextView goodsOnSale;
        private TextView goodsOnSaleTicket;

    }
}
