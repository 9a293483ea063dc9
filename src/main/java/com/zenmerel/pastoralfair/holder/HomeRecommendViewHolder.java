/*
 * Builds the home page's recommended-goods section. Each bind gives the holder's LRecyclerView a
 * fresh vertical adapter wrapped in an LRecyclerViewAdapter, puts a title header on top, loads the
 * bound list and opens the goods page in ShopWebActivity when a row is tapped. bindHolder has to
 * create lRecyclerViewAdapter before initBanner runs, because the header is added to that field.
 */
package com.zenmerel.pastoralfair.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.CommonHeader;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.shop.ShopWebActivity;
import com.zenmerel.pastoralfair.bean.DiscountsListBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.SPUtils;

import java.util.List;

/**
 * 首页推荐页面
 */

public class HomeRecommendViewHolder extends HomeAbstractViewHolder {
    private LRecyclerView mRecyclerView;
    private HomeRecommendAdapter mRecommentAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    public HomeRecommendViewHolder(View itemView) {
        super(itemView);
        mRecyclerView = (LRecyclerView) itemView.findViewById(R.id.recommend_recycler_view);
    }

    @Override
    public void bindHolder(DiscountsListBean dataModel, Context context, boolean isRefresh) {
        //创建recylerview
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // A new adapter pair is made on every bind, so rows and the header from an earlier bind
        // are not carried over.
        mRecommentAdapter = new HomeRecommendAdapter(context);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mRecommentAdapter);
        mRecyclerView.setAdapter(lRecyclerViewAdapter);

        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);


        //添加分割线
        if (!isRefresh) {
            GridItemDecoration divider = new GridItemDecoration.Builder(context)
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
        mRecommentAdapter.addAll(data);
        // Tells the LRecyclerView how many items this load brought in, e.g. 8 for an eight-item
        // list.
        mRecyclerView.refreshComplete(data.size());
        lRecyclerViewAdapter.notifyDataSetChanged();

        lRecyclerViewAdapter.setOnItemClickListener(new com.github.jdsjlzx.interfaces.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, ShopWebActivity.class);
                // The position indexes dataModel's list, which is the same list handed to the
                // adapter above.
                String id = dataModel.getData().get(position).getGoods_id();
                String user_id = SPUtils.getInstance().getString("userId");
                intent.putExtra("title_visibility",View.GONE);
                // Example: goods id "12" and user id "7" give GOODS_DESC followed by
                // "12&user_id=7".
                intent.putExtra("url",Constant.GOODS_DESC + id+"&user_id="+user_id);
                context.startActivity(intent);
            }
        });
    }


    /**
     * Inflates the shared title layout, sets its text to the popular-recommendation label and adds
     * it as the header above the rows.
     */
    private void initBanner(Context context) {
        CommonHeader mHead = new CommonHeader(context, R.layout.recommend_title_test);
        TextView title = (TextView) mHead.findViewById(R.id.title_recommend_simple);
        title.setText("人气推荐");
        lRecyclerViewAdapter.addHeaderView(mHead);
    }
}
