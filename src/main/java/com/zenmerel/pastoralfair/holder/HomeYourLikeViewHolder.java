/*
 * Builds the home page's guess-you-like section. Each bind sets a two-column grid on the holder's
 * LRecyclerView, wraps a fresh GoodsListAdapter in an LRecyclerViewAdapter, adds a title header
 * and loads the bound goods list. Tapping a grid cell opens that goods page in ShopWebActivity.
 * initBanner relies on lRecyclerViewAdapter, so it must run after bindHolder creates the adapter
 * pair.
 */
package com.zenmerel.pastoralfair.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.CommonHeader;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.shop.ShopWebActivity;
import com.zenmerel.pastoralfair.adapter.GoodsListAdapter;
import com.zenmerel.pastoralfair.bean.DiscountsListBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.SPUtils;

import java.util.List;

/**
 * 你喜欢的
 */

public class HomeYourLikeViewHolder extends HomeAbstractViewHolder {

    private LRecyclerView mRecyclerView;
    private GoodsListAdapter mGoodsListAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    public HomeYourLikeViewHolder(View itemView) {
        super(itemView);
        mRecyclerView = (LRecyclerView) itemView.findViewById(R.id.like_recycler_view);
    }

    @Override
    public void bindHolder(DiscountsListBean dataModel, Context context, boolean isRefresh) {
         /*设置布局管理器*/
        mRecyclerView.setLayoutManager(new GridLayoutManager(context,2));
        // Rebuilt on every bind, so rows and the header from a previous bind are dropped along
        // with the old adapter.
        mGoodsListAdapter = new GoodsListAdapter(context);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mGoodsListAdapter);
        mRecyclerView.setAdapter(lRecyclerViewAdapter);

        mRecyclerView.setNestedScrollingEnabled(false);
        // The RecyclerView's size is not declared fixed, so it can change as the grid's contents
        // change.
        mRecyclerView.setHasFixedSize(false);

        //添加分割线
        if (!isRefresh) {
            // Draws 10dp gaps both between columns and between rows, in the gray background color.
            GridItemDecoration divider = new GridItemDecoration.Builder(context)
                    .setHorizontal(R.dimen.size_10dp)
                    .setVertical(R.dimen.size_10dp)
                    .setColorResource(R.color.app_bgcolor_gray)
                    .build();
            mRecyclerView.addItemDecoration(divider);
        }

        //初始化banner
        initBanner(context);
        //关闭上拉加载和下拉刷新
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);

        List<DiscountsListBean.DataBean> data = dataModel.getData();
        mGoodsListAdapter.addAll(data);
        // Reports the batch size to LRecyclerView, e.g. 6 for six goods.
        mRecyclerView.refreshComplete(data.size());
        lRecyclerViewAdapter.notifyDataSetChanged();

        lRecyclerViewAdapter.setOnItemClickListener(new com.github.jdsjlzx.interfaces.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, ShopWebActivity.class);
                // The position indexes dataModel's list, which is the list passed to addAll above.
                String id = dataModel.getData().get(position).getGoods_id();
                String user_id = SPUtils.getInstance().getString("userId");
                intent.putExtra("title_visibility",View.GONE);
                intent.putExtra("url",Constant.GOODS_DESC + id+"&user_id="+user_id);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Uses the same shared title layout as the recommend section, here labelled guess-you-like.
     */
    private void initBanner(Context context) {
        CommonHeader mHead = new CommonHeader(context, R.layout.recommend_title_test);
        TextView title =  (TextView) mHead.findViewById(R.id.title_recommend_simple);
        title.setText("猜你喜欢");
        lRecyclerViewAdapter.addHeaderView(mHead);
    }
}
