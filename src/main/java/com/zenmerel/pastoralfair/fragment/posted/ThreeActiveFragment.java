/*
 * Builds a discount promotion for one product of the user's shop and posts it to the server.
 * onCreateView binds the layout, reads the shop id from shared preferences and sets up two
 * date-time pickers that write their choice straight into the start and end labels. Tapping the
 * goods row opens ShopAllGoodsActivity, and onActivityResult stores the product id it returns and
 * shows the product's name. The commit button runs checkInfo, which copies the form into string
 * fields, and only when that check passes does commitActivite send those fields. onDestroyView
 * unbinds the views and cancels the tagged request.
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
import com.zenmerel.pastoralfair.utils.CheckUtil;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;
import com.zenmerel.pastoralfair.widget.time.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 折扣
 */

public class ThreeActiveFragment extends Fragment {
    /**
     * Two separate pickers, so each keeps its own selection and writes back only to its own label.
     */
    private CustomDatePicker startTimePicker;
    private CustomDatePicker endTimePicker;
    Unbinder unbinder;
    @BindView(R.id.tv_postactivitythree_startime)
    TextView tvStartime;
    @BindView(R.id.ll_postactivitythree_startime)
    LinearLayout llStartime;
    @BindView(R.id.tv_postactivitythree_endtime)
    TextView tvEndtime;
    @BindView(R.id.ll_postactivitythree_endtime)
    LinearLayout llEndtime;
    @BindView(R.id.tv_postactivitythree_goods)
    TextView tvGoods;
    @BindView(R.id.ll_postactivitythree_goods)
    LinearLayout llGoods;
    @BindView(R.id.edit_postactivitythree_discote)
    EditText editDiscote;
    @BindView(R.id.btn_postactivitythree_commit)
    TextView btnCommit;

    /**
     * Read from shared preferences under "userShopId" each time the view is created, and sent as
     * supplier_id.
     */
    private String shopId;
    private Gson gson = null;
    /**
     * Starts empty, so checkInfo rejects the form until a product is picked; only onActivityResult
     * sets it.
     */
    private String goodsId = "";
    /**
     * These three are written by checkInfo and read by commitActivite, so a request always carries
     * the values from the check that came just before it.
     */
    private String strBeginTime = "";
    private String strEndTime = "";
    private String strDiscote = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_three_active, container, false);
        unbinder = ButterKnife.bind(this, v);

        gson = new Gson();
        shopId = SPUtils.getInstance().getString("userShopId");

        initDatePicker();

        return v;
    }

    private void initDatePicker() {
        // Both labels start at the current minute in year-month-day hour:minute form, so the time
        // checks in checkInfo pass unless a picker later writes empty text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        tvStartime.setText(now);
        tvEndtime.setText(now);

        startTimePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picked time string replaces the label text exactly as given; checkInfo reads
                // it back from the label, not from the picker.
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


    @OnClick({R.id.ll_postactivitythree_startime, R.id.ll_postactivitythree_endtime, R.id.ll_postactivitythree_goods, R.id.btn_postactivitythree_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_postactivitythree_startime:
                startTimePicker.show(tvStartime.getText().toString());
                break;
            case R.id.ll_postactivitythree_endtime:
                endTimePicker.show(tvEndtime.getText().toString());
                break;
            case R.id.ll_postactivitythree_goods:
                Intent intent = new Intent(getActivity(), ShopAllGoodsActivity.class);
                // Request code 201 is matched again in onActivityResult, which also needs result
                // code 202 before it reads the chosen product.
                startActivityForResult(intent, 201);
                break;
            case R.id.btn_postactivitythree_commit:
                // When a check fails nothing is sent, and checkInfo has already shown the reason.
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
        // Every form value comes from the fields that the preceding checkInfo call filled; the tag
        // lets onDestroyView cancel this request.
        OkGo.<String>post(Constant.POSTACTIVITE)
                .tag("postthree")
                .params("activity_type", 3) //活动类型
                .params("promote_start_date", strBeginTime) //活动开始时间
                .params("promote_end_date", strEndTime) //活动结束时间
                .params("act_range_ext", goodsId) //活动商品id
                .params("act_type_ext", strDiscote) //折扣
                .params("supplier_id", shopId) //店铺id
                .params("act_range", 3)
                .params("act_type", 2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body is parsed as CommonBean. Its message is shown whatever the
                            // code is, and the host activity closes only when the code equals
                            // Constant.SUCCESS.
                            CommonBean bean = gson.fromJson(response.body().toString(), CommonBean.class);
                            ToastUtils.showShort(bean.getMessage());
                            if (bean.getCode() == Constant.SUCCESS) {
                                getActivity().finish();
                            }
                        } catch (JsonSyntaxException e) {
                            // A body that is not valid JSON is only logged, so the user sees no
                            // message and the form stays open.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Every request failure shows the same network error text, whatever the
                        // cause.
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own message. Input is not
     * trimmed, so text made only of spaces passes the emptiness checks; a discount that is not a
     * number, such as a lone dot, counts as not filled in.
     */
    private boolean checkInfo(){
        strBeginTime = tvStartime.getText().toString();
        strEndTime = tvEndtime.getText().toString();
        strDiscote = editDiscote.getText().toString();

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
        if (TextUtils.isEmpty(strDiscote) || !CheckUtil.isNumber(strDiscote)){
            ToastUtils.showShort("请先填写折扣");
            return false;
        }
        // Only values from 1 up to but not including 10 pass. For example, 8.5 is accepted, while
        // 0.5 and 10 get the second discount message.
        float fDiscout = Float.parseFloat(strDiscote);
        if (fDiscout < 1 || fDiscout >= 10){
            ToastUtils.showShort("请先填写正确的折扣");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201) {
            if (resultCode == 202) {
                // When there is no intent, the earlier choice of product and the label stay as
                // they were.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // TextUtils.isEmpty treats null as empty, so a result without a goodsId makes
                    // the goods check fail again.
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
        // Unbinding nulls the bound fields and detaches the click listeners; the pending post is
        // then cancelled by its tag.
        unbinder.unbind();
        OkGo.getInstance().cancelTag("postthree");
    }
}
