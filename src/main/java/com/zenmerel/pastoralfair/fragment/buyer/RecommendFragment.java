/*
 * Shows a pull-to-refresh list of product sections, each a DiscountsListBean, built from one
 * placeholder section and two POST requests whose answers are parsed with Gson. Every request
 * callback appends to the shared mData list and posts message 0 to mHandler. The handler sorts the
 * list and pushes it into HomeAdapter only once both the type 1 and type 2 requests have finished.
 * A separate path, getTimerData, reads the day's time slots, picks the running or next one in
 * selectTimer, and loads that slot's goods as another type 0 section carrying a countdown in ms.
 * onCreateView must run first, because it binds the list view and creates the Gson every callback
 * uses.
 */
package com.zenmerel.pastoralfair.fragment.buyer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.adapter.HomeAdapter;
import com.zenmerel.pastoralfair.bean.DiscountsListBean;
import com.zenmerel.pastoralfair.bean.IndexActionBean;
import com.zenmerel.pastoralfair.bean.TimerBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DateUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class RecommendFragment extends Fragment {

    /**
     * Bound by ButterKnife in onCreateView, and null before that.
     */
    @BindView(R.id.id_recycler_view)
    LRecyclerView recyclerView;
    private HomeAdapter mHomeAdapter;
    private GridLayoutManager manager;
    /**
     * Sections shown in the list; setData and the network callbacks append to it, and refreshData
     * sorts it before display.
     */
    private List<DiscountsListBean> mData = new ArrayList<>();
    /**
     * Created in onCreateView; every callback below parses with it.
     */
    private Gson mGson = null;

    /**
     * Set when the type 1 request has answered or failed; together with is_loading_like it gates
     * the redraw in MyHandler.
     */
    private boolean is_loading_recommend = false;
    private boolean is_loading_like = false;
    /**
     * Wraps mHomeAdapter so LRecyclerView can add its refresh header; change notifications go
     * through this wrapper.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_onsale_public, container, false);
        ButterKnife.bind(this, view);

        // Must come before initRecycler, which starts requests whose callbacks parse with this
        // Gson.
        mGson = new Gson();
        initRecycler();
        return view;
    }

    private void initRecycler() {
        // A grid with one column, so the sections stack as a single vertical list.
        manager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(manager);

        mHomeAdapter = new HomeAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mHomeAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);

        // Loading starts here, before the refresh options below are set; the answers come back
        // later through the callbacks.
        initHomeData();

        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the adapter and redraws first, so the list stays blank until the handler
                // next calls refreshData.
                mHomeAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                initHomeData();
            }
        });
        recyclerView.setHeaderViewColor(R.color.fuzhu_blue, R.color.fuzhu_blue, R.color.white);
    }

    private void initHomeData() {
        // Cancels every pending OkGo request, not only those tagged with this fragment, so a
        // previous load's requests are stopped before new ones start.
        OkGo.getInstance().cancelAll();
        //测试header推荐
        setData();

        //推荐
        getDataFromNet(1, Constant.RECOMMENT);
        //猜你喜欢
        getDataFromNet(2, Constant.YOUR_LIKE);
    }

    /**
     * Appends one hard-coded section of 13 identical sample goods, with section type 0 and a fixed
     * timer, without any network call.
     */
    private void setData() {
        List<DiscountsListBean.DataBean> dataBeanList = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            DiscountsListBean.DataBean bean = new DiscountsListBean.DataBean();
            bean.setGoods_id("122");
            bean.setGoods_name("456");
            bean.setGoods_tname("789");
            bean.setGoods_img("http://img.example/json/images/2854myfile0.jpeg");
            bean.setShop_price("60.0");
            bean.setGoods_number("12");
            bean.setPromote_price("1");
            bean.setMarket_price("2");
            bean.setMin_amount("4");
            bean.setAct_type_ext("setAct_type_ext");
            bean.setAct_name("setAct_name");
            bean.setGoods_brief("23");
            bean.setType_name("setType_name");
            bean.setType_id("012");
            bean.setType(4);


            dataBeanList.add(bean);
        }

        DiscountsListBean discountsListBean = new DiscountsListBean();
        discountsListBean.setType(0);
        discountsListBean.setTimer(12000000);
        discountsListBean.setData(dataBeanList);

        mData.add(discountsListBean);

    }

    /**
     * Sorts the sections, hands the list to the adapter, ends the pull-refresh state with the
     * section count, then redraws through the wrapper.
     */
    private void refreshData() {
        // Puts the sections in the order DiscountsListBean's compareTo defines, whatever order the
        // responses arrived in.
        Collections.sort(mData);
        mHomeAdapter.setData(mData);
        // The count passed is the number of sections, not of goods.
        recyclerView.refreshComplete(mData.size());

        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Posts to url and turns the answer into one section whose type is overwritten with the given
     * type, so the section and the loading flags record which of the two requests it came from.
     */
    private void getDataFromNet(final int type, String url) {
        // Tagged with this fragment, so OkGo can cancel it by tag.
        OkGo.<String>post(url).tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            DiscountsListBean discountsBean = mGson.fromJson(response.body(), DiscountsListBean.class);

                            // Gson returns null for an empty body. Such a response, or one with no
                            // list, adds nothing and is handled as a failed one.
                            if (discountsBean != null && discountsBean.getData() != null) {
                                discountsBean.setType(type);
                                mData.add(discountsBean);

                                if (type == 1) {
                                    is_loading_recommend = true;
                                }
                                if (type == 2) {
                                    is_loading_like = true;
                                }

                                // The handler, not this callback, decides whether enough has
                                // arrived to redraw.
                                mHandler.sendEmptyMessage(0);

                            } else {
                                onError(response);
                            }
                        } catch (JsonSyntaxException e) {
                            // Malformed JSON takes the same path as a network failure, so the flag
                            // for this type is still set and the list is not left waiting.
                            e.printStackTrace();
                            onError(response);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed section counts as loaded, so the other one still shows and the
                        // refresh completes.
                        if (type == 1) {
                            is_loading_recommend = true;
                        }
                        if (type == 2) {
                            is_loading_like = true;
                        }
                        mHandler.sendEmptyMessage(0);
                    }
                });
    }


    /**
     * Handles message 0, which each response sends; any other what value is ignored.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Nothing is shown until both the type 1 and type 2 requests have answered or failed.
                    // The flags are never reset, so afterwards every message redraws.
                    if (is_loading_recommend&&is_loading_like) {
                        refreshData();
                    }
                    break;
            }
        }
    }

    /**
     * Built with the default Handler constructor, so it uses the Looper of the thread that creates
     * the fragment instance.
     */
    private MyHandler mHandler = new MyHandler();


    /**
     * Loads the day's time slots and passes them to selectTimer when the code equals
     * Constant.SUCCESS; any exception while parsing or processing is printed and the answer
     * dropped.
     */
    public void getTimerData() {
        OkGo.<String>post(Constant.SNAPUP_TIMER)
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {

                            TimerBean timerBean = mGson.fromJson(response.body(), TimerBean.class);
                            // A null parse result from an empty body throws here and ends up in
                            // the catch below.
                            if (timerBean.getCode() == Constant.SUCCESS) {
                                selectTimer(timerBean.getData());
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
    }

    /**
     * 时间判断
     *
     * @param data
     */
    private void selectTimer(List<TimerBean.DataBean> data) {
        // Marks each slot from the server: a slot running now gets type 0 with the time left to
        // its end, the first slot not yet started gets type 0 with the time until its start only
        // if no earlier slot was marked, and every other slot gets type 1.
        String nowTime = DateUtils.getStringDate();

        // One pattern parses all three times; each slot's start and end are built as today's short
        // date, a space, the hour, then ':00:00'.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        Calendar nowCalendar = Calendar.getInstance();
        //标记不超过当前时间
        boolean isTime = false;

        List<TwoBean> twoBeanList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            TwoBean bean = new TwoBean();
            TimerBean.DataBean dataBean = data.get(i);
            // For example, start '10' and end '12' give today at 10:00:00 and 12:00:00.
            String startTime = DateUtils.getStringDateShort() + " " + dataBean.getStart_time() + ":00:00";
            String endTime = DateUtils.getStringDateShort() + " " + dataBean.getEnd_time() + ":00:00";
            try {
                startCalendar.setTime(df.parse(startTime));
                endCalendar.setTime(df.parse(endTime));
                nowCalendar.setTime(df.parse(nowTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String time = null;
            // Worked case: now 11:30 with a slot from 10 to 12 gives a negative resultStart and
            // positive resultEnd, so the slot is running and its timer is 1,800,000 ms, the half
            // hour left.
            int resultStart = startCalendar.compareTo(nowCalendar);
            int resultEnd = endCalendar.compareTo(nowCalendar);
            // This is the gap to the slot end, in ms, as a Date.
            Date date = new Date(endCalendar.getTime().getTime() - nowCalendar.getTime().getTime());


            //开始时间小于当前时间
            if (resultStart < 0) {

                //开始时间小于当前时间，结束时间大于当前时间
                if (resultEnd > 0) {
                    bean.type = 0;
                    bean.timer = date.getTime();
                    // A running slot also counts as marked, so no later upcoming slot is chosen
                    // after it.
                    isTime = true;
                    time = dataBean.getTime();
                } else {

                    time = dataBean.getTime();
                    bean.type = 1;

                }
            } else {
                //开始时间大于等于当前时间
                if (!isTime) {
                    // Worked case: now 9:15 with the first upcoming slot starting at 10 gives a
                    // timer of 2,700,000 ms until the start.
                    isTime = true;
                    Date datestart = new Date(startCalendar.getTime().getTime() - nowCalendar.getTime().getTime());
                    bean.timer = datestart.getTime();
                    bean.type = 0;
                    time = dataBean.getTime();
                } else {
                    bean.type = 1;
                    time = dataBean.getTime();
                }

            }
            bean.time = time;
            twoBeanList.add(bean);
        }
        // Only type 0 slots lead to a goods request.
        initTimeTap(twoBeanList);

    }


    /**
     * Starts one goods request for each type 0 slot and skips type 1 slots.
     */
    private void initTimeTap(List<TwoBean> viewDatas) {


        for (int i = 0; i < viewDatas.size(); i++) {

            TwoBean twoBean = viewDatas.get(i);
            if (twoBean.type == 0) {
                getTimeData(twoBean);
            }
        }

    }

    /**
     * Fetches one slot's goods by appending its time value to the URL, copies each field into a
     * DiscountsListBean.DataBean, and appends the goods as a type 0 section whose timer is the
     * slot's countdown in ms.
     */
    private void getTimeData(final TwoBean twoBean) {
        OkGo.<String>post(Constant.SNAPUP_DATA + twoBean.time)
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            IndexActionBean indexBean = mGson.fromJson(response.body(), IndexActionBean.class);

                            List<DiscountsListBean.DataBean> dataBeanList = new ArrayList<>();
                            // A missing body or data list throws here and is only printed, so that
                            // slot adds no section.
                            for (int i = 0; i < indexBean.getData().size(); i++) {
                                DiscountsListBean.DataBean bean = new DiscountsListBean.DataBean();
                                IndexActionBean.GoodsBean goodsBean = indexBean.getData().get(i);
                                bean.setGoods_id(goodsBean.getGoods_id());
                                bean.setGoods_name(goodsBean.getGoods_name());
                                bean.setGoods_tname(goodsBean.getGoods_tname());
                                bean.setGoods_img(goodsBean.getGoods_img());
                                bean.setShop_price(goodsBean.getShop_price());
                                bean.setGoods_number(goodsBean.getGoods_number());
                                bean.setPromote_price(goodsBean.getPromote_price());
                                bean.setMarket_price(goodsBean.getMarket_price());
                                bean.setMin_amount(goodsBean.getMin_amount());
                                bean.setAct_type_ext(goodsBean.getAct_type_ext());
                                bean.setAct_name(goodsBean.getAct_name());
                                bean.setGoods_brief(goodsBean.getGoods_brief());
                                bean.setType_name(goodsBean.getType_name());
                                bean.setType_id(goodsBean.getType_id());
                                bean.setType(goodsBean.getType());
                                dataBeanList.add(bean);
                            }


                            DiscountsListBean discountsListBean = new DiscountsListBean();
                            // Uses the same section type 0 as the placeholder section from
                            // setData.
                            discountsListBean.setType(0);
                            discountsListBean.setTimer(twoBean.timer);
                            discountsListBean.setData(dataBeanList);
                            mData.add(discountsListBean);
                            // This redraws only after both flags have been set; until then the
                            // section waits in mData for the next refreshData.
                            mHandler.sendEmptyMessage(0);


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

    }


    /**
     * Per-slot result of selectTimer: timer is the countdown in ms, time is appended to the goods
     * URL, and type 0 means fetch while 1 means skip.
     */
    class TwoBean {
        long timer;
        String time;
        int type;
    }
}
