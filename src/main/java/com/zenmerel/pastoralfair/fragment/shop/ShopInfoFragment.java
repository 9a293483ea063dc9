/*
 * Shows a seller's dashboard. The shop name, the rating line and the logo come from values stored
 * in SPUtils. Four order-count badges come from a POST to the order-number endpoint, keyed by the
 * stored shop id. That request runs when the view is created, on each pull-to-refresh, and
 * whenever an EventInfo with num 66 arrives; num 55 instead re-reads the name and logo. Each
 * tappable tile starts another screen, several of them ShopWebActivity with a URL built from the
 * shop id. The fragment stays registered with the default EventBus only while its view exists.
 */
package com.zenmerel.pastoralfair.fragment.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.HelpCenterActivity;
import com.zenmerel.pastoralfair.activity.SettingActivity;
import com.zenmerel.pastoralfair.activity.shop.ActiveManageActivity;
import com.zenmerel.pastoralfair.activity.shop.ExtractCashActivity;
import com.zenmerel.pastoralfair.activity.shop.GoodsManagerListActivity;
import com.zenmerel.pastoralfair.activity.shop.LunBoActivity;
import com.zenmerel.pastoralfair.activity.shop.PostedActiveActivity;
import com.zenmerel.pastoralfair.activity.shop.PostedGoodsActivity;
import com.zenmerel.pastoralfair.activity.shop.ShopInfoActivity;
import com.zenmerel.pastoralfair.activity.shop.ShopWebActivity;
import com.zenmerel.pastoralfair.bean.EventInfo;
import com.zenmerel.pastoralfair.bean.ResponseBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;
import com.zenmerel.pastoralfair.widget.PullToRefreshScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopInfoFragment extends Fragment {

    @BindView(R.id.img_fourshop_logo)
    ImageView imgShopLogo;
    @BindView(R.id.tv_fourshop_name)
    TextView tvShopName;
    @BindView(R.id.ll_shopfour_tixian)
    FrameLayout llTixian;
    @BindView(R.id.tv_all_order_count)
    TextView tvAllOrderCount;
    @BindView(R.id.ll_shopfour_allorder)
    FrameLayout llAllorder;
    /**
     * Although the id starts with img, this is a TextView; initView writes the combined score and
     * praise-rate line into it.
     */
    @BindView(R.id.img_fourshop_pingjia)
    TextView tvShopPingjia;
    @BindView(R.id.tv_daifahuo_count)
    TextView tvDaifahuoCount;
    @BindView(R.id.ll_shopfour_daifahuo)
    FrameLayout llDaifahuo;
    @BindView(R.id.tv_yifahuo_count)
    TextView tvYifahuoCount;
    @BindView(R.id.ll_shopfour_yifahuo)
    FrameLayout llYifahuo;
    @BindView(R.id.tv_tuikuan_count)
    TextView tvTuikuanCount;
    @BindView(R.id.ll_shopfour_tuikuan)
    FrameLayout llTuikuan;
    @BindView(R.id.rel_center_postedgoods)
    RelativeLayout relPostedgoods;
    @BindView(R.id.rel_center_goodsmanager)
    RelativeLayout relGoodsmanager;
    @BindView(R.id.rel_jine_mingxi)
    RelativeLayout relJineMingxi;
    @BindView(R.id.rel_center_postedactive)
    RelativeLayout relPostedactive;
    @BindView(R.id.rel_center_activemanage)
    RelativeLayout relActivemanage;
    @BindView(R.id.rel_center_lunbotu)
    RelativeLayout relLunbotu;
    @BindView(R.id.rel_center_shopinfo)
    RelativeLayout relShopinfo;
    @BindView(R.id.rel_center_shophelp)
    RelativeLayout relShophelp;
    @BindView(R.id.rel_center_shopsetting)
    RelativeLayout relShopsetting;
    @BindView(R.id.pull_to_refresh_scroll)
    PullToRefreshScrollView pullToRefreshScrollView;

    // 定义全局的用户信息
    private String userId;
    /**
     * Read once in onCreateView from the userShopId key and never re-read, so a changed stored id
     * is only picked up when the view is created again; it is sent as supplier_id and appended to
     * the ShopWebActivity URLs.
     */
    private String shopId;
    /**
     * Parses each order-count response body into ResponseBean inside getOrderInfo's callback.
     */
    private Gson gson;
    /**
     * Shared by initView and changeState to load the logo through displayCircle.
     */
    private GlideImageLoader imageLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_shop_info, container, false);
        // Binding must come before initView, initEvent and getOrderInfo, since all of them touch
        // the bound views.
        ButterKnife.bind(this, view);

        // 读取用户信息
        userId = SPUtils.getInstance().getString("userId");
        shopId = SPUtils.getInstance().getString("userShopId");
        imageLoader = new GlideImageLoader(getActivity());
        gson = new Gson();
        // 注册时会立即收到粘性事件，须在以上字段赋值之后
        EventBus.getDefault().register(this);
        // initView fills the header from stored values, initEvent hooks the refresh gesture, and
        // getOrderInfo sends the first count request.
        initView();
        initEvent();
        getOrderInfo();
        return view;
    }

    /**
     * Every pull gesture re-sends the count request; the header text is not re-read here.
     */
    private void initEvent() {
        pullToRefreshScrollView.setOnPullToRefreshListener(new PullToRefreshScrollView.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // 重新请求订单数据
                getOrderInfo();
            }
        });
    }

    /**
     * Posts supplier_id=shopId and updates the badges only when the response code equals
     * Constant.SUCCESS and data is non-null. The counts are parsed in the order all, await-ship,
     * shipped, back-order, so a non-numeric value stops the update at that badge and leaves the
     * later ones as they were.
     */
    private void getOrderInfo() {
        OkGo.<String>post(Constant.GET_SHOP_ORDER_NUMBER)
                .params("supplier_id",shopId)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ResponseBean infoBean = gson.fromJson(response.body(), ResponseBean.class);
                    if (infoBean.getCode() == Constant.SUCCESS) {
                        ResponseBean.BeanData beanData = infoBean.getData();
                        if (beanData != null) {
                            int all = Integer.parseInt(beanData.getAll_order());
                            // Each badge shows only for a positive count: "12" sets the text to
                            // "12", while "0" or a negative number hides it with GONE so it takes
                            // no space.
                            if (all > 0) {
                                tvAllOrderCount.setVisibility(View.VISIBLE);
                                tvAllOrderCount.setText(all + "");
                            } else {
                                tvAllOrderCount.setVisibility(View.GONE);
                            }
                            int daifahuo = Integer.parseInt(beanData.getAwait_ship());
                            if (daifahuo > 0) {
                                tvDaifahuoCount.setVisibility(View.VISIBLE);
                                tvDaifahuoCount.setText(daifahuo + "");
                            } else {
                                tvDaifahuoCount.setVisibility(View.GONE);
                            }
                            int yifahuo = Integer.parseInt(beanData.getShipped());
                            if (yifahuo > 0) {
                                tvYifahuoCount.setVisibility(View.VISIBLE);
                                tvYifahuoCount.setText(yifahuo + "");
                            } else {
                                tvYifahuoCount.setVisibility(View.GONE);
                            }
                            int tuikuan = Integer.parseInt(beanData.getBack_order());
                            if (tuikuan > 0) {
                                tvTuikuanCount.setVisibility(View.VISIBLE);
                                tvTuikuanCount.setText(tuikuan + "");
                            } else {
                                tvTuikuanCount.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON or a non-numeric count is only logged, and the badges keep
                    // their earlier state.
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                // A failed request only reaches the base callback, so the badges stay unchanged.
                super.onError(response);
            }
        });
    }

    /**
     * Reads four stored strings and writes the header. For example, a score of "4.8" and a praise
     * rate of "98%" give "客户评分4.8  好评率98%".
     */
    private void initView() {

        String strShopName = SPUtils.getInstance().getString("userShopName");
        String strShopHaoping = SPUtils.getInstance().getString("userShopHaoPing");
        String strShopPingfen = SPUtils.getInstance().getString("userShopPingfen");
        String strShopLogo = SPUtils.getInstance().getString("userShopLogo");
        tvShopName.setText(strShopName);
        tvShopPingjia.setText("客户评分" + strShopPingfen + "  好评率" + strShopHaoping);
        // Loads the stored logo URL the same way changeState does for event 55.
        imageLoader.displayCircle(strShopLogo, imgShopLogo);
    }

    /**
     * All fourteen ids are routed to this one method, and the switch below has a case for each of
     * them.
     */
    @OnClick({ R.id.ll_shopfour_tixian, R.id.ll_shopfour_allorder, R.id.ll_shopfour_daifahuo,
            R.id.ll_shopfour_yifahuo, R.id.ll_shopfour_tuikuan, R.id.rel_center_postedgoods,
            R.id.rel_center_goodsmanager, R.id.rel_jine_mingxi, R.id.rel_center_postedactive, R.id.rel_center_activemanage,
            R.id.rel_center_lunbotu, R.id.rel_center_shopinfo, R.id.rel_center_shophelp, R.id.rel_center_shopsetting })
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
        case R.id.ll_shopfour_tixian:
            // 提现
            Intent intenttixian = new Intent(getActivity(), ExtractCashActivity.class);
            startActivity(intenttixian);
            break;
        case R.id.ll_shopfour_allorder:
            // 全部订单
            Intent intentOrder = new Intent(getActivity(), ShopWebActivity.class);
            // The extras use the keys url and tittle as spelled here, the same keys as the other
            // ShopWebActivity cases.
            intentOrder.putExtra("url", Constant.ALLORDERSELLER + shopId);
            intentOrder.putExtra("tittle", "全部订单");
            startActivity(intentOrder);
            break;
        case R.id.ll_shopfour_daifahuo:
            // 待发货
            Intent daifahuoOrder = new Intent(getActivity(), ShopWebActivity.class);
            // The three single-status lists share SINGLERORDERSELLER plus the shop id and differ
            // only in the status value: 1 here, 5 for shipped and 4 for refunds.
            daifahuoOrder.putExtra("url", Constant.SINGLERORDERSELLER + shopId + "&status=1");
            daifahuoOrder.putExtra("tittle", "待发货");
            startActivity(daifahuoOrder);
            break;
        case R.id.ll_shopfour_yifahuo:
            // 已发货
            Intent yifahuoOrder = new Intent(getActivity(), ShopWebActivity.class);
            yifahuoOrder.putExtra("url", Constant.SINGLERORDERSELLER + shopId + "&status=5");
            yifahuoOrder.putExtra("tittle", "已发货");
            startActivity(yifahuoOrder);
            break;
        case R.id.ll_shopfour_tuikuan:
            // 退款订单
            Intent tuikuanOrder = new Intent(getActivity(), ShopWebActivity.class);
            tuikuanOrder.putExtra("url", Constant.SINGLERORDERSELLER + shopId + "&status=4");
            tuikuanOrder.putExtra("tittle", "退款订单");
            startActivity(tuikuanOrder);
            break;
        case R.id.rel_center_postedgoods:
            // 发布新的商品
            intent = new Intent(getActivity(), PostedGoodsActivity.class);
            startActivity(intent);
            break;
        case R.id.rel_center_goodsmanager:
            // 商品管理
            Intent intentGoodsmg = new Intent(getActivity(), GoodsManagerListActivity.class);
            startActivity(intentGoodsmg);
            break;
        case R.id.rel_center_postedactive:
            // 发布新的活动
            intent = new Intent(getActivity(), PostedActiveActivity.class);
            startActivity(intent);
            break;
        case R.id.rel_center_activemanage:
            // 活动管理
            Intent intentActivemanage = new Intent(getActivity(), ActiveManageActivity.class);
            startActivity(intentActivemanage);
            break;
        case R.id.rel_center_lunbotu:
            // 轮播图设置
            Intent intentLunbo = new Intent(getActivity(), LunBoActivity.class);
            startActivity(intentLunbo);
            break;
        case R.id.rel_jine_mingxi:
            // 金额明细
            Intent jineMingxi = new Intent(getActivity(), ShopWebActivity.class);
            // The amount-detail page follows the same pattern, with the shop id followed by
            // type_id=0.
            jineMingxi.putExtra("url", Constant.JINEMINGXI + shopId + "&type_id=0");
            jineMingxi.putExtra("tittle", "金额明细");
            startActivity(jineMingxi);
            break;
        case R.id.rel_center_shopinfo:
            // 店铺信息
            Intent infoShop = new Intent(getActivity(), ShopInfoActivity.class);
            startActivity(infoShop);
            break;
        case R.id.rel_center_shophelp:
            // 帮助中心
            Intent intentHelp = new Intent(getActivity(), HelpCenterActivity.class);
            startActivity(intentHelp);
            break;
        case R.id.rel_center_shopsetting:
            // 店铺设置
            Intent intentSetting = new Intent(getActivity(), SettingActivity.class);
            startActivity(intentSetting);
            break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView. onCreateView runs again when the view is
        // recreated, and EventBus throws if an already registered subscriber registers again.
        EventBus.getDefault().unregister(this);
    }

    // 用于接受事件中传递的参数的
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void changeState(EventInfo eventInfo) {

        // Runs on the main thread. Because the subscription is sticky, the latest posted EventInfo
        // is also delivered during register in onCreateView; values other than 55 and 66 are
        // ignored.
        if (eventInfo.getNum() == 55) {
            // 店铺信息发生了改变，需要重新加载
            String strShopName = SPUtils.getInstance().getString("userShopName");
            tvShopName.setText(strShopName);
            String strShopLogo = SPUtils.getInstance().getString("userShopLogo");
            imageLoader.displayCircle(strShopLogo, imgShopLogo);
        } else if (eventInfo.getNum() == 66) {
            // 店铺的订单发生了改变，需要重新加载
            getOrderInfo();
        }
    }
}
