/*
 * Builds the buyer home screen: a banner carousel, a limited-sale strip with a countdown, a
 * recommended list and a liked-goods grid. onCreateView binds the views, gives each adapter an
 * empty bean, then starts OkGo requests tagged with the fragment so onDestroyView can cancel them.
 * Each success callback parses its JSON with Gson and either hides its section or posts message 1,
 * 2 or 3 to MyHandler, which hands the data to the matching adapter. The limited-sale path is a
 * chain: the slot list and server time arrive first, selectTimer sorts the slots against that
 * time, and each current or next slot fires a goods request whose result carries the countdown
 * length.
 */
package com.zenmerel.pastoralfair.fragment.buyer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.shop.ShopWebActivity;
import com.zenmerel.pastoralfair.adapter.HomeGoodsListAdapter;
import com.zenmerel.pastoralfair.adapter.HomeRecommendBaseAdapter;
import com.zenmerel.pastoralfair.bean.BannerBean;
import com.zenmerel.pastoralfair.bean.DiscountsListBean;
import com.zenmerel.pastoralfair.bean.IndexActionBean;
import com.zenmerel.pastoralfair.bean.TimerBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.holder.HomeSnapUpAdapter;
import com.zenmerel.pastoralfair.holder.OnItemClickListener;
import com.zenmerel.pastoralfair.utils.BannerImageLoader;
import com.zenmerel.pastoralfair.utils.DateUtils;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;
import com.zenmerel.pastoralfair.utils.timetool.TimerUtils;
import com.zenmerel.pastoralfair.widget.CountdownTextView;
import com.zenmerel.pastoralfair.widget.GridViewForScrollView;
import com.zenmerel.pastoralfair.widget.ListViewForScrollView;
import com.zenmerel.pastoralfair.widget.MyItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OneFragment extends Fragment {
    private static final String TAG = "OneFragment";
    @BindView(R.id.id_recommend_banner)
    Banner mBanner;
    @BindView(R.id.tv_get_like)
    GridViewForScrollView mGridView;
    @BindView(R.id.lv_recommend)
    ListViewForScrollView mRecommendListView;
    @BindView(R.id.lv_limit_sale)
    LinearLayout mLvlimitSale;
    @BindView(R.id.snap_up_recycler_view)
    RecyclerView mLimitRecyclerView;
    @BindView(R.id.tv_countdown_timer)
    CountdownTextView textView;
    @BindView(R.id.lv_parent)
    LinearLayout parent;
    @BindView(R.id.tv_title)
    TextView limtTitle;
    @BindView(R.id.lv_recommend_layout)
    LinearLayout mLvRecommend;
    @BindView(R.id.lv_your_like)
    LinearLayout mLvYoutLike;

    /**
     * Initial empty beans given to the adapters at setup. limitData is filled in place by setData
     * or getTimeData, while recommendData and getLikeData are replaced whole by each parsed
     * response and handed to their adapters again in MyHandler.
     */
    DiscountsListBean limitData = new DiscountsListBean();
    DiscountsListBean recommendData = new DiscountsListBean();
    DiscountsListBean getLikeData = new DiscountsListBean();
    HomeSnapUpAdapter limitAdapter;
    HomeRecommendBaseAdapter recommendAdapter;
    HomeGoodsListAdapter getLikeAdapter;

    /**
     * Created in a field initializer with no Looper argument, so it binds to the looper of the
     * thread that builds the fragment, and every section is bound to its adapter there.
     */
    private MyHandler mHandler = new MyHandler();
    private Gson mGson = null;
    private boolean DEBUG = false;
    private BannerBean bannerBean = null;
    /**
     * Server-supplied current time from the slot response; selectTimer uses it as "now", so
     * countdowns follow the server clock rather than the device clock.
     */
    private String nowTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound and adapters attached before initHomeData starts loading, because the
        // callbacks and MyHandler write straight into these fields.
        View view = inflater.inflate(R.layout.fragment_home_recommend, container, false);
        ButterKnife.bind(this, view);
        mGson = new Gson();
        initEvent();
        initBanner();
        initLimitRecycler();
        initRecommendView();
        initGetLikeView();
        initHomeData();
        return view;
    }

    /**
     * Every request here is sent with tag(this), so cancelling by this tag drops the callbacks
     * still pending for this fragment once its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
    }

    private void initEvent() {

    }


    private void initGetLikeView() {
        getLikeAdapter = new HomeGoodsListAdapter(getActivity(), getLikeData);
        mGridView.setAdapter(getLikeAdapter);
    }

    private void initRecommendView() {
        recommendAdapter = new HomeRecommendBaseAdapter(getActivity(), recommendData);
        mRecommendListView.setAdapter(recommendAdapter);
    }

    /**
     * Sets up the horizontal limited-sale strip; its item clicks read limitData by position, which
     * lines up because MyHandler gives the adapter that same bean.
     */
    public void initLimitRecycler() {
        limitAdapter = new HomeSnapUpAdapter(getActivity());
        mLimitRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Divider sizes go through dip2px so they scale with screen density; the final margin
        // argument converts 0 dp and so stays 0 px.
        mLimitRecyclerView.addItemDecoration(new MyItemDecoration(getActivity(), 1
                , dip2px(getContext(), 1), getResources().getColor(R.color.line_gray)
                , dip2px(getContext(), 10), dip2px(getContext(), 0)));
        mLimitRecyclerView.setAdapter(limitAdapter);
        // Nested scrolling is turned off so the horizontal strip does not take vertical scroll
        // from the page around it.
        mLimitRecyclerView.setNestedScrollingEnabled(false);
        limitAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ShopWebActivity.class);
                // Assumes limitData already holds the item at this position; the detail page URL
                // is built from the goods id plus the user id kept in SPUtils under "userId".
                String goodsId = limitData.getData().get(position).getGoods_id();
                String userId = SPUtils.getInstance().getString("userId");
                intent.putExtra("title_visibility", View.GONE);
                intent.putExtra("url", Constant.GOODS_DESC + goodsId + "&user_id=" + userId);
                getActivity().startActivity(intent);
            }
        });
    }

    public int dip2px(Context context, float dpValue) {
        // Density is the display's dp-to-px scale factor: 1.0 on a baseline screen, 2.0 on a
        // screen with twice that pixel density.
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds a positive value to the nearest pixel: 10 dp at
        // density 2.0 gives 20.5, which becomes 20; 1 dp at density 1.5 gives 2.0, which becomes
        // 2.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 控件布局
     */
    private void setLayoutParams(TextView tv) {
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        // The cast holds only while the view sits in a LinearLayout; MyHandler adds the timer view
        // to parent, which is one.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
        tv.setLayoutParams(layoutParams);
        // setMargins takes pixels, and it changes the same params object that was just set on the
        // view.
        layoutParams.setMargins(20, 20, 20, 20);
    }


    /**
     * Styles the banner and attaches its click handler first; the image list and start() come only
     * after the banner request succeeds.
     */
    private void initBanner() {
        mBanner.setImageLoader(new BannerImageLoader());
        //设置banner样式
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置滚动动画时间
        mBanner.setDelayTime(1500);
        //设置指示器位置
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        //设置点击事件
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks before the banner data arrives find bannerBean null and do nothing; after
                // that, position indexes the same list the images were built from.
                if (bannerBean != null) {
                    BannerBean.DataBean detailBean = bannerBean.getData().get(position);
                    if (TextUtils.isEmpty(detailBean.getUrl())) {
                        ToastUtils.showShort("暂无详情！");
                        return;
                    }
                    // An entry of 10 characters or fewer is treated as having no link. A longer
                    // one must still parse as a java.net.URL, or the same toast is shown instead
                    // of opening the page.
                    if (detailBean.getUrl().length() > 10) {
                        String urlStr = detailBean.getUrl();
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
        });
        OkGo.<String>post(Constant.INDEXBANNER).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG, "onSuccess: " + response.body());
                try {
                    bannerBean = mGson.fromJson(response.body(), BannerBean.class);
                    // Images are set only for a success code with a non-null list, and start() is
                    // called last, after all banner settings and images are in place.
                    if (bannerBean != null && bannerBean.getCode() == Constant.SUCCESS && bannerBean.getData() != null) {
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < bannerBean.getData().size(); i++) {
                            images.add(bannerBean.getData().get(i).getSrc());
                        }
                        //设置图片集合
                        mBanner.setImages(images);
                        //banner设置方法全部调用完毕时最后调用
                        mBanner.start();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort("数据获取失败");
            }
        });
    }


    /**
     * Shows the loading dialog, which the first of the recommended or liked responses dismisses.
     * The DEBUG branch swaps the slot request for local sample data.
     */
    private void initHomeData() {
        OkGo.getInstance().cancelAll();
        DialogUtils.showLoadingDlg(getActivity());
        if (DEBUG) {
            setData();
            getDataFromNet(1, Constant.YOUR_LIKE);
            getLikeDataFromNet(2, Constant.YOUR_LIKE);
        } else {
            getTimerData();
            getDataFromNet(1, Constant.RECOMMENT);
            getLikeDataFromNet(2, Constant.YOUR_LIKE);
        }
    }

    /**
     * Fills limitData with 13 identical sample items and a 12,000,000 ms timer (200 minutes), then
     * posts message 1 just as a real goods response would.
     */
    private void setData() {
        List<DiscountsListBean.DataBean> dataBeanList = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            DiscountsListBean.DataBean dataBean = new DiscountsListBean.DataBean();
            dataBean.setGoods_id("122");
            dataBean.setGoods_name("456");
            dataBean.setGoods_tname("789");
            dataBean.setGoods_img("http://cdn.example/json/images/2854myfile0.jpeg");
            dataBean.setShop_price("60.0");
            dataBean.setGoods_number("12");
            dataBean.setPromote_price("1");
            dataBean.setMarket_price("2");
            dataBean.setMin_amount("4");
            dataBean.setAct_type_ext("setAct_type_ext");
            dataBean.setAct_name("setAct_name");
            dataBean.setGoods_brief("23");
            dataBean.setType_name("setType_name");
            dataBean.setType_id("012");
            dataBean.setType(4);
            dataBeanList.add(dataBean);
        }
        limitData.setTimer(12000000);
        limitData.setData(dataBeanList);

        mHandler.sendEmptyMessage(1);
    }

    /*  推荐数据  */
    private void getDataFromNet(final int type, String DATA_URL) {
        // The type argument is only written to the log; the response always goes into
        // recommendData and, on success, message 2.
        OkGo.<String>post(DATA_URL).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DialogUtils.stopLoadingDlg();
                Log.e(TAG, "type = " + type + " - getDataFromNet: " + response.body());
                try {
                    // A null bean, a failure code, a null list or malformed JSON all end with the
                    // recommended section hidden.
                    recommendData = mGson.fromJson(response.body(), DiscountsListBean.class);
                    if (recommendData != null && recommendData.getCode() == Constant.SUCCESS && recommendData.getData() != null) {
                        mHandler.sendEmptyMessage(2);
                    } else {
                        mLvRecommend.setVisibility(View.GONE);
                    }
                } catch (JsonSyntaxException e) {
                    mLvRecommend.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                DialogUtils.stopLoadingDlg();
            }
        });
    }

    /*  猜你喜欢数据  */
    private void getLikeDataFromNet(final int type, String DATA_URL) {
        OkGo.<String>post(DATA_URL).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DialogUtils.stopLoadingDlg();
                Log.e(TAG, "type = " + type + " - getDataFromNet: " + response.body());
                try {
                    // Same flow as the recommended request, but it fills getLikeData, hides the
                    // liked-goods section on failure and posts message 3.
                    getLikeData = mGson.fromJson(response.body(), DiscountsListBean.class);
                    if (getLikeData != null && getLikeData.getCode() == Constant.SUCCESS && getLikeData.getData() != null) {
                        mHandler.sendEmptyMessage(3);
                    } else {
                        mLvYoutLike.setVisibility(View.GONE);
                    }
                } catch (JsonSyntaxException e) {
                    mLvYoutLike.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                DialogUtils.stopLoadingDlg();
            }
        });
    }


    /**
     * 获取限购时间段
     */
    public void getTimerData() {
        // First step of the limited-sale chain: the response gives the slot list and the server's
        // current time, which selectTimer needs together.
        OkGo.<String>post(Constant.SNAPUP_TIMER).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d(TAG, "--获取限购时间段--: " + response.body());
                    TimerBean timerBean = mGson.fromJson(response.body(), TimerBean.class);
                    // nowTime has to be set before selectTimer runs, because every slot is
                    // compared against it.
                    nowTime = timerBean.getDate();
                    if (timerBean.getCode() == Constant.SUCCESS) {
                        selectTimer(timerBean.getData());
                    } else {
                        mLvlimitSale.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    mLvlimitSale.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort("数据获取失败");
            }
        });
    }

    /**
     * 找出最近的一个时间段
     */
    private void selectTimer(List<TimerBean.DataBean> data) {
        // Each slot string is split on "-" into start and end, and each end is prefixed with
        // DateUtils.getStringDateShort(). Parsing succeeds only if the result fits the yyyy-MM-dd
        // HH:mm:ss pattern.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar_start = Calendar.getInstance();
        Calendar calendar_end = Calendar.getInstance();
        Calendar calendar_now = Calendar.getInstance();

        boolean isTime = false;
        List<TwoBean> mViewData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            TwoBean twoBean = new TwoBean();
            TimerBean.DataBean dataBean = data.get(i);
            String[] split = dataBean.getTime().split("-");
            String time_start = DateUtils.getStringDateShort() + " " + split[0];
            String time_end = DateUtils.getStringDateShort() + " " + split[1];

            Log.e(TAG, "----找出最近时间段数据: --startTime-- " + time_start);
            Log.e(TAG, "----找出最近时间段数据: --endTime-- " + time_end);
            try {
                calendar_start.setTime(df.parse(time_start));
                calendar_end.setTime(df.parse(time_end));
                // If parsing fails, the error is only printed and the calendars keep their earlier
                // values.
                calendar_now.setTime(df.parse(nowTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A negative compareTo means that moment lies before now. For example, with now at
            // 11:00:00, a slot 10:00:00-12:00:00 has start < 0 and end > 0, so it is running.
            int result_start = calendar_start.compareTo(calendar_now);
            int result_end = calendar_end.compareTo(calendar_now);
            // Milliseconds from now to the slot's end; in the 11:00 example it is 3,600,000, the
            // remaining hour of the running slot.
            Date datestart = new Date(calendar_end.getTime().getTime() - calendar_now.getTime().getTime());

            String text = "";
            // Type 0 is a running slot counting down to its end. Type 1 is a finished slot, or a
            // later one when an earlier slot in the list was already picked. Type 9 is the first
            // upcoming slot, counting down to its start.
            if (result_start < 0) {
                //现在的时间到结束时间相减
                if (result_end > 0) {
                    twoBean.type = 0;
                    twoBean.timer = datestart.getTime();
                    isTime = true;
                    text = dataBean.getTime();
                } else {
                    text = dataBean.getTime();
                    twoBean.type = 1;
                }
            } else {
                //现在的时间和开始时间相减
                if (!isTime) {
                    isTime = true;
                    // For an upcoming slot the countdown runs to its start instead. With now at
                    // 11:00:00 and a slot starting at 14:00:00 it is 10,800,000 ms, provided no
                    // earlier slot set isTime.
                    datestart = new Date(calendar_start.getTime().getTime() - calendar_now.getTime().getTime());
                    twoBean.timer = datestart.getTime();
                    twoBean.type = 9;
                } else {
                    // isTime makes only the first picked slot in list order count; slots after it
                    // are marked 1 and get no request.
                    twoBean.type = 1;
                }
                text = dataBean.getTime();
            }

            twoBean.time = text;
            mViewData.add(twoBean);
        }
        initTimeTap(mViewData);
    }


    /**
     * 从网络获取数据,初始时间段
     */
    private void initTimeTap(final List<TwoBean> mViewData) {
        // Sets the countdown label to count toward the end (type 0) or the start (type 9), and
        // requests goods for each slot of those types. When several match, the last response to
        // arrive decides limitData.
        for (int i = 0; i < mViewData.size(); i++) {

            final TwoBean twoBean = mViewData.get(i);
            Log.e(TAG, "----获取参数时间段的限购商品数据: --twoBean.type-- " + twoBean.type);
            if (twoBean.type == 0) {
                limtTitle.setText("距结束");
            }
            if (twoBean.type == 9) {
                limtTitle.setText("距开始");
            }
            if (twoBean.type == 0 || twoBean.type == 9) {
                getTimeData(twoBean);
            }
        }
    }

    private void getTimeData(final TwoBean twoBean) {
        // The slot string, such as "10:00:00-12:00:00", is appended to the goods URL as it stands.
        OkGo.<String>post(Constant.SNAPUP_DATA + twoBean.time).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.e(TAG, "----获取参数时间段的限购商品数据: ----" + response.body());
                    IndexActionBean indexActionBean = mGson.fromJson(response.body(), IndexActionBean.class);

                    if (indexActionBean.getCode() == Constant.SUCCESS && indexActionBean.getData() != null) {
                        // Copies each goods entry field by field into the DiscountsListBean item
                        // type that HomeSnapUpAdapter and the item click expect.
                        List<DiscountsListBean.DataBean> dataBeanList = new ArrayList<>();
                        for (int i = 0; i < indexActionBean.getData().size(); i++) {
                            DiscountsListBean.DataBean dataBean = new DiscountsListBean.DataBean();
                            IndexActionBean.GoodsBean goodsBean = indexActionBean.getData().get(i);
                            dataBean.setGoods_id(goodsBean.getGoods_id());
                            dataBean.setGoods_name(goodsBean.getGoods_name());
                            dataBean.setGoods_tname(goodsBean.getGoods_tname());
                            dataBean.setGoods_img(goodsBean.getGoods_img());
                            dataBean.setShop_price(goodsBean.getShop_price());
                            dataBean.setGoods_number(goodsBean.getGoods_number());
                            dataBean.setPromote_price(goodsBean.getPromote_price());
                            dataBean.setMarket_price(goodsBean.getMarket_price());
                            dataBean.setMin_amount(goodsBean.getMin_amount());
                            dataBean.setAct_type_ext(goodsBean.getAct_type_ext());
                            dataBean.setAct_name(goodsBean.getAct_name());
                            dataBean.setGoods_brief(goodsBean.getGoods_brief());
                            dataBean.setType_name(goodsBean.getType_name());
                            dataBean.setType_id(goodsBean.getType_id());
                            dataBean.setType(goodsBean.getType());
                            dataBeanList.add(dataBean);
                        }
                        // The countdown length chosen in selectTimer travels with the goods, so
                        // MyHandler can start the timer from limitData alone.
                        limitData.setTimer(twoBean.timer);
                        limitData.setData(dataBeanList);

                        mHandler.sendEmptyMessage(1);
                    } else {
                        mLvlimitSale.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    mLvlimitSale.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort("数据获取失败");
            }
        });
    }


    /**
     * Per-slot result of selectTimer: time is the original slot string, timer the countdown in
     * milliseconds, and type the status code 0, 1 or 9.
     */
    class TwoBean {
        String time;
        long timer;
        int type;
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // An answer can still arrive after the view is gone (a call started just before it went); it has nowhere to show.
            if (getView() == null) return;
            // Message 1 binds the limited-sale strip and starts its timer, 2 the recommended list,
            // 3 the liked-goods grid; an empty list hides that section.
            switch (msg.what) {
                case 1:
                    Log.e(TAG, "limitData.getData().size(): " + limitData.getData().size());
                    if (limitData == null || limitData.getData().size() <= 0) {
                        mLvlimitSale.setVisibility(View.GONE);
                        return;
                    }
                    limitAdapter.setData(limitData);
                    limitAdapter.notifyDataSetChanged();
                    Log.e("TAG", "bindHolder: " + limitData.getTimer());
                    // On Lollipop and newer, a timer view from TimerUtils is built and added to
                    // parent. Older versions use the bound CountdownTextView instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        TextView dateTv = TimerUtils.getTimer(0, getActivity(), limitData.getTimer()
                                , "HH时mm分ss秒", R.drawable.timer_shape)
                                .setTimerPadding(10, 10, 10, 10)
                                .setTimerTextColor(Color.WHITE)
                                .setTimerTextSize(40)
                                .setTimerGapColor(Color.DKGRAY)
                                .getmDateTv();
                        parent.addView(dateTv);
                        setLayoutParams(dateTv);
                    } else {
                        // CountdownTextView is given seconds, so 3,600,000 ms becomes 3600.
                        textView.init("%s", limitData.getTimer() / 1000);
                        textView.start(0);
                    }
                    break;
                case 2:
                    Log.e(TAG, "recommendData.getData().size(): " + recommendData.getData().size());
                    if (recommendData == null || recommendData.getData().size() <= 0) {
                        mLvRecommend.setVisibility(View.GONE);
                        return;
                    }
                    // The adapter gets the newly parsed bean, since recommendData was replaced
                    // rather than filled in place.
                    recommendAdapter.setData(recommendData);
                    break;
                case 3:
                    Log.e(TAG, "getLikeData.getData().size(): " + getLikeData.getData().size());
                    if (getLikeData == null || getLikeData.getData().size() <= 0) {
                        mLvYoutLike.setVisibility(View.GONE);
                        return;
                    }
                    // As with message 2, the new getLikeData object is handed to the grid adapter;
                    // the list it was built with at setup was the initial empty bean.
                    getLikeAdapter.setData(getLikeData);
                    break;
            }
        }
    }


}
