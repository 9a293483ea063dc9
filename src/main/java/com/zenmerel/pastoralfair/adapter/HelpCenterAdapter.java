/*
 * Shows the title of each help entry as one line of text, with no click handling.
 */
package com.zenmerel.pastoralfair.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.HelpCenterBean;

public class HelpCenterAdapter extends ListBaseAdapter<HelpCenterBean.DataBean> {

    public HelpCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_helpcenter;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // The row shows only the title, and the bean's other fields are not read.
        HelpCenterBean.DataBean dataBean = mDataList.get(position);
        TextView tvContent = holder.getView(R.id.tv_help_content);
        tvContent.setText(dataBean.getTitle());
    }

}
