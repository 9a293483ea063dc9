/*
 * RecyclerView adapter for the horizontal flash-sale row. It inflates one card per goods entry,
 * shows its image, name, sale price and struck-through original price, and forwards card taps to
 * an OnItemClickListener. Each card's position is stored as its view tag during bind and read back
 * in onClick, so the adapter itself acts as the single click handler for all cards.
 */
package com.zenmerel.pastoralfair.holder;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.DiscountsListBean;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;

import java.util.List;

/**
 * 首页限时抢购
 */

public class HomeSnapUpAdapter extends RecyclerView.Adapter<HomeSnapUpAdapter.ViewHolder> implements View.OnClickListener {
    private LayoutInflater mInflater;
    /**
     * Stays null with the one-argument constructor until setData runs, and getItemCount then
     * reports 0.
     */
    private List<DiscountsListBean.DataBean> mData;
    private OnItemClickListener mOnItemClickListener = null;
    private GlideImageLoader mImageLoader;

    public HomeSnapUpAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = new GlideImageLoader(context);
    }

    public HomeSnapUpAdapter(Context context, List<DiscountsListBean.DataBean> datas) {
        mInflater = LayoutInflater.from(context);
        mData = datas;
        mImageLoader = new GlideImageLoader(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_home_snapup, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.goodsImg = (ImageView) view.findViewById(R.id.iv_goods_img);
        viewHolder.goodsName = (TextView) view.findViewById(R.id.tv_goods_name);
        viewHolder.promotePrice = (TextView) view.findViewById(R.id.tv_promote_price);
        viewHolder.originalPrice = (TextView) view.findViewById(R.id.tv_original_price);
        // The adapter itself is the one listener for every card; the tapped row is found from the
        // tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DiscountsListBean.DataBean goods = mData.get(position);
        mImageLoader.display(holder.goodsImg,goods.getGoods_img());

        holder.goodsName.setText(goods.getGoods_name());

        // Example: a promote price of "9.90" shows as "¥ 9.90".
        holder.promotePrice.setText("¥ " + goods.getPromote_price());

        holder.originalPrice.setText("原价 ¥ " + goods.getShop_price());
        // setFlags replaces the paint's whole flag set, which leaves strike-through as its only
        // flag.
        holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间画线显示

        // Rebinding a recycled card overwrites this tag, so onClick reads the position of the item
        // the card currently shows.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    //设置Item的监听事件的接口
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setData(DiscountsListBean arrayList) {
        // Only swaps the list reference; no change notification is sent from here.
        mData = arrayList.getData();
    }

    /**
     * Holds the four views found in onCreateViewHolder, so binding skips repeated lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImg;
        TextView goodsName;
        TextView promotePrice;
        TextView originalPrice;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
