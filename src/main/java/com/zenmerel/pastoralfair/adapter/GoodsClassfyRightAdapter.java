/*
 * Shows the name of each goods classification in a plain text row. It also stores a selected index
 * that the caller can set and read back through the getter and setter.
 */
package com.zenmerel.pastoralfair.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.GoodsClassfyBean;

public class GoodsClassfyRightAdapter extends ListBaseAdapter<GoodsClassfyBean.DataBean> {


    /**
     * Defaults to 0 and changes only through setSelectedPosition.
     */
    private int selectedPosition = 0;
    public GoodsClassfyRightAdapter(Context context) {
        super(context);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_classfy_rightcopy;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Each row shows only the name returned by getName.
        GoodsClassfyBean.DataBean dataBean = mDataList.get(position);
        TextView textView = holder.getView(R.id.tv_classfy_rightcopy);
        textView.setText(dataBean.getName());
    }

}
