/*
 * Builds the buyer's account page: it fills a profile header and five order-status badges from two
 * POST requests, and routes taps on each row to a web page or another screen. onCreateView reads
 * the stored user id, binds the views and registers with EventBus, then calls getOrderInfo and
 * getUserInfo. Pull-to-refresh, sticky EventInfo numbers 44 and 99, and re-showing the fragment
 * all re-run those same loaders. The isSuccsss flag is set by the profile callback and read by
 * onHiddenChanged to decide whether to retry. onDestroyView undoes registration, request tags and
 * view binding, in reverse of setup.
 */
package com.zenmerel.pastoralfair.fragment.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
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
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.HelpCenterActivity;
import com.zenmerel.pastoralfair.activity.PersonalDataActivity;
import com.zenmerel.pastoralfair.activity.SettingActivity;
import com.zenmerel.pastoralfair.activity.buyer.MyAppraiseActiviy;
import com.zenmerel.pastoralfair.activity.shop.ShopWebActivity;
import com.zenmerel.pastoralfair.bean.EventInfo;
import com.zenmerel.pastoralfair.bean.ResponseBean;
import com.zenmerel.pastoralfair.bean.SellerInfoBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;
import com.zenmerel.pastoralfair.widget.PullToRefreshScrollView;
import com.zenmerel.pastoralfair.widget.dialogfrag.InvertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Its view-bound fields are valid only between ButterKnife.bind in onCreateView and
 * unbinder.unbind in onDestroyView, so network callbacks and event handlers touch them only inside
 * that window.
 */
public class UserInfoFragment extends Fragment {

    @BindView(R.id.img_userfour_header)
    ImageView imgHeader;
    @BindView(R.id.tv_userfour_nick)
    TextView tvNick;
    @BindView(R.id.rv_my_attention)
    RelativeLayout rvMyAttention;
    @BindView(R.id.rv_my_appraise)
    RelativeLayout rvMyAppraise;
    @BindView(R.id.rv_buyerfour_allorder)
    RelativeLayout rvBuyerfourAllorder;
    @BindView(R.id.lv_userCenter_unPayment)
    FrameLayout lvUserInfoUnPayment;
    @BindView(R.id.lv_userCenter_unAppraise)
    FrameLayout lvUserInfoUnAppraise;
    @BindView(R.id.ll_buyerfour_daifahuo)
    FrameLayout llBuyerfourDaifahuo;
    @BindView(R.id.ll_buyerfour_yifahuo)
    FrameLayout llBuyerfourYifahuo;
    @BindView(R.id.ll_buyerfour_tuikuan)
    FrameLayout llBuyerfourTuikuan;
    @BindView(R.id.rel_center_youhuiquan)
    RelativeLayout relYouhuiquan;
    @BindView(R.id.rel_center_jifen)
    RelativeLayout relJifen;
    @BindView(R.id.rel_center_address)
    RelativeLayout relAddress;
    @BindView(R.id.rel_center_collect)
    RelativeLayout relCollect;
    @BindView(R.id.rel_center_invert)
    RelativeLayout relInvert;
    @BindView(R.id.rel_center_persondata)
    RelativeLayout relPersondata;
    @BindView(R.id.rel_center_shopcar)
    RelativeLayout relShopcar;
    @BindView(R.id.rel_center_help)
    RelativeLayout relHelp;
    @BindView(R.id.rel_center_setting)
    RelativeLayout relSetting;
    /**
     * These five badge TextViews are driven by getOrderInfo: each shows its count when positive
     * and is set to GONE when the count is zero or negative.
     */
    @BindView(R.id.tv_tuikuan_count)
    TextView tvTuikuanCount;
    @BindView(R.id.tv_unPayment_count)
    TextView tvUnPaymentCount;
    @BindView(R.id.tv_unAppraise_count)
    TextView tvUnAppraiseCount;
    @BindView(R.id.tv_daifahuo_count)
    TextView tvDaifahuoCount;
    @BindView(R.id.tv_yifahuo_count)
    TextView tvYifahuoCount;

    /**
     * Its refresh listener is installed in initEvent and reloads both requests.
     */
    @BindView(R.id.pull_to_refresh_scroll)
    PullToRefreshScrollView pullToRefreshScrollView;

    /**
     * Held so onDestroyView can release the bindings created in onCreateView.
     */
    Unbinder unbinder;
    /**
     * Read once per view creation and sent as user_id in both requests; onViewClicked also appends
     * it to every page URL it builds.
     */
    private String userId;
    /**
     * Shared by both response callbacks to parse the raw JSON body.
     */
    private Gson gson;
    private GlideImageLoader imageLoader = null;
    /**
     * True only after the last profile response carried Constant.SUCCESS; cleared on another code
     * or on a network error, and left as it was when parsing throws.
     */
    private boolean isSuccsss = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_userinfo, container, false);
        // Binding must come before initEvent and the loaders, which reach the bound views.
        unbinder = ButterKnife.bind(this,view);
        // As changeState is a sticky subscriber, registering also hands it the latest sticky
        // EventInfo at once; onDestroyView must unregister to keep the pair balanced.
        EventBus.getDefault().register(this);
        userId = SPUtils.getInstance().getString("userId");

        gson = new Gson();
        imageLoader = new GlideImageLoader(getActivity());
        initEvent();
        // Both requests run in parallel; only the order-count request shows the loading dialog.
        getOrderInfo();
        getUserInfo();
        return view;
    }

    /**
     * Wires pull-to-refresh to the same two loaders used on creation.
     */
    private void initEvent() {
        pullToRefreshScrollView.setOnPullToRefreshListener(new PullToRefreshScrollView.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderInfo();
                getUserInfo();
            }
        });
    }

    /**
     * Posts user_id and turns the five count strings of the response into badge states; tagging
     * the request with this fragment lets onDestroyView cancel it by tag.
     */
    private void getOrderInfo() {
        DialogUtils.showLoadingDlg(getActivity());
        OkGo.<String>post(Constant.GET_BUYER_ORDER_NUMBER)
                .params("user_id",userId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is closed before parsing, so it closes even when the body is
                        // malformed.
                        DialogUtils.stopLoadingDlg();
                        Log.e("TAG",  "getOrderInfo: " + response.body());
                        try {
                            ResponseBean infoBean = gson.fromJson(response.body(), ResponseBean.class);
                            // Any code other than Constant.SUCCESS, or null data, leaves all
                            // badges as they were.
                            if (infoBean.getCode() == Constant.SUCCESS) {
                                ResponseBean.BeanData beanData = infoBean.getData();
                                if (beanData!=null) {
                                    // Each count arrives as a string: "3" shows the badge with
                                    // text 3, "0" hides it, and "" or "abc" throws
                                    // NumberFormatException, which skips the remaining badges.
                                    int unPayment = Integer.parseInt(beanData.getAwait_pay());
                                    if (unPayment>0) {
                                        tvUnPaymentCount.setVisibility(View.VISIBLE);
                                        // Appending "" turns the parsed int back into display
                                        // text.
                                        tvUnPaymentCount.setText(unPayment + "");
                                    } else {
                                        tvUnPaymentCount.setVisibility(View.GONE);
                                    }
                                    // The finished-order count feeds the badge on the unAppraise
                                    // cell, which opens the completed-order page.
                                    int unAppraise = Integer.parseInt(beanData.getFinished());
                                    if (unAppraise>0) {
                                        tvUnAppraiseCount.setVisibility(View.VISIBLE);
                                        tvUnAppraiseCount.setText(unAppraise + "");
                                    } else {
                                        tvUnAppraiseCount.setVisibility(View.GONE);
                                    }
                                    int daifahuo = Integer.parseInt(beanData.getAwait_ship());
                                    if (daifahuo>0) {
                                        tvDaifahuoCount.setVisibility(View.VISIBLE);
                                        tvDaifahuoCount.setText(daifahuo + "");
                                    } else {
                                        tvDaifahuoCount.setVisibility(View.GONE);
                                    }
                                    int yifahuo = Integer.parseInt(beanData.getShipped());
                                    if (yifahuo>0) {
                                        tvYifahuoCount.setVisibility(View.VISIBLE);
                                        tvYifahuoCount.setText(yifahuo + "");
                                    } else {
                                        tvYifahuoCount.setVisibility(View.GONE);
                                    }
                                    // back_goods feeds the refund badge, the last of the five.
                                    int tuikuan = Integer.parseInt(beanData.getBack_goods());
                                    if (tuikuan>0) {
                                        tvTuikuanCount.setVisibility(View.VISIBLE);
                                        tvTuikuanCount.setText(tuikuan + "");
                                    } else {
                                        tvTuikuanCount.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (JsonSyntaxException|NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Without closing the dialog here it would stay on screen after a failed
                        // request.
                        super.onError(response);
                        DialogUtils.stopLoadingDlg();
                    }
                });
    }

    /**
     * Loads the profile header and caches its fields; unlike getOrderInfo it shows no dialog and
     * sets no request tag.
     */
    private void getUserInfo() {
        OkGo.<String>post(Constant.GETSELLERINFO)
                .params("user_id",userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("TAG", "getUserInfo: " + response.body());
                        try {
                            // Null data or any other runtime error in this block is caught below.
                            SellerInfoBean infoBean = gson.fromJson(response.body(), SellerInfoBean.class);
                            if (infoBean.getCode() == Constant.SUCCESS) {
                                SellerInfoBean.DataBean dataBean = infoBean.getData();
                                String userNick = dataBean.getUser_name();
                                String userPhone = dataBean.getMobile_phone();
                                String userHeader = dataBean.getHeadimg();
                                String userSign = dataBean.getAutograph();

                                imageLoader.displayCircle(userHeader, imgHeader);
                                // TextUtils.isEmpty covers null as well as "", so a user with
                                // user_name "" sees their mobile_phone as the nickname.
                                if (TextUtils.isEmpty(userNick)) {
                                    tvNick.setText(userPhone);
                                } else {
                                    tvNick.setText(userNick);
                                }

                                // The raw values are stored under these keys, so an empty nickname
                                // is saved empty, not replaced by the phone shown above.
                                SPUtils.getInstance().put("userNick", userNick);
                                SPUtils.getInstance().put("userPhone", userPhone);
                                SPUtils.getInstance().put("userHeader", userHeader);
                                SPUtils.getInstance().put("userSign", userSign);

                                // Marks the profile as loaded, so onHiddenChanged will not fetch
                                // it again on the next show.
                                isSuccsss = true;
                            } else {
                                isSuccsss = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Clearing the flag makes the next un-hide of the fragment retry the
                        // profile request.
                        isSuccsss = false;
                    }

                });
    }

    /**
     * Most rows open ShopWebActivity with a "url" extra built from a Constant prefix plus userId
     * and a "tittle" extra; the rest start a plain activity, show a dialog or post an event.
     */
    @OnClick({R.id.rv_buyerfour_allorder, R.id.lv_userCenter_unPayment, R.id.ll_buyerfour_daifahuo,
                R.id.ll_buyerfour_yifahuo, R.id.lv_userCenter_unAppraise, R.id.ll_buyerfour_tuikuan,
                R.id.rel_center_youhuiquan, R.id.rel_center_address, R.id.rel_center_collect,
                R.id.rel_center_invert, R.id.rel_center_jifen, R.id.rv_my_appraise,
                R.id.rv_my_attention, R.id.rel_center_persondata, R.id.rel_center_shopcar,
                R.id.rel_center_help, R.id.rel_center_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_buyerfour_allorder: //全部订单
                Intent intentOrder = new Intent(getActivity(), ShopWebActivity.class);
                // With userId "12" the URL is ALLORDERBUYER followed directly by "12"; no
                // separator is added, so the prefix must already end where the id belongs.
                intentOrder.putExtra("url", Constant.ALLORDERBUYER + userId);
                intentOrder.putExtra("tittle", "全部订单");
                startActivity(intentOrder);
                break;

            case R.id.lv_userCenter_unPayment: //待付款
                Intent unPaymentIntent = new Intent(getActivity(), ShopWebActivity.class);
                // Order-status pages share one prefix, with userId in the middle and a status
                // suffix constant at the end, in that fixed order.
                unPaymentIntent.putExtra("url", Constant.SINGLERORDERBUYER + userId + Constant.ORDER_UNPAYMENT);
                unPaymentIntent.putExtra("tittle", "待付款");
                startActivity(unPaymentIntent);
                break;

            case R.id.ll_buyerfour_daifahuo: //待发货
                Intent daifahuoOrder = new Intent(getActivity(), ShopWebActivity.class);
                daifahuoOrder.putExtra("url", Constant.SINGLERORDERBUYER + userId + Constant.ORDER_UNSHIPPED);
                daifahuoOrder.putExtra("tittle", "待发货");
                startActivity(daifahuoOrder);
                break;

            case R.id.ll_buyerfour_yifahuo: //已发货
                Intent yifahuoOrder = new Intent(getActivity(), ShopWebActivity.class);
                yifahuoOrder.putExtra("url", Constant.SINGLERORDERBUYER + userId + Constant.ORDER_SHIPPED);
                yifahuoOrder.putExtra("tittle", "已发货");
                startActivity(yifahuoOrder);
                break;

            case R.id.lv_userCenter_unAppraise: //已完成
                Intent unAppraiseIntent = new Intent(getActivity(), ShopWebActivity.class);
                unAppraiseIntent.putExtra("url", Constant.SINGLERORDERBUYER + userId + Constant.ORDER_UNAPPRAISE);
                unAppraiseIntent.putExtra("tittle", "已完成");
                startActivity(unAppraiseIntent);
                break;

            case R.id.ll_buyerfour_tuikuan: //退款状态
                Intent tuikuanOrder = new Intent(getActivity(), ShopWebActivity.class);
                tuikuanOrder.putExtra("url", Constant.SINGLERORDERBUYER + userId + Constant.ORDER_TUIKAN);
                tuikuanOrder.putExtra("tittle", "退款");
                startActivity(tuikuanOrder);
                break;

            case R.id.rel_center_youhuiquan: //优惠券
                Intent listYouhuiquan = new Intent(getActivity(), ShopWebActivity.class);
                listYouhuiquan.putExtra("url", Constant.YOUHUIQUANBUYER + userId);
                listYouhuiquan.putExtra("tittle", "优惠券");
                startActivity(listYouhuiquan);
                break;

            case R.id.rel_center_address: //收货地址
                Intent address = new Intent(getActivity(), ShopWebActivity.class);
                address.putExtra("url", Constant.ADDRESSLIST + userId);
                address.putExtra("tittle", "收货地址");
                startActivity(address);
                break;

            case R.id.rel_center_collect: //我的收藏
                Intent collect = new Intent(getActivity(), ShopWebActivity.class);
                collect.putExtra("url", Constant.COLLECTLIST + userId);
                collect.putExtra("tittle", "我的收藏");
                startActivity(collect);
                break;

            case R.id.rel_center_invert: //我的发票
                InvertDialog dialog = new InvertDialog();
                // Shown through the hosting activity's getFragmentManager(), not this fragment's
                // child manager.
                dialog.show(getActivity().getFragmentManager(), "invertDialog");
                break;

            case R.id.rel_center_jifen: //我的积分
                Intent jifen = new Intent(getActivity(), ShopWebActivity.class);
                jifen.putExtra("url", Constant.JIFENLIST + userId);
                jifen.putExtra("tittle", "我的积分");
                startActivity(jifen);
                break;

            case R.id.rv_my_appraise: //我的评价
                // No user id or other extra is passed to this screen.
                startActivity(new Intent(getActivity(), MyAppraiseActiviy.class));

                break;

            case R.id.rv_my_attention: //我的关注
                Intent myAttention = new Intent(getActivity(), ShopWebActivity.class);
                myAttention.putExtra("url", Constant.MY_ATTENTION + userId);
                myAttention.putExtra("tittle", "我的关注");
                // Only this page sends the title_visibility extra.
                myAttention.putExtra("title_visibility", View.VISIBLE);
                startActivity(myAttention);
                break;


            case R.id.rel_center_persondata: //个人资料
                Intent personIntent = new Intent(getActivity(),PersonalDataActivity.class);
                startActivity(personIntent);
                break;

            case R.id.rel_center_shopcar: //购物车
                // This row starts nothing here: it posts a sticky EventInfo(33), which stays in
                // EventBus for later subscribers; this fragment's own changeState ignores 33.
                EventBus.getDefault().postSticky(new EventInfo(33));
                break;

            case R.id.rel_center_help: //帮助中心
                startActivity(new Intent(getActivity(), HelpCenterActivity.class));
                break;

            case R.id.rel_center_setting: //设置
                Intent settingIntent = new Intent(getActivity(),SettingActivity.class);
                startActivity(settingIntent);
                break;
        }
    }

    /**
     * Dispatches sticky EventInfo numbers on the main thread: 44 reloads the profile, 99 reloads
     * order counts, and any other number is ignored. The event is not removed here, so the same
     * sticky value is delivered again whenever the view is recreated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeState(EventInfo eventInfo) {
        if (eventInfo.getNum() == 44) {
            getUserInfo();
        } else if (eventInfo.getNum() == 99) {
            getOrderInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering first stops events from reaching views that are about to be unbound.
        EventBus.getDefault().unregister(this);
        // Cancels requests tagged with this fragment, that is, those started by getOrderInfo.
        OkGo.getInstance().cancelTag(this);
        // Done last, after the sources of callbacks into the views have been stopped.
        unbinder.unbind();
    }

    /**
     * Called when the fragment is hidden or shown within its container, not on view creation.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // cancelAll drops every pending OkGo request, not only this fragment's; the dialog is
            // then closed because the order callback that would close it may never run.
            OkGo.getInstance().cancelAll();
            DialogUtils.stopLoadingDlg();
        } else if (!isSuccsss) {
            getUserInfo();
        }
    }
}
