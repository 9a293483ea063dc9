/*
 * Shows a shop order screen with a fixed title and four rows. Each row opens ShopWebActivity for
 * one order list of the current shop. onCreateView inflates the layout, binds views through
 * ButterKnife and reads the shop id from SPUtils once. onViewClicked then uses that id to build a
 * url extra and a "tittle" extra for the launched activity.
 */
package com.zenmerel.pastoralfair.fragment.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.shop.ShopWebActivity;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.SPUtils;

/**
 * 商铺订单管理
 */
public class ShopOrderManagerFragment extends Fragment {
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;

    /**
     * Read once per onCreateView. A shop id stored later is not picked up until the view is
     * created again.
     */
    private String shopId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_order_manager, container, false);
        ButterKnife.bind(this, view);

        // Relies on SPUtils holding a "userShopId" string; the value is used unchecked when the
        // urls are built.
        shopId = SPUtils.getInstance().getString("userShopId");
        tvMiddleTitle.setText("订单管理");

        return view;
    }

    @OnClick({R.id.rel_ordermanage_all, R.id.rel_ordermanage_daifahuo, R.id.rel_ordermanage_yifahuo, R.id.rel_ordermanage_tuikuan})
    public void onViewClicked(View view) {
        Intent intent = new Intent(getActivity(), ShopWebActivity.class);
        // Only the four ids listed in @OnClick are wired to this method, so the switch has a case
        // for every view that can call it.
        switch (view.getId()) {
            case R.id.rel_ordermanage_all:
                // Appends the shop id straight to the url. If shopId were "7", the url would be
                // Constant.ALLORDERSELLER followed by "7".
                intent.putExtra("url", Constant.ALLORDERSELLER + shopId);
                intent.putExtra("tittle", "全部订单");
                break;
            case R.id.rel_ordermanage_daifahuo:
                // The three single-status rows share one base url and differ only in the status
                // parameter: 1, 5 or 4. For shopId "7" this row gives Constant.SINGLERORDERSELLER
                // + "7&status=1".
                intent.putExtra("url", Constant.SINGLERORDERSELLER + shopId + "&status=1");
                intent.putExtra("tittle", "待发货");
                break;
            case R.id.rel_ordermanage_yifahuo:
                intent.putExtra("url", Constant.SINGLERORDERSELLER + shopId + "&status=5");
                intent.putExtra("tittle", "已发货");
                break;
            case R.id.rel_ordermanage_tuikuan:
                intent.putExtra("url", Constant.SINGLERORDERSELLER + shopId + "&status=4");
                intent.putExtra("tittle", "退款订单");
                break;
        }
        // Starts the activity on every tap. The intent always carries both extras because each
        // wired id matches a case.
        startActivity(intent);
    }
}
