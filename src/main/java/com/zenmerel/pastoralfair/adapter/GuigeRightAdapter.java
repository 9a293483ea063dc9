/*
 * Lists specification entries, and each row shows an attribute value and an attribute name joined
 * by a space. It reuses the row layout and text view id of the category right-hand list.
 */
package com.zenmerel.pastoralfair.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.GuigeTwoBean;

public class GuigeRightAdapter extends ListBaseAdapter<GuigeTwoBean.DataBean> {

    public GuigeRightAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_classfy_right2;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        GuigeTwoBean.DataBean dataBean = mDataList.get(position);
        TextView textView = holder.getView(R.id.tv_classfy_rightitem2);
        // The value comes first, so values "Red" with name "Color" display as "Red Color".
        textView.setText(dataBean.getAttr_values() + " " + dataBean.getAttr_name());
    }

}
