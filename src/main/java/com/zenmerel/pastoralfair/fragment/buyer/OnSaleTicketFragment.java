/*
 * Shows a pull-to-refresh goods list with a banner header, loaded from one POST request tagged
 * with the number 4, which is also passed to the row adapter. onCreateView opens a loading dialog,
 * builds the list and header, then calls initData. The callback stores the parsed reply in
 * bannerBean, collects its ad image codes and goods, and reFreahView shows them. Refresh clears
 * the images and rows and requests again, and clicks open ShopWebActivity using mData or
 * bannerBean, so both fields must reflect the latest reply.
 */
package com.zenmerel.pastoralfair.fragment.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.CommonHeader;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.shop.ShopWebActivity;
import com.zenmerel.pastoralfair.bean.IndexActionBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.holder.HomeQGAdapter;
import com.zenmerel.pastoralfair.utils.BannerImageLoader;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class OnSaleTicketFragment extends Fragment {
    
    private LRecyclerView mRecyclerView;
    private HomeQGAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private Gson mGson = null;
    /**
     * Backs the list rows and item clicks; swapped for the response's goods list only on a SUCCESS
     * reply.
     */
    private List<IndexActionBean.GoodsBean> mData = new ArrayList<>();
    /**
     * Image codes in the same order as bannerBean's ads, so a slide position also indexes that ad
     * list.
     */
    private List<String> mBannerImages = new ArrayList<>();
    private Banner mBanner;
    /**
     * Holds the last parsed reply for banner clicks; null before the first response and replaced
     * by every parsed reply, whatever its code.
     */
    private IndexActionBean bannerBean = null;
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_onsale, container, false);
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.id_recycler_view);
        mGson = new Gson();
        // Dismissed in reFreahView or in the callback's error and exception branches.
        DialogUtils.showLoadingDlg(getActivity());
        // Creates the adapter and banner that the asynchronous response later fills, so it has to
        // precede initData.
        initRecycler();
        initData();
        return view;
    }
    
    /**
     * 初始化控件
     */
    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // 4 is the same number initData appends to the request URL.
        mAdapter = new HomeQGAdapter(getActivity(), 4);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        // Needs mLRecyclerViewAdapter already set, since the banner header is added to it.
        initBanner();
        GridItemDecoration divider = new GridItemDecoration.Builder(getActivity())
                .setVertical(R.dimen.size_10dp)
                .setColorResource(R.color.app_bgcolor_gray)
                .build();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears what is on screen before reloading; mData is left untouched until a
                // successful reply.
                mBannerImages.clear();
                mAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                initData();
            }
        });
        mRecyclerView.setHeaderViewColor(R.color.fuzhu_blue, R.color.fuzhu_blue, R.color.white);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ShopWebActivity.class);
                // Looks up the goods id at position in mData and appends it with the stored userId
                // to GOODS_DESC.
                String goodsId = mData.get(position).getGoods_id();
                String userId = SPUtils.getInstance().getString("userId");
                intent.putExtra("title_visibility", View.GONE);
                intent.putExtra("url", Constant.GOODS_DESC + goodsId + "&user_id=" + userId);
                getActivity().startActivity(intent);
            }
        });
    }
    
    //初始化banner轮播
    private void initBanner() {
        CommonHeader header = new CommonHeader(getActivity(), R.layout.recommend_header_banner);
        mBanner = (Banner) header.findViewById(R.id.id_recommend_banner);
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setDelayTime(1500);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores taps until a response has been parsed.
                if (bannerBean != null) {
                    IndexActionBean.BannerBean bannerData = bannerBean.getAd().get(position);
                    if (TextUtils.isEmpty(bannerData.getAd_link())) {
                        ToastUtils.showShort("暂无详情！");
                    } else {
                        // Links of at most 10 characters, and ones URL rejects such as a string
                        // with no protocol, show the no-details toast rather than opening a page.
                        if (bannerData.getAd_link().length() > 10) {
                            String urlStr = bannerData.getAd_link();
                            try {
                                URL url = new URL(urlStr);
                                Intent intent = new Intent(getActivity(), ShopWebActivity.class);
                                intent.putExtra("url", url.toString());
                                intent.putExtra("tittle", "商品");
                                intent.putExtra("title_visibility", View.VISIBLE);
                                startActivity(intent);
                            } catch (MalformedURLException e) {
                                ToastUtils.showShort("暂无详情！");
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showShort("暂无详情！");
                        }
                    }
                }
            }
        });
        mLRecyclerViewAdapter.addHeaderView(header);
    }
    
    /**
     * 获取数据
     */
    
    private void initData() {
        OkGo.<String>post(Constant.INDEXBANNER_ACTION + 4)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            bannerBean = mGson.fromJson(response.body(), IndexActionBean.class);
                            // On a non-SUCCESS code neither the images nor mData change, but
                            // reFreahView still shows the earlier goods.
                            if (bannerBean.getCode() == Constant.SUCCESS) {
                                for (int i = 0; i < bannerBean.getAd().size(); i++) {
                                    mBannerImages.add(bannerBean.getAd().get(i).getAd_code());
                                }
                                mData = bannerBean.getData();
                            }
                            reFreahView();
                        } catch (Exception e) {
                            e.printStackTrace();
                            DialogUtils.stopLoadingDlg();
                            mRecyclerView.refreshComplete(0);
                        }
                    }
                    
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.stopLoadingDlg();
                        mRecyclerView.refreshComplete(0);
                        ToastUtils.showShort("数据获取失败");
                    }
                });
    }
    
    /**
     * 数据加载成功后刷新数据
     */
    private void reFreahView() {
        DialogUtils.stopLoadingDlg();
        // Hands the full image list to the banner and restarts it; clearing the adapter before
        // addAll keeps reloads from duplicating rows.
        mBanner.setImages(mBannerImages);
        mBanner.start();
        mAdapter.clear();
        mAdapter.addAll(mData);
        // Reports a fixed count of 10 to end the refresh, whatever the size of mData.
        mRecyclerView.refreshComplete(10);
    }
    
    
}
