/*
 * Form screen that posts a shop coupon promotion (activity type 4). The promotion has an issue
 * window, a use window, one chosen product, a spend threshold and a coupon amount. onCreateView
 * binds the views, reads the shop id from SPUtils and sets up four date-time pickers. Row clicks
 * open a picker or the product chooser, and the commit button runs checkInfo before
 * commitActivite. checkInfo copies the visible text into the str* fields that commitActivite
 * sends, so that order matters. The product id arrives later through onActivityResult, and
 * onDestroyView unbinds the views and cancels the tagged request.
 */
package com.zenmerel.pastoralfair.fragment.posted;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.zenmerel.pastoralfair.activity.shop.ShopAllGoodsActivity;
import com.zenmerel.pastoralfair.bean.CommonBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;
import com.zenmerel.pastoralfair.widget.time.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FourActiveFragment extends Fragment {
    @BindView(R.id.tv_postactivityfour_startime)
    TextView tvStartime;
    @BindView(R.id.ll_postactivityfour_startime)
    LinearLayout llStartime;
    @BindView(R.id.tv_postactivityfour_endtime)
    TextView tvEndtime;
    @BindView(R.id.ll_postactivityfour_endtime)
    LinearLayout llEndtime;
    @BindView(R.id.tv_postusefour_startime)
    TextView tvUseStartime;
    @BindView(R.id.ll_postusefour_startime)
    LinearLayout llUseStartime;
    @BindView(R.id.tv_postusefour_endtime)
    TextView tvUseEndtime;
    @BindView(R.id.ll_postusefour_endtime)
    LinearLayout llUseEndtime;
    @BindView(R.id.tv_postactivityfour_goods)
    TextView tvGoods;
    @BindView(R.id.ll_postactivityfour_goods)
    LinearLayout llGoods;
    @BindView(R.id.edit_postactivityfour_quan)
    EditText editQuan;
    @BindView(R.id.edit_postactivityfour_man)
    EditText editMan;
    @BindView(R.id.btn_postactivityfour_commit)
    TextView btnCommit;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view
     * fields are only usable between those two calls.
     */
    Unbinder unbinder;

    /**
     * One picker per timestamp; each handler writes the chosen value into its own TextView, which
     * is where checkInfo later reads it.
     */
    private CustomDatePicker startTimePicker, endTimePicker;
    private CustomDatePicker useStartTimePicker, useEndTimePicker;
    private Gson gson = null;
    /**
     * Stays empty until a product comes back through onActivityResult, and checkInfo refuses to
     * submit while it is empty.
     */
    private String goodsId = "";
    private String strBeginTime = "";  //发放开始时间
    private String strEndTime = "";    //发放结束时间
    private String strUseBeginTime = "";
    private String strUseEndTime = "";
    private String strMan = "";  //金额限制
    private String strQuan = ""; //优惠券金额
    /**
     * Read from shared preferences each time the view is created and sent as supplier_id;
     * checkInfo does not test it.
     */
    private String shopId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_four_active, container, false);
        unbinder = ButterKnife.bind(this, view);
        gson = new Gson();
        shopId = SPUtils.getInstance().getString("userShopId");
        initDatePicker();
        return view;
    }

    private void initDatePicker() {
        // Minute-level format. All four fields start at the current time, so the four time checks
        // in checkInfo pass unless that text is later emptied.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        final String now = sdf.format(new Date());
        tvStartime.setText(now);
        tvEndtime.setText(now);
        tvUseStartime.setText(now);
        tvUseEndtime.setText(now);
        // All four pickers take the same limit_startime and limit_endtime resource strings as
        // bounds, and each handler only updates its matching TextView.
        startTimePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tvStartime.setText(time);
            }
        }, getResources().getString(R.string.limit_startime), getResources().getString(R.string.limit_endtime));
        // The same two settings are applied to all four pickers; OneActiveFragment sets both to
        // false and uses a date-only format.
        startTimePicker.showSpecificTime(true);
        startTimePicker.setIsLoop(true);

        endTimePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tvEndtime.setText(time);
            }
        }, getResources().getString(R.string.limit_startime), getResources().getString(R.string.limit_endtime));
        endTimePicker.showSpecificTime(true);
        endTimePicker.setIsLoop(true);

        useStartTimePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tvUseStartime.setText(time);
            }
        }, getResources().getString(R.string.limit_startime), getResources().getString(R.string.limit_endtime));
        useStartTimePicker.showSpecificTime(true);
        useStartTimePicker.setIsLoop(true);

        useEndTimePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tvUseEndtime.setText(time);
            }
        }, getResources().getString(R.string.limit_startime), getResources().getString(R.string.limit_endtime));
        useEndTimePicker.showSpecificTime(true);
        useEndTimePicker.setIsLoop(true);
    }

    @OnClick({R.id.ll_postactivityfour_startime, R.id.ll_postactivityfour_endtime, R.id.ll_postusefour_startime,
            R.id.ll_postusefour_endtime, R.id.ll_postactivityfour_goods, R.id.btn_postactivityfour_commit})
    public void onViewClicked(View view) {
        // Each time row opens its picker preset with the field's current text. The goods row
        // starts the product chooser with request code 201, which onActivityResult matches.
        switch (view.getId()) {
            case R.id.ll_postactivityfour_startime:
                startTimePicker.show(tvStartime.getText().toString());
                break;
            case R.id.ll_postactivityfour_endtime:
                endTimePicker.show(tvEndtime.getText().toString());
                break;
            case R.id.ll_postusefour_startime:
                useStartTimePicker.show(tvUseStartime.getText().toString());
                break;
            case R.id.ll_postusefour_endtime:
                useEndTimePicker.show(tvUseEndtime.getText().toString());
                break;
            case R.id.ll_postactivityfour_goods:
                Intent intent = new Intent(getActivity(), ShopAllGoodsActivity.class);
                startActivityForResult(intent, 201);
                break;
            case R.id.btn_postactivityfour_commit:
                // A submit only happens when checkInfo returns true, and that call also refreshes
                // the fields commitActivite sends.
                if (checkInfo()) {
                    commitActivite();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the values captured by the latest checkInfo call, with send_type fixed at 1 and
     * activity_type at 4. The "postfour" tag lets onDestroyView cancel the request.
     */
    private void commitActivite() {
        OkGo.<String>post(Constant.POSTACTIVITE)
                .tag("postfour")
                .params("promote_start_date", strBeginTime) //开始日期
                .params("promote_end_date", strEndTime) //结束日期
                .params("use_start_date", strUseBeginTime) //使用开始日期
                .params("use_end_date", strUseEndTime)
                .params("goods_id", goodsId) //商品id
                .params("supplier_id", shopId) //商家id
                .params("send_type", 1)
                .params("type_money", strQuan) //优惠券金额
                .params("min_goods_amount", strMan) //满多少元可用
                .params("activity_type", 4) //活动类型
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A body that is not valid JSON for CommonBean is caught and only
                            // logged, so no toast appears in that case.
                            CommonBean commonBean = gson.fromJson(response.body().toString(), CommonBean.class);
                            ToastUtils.showShort(commonBean.getMessage());
                            // Only a code equal to Constant.SUCCESS closes the host activity; any
                            // other code leaves the form open with the server's message shown.
                            if (commonBean.getCode() == Constant.SUCCESS) {
                                getActivity().finish();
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

    /**
     * Copies every form value into the fields first. It then tests them in a fixed order and stops
     * at the first empty one, showing a single toast for it. Only emptiness is tested, not time
     * order or number format.
     */
    private boolean checkInfo() {
        boolean isPass = true;
        strBeginTime = tvStartime.getText().toString();
        strEndTime = tvEndtime.getText().toString();
        strUseBeginTime = tvUseStartime.getText().toString();
        strUseEndTime = tvUseEndtime.getText().toString();
        strMan = editMan.getText().toString();
        strQuan = editQuan.getText().toString();

        if (TextUtils.isEmpty(strBeginTime)) {
            ToastUtils.showShort("请输入发放开始时间");
            isPass = false;
        } else if (TextUtils.isEmpty(strEndTime)) {
            ToastUtils.showShort("请输入发放结束时间");
            isPass = false;
        } else if (TextUtils.isEmpty(strUseBeginTime)) {
            ToastUtils.showShort("请输入使用开始时间");
            isPass = false;
        } else if (TextUtils.isEmpty(strUseEndTime)) {
            ToastUtils.showShort("请输入使用结束时间");
            isPass = false;
        } else if (TextUtils.isEmpty(goodsId)) {
            ToastUtils.showShort("请先选择活动商品");
            isPass = false;
        } else if (TextUtils.isEmpty(strMan)) {
            ToastUtils.showShort("请先填写金额限制");
            isPass = false;
        } else if (TextUtils.isEmpty(strQuan)) {
            ToastUtils.showShort("请先填写优惠券");
            isPass = false;
        }

        return isPass;
    }

    //返回的商品ID
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result code 202 for request 201; any other result leaves goodsId and the
        // product label unchanged.
        if (requestCode == 201 && resultCode == 202 && data != null) {
            Bundle bundle = data.getExtras();
            goodsId = bundle.getString("goodsId");
            String goodsName = bundle.getString("goodsName");
            tvGoods.setText(goodsName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels an in-flight commit tagged "postfour" so its callbacks do not run against views
        // that were just unbound.
        OkGo.getInstance().cancelTag("postfour");
    }
}
