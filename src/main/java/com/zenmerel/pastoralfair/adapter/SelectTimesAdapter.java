/*
 * Lists selectable time entries, writing each SelectTimsBean entry's time into the single text
 * view of the item_selects_times row; the list itself is kept by ListBaseAdapter in mDataList.
 */
package com.zenmerel.pastoralfair.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.SelectTimsBean;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;

public class SelectTimesAdapter extends ListBaseAdapter<SelectTimsBean.DataBean> {
    private GlideImageLoader imageLoader;

    public SelectTimesAdapter(Context context) {
        super(context);
        imageLoader = new GlideImageLoader(context);
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_selects_times;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // position must lie within mDataList, since get throws IndexOutOfBoundsException
        // otherwise.
        final SelectTimsBean.DataBean bean = mDataList.get(position);
        TextView tvTimes = holder.getView(R.id.tv_selecttimes_duan);
        tvTimes.setText(bean.getTime());
    }

}
