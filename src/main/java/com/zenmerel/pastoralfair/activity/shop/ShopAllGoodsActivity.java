/*
 * Lists every goods item of the current user's shop and returns the tapped one to the caller.
 * initView() reads the shop id from shared preferences. initRecy() then builds the list, with
 * paging and pull-to-refresh turned off, and posts the shop id as supplier_id; the response fills
 * the adapter in one pass. A tap finishes with result code 202 and the item's id, name and shop
 * price. Requests tagged with the activity are cancelled when it is destroyed.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.BaseActivity;
import com.zenmerel.pastoralfair.adapter.ShopAllGoodsAdapter;
import com.zenmerel.pastoralfair.bean.ShopAllGoodsBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.LogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

import java.util.List;

public class ShopAllGoodsActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.shop_alllgoods_recy)
    LRecyclerView recyView;
    private Gson gson = null;
    private ShopAllGoodsAdapter mAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Read once in initView(); it must be set before getDatas() runs because it is sent as the
     * supplier_id parameter.
     */
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_all_goods);
        ButterKnife.bind(this);
        // initView() must come before initRecy(), whose request uses gson and shopId.
        initView();
        initRecy();
    }

    private void initRecy() {
        recyView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShopAllGoodsAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyView.setAdapter(lRecyclerViewAdapter);
        recyView.setNestedScrollingEnabled(false);
        recyView.setLoadMoreEnabled(false);
        recyView.setPullRefreshEnabled(false);
        getDatas();
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes the adapter's data list directly.
                ShopAllGoodsBean.DataBean dataBean = mAdapter.getDataList().get(position);
                Intent intent = new Intent();
                intent.putExtra("goodsId", dataBean.getGoods_id());
                intent.putExtra("goodsName", dataBean.getGoods_name());
                intent.putExtra("goodsPrice", dataBean.getShop_price());
                // The caller checks for 202; the chosen goods item travels back as intent extras.
                setResult(202, intent);
                finish();
            }
        });
    }


    //获取数据
    private void getDatas() {
        OkGo.<String>post(Constant.GETALLSHOPGOODS)
                .tag(this).params("supplier_id", shopId)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The raw body is logged before parsing, so it still appears when parsing fails.
                LogUtils.d("all", response.body().toString());
                try {
                    ShopAllGoodsBean bean = gson.fromJson(response.body().toString(), ShopAllGoodsBean.class);
                    if (bean.getCode() == Constant.SUCCESS) {
                        List<ShopAllGoodsBean.DataBean> beanList = bean.getData();
                        // Items are appended to the adapter; this screen loads only once, so the
                        // adapter starts empty.
                        mAdapter.addAll(beanList);
                        recyView.refreshComplete(beanList.size());
                    } else {
                        // A non-success code shows a failure toast and leaves the list empty.
                        ToastUtils.showShort("获取失败");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(getResources().getString(R.string.bad_net));
            }
        });
    }

    private void initView() {
        gson = new Gson();
        shopId = SPUtils.getInstance().getString("userShopId");
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("全部商品");
    }

    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops pending requests from delivering callbacks to a destroyed
        // activity.
        OkGo.getInstance().cancelTag(this);
    }
}
