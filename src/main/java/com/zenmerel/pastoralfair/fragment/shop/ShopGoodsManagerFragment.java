/*
 * Shows the shop's goods-management menu with two entries, goods on sale and goods taken off sale.
 * Each click opens ShopWebActivity with a url built from a Constant prefix plus the stored shop
 * id, and passes a page title under the "tittle" key.
 */
package com.zenmerel.pastoralfair.fragment.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.shop.ShopWebActivity;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.SPUtils;

/**
 * 商铺商品管理
 */
public class ShopGoodsManagerFragment extends Fragment {
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.rel_goodsmanage_onsale)
    RelativeLayout relOnsale;
    @BindView(R.id.rel_goodsmanage_notsale)
    RelativeLayout relNotsale;

    /**
     * Read in initView during onCreateView, before any click can use it.
     */
    private String shopId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_goods_manager, container, false);
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {
        shopId = SPUtils.getInstance().getString("userShopId");

        tvMiddleTitle.setText("商品管理");
    }

    @OnClick({R.id.rel_goodsmanage_onsale, R.id.rel_goodsmanage_notsale})
    public void onViewClicked(View view) {
        // A single intent serves both rows; the switch only fills in its url and title extras.
        Intent intent=new Intent(getActivity(), ShopWebActivity.class);
        switch (view.getId()) {
            case R.id.rel_goodsmanage_onsale:
                //在售商品
                intent.putExtra("url", Constant.GOODSHANGJIA+shopId);
                intent.putExtra("tittle","在售商品");
                break;
            case R.id.rel_goodsmanage_notsale:
                //下架商品
                intent.putExtra("url", Constant.GOODSXIAJIA+shopId);
                intent.putExtra("tittle","下架商品");
                break;
        }
        startActivity(intent);
    }
}
