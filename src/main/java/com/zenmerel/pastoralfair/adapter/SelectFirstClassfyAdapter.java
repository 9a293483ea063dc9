/*
 * Lists first-level categories by name, one SelectFirstClassfyBean entry per row, reusing the
 * item_selects_times layout and its single text view.
 */
package com.zenmerel.pastoralfair.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.SelectFirstClassfyBean;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;

public class SelectFirstClassfyAdapter extends ListBaseAdapter<SelectFirstClassfyBean.DataBean> {
    private GlideImageLoader imageLoader;

    public SelectFirstClassfyAdapter(Context context) {
        super(context);
        imageLoader = new GlideImageLoader(context);
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_selects_times;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final SelectFirstClassfyBean.DataBean dataBean = mDataList.get(position);
        // The view id is shared with SelectTimesAdapter's layout; here it holds cat_name rather
        // than a time, taken from mDataList at this position.
        TextView tvTimes = holder.getView(R.id.tv_selecttimes_duan);
        tvTimes.setText(dataBean.getCat_name());
    }

}
