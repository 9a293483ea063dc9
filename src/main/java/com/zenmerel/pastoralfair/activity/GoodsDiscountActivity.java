/*
 * Shows a promotions screen with a rotating banner, a six-tab strip and a list, where the tab
 * preselected on entry comes from the integer extra "discounttype". onCreate binds the views,
 * reads that extra, then builds the tabs, the banner and the list in that order. Choosing either
 * of the first two tabs leaves the screen, and the second opens the full goods filter screen
 * before doing so. The last three tabs refresh the list adapter. The search and message rows share
 * a single click handler.
 */
package com.zenmerel.pastoralfair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.buyer.FilterResultGoodsActivity;
import com.zenmerel.pastoralfair.adapter.DiscountsListAdapter;
import com.zenmerel.pastoralfair.holder.HomeQGAdapter;
import com.zenmerel.pastoralfair.utils.BannerImageLoader;
import com.zenmerel.pastoralfair.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

public class GoodsDiscountActivity extends BaseActivity {

    @BindView(R.id.discount_banner)
    Banner banner;
    @BindView(R.id.discount_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.discount_recy)
    LRecyclerView recyView;

    /**
     * Selects the tab to preselect: 3 and 4 pick those tabs, and any other value, including the 0
     * left when no extras arrive, falls through to tab 5.
     */
    private int discountType;
    private List<Integer> imgDatas = null;
    private DiscountsListAdapter discountAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    @BindView(R.id.ll_discount_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_discount_news)
    LinearLayout llNews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_discount);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout and every init call below uses them.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so a bundle without "discounttype" also
            // ends up on tab 5.
            discountType = bundle.getInt("discounttype");
        }
        // initTab runs before initRecy. The preselection inside it happens before the listener is
        // attached, so no listener code reaches lRecyclerViewAdapter before it exists.
        initTab();
        initBanner();
        initRecy();
    }

    private void initRecy() {
        // HomeQGAdapter is wrapped in an LRecyclerViewAdapter, and the tab handler calls
        // notifyDataSetChanged on this wrapper, not on the inner adapter.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(new HomeQGAdapter(this, 0));
        recyView.setAdapter(lRecyclerViewAdapter);
    }

    private void getDatas() {
    }


    /**
     * tablayout的布局和点击事件
     */
    private void initTab() {
        tabLayout.addTab(tabLayout.newTab().setText("推荐"), 0);
        tabLayout.addTab(tabLayout.newTab().setText("全部商品"), 1);
        tabLayout.addTab(tabLayout.newTab().setText("限时抢购"), 2);
        // Example: discountType 4 skips this branch and takes the next one, so tab 4 is added with
        // selected set to true while tabs 3 and 5 stay unselected. The first three tabs are the
        // same in every branch.
        if (discountType == 3) {//满减优惠
            tabLayout.addTab(tabLayout.newTab().setText("满减优惠"), 3, true);
            tabLayout.addTab(tabLayout.newTab().setText("打折促销"), 4);
            tabLayout.addTab(tabLayout.newTab().setText("优惠券"), 5);
        } else if (discountType == 4) {//打折促销
            tabLayout.addTab(tabLayout.newTab().setText("满减优惠"), 3);
            tabLayout.addTab(tabLayout.newTab().setText("打折促销"), 4, true);
            tabLayout.addTab(tabLayout.newTab().setText("优惠券"), 5);
        } else {//优惠券
            tabLayout.addTab(tabLayout.newTab().setText("满减优惠"), 3);
            tabLayout.addTab(tabLayout.newTab().setText("打折促销"), 4);
            tabLayout.addTab(tabLayout.newTab().setText("优惠券"), 5, true);
        }
        //tablyout点击
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0://推荐
                        finish();
                        break;
                    case 1://全部商品
                        // Opens the full goods filter screen and then finishes this one, so
                        // pressing back from there does not return here.
                        startActivity(new Intent(GoodsDiscountActivity.this, FilterResultGoodsActivity.class));
                        finish();
                        break;
                    case 3://满减优惠
                        // Tabs 3 to 5 all respond the same way: redraw the list, then call
                        // getDatas.
                        lRecyclerViewAdapter.notifyDataSetChanged();
                        getDatas();
                        break;
                    case 4://打折促销
                        lRecyclerViewAdapter.notifyDataSetChanged();
                        getDatas();
                        break;
                    case 5://优惠券
                        lRecyclerViewAdapter.notifyDataSetChanged();
                        getDatas();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        imgDatas = new ArrayList<>();
        // Three copies of the same drawable resource, so the banner cycles through three identical
        // slides.
        imgDatas.add(R.mipmap.icon_banner_default);
        imgDatas.add(R.mipmap.icon_banner_default);
        imgDatas.add(R.mipmap.icon_banner_default);
        banner.setImageLoader(new BannerImageLoader());
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片集合
        banner.setImages(imgDatas);
        //设置轮播时间
        banner.setDelayTime(1500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @OnClick({R.id.ll_discount_search, R.id.ll_discount_news})
    public void onViewClicked(View view) {
        // Both bound rows share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.ll_discount_search://搜索
                startActivity(new Intent(GoodsDiscountActivity.this, SearchActivity.class));
                break;
            case R.id.ll_discount_news://消息
                ToastUtils.showShort("消息");
                break;
        }
    }
}
