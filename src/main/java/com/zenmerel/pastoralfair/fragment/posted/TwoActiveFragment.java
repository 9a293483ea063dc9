/*
 * Builds a minimum-spend price reduction for one product of the user's shop and posts it to the
 * server. onCreateView binds the layout, loads the shop id and prepares start and end date-time
 * pickers that write into their labels. The goods row opens ShopAllGoodsActivity, and the product
 * it returns is kept for the request. On commit, checkInfo copies the labels and the two amount
 * fields into strings and stops at the first empty one. Only when the check passes does
 * commitActivite send those strings. Leaving the view unbinds it and cancels the request tagged
 * "posttwo".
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

/**
 * 满减
 */

public class TwoActiveFragment extends Fragment {
    /**
     * One picker per label, so each remembers its own choice independently of the other.
     */
    private CustomDatePicker startTimePicker;
    private CustomDatePicker endTimePicker;
    Unbinder unbinder;
    @BindView(R.id.tv_postactivitytwo_startime)
    TextView tvStartime;
    @BindView(R.id.ll_postactivitytwo_startime)
    LinearLayout llStartime;
    @BindView(R.id.tv_postactivitytwo_endtime)
    TextView tvEndtime;
    @BindView(R.id.ll_postactivitytwo_endtime)
    LinearLayout llEndtime;
    @BindView(R.id.tv_postactivitytwo_goods)
    TextView tvGoods;
    @BindView(R.id.ll_postactivitytwo_goods)
    LinearLayout llGoods;
    @BindView(R.id.edit_postactivitytwo_man)
    EditText editMan;
    @BindView(R.id.edit_postactivitytwo_jian)
    EditText editJian;
    @BindView(R.id.btn_postactivitytwo_commit)
    TextView btnCommit;

    /**
     * Taken from shared preferences under "userShopId" on each onCreateView and posted as
     * supplier_id.
     */
    private String shopId;
    private Gson gson = null;
    /**
     * Empty until onActivityResult stores a pick, so until then commit stops at the goods check.
     */
    private String goodsId = "";
    private String strBeginTime = "";
    private String strEndTime = "";
    /**
     * These two amounts are set only by checkInfo, from the edit fields, and are posted as
     * min_amount and act_type_ext without any conversion.
     */
    private String strMan = "";
    private String strJian = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_two_active, container, false);
        unbinder = ButterKnife.bind(this, v);

        gson = new Gson();
        shopId = SPUtils.getInstance().getString("userShopId");

        initDatePicker();

        return v;
    }

    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Filling both labels with the current minute means the time checks only fail if a picker
        // later sets empty text.
        String now = sdf.format(new Date());
        tvStartime.setText(now);
        tvEndtime.setText(now);

        startTimePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The label keeps whatever string the picker returns, and checkInfo takes the time
                // from the label.
                tvStartime.setText(time);

            }
        }, getResources().getString(R.string.limit_startime), getResources().getString(R.string.limit_endtime));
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
    }


    @OnClick({R.id.ll_postactivitytwo_startime, R.id.ll_postactivitytwo_endtime, R.id.ll_postactivitytwo_goods, R.id.btn_postactivitytwo_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_postactivitytwo_startime:
                startTimePicker.show(tvStartime.getText().toString());
                break;
            case R.id.ll_postactivitytwo_endtime:
                endTimePicker.show(tvEndtime.getText().toString());
                break;
            case R.id.ll_postactivitytwo_goods:
                Intent intent = new Intent(getActivity(), ShopAllGoodsActivity.class);
                // Code 201 is checked again in onActivityResult together with result code 202.
                startActivityForResult(intent, 201);
                break;
            case R.id.btn_postactivitytwo_commit:
                // A failed check has already shown its own message, so the branch simply does
                // nothing.
                if (checkInfo()){
                    commitActivite();
                }
                break;
        }
    }

    /**
     * 提交活动
     */
    private void commitActivite() {
        // The posted values are the fields filled by the checkInfo call just before; the tag is
        // what onDestroyView cancels.
        OkGo.<String>post(Constant.POSTACTIVITE)
                .tag("posttwo")
                .params("activity_type", 2) //活动类型
                .params("promote_start_date", strBeginTime) //活动开始时间
                .params("promote_end_date", strEndTime) //活动结束时间
                .params("act_range_ext", goodsId) //活动商品id
                .params("supplier_id", shopId) //店铺id
                .params("min_amount", strMan) //满多少
                .params("act_type_ext", strJian) //减多少
                .params("act_range", 3)
                .params("act_type", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The message from CommonBean is always shown, but the activity closes
                            // only when the code equals Constant.SUCCESS, so a rejected promotion
                            // leaves the form open for editing.
                            CommonBean bean = gson.fromJson(response.body().toString(), CommonBean.class);
                            ToastUtils.showShort(bean.getMessage());
                            if (bean.getCode() == Constant.SUCCESS) {
                                getActivity().finish();
                            }
                        } catch (JsonSyntaxException e) {
                            // A body that is not valid JSON is logged and nothing is shown to the
                            // user.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Every network failure gives the same error text.
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });
    }

    /**
     * The checks run in order and stop at the first empty value. The amounts are tested only for
     * being empty, not trimmed or parsed, so text such as "abc" or a reduction larger than the
     * threshold is posted as typed.
     */
    private boolean checkInfo(){
        strBeginTime = tvStartime.getText().toString();
        strEndTime = tvEndtime.getText().toString();
        strMan = editMan.getText().toString();
        strJian = editJian.getText().toString();

        if (TextUtils.isEmpty(strBeginTime)){
            ToastUtils.showShort("请输入活动开始时间");
            return false;
        }
        if (TextUtils.isEmpty(strEndTime)){
            ToastUtils.showShort("请输入活动结束时间");
            return false;
        }
        if (TextUtils.isEmpty(goodsId)){
            ToastUtils.showShort("请先选择活动商品");
            return false;
        }
        if (TextUtils.isEmpty(strMan)){
            ToastUtils.showShort("请先填写满价限制");
            return false;
        }
        if (TextUtils.isEmpty(strJian)){
            ToastUtils.showShort("请先填写减价金额");
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201) {
            if (resultCode == 202) {
                // With no intent, the previous goodsId and label are kept.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // A null id counts as empty for TextUtils.isEmpty, so checkInfo would again
                    // ask for a product.
                    goodsId = bundle.getString("goodsId");
                    String goodsName = bundle.getString("goodsName");
                    String goodsPrice = bundle.getString("goodsPrice");
                    tvGoods.setText(goodsName);
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and listeners, then cancels any post still running under the
        // "posttwo" tag.
        unbinder.unbind();
        OkGo.getInstance().cancelTag("posttwo");
    }
}
