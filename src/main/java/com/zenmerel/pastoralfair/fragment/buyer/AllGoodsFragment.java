/*
 * Shows a two-column grid of goods fetched from the server, lets the user re-sort it by price and
 * opens a detail page for a tapped item. onCreateView binds the views and calls initView, which
 * sets up the grid, pull-to-refresh and item clicks, then issues the first fetch with order 1.
 * Every fetch goes through getAllGoodsData, which replaces both mData and the adapter contents
 * with the parsed response. currentOrder is the shared sort state: the header clicks and the
 * refresh listener change it before refetching. Item clicks read from mData, so it must stay in
 * the same order as the adapter's rows.
 */
package com.zenmerel.pastoralfair.fragment.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.shop.ShopWebActivity;
import com.zenmerel.pastoralfair.adapter.GoodsListAdapter;
import com.zenmerel.pastoralfair.bean.DiscountsListBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.LogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class AllGoodsFragment extends Fragment implements View.OnClickListener{
    private LRecyclerView mRecyclerView;
    private GoodsListAdapter mGoodsListAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private Gson mGson;
    /**
     * Holds the last parsed goods list. It is reassigned on each successful fetch rather than
     * filled in place, so click lookups always use the newest response.
     */
    private List<DiscountsListBean.DataBean> mData = new ArrayList<>();
    private TextView mAllGoodsTv;
    private ImageView mOrderIcon;

    /**
     * Sort code appended to the request URL. 1 is the starting value, used by the all-goods label
     * and by pull-to-refresh; 2 and 3 are the two price orders that the price header toggles
     * between.
     */
    private int currentOrder = 1;
    private static final int ORDER_UP_TO_DOWN = 2;
    private static final int ORDER_DOWN_TO_UP = 3;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_goods, container, false);
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.all_goods_recycler_view);
        mAllGoodsTv = (TextView) view.findViewById(R.id.tv_all_goods);
        mAllGoodsTv.setOnClickListener(this);
        mOrderIcon = (ImageView) view.findViewById(R.id.iv_order_icon);
        view.findViewById(R.id.ll_order_price).setOnClickListener(this);
        mGson = new Gson();
        // initView creates mGoodsListAdapter, which the fetch's response handler fills, so it has
        // to run before the first request.
        initView();
        getAllGoodsData(currentOrder);
        return view;
    }

    private void initView(){
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        mGoodsListAdapter = new GoodsListAdapter(getActivity());
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mGoodsListAdapter);
        mRecyclerView.setAdapter(lRecyclerViewAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        //设置分割线
        GridItemDecoration divider = new GridItemDecoration.Builder(getActivity())
                .setHorizontal(R.dimen.size_10dp)
                .setVertical(R.dimen.size_10dp)
                .setColorResource(R.color.app_bgcolor_gray)
                .build();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(divider);
        //不加载更多
        mRecyclerView.setLoadMoreEnabled(false);
        //设置下拉刷新
        mRecyclerView.setPullRefreshEnabled(true);
        //设置下拉刷新监听
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the adapter and notifying empties the grid while the new request runs.
                // The order resets to 1, so a pull-down returns to the starting order rather than
                // keeping the last price order.
                mGoodsListAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                currentOrder = 1;
                getAllGoodsData(currentOrder);
            }
        });
        mRecyclerView.setHeaderViewColor(R.color.fuzhu_blue,R.color.fuzhu_blue,R.color.white);
        // mData is still the empty initial list here, so nothing is added and refreshComplete
        // reports zero items before the first response arrives.
        mGoodsListAdapter.addAll(mData);
        mRecyclerView.refreshComplete(mData.size());

        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ShopWebActivity.class);
                // The click position indexes mData directly. This relies on the adapter having
                // been filled from this same list in the same order, which getAllGoodsData does.
                String goodsId = mData.get(position).getGoods_id();
                String userId = SPUtils.getInstance().getString("userId");
                // The detail URL is the goods-description base with the goods id and a user_id
                // parameter appended. The user id is read from shared preferences.
                intent.putExtra("url",Constant.GOODS_DESC + goodsId + "&user_id="+userId);
                // View.GONE is passed as an int extra, so the target activity receives the
                // visibility constant itself.
                intent.putExtra("title_visibility",View.GONE);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_all_goods:
                currentOrder = 1;
                getAllGoodsData(currentOrder);
                // The arrow is hidden because order 1 is not one of the price orders.
                mOrderIcon.setVisibility(View.GONE);
                break;
            case R.id.ll_order_price:
                mOrderIcon.setVisibility(View.VISIBLE);
                // Only a current value of 2 switches to 3, with the up icon; a value of 1 or 3
                // switches to 2, with the down icon. For example, starting from 1, successive taps
                // give 2, 3, 2, 3.
                if (currentOrder == ORDER_UP_TO_DOWN){
                    currentOrder = ORDER_DOWN_TO_UP;
                    mOrderIcon.setImageResource(R.mipmap.up_icon);
                }else {
                    mOrderIcon.setImageResource(R.mipmap.down_icon);
                    currentOrder = ORDER_UP_TO_DOWN;
                }
                getAllGoodsData(currentOrder);
                break;
        }
    }

    private void getAllGoodsData(int type){
        DialogUtils.showLoadingDlg(getActivity());
        // The sort code is appended straight to the URL, so order 2 requests ALL_GOODS followed by
        // "2". The fragment itself is the request tag.
        OkGo.<String>post(Constant.ALL_GOODS+type)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.d(ImagePicker.TAG,response.body());
                        // Any exception while parsing or filling lands in the catch, such as
                        // malformed JSON or a null data list reaching mData.size(). The catch
                        // closes the dialog and ends the refresh with zero items.
                        try {
                            DiscountsListBean dataBean = mGson.fromJson(response.body(), DiscountsListBean.class);
                            mData = dataBean.getData();
                            DialogUtils.stopLoadingDlg();
                            // Clearing before addAll replaces the rows instead of appending, so
                            // the grid matches the new mData exactly.
                            mGoodsListAdapter.clear();
                            mGoodsListAdapter.addAll(mData);
                            mRecyclerView.refreshComplete(mData.size());
                        }catch (Exception e){
                            e.printStackTrace();
                            DialogUtils.stopLoadingDlg();
                            mRecyclerView.refreshComplete(0);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network failure mData and the shown rows are left as they were, so
                        // clicks still map to what is on screen.
                        DialogUtils.stopLoadingDlg();
                        mRecyclerView.refreshComplete(0);
                        LogUtils.d(ImagePicker.TAG,"onError-----");
                    }
                });
    }
}
