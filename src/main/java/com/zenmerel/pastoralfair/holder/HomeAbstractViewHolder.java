/*
 * Base holder for home list rows. Subclasses fill themselves from a whole DiscountsListBean
 * through bindHolder, given a Context and a refresh flag.
 */
package com.zenmerel.pastoralfair.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenmerel.pastoralfair.bean.DiscountsListBean;

public abstract  class HomeAbstractViewHolder extends RecyclerView.ViewHolder {

    public HomeAbstractViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindHolder(DiscountsListBean dataModel, Context context, boolean isRefresh);

}
