/*
 * Shows all items of a DiscountsListBean in a GridView and gives the grid an explicit height of
 * half the screen width for every item.
 */
package com.zenmerel.pastoralfair.holder;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.adapter.HomeGoodsListAdapter;
import com.zenmerel.pastoralfair.bean.DiscountsListBean;

public class HomeGetLikeViewHolder extends HomeAbstractViewHolder {
    private GridView mGridView;

    public HomeGetLikeViewHolder(View view) {
        super(view);
        // The grid is looked up once, when the holder is created.
        mGridView = (GridView) view.findViewById(R.id.tv_get_like);

    }

    @Override
    public void bindHolder(DiscountsListBean dataModel, Context context, boolean isRefresh) {
        HomeGoodsListAdapter adapter = new HomeGoodsListAdapter(context,dataModel);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // context must be an Activity, or the casts here and above throw ClassCastException.
        WindowManager wm = ((Activity) context).getWindow().getWindowManager();
        // 每项高度取屏幕宽度的一半，总高度按条目数计算
        int itemHeight = wm.getDefaultDisplay().getWidth() / 2;
        int allHeight = itemHeight * dataModel.getData().size();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, allHeight);
        mGridView.setLayoutParams(params);
        mGridView.setAdapter(adapter);
    }
}
