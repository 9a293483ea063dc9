/*
 * Shows a flash-sale screen: a list of goods under a header with an ad banner, a row of time-slot
 * tabs and a countdown. On creation it shows a loading dialog, builds the list and its header, and
 * starts two requests: one for the banner and one for the slot list. The slot response goes to
 * selectTimer, which labels each slot against the server's current time; initTimeTap then lays out
 * the tabs, starts the countdown and requests the goods of the marked slot. Goods land in mData,
 * and refreshRecyclerView copies them into the adapter. Pull-to-refresh repeats the slot request,
 * and tab taps reload goods for the slot kept in the tab's tag.
 */
package com.zenmerel.pastoralfair.fragment.buyer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.zenmerel.pastoralfair.bean.TimerBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.holder.HomeTimeAdapter;
import com.zenmerel.pastoralfair.utils.BannerImageLoader;
import com.zenmerel.pastoralfair.utils.DateUtils;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;
import com.zenmerel.pastoralfair.utils.timetool.TimerUtils;
import com.zenmerel.pastoralfair.widget.CountdownTextView;
import com.zenmerel.pastoralfair.widget.TwoTextView;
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

/**
 * 限时抢购
 */

public class LimitedTimeSalesFragment extends Fragment {
    
    /**
     * Created in onCreateView and shared by all three response parsers, so it must exist before
     * any request returns.
     */
    private Gson mGson = null;
    private LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private HomeTimeAdapter mAdapter;
    /**
     * Goods of the selected slot. getTimeData replaces the whole list on success, and both
     * refreshRecyclerView and the item click handler read from it.
     */
    private List<IndexActionBean.GoodsBean> mData = new ArrayList<>();
    /**
     * Set by the first pull-to-refresh and never reset; startSecond checks it so a refresh adds no
     * second countdown.
     */
    private boolean isRefresh = false;
    private Banner mBanner;
    /**
     * Slot list from the server. Its size also divides the screen width among the tabs.
     */
    private List<TimerBean.DataBean> mTimerData = new ArrayList<>();
    private LinearLayout mTabLayout;
    private LinearLayout parent;
    private TextView limtTitle;
    /**
     * Stays null until the banner response is parsed; the banner click handler ignores taps until
     * then.
     */
    private IndexActionBean bannerBean = null;
    private CountdownTextView tv_countdown_timer;
    /**
     * Server's current time, parsed in selectTimer with the pattern yyyy-MM-dd HH:mm:ss.
     */
    private String nowTime;
    /**
     * One entry per slot, in the same order as mTimerData. selectTimer builds it and initTimeTap
     * reads it.
     */
    private List<TwoBean> viewDatas;
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_limited_time_sales, container, false);
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.id_recycler_view);
        mGson = new Gson();
        // Closed later by refreshRecyclerView or by a getTimeData callback, whichever path the
        // responses take.
        DialogUtils.showLoadingDlg(getActivity());
        // Must run before getTimerData, because its callbacks use mAdapter, mRecyclerView and the
        // header views created here.
        initRecycler();
        getTimerData();
        return view;
    }
    
    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new HomeTimeAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        // initBanner adds its header to mLRecyclerViewAdapter, so it has to run after that adapter
        // is created above.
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
                // Flags the refresh before the chain restarts, so startSecond skips adding another
                // countdown view.
                isRefresh = true;
                mAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                // Restarts the full chain: slots, then tabs, then goods. If the slot request fails
                // or returns nothing, the old mData is shown again.
                getTimerData();
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ShopWebActivity.class);
                // The click position indexes mData directly.
                String goodsId = mData.get(position).getGoods_id();
                String userId = SPUtils.getInstance().getString("userId");
                intent.putExtra("title_visibility", View.GONE);
                // Detail page URL is GOODS_DESC, then the goods id, then "&user_id=" and the user
                // id stored under "userId".
                intent.putExtra("url", Constant.GOODS_DESC + goodsId + "&user_id=" + userId);
                getActivity().startActivity(intent);
            }
        });
        mRecyclerView.setHeaderViewColor(R.color.fuzhu_blue, R.color.fuzhu_blue, R.color.white);
    }
    
    private void initBanner() {
        // Header view holding the banner, the tab row, the parent that receives the countdown
        // view, the title and the fallback countdown.
        CommonHeader header = new CommonHeader(getActivity(), R.layout.limited_time_header);
        mBanner = (Banner) header.findViewById(R.id.id_banner);
        mTabLayout = (LinearLayout) header.findViewById(R.id.id_tab_timer);
        parent = (LinearLayout) header.findViewById(R.id.time_limit);
        limtTitle = (TextView) header.findViewById(R.id.tv_title);
        tv_countdown_timer = (CountdownTextView) header.findViewById(R.id.tv_countdown_timer);
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setDelayTime(1500);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (bannerBean != null) {
                    // Banner images are built from getAd in the same order, so the banner position
                    // indexes the ad list directly.
                    IndexActionBean.BannerBean bannerData = bannerBean.getAd().get(position);
                    if (TextUtils.isEmpty(bannerData.getAd_link())) {
                        ToastUtils.showShort("暂无详情！");
                        return;
                    }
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
        });
        // Requests banner ads, with 1 appended to the endpoint constant. This response does not
        // touch the loading dialog or the list.
        OkGo.<String>post(Constant.INDEXBANNER_ACTION + 1)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // bannerBean is assigned before the code check, so the click handler
                            // uses whatever was parsed, even on a non-success code.
                            bannerBean = mGson.fromJson(response.body(), IndexActionBean.class);
                            if (bannerBean.getCode() == Constant.SUCCESS) {
                                List<String> images = new ArrayList<>();
                                for (int i = 0; i < bannerBean.getAd().size(); i++) {
                                    // Each image is an ad's ad_code, passed to BannerImageLoader.
                                    images.add(bannerBean.getAd().get(i).getAd_code());
                                }
                                mBanner.setImages(images);
                                mBanner.start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort("数据获取失败");
                    }
                });
        // The header is added at once; the banner fills in when its response arrives.
        mLRecyclerViewAdapter.addHeaderView(header);
    }
    
    /**
     * 时间导航栏
     */
    public void getTimerData() {
        OkGo.<String>post(Constant.SNAPUP_TIMER)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            TimerBean timerBean = mGson.fromJson(response.body(), TimerBean.class);
                            // nowTime is stored before the code check, but it is only used when
                            // slots are present.
                            nowTime = timerBean.getDate();
                            if (timerBean.getCode() != Constant.SUCCESS || timerBean.getData() == null || timerBean.getData().size() <= 0) {
                                // With an error code or no slots, no tabs are built. This call
                                // ends the dialog and the refresh indicator and shows the current
                                // mData.
                                refreshRecyclerView();
                                return;
                            }
                            mTimerData = timerBean.getData();
                            // selectTimer reads both mTimerData and nowTime, so both must be set
                            // before it runs.
                            selectTimer();
                        } catch (Exception e) {
                            e.printStackTrace();
                            refreshRecyclerView();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        refreshRecyclerView();
                        ToastUtils.showShort("数据获取失败");
                    }
                });
    }
    
    /**
     * 选择时间段
     */
    private void selectTimer() {
        // Must match both nowTime and the strings built below, or parse throws ParseException.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean isTime = false;
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        Calendar nowCalendar = Calendar.getInstance();
        viewDatas = new ArrayList<>();
        int white = getResources().getColor(R.color.white);
        int bgColor = getResources().getColor(R.color.green);
        for (int i = 0; i < mTimerData.size(); i++) {
            TwoBean bean = new TwoBean();
            TimerBean.DataBean dataBean = mTimerData.get(i);
            // The slot's time string is split on "-" into start and end. Each part must be
            // HH:mm:ss for df to parse it, for example "10:00:00-12:00:00".
            String[] limitTime = dataBean.getTime().split("-");
            // Start and end get the date string from DateUtils.getStringDateShort and a space, so
            // the full text fits df.
            String startTime = DateUtils.getStringDateShort() + " " + limitTime[0];
            String endTime = DateUtils.getStringDateShort() + " " + limitTime[1];
            try {
                startCalendar.setTime(df.parse(startTime));
                endCalendar.setTime(df.parse(endTime));
                nowCalendar.setTime(df.parse(nowTime));
            } catch (ParseException e) {
                e.printStackTrace();
                DialogUtils.stopLoadingDlg();
            }
            // A negative result means the slot starts before now. resultEnd is positive when the
            // slot ends after now.
            int resultStart = startCalendar.compareTo(nowCalendar);
            int resultEnd = endCalendar.compareTo(nowCalendar);
            String[] startTimeParts = dataBean.getStart_time().split(":");
            // Only the hour of start_time is shown. For example, "10:30:00" becomes "10:00".
            String timeValue = startTimeParts[0] + ":00";
            // The millisecond gap to the slot's end.
            Date date = new Date(endCalendar.getTime().getTime() - nowCalendar.getTime().getTime());
            // Example with now at 11:00. Slot 10:00-12:00 is running: type 0, green, timer
            // 3,600,000 ms to its end. Slot 08:00-10:00 is over: type 1. Slot 12:00-14:00 is
            // upcoming, but isTime is already set, so it gets type 1 and white.
            if (resultStart < 0) {
                // Only the end check is strict here, so a slot ending exactly now counts as over.
                if (resultEnd > 0) {
                    bean.titleValue = "抢购中";
                    bean.type = 0;
                    bean.timer = date.getTime();
                    bean.bgColor = bgColor;
                    isTime = true;
                } else {
                    bean.titleValue = "已开抢";
                    bean.type = 1;
                    bean.bgColor = white;
                }
            } else {
                // Only an upcoming slot met before any running or earlier upcoming slot gets the
                // start countdown (type 9). Later upcoming slots stay plain.
                if (!isTime) {
                    // Milliseconds from now to the slot's start, used by startSecond like the end
                    // gap above.
                    Date datestart = new Date(startCalendar.getTime().getTime() - nowCalendar.getTime().getTime());
                    isTime = true;
                    bean.type = 9;
                    bean.timer = datestart.getTime();
                    bean.bgColor = bgColor;
                } else {
                    bean.type = 1;
                    bean.bgColor = white;
                }
                // Every slot at or after now gets this title, whether or not it is the one counted
                // down to.
                bean.titleValue = "即将开始";
            }
            bean.timeValue = timeValue;
            bean.setStartToEnd(dataBean.getTime());
            viewDatas.add(bean);
        }
        // With every slot over, no tab loads goods, so the load ends here.
        if (!isTime) {
            refreshRecyclerView();
        }
        // Tabs are built even when every slot is over, so they can still be tapped.
        initTimeTap();
    }
    
    /**
     * Display state for one tab. Type 0 counts down to the end, type 9 counts down to the start,
     * and type 1 does neither. timer is only set for types 0 and 9.
     */
    class TwoBean {
        String timeValue;
        String titleValue;
        int type;
        int bgColor;
        long timer;
    
        String startToEnd;
    
        public String getStartToEnd() {
            return startToEnd;
        }
    
        public void setStartToEnd(String startToEnd) {
            this.startToEnd = startToEnd;
        }
    }
    
    /**
     * 时间导航栏
     */
    private void initTimeTap() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // The width is split evenly by integer division. For example, 1080 px with 5 slots gives
        // tabs 216 px wide. getTimerData never calls this with zero slots.
        int pixelsWidth = display.getWidth() / mTimerData.size();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pixelsWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        int white = getResources().getColor(R.color.white);
        int green = getResources().getColor(R.color.green);
        List<View> viewList = new ArrayList<>();
        // Five tab views with placeholder labels, which setTimeValue overwrites. The loop below
        // takes the view at each slot's index, so there must be no more than five slots.
        TwoTextView tv1 = new TwoTextView(getActivity(), "10:00", "即将开始", white);
        TwoTextView tv2 = new TwoTextView(getActivity(), "12:00", "即将开始", white);
        TwoTextView tv3 = new TwoTextView(getActivity(), "23:00", "即将开始", white);
        TwoTextView tv4 = new TwoTextView(getActivity(), "16:00", "即将开始", white);
        TwoTextView tv5 = new TwoTextView(getActivity(), "18:00", "即将开始", white);
        tv1.setLayoutParams(params);
        tv2.setLayoutParams(params);
        tv3.setLayoutParams(params);
        tv4.setLayoutParams(params);
        tv5.setLayoutParams(params);
        viewList.add(tv1);
        viewList.add(tv2);
        viewList.add(tv3);
        viewList.add(tv4);
        viewList.add(tv5);
        // Clears earlier tabs so a refresh replaces the row instead of adding to it.
        mTabLayout.removeAllViews();
        for (int i = 0; i < viewDatas.size(); i++) {
            TwoBean twoBean = viewDatas.get(i);
            TwoTextView textView = (TwoTextView) viewList.get(i);
            // The tag holds the slot's range string, which the click handlers pass to getTimeData.
            textView.setTag(twoBean.getStartToEnd());
            textView.setTimeValue(twoBean.timeValue, twoBean.titleValue);
            textView.setBackgroundColor(twoBean.bgColor);
            Log.d("TAG", "--时间导航栏--: " + twoBean.getStartToEnd());
            // Each slot of type 0 or 9 sets the title, asks for a countdown and requests its
            // goods. A later match overrides the title, and its getTimeData clears the list again.
            if (twoBean.type == 0) {
                limtTitle.setText("距结束");
                startSecond(twoBean.timer);
                getTimeData(twoBean.getStartToEnd());
            }
            if (twoBean.type == 9) {
                limtTitle.setText("距开始");
                startSecond(twoBean.timer);
                getTimeData(twoBean.getStartToEnd());
            }
            mTabLayout.addView(textView);
        }
    
        // Each handler turns only its own tab green and the rest white. It reloads goods but
        // leaves the title and countdown unchanged.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv1.setBackgroundColor(green);
                tv2.setBackgroundColor(white);
                tv3.setBackgroundColor(white);
                tv4.setBackgroundColor(white);
                tv5.setBackgroundColor(white);
                getTimeData((String) view.getTag());
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv2.setBackgroundColor(green);
                tv1.setBackgroundColor(white);
                tv3.setBackgroundColor(white);
                tv4.setBackgroundColor(white);
                tv5.setBackgroundColor(white);
                getTimeData((String) view.getTag());
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv2.setBackgroundColor(white);
                tv1.setBackgroundColor(white);
                tv3.setBackgroundColor(green);
                tv4.setBackgroundColor(white);
                tv5.setBackgroundColor(white);
                getTimeData((String) view.getTag());
            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv2.setBackgroundColor(white);
                tv1.setBackgroundColor(white);
                tv3.setBackgroundColor(white);
                tv4.setBackgroundColor(green);
                tv5.setBackgroundColor(white);
                getTimeData((String) view.getTag());
            }
        });
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv2.setBackgroundColor(white);
                tv1.setBackgroundColor(white);
                tv3.setBackgroundColor(white);
                tv4.setBackgroundColor(white);
                tv5.setBackgroundColor(green);
                getTimeData((String) view.getTag());
            }
        });
    }
    
    /**
     * Casts the existing params to LinearLayout.LayoutParams, so the view must already sit in a
     * LinearLayout. startSecond calls this right after parent.addView.
     */
    private void setmLayoutParams(TextView tv) {
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
        // Margins are raw pixels, not dp.
        params.setMargins(20, 20, 20, 20);
        tv.setLayoutParams(params);
    }
    
    private void startSecond(long timer) {
        // Runs only on the first load, so a refresh keeps the countdown already shown.
        if (!isRefresh) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and up, TimerUtils builds a new countdown TextView in the given
                // pattern, which is appended to parent.
                final TextView tv = TimerUtils.getTimer(0, getActivity(), timer, "HH时mm分ss秒", R.drawable.timer_shape)
                        .setTimerPadding(10, 10, 10, 10)
                        .setTimerTextColor(Color.WHITE)
                        .setTimerTextSize(40)
                        .setTimerGapColor(Color.DKGRAY)
                        .getmDateTv();
                parent.addView(tv);
                setmLayoutParams(tv);
            } else {
                // The older path hands CountdownTextView seconds. For example, 3,600,000 ms
                // becomes 3600.
                tv_countdown_timer.init("%s", timer / 1000);
                tv_countdown_timer.start(0);
            }
        }
    }
    
    private void getTimeData(String time) {
        // The grid and its list are cleared before the request. If the response has a code other
        // than 1 or fails to parse, the grid ends up empty.
        mAdapter.clear();
        mData.clear();
        // Goods are requested by appending the slot's range string to SNAPUP_DATA.
        OkGo.<String>post(Constant.SNAPUP_DATA + time)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Log.d("TAG", "--获取限购时间段--: " + response.body());
                            IndexActionBean indexBean = mGson.fromJson(response.body(), IndexActionBean.class);
                            if (indexBean.getCode() == Constant.SUCCESS) {
                                // Replaces the list reference instead of copying into it. With a
                                // non-success code, mData stays empty because it was cleared
                                // above.
                                mData = indexBean.getData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            DialogUtils.stopLoadingDlg();
                            // Runs on success, on a non-success code and on a parse error alike,
                            // so the dialog and the refresh indicator always end.
                            refreshRecyclerView();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.stopLoadingDlg();
                        // Ends the pull indicator with zero items. The adapter was already
                        // cleared, so the list stays empty.
                        mRecyclerView.refreshComplete(0);
                        ToastUtils.showShort("数据获取失败");
                    }
                });
    }
    
    private void refreshRecyclerView() {
        // Closes the loading dialog, then rebuilds the adapter from mData.
        DialogUtils.stopLoadingDlg();
        mAdapter.clear();
        mAdapter.addAll(mData);
        // Tells the list how many items this load produced, which also ends a pull-to-refresh in
        // progress.
        mRecyclerView.refreshComplete(mData.size());
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }
}
