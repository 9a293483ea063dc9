/*
 * Shows the goods of one category in a pull-to-refresh list and opens a goods detail page when a
 * row is tapped. onCreate reads the cat_id extra, builds the list in initRecy and then calls
 * getCatGoodsData. That method posts to the category endpoint and replaces the adapter contents
 * with the parsed data. Pulling down clears the rows and runs the same request again. mData is
 * shared by two handlers: the response handler replaces it, and the item click handler reads the
 * goods id at the tapped position from it.
 */
package com.zenmerel.pastoralfair.activity.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.BaseActivity;
import com.zenmerel.pastoralfair.activity.SearchActivity;
import com.zenmerel.pastoralfair.activity.shop.ShopWebActivity;
import com.zenmerel.pastoralfair.bean.DiscountsListBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.holder.HomeRecommendAdapter;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.LogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterResultGoodsActivity extends BaseActivity {

    private static final String TAG = FilterResultGoodsActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.id_recycler_view)
    LRecyclerView mRecyclerView;

    /**
     * Category id from the launching intent, appended to the request URL on every fetch.
     */
    private String mCatId;

    private Gson mGson;
    /**
     * Latest list of goods. It starts empty and each successful response replaces it rather than
     * appending to it, so click positions index the most recently loaded rows.
     */
    private List<DiscountsListBean.DataBean> mData = new ArrayList<>();
    private HomeRecommendAdapter mGoodsListAdapter;
    /**
     * Wraps mGoodsListAdapter. The LRecyclerView is given this wrapper, and the wrapper carries
     * the item click listener, so redraws after clearing go through it.
     */
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_result_goods);
        // Binding has to follow setContentView so the annotated views exist, because ivBack is
        // used on the next line.
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        mCatId = intent.getStringExtra("cat_id");
        mGson = new Gson();
        // The adapter must exist before the request starts, since the response handler fills it.
        initRecy();
        getCatGoodsData();
    }

    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mGoodsListAdapter = new HomeRecommendAdapter(this);
        // This one-column grid manager replaces the linear manager set at the start of the method,
        // so the grid is the one the list uses.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mGoodsListAdapter);
        mRecyclerView.setAdapter(lRecyclerViewAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        GridItemDecoration divider = new GridItemDecoration.Builder(this)
                .setVertical(R.dimen.size_10dp)
                .setColorResource(R.color.app_bgcolor_gray)
                .build();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(divider);
        // Only pull-to-refresh is enabled, and the whole category arrives in a single response
        // with no paging.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the rows and redraws through the wrapper before the new request, so old
                // goods are not shown while it runs.
                mGoodsListAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                getCatGoodsData();

            }
        });
        mRecyclerView.setHeaderViewColor(R.color.fuzhu_blue, R.color.fuzhu_blue, R.color.white);
        // mData is still the empty list here, so this adds no rows; they arrive from the request
        // started in onCreate.
        mGoodsListAdapter.addAll(mData);
        mRecyclerView.refreshComplete(10);
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(FilterResultGoodsActivity.this, ShopWebActivity.class);
                // The position indexes mData directly, so it refers to the list from the latest
                // successful response.
                String goodsId = mData.get(position).getGoods_id();
                String userId = SPUtils.getInstance().getString("userId");
                // The goods id goes right after the GOODS_DESC prefix and the user id follows as a
                // user_id parameter; for goods 15 and user 7 the URL is the prefix followed by
                // 15&user_id=7.
                String urlStr = Constant.GOODS_DESC + goodsId
                        + "&user_id=" + userId;
                intent.putExtra("url", urlStr);
                intent.putExtra("title_visibility", View.GONE);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the loading dialog, posts with mCatId appended and, on success, swaps the adapter
     * contents for the parsed list. Each of the three outcomes (success, caught exception, error)
     * closes the dialog and ends the refresh header.
     */
    private void getCatGoodsData() {
        DialogUtils.showLoadingDlg(this);
        // If the intent had no cat_id, mCatId is null and concatenation appends the text null. The
        // request is tagged with this activity so OkGo can cancel it by tag.
        OkGo.<String>post(Constant.CATAGORY_CAT_ID + mCatId).tag(this)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.d(TAG, response.body());
                try {
                    DiscountsListBean discountsList = mGson.fromJson(response.body(), DiscountsListBean.class);
                    // The field is reassigned rather than filled, so the click handler reads this
                    // new list.
                    mData = discountsList.getData();
                    DialogUtils.stopLoadingDlg();
                    mGoodsListAdapter.clear();
                    mGoodsListAdapter.addAll(mData);
                    // Ends the refresh header, reporting the number of loaded rows.
                    mRecyclerView.refreshComplete(mData.size());
                } catch (Exception e){
                    e.printStackTrace();
                    DialogUtils.stopLoadingDlg();
                    mRecyclerView.refreshComplete(0);
                    ToastUtils.showShort("获取数据失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.d(TAG, "onError-----");
                DialogUtils.stopLoadingDlg();
                mRecyclerView.refreshComplete(0);
            }
        });
    }

    /**
     * switch_order_ticket is bound here too but has no case below, so a click on it does nothing.
     */
    @OnClick({R.id.iv_back, R.id.et_search,R.id.switch_order_ticket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_search:
                // Tapping the search field starts SearchActivity; this screen runs no search of
                // its own.
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

}
