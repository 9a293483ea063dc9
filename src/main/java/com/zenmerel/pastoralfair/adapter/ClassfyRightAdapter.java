/*
 * Fills a plain list with category names, one text view per row, taken from the beans held by the
 * base adapter; it keeps no state of its own.
 */
package com.zenmerel.pastoralfair.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.CatagoryAllBean;

public class ClassfyRightAdapter extends ListBaseAdapter<CatagoryAllBean.DataBean> {


    public ClassfyRightAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_classfy_right2;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Only the category name is shown, and the bean's other fields are not read here.
        CatagoryAllBean.DataBean dataBean = mDataList.get(position);
        TextView textView = holder.getView(R.id.tv_classfy_rightitem2);
        textView.setText(dataBean.getCat_name());
    }

}
