/*
 * Shows snap-up offers, each row with an image loaded from imgUrl and the current price as text;
 * entries are SnapUpBean objects kept in ListBaseAdapter's mDataList.
 */
package com.zenmerel.pastoralfair.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.SnapUpBean;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;

public class SnapUpAdapter extends ListBaseAdapter<SnapUpBean> {
    private Context context;
    private GlideImageLoader imageLoader;

    public SnapUpAdapter(Context context) {
        super(context);
        this.context = context;
        imageLoader = new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_snapup;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        SnapUpBean snapUpBean = mDataList.get(position);
        ImageView imageView = holder.getView(R.id.img_snapup_img);
        TextView tvPrice = holder.getView(R.id.tv_snapup_price);
        imageLoader.display(imageView,snapUpBean.imgUrl);
        // Joining with an empty string turns the price into text, so a numeric value is never sent
        // to setText's resource-id overload; a price of 99 shows as 99.
        tvPrice.setText(""+snapUpBean.nowPrice);

    }
}
