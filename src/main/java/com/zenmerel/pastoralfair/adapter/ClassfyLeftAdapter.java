/*
 * Binds category names into a left-hand list in which one position is highlighted. The selected
 * row gets a gray background, green text and a visible indicator line, and every other row is
 * reset to white with the default text color. The selection is just a stored index, so the caller
 * must update it and refresh the list for a change to appear.
 */
package com.zenmerel.pastoralfair.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.CatagoryAllBean;

public class ClassfyLeftAdapter extends ListBaseAdapter<CatagoryAllBean.DataBean> {

    /**
     * Index into the data list. The default of 0 highlights the first row, and an index outside
     * the list highlights none.
     */
    private int selectedPosition = 0;

    public ClassfyLeftAdapter(Context context) {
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
        return R.layout.item_classfy_left;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CatagoryAllBean.DataBean dataBean = mDataList.get(position);
        LinearLayout linearLayout = holder.getView(R.id.ll_classfy_leftitem);
        View view = holder.getView(R.id.line_classfy_left);
        TextView tvLeft = holder.getView(R.id.tv_classfy_left);
        tvLeft.setText(dataBean.getCat_name());
        // Both branches set the background, the text color and the line's visibility, so a
        // recycled row never keeps a previous highlight.
        if (position == selectedPosition) {
            linearLayout.setBackgroundResource(R.color.fuzhu_gray);
            tvLeft.setTextColor(ContextCompat.getColor(mContext, R.color.fuzhu_green));
            view.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setBackgroundResource(R.color.white);
            tvLeft.setTextColor(ContextCompat.getColor(mContext, R.color.all_textcolor));
            view.setVisibility(View.GONE);
        }
    }
}
