/*
 * Edits an existing full-reduction promotion. The promotion id arrives in the "activeId" extra,
 * and initDefaultData posts it to fetch the current start and end times, goods, threshold and
 * discount, then fills the form with them. The user can change values through two date pickers and
 * a goods chooser, which is started for result with request 201 and answers with result 202.
 * Commit runs checkInfo, which copies the form into the str* fields, and then commitActivite posts
 * those fields with the same act_id. Every request is tagged with this activity and cancelled in
 * onDestroy.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenmerel.pastoralfair.activity.BaseActivity;
import com.zenmerel.pastoralfair.bean.ActiveManagerListBean;
import com.zenmerel.pastoralfair.bean.CommonBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.LogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;
import com.zenmerel.pastoralfair.widget.time.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PostAcitveTwoActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.tv_posttwo_startime)
    TextView tvStartime;
    @BindView(R.id.ll_posttwo_startime)
    LinearLayout llStartime;
    @BindView(R.id.tv_posttwo_endtime)
    TextView tvEndtime;
    @BindView(R.id.ll_posttwo_endtime)
    LinearLayout llEndtime;
    @BindView(R.id.tv_posttwo_goods)
    TextView tvGoods;
    @BindView(R.id.ll_posttwo_goods)
    LinearLayout llGoods;
    @BindView(R.id.edit_posttwo_man)
    EditText editMan;
    @BindView(R.id.edit_posttwo_jian)
    EditText editJian;
    @BindView(R.id.btn_posttwo_commit)
    TextView btnCommit;

    /**
     * Both pickers are created in initDatePicker and write the chosen time straight into the
     * matching text view; those views, not the pickers, hold the values that are submitted.
     */
    private CustomDatePicker startTimePicker;
    private CustomDatePicker endTimePicker;
    /**
     * Set in initView, which onCreate calls before initDefaultData, so both response callbacks
     * find it non-null.
     */
    private Gson gson = null;
    /**
     * Read from the SPUtils key "userShopId" and sent as supplier_id on commit.
     */
    private String shopId;
    /**
     * Starts empty, so checkInfo blocks commit until a goods id arrives from the server load or
     * from the chooser result.
     */
    private String goodsId="";
    private String actId;
    /**
     * These four are filled by checkInfo just before commitActivite reads them; they do not follow
     * the form while the user types.
     */
    private String strBeginTime="";
    private String strEndTime="";
    private String strMan="";
    private String strJian="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postacitve_two);
        ButterKnife.bind(this);
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            // actId stays null when the intent carries no extras, and it is sent as act_id in both
            // requests.
            actId = bundle.getString("activeId");
        }
        // initView has to run first because it creates gson and the pickers. It also puts the
        // current time in both time views, which the loaded data then replaces when the server
        // reports success.
        initView();
        initDefaultData();
    }

    private void initDefaultData() {
        // activity_type 2 is the same type that commitActivite sends.
        OkGo.<String>post(Constant.GETACTIVITEDATE)
                .tag(this)
                .params("activity_type",2)
                .params("act_id",actId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.d("ddd",response.body().toString());
                        try {
                            // Parse failures are caught below and only printed, which leaves the
                            // default times and an empty goods id on screen.
                            ActiveManagerListBean acBean = gson.fromJson(response.body().toString(), ActiveManagerListBean.class);
                            if (acBean.getCode() == Constant.SUCCESS) {
                                // Only the first element of the returned data is used.
                                ActiveManagerListBean.DataBean dataBean = acBean.getData().get(0);
                                LogUtils.d("start",dataBean.getStart_time());
                                tvStartime.setText(dataBean.getStart_time());
                                tvEndtime.setText(dataBean.getEnd_time());
                                tvGoods.setText(dataBean.getGoods_name());
                                editMan.setText(dataBean.getMin_amount());
                                editJian.setText(dataBean.getAct_type_ext());
                                // Keeps goodsId in step with the shown goods name, so commit
                                // passes validation without picking goods again.
                                goodsId = dataBean.getGoods_id();
                            } else {
                                ToastUtils.showShort(getResources().getString(R.string.ask_fail));
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure leaves the form with its defaults and only shows a
                        // toast.
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });
    }

    private void initView() {
        // The left title button acts as back: onViewClicked finishes the screen when it is tapped.
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("满减优惠修改");

        gson = new Gson();
        shopId = SPUtils.getInstance().getString("userShopId");
        initDatePicker();
    }

    @OnClick({R.id.title_left_one_btn, R.id.ll_posttwo_startime, R.id.ll_posttwo_endtime, R.id.ll_posttwo_goods, R.id.btn_posttwo_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.ll_posttwo_startime:
                // Each picker opens at the time currently shown, which is either the loaded time
                // or the last one picked.
                startTimePicker.show(tvStartime.getText().toString());
                break;
            case R.id.ll_posttwo_endtime:
                endTimePicker.show(tvEndtime.getText().toString());
                break;
            case R.id.ll_posttwo_goods:
                Intent intentgoods = new Intent(PostAcitveTwoActivity.this, ShopAllGoodsActivity.class);
                // onActivityResult matches request code 201 and accepts only result 202.
                startActivityForResult(intentgoods, 201);
                break;
            case R.id.btn_posttwo_commit:
                // Validation also copies the form into the fields that commitActivite sends, so it
                // must run right before the request.
                boolean isCanCreate = checkInfo();
                if (isCanCreate) {
                    commitActivite();
                }
                break;
        }
    }

    private void initDatePicker() {
        // Produces a minute-precision timestamp in the yyyy-MM-dd HH:mm pattern, which serves as
        // the default for both time fields until server data arrives.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        tvStartime.setText(now);
        tvEndtime.setText(now);
        // Both pickers are built with the same limit_startime and limit_endtime resources.
        startTimePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tvStartime.setText(time);

            }
        }, getResources().getString(R.string.limit_startime), getResources().getString(R.string.limit_endtime));
        startTimePicker.showSpecificTime(true); // 显示时和分
        startTimePicker.setIsLoop(true); // 允许循环滚动

        endTimePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tvEndtime.setText(time);

            }
        }, getResources().getString(R.string.limit_startime), getResources().getString(R.string.limit_endtime));
        endTimePicker.showSpecificTime(true); // 显示时和分
        endTimePicker.setIsLoop(true); // 允许循环滚动
    }

    private void commitActivite() {
        // act_range 3 and act_type 1 are fixed values. goodsId goes in act_range_ext and the
        // discount in act_type_ext, the same field the load used to fill editJian.
        OkGo.<String>post(Constant.COMMITACTIVEAGAIN)
                .tag(this)
                .params("activity_type",2)
                .params("promote_start_date",strBeginTime)
                .params("promote_end_date",strEndTime)
                .params("act_range_ext",goodsId)
                .params("supplier_id",shopId)
                .params("min_amount",strMan)
                .params("act_type_ext",strJian)
                .params("act_range",3)
                .params("act_type",1)
                .params("act_id",actId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            CommonBean createActiveBean = gson.fromJson(response.body().toString(), CommonBean.class);
                            // The server's message is shown whether or not the code signals
                            // success.
                            ToastUtils.showShort(createActiveBean.getMessage());
                            if (createActiveBean.getCode() == Constant.SUCCESS) {
                                // Result code 207 is set only on success; on failure the screen
                                // stays open so the user can try again.
                                setResult(207);
                                finish();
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
     * 检查参数信息
     */
    private boolean checkInfo() {
        // All four inputs are read before any test, so the fields hold current values even when
        // validation fails.
        strBeginTime = tvStartime.getText().toString();
        strEndTime = tvEndtime.getText().toString();
        strMan = editMan.getText().toString();
        strJian = editJian.getText().toString();
        // The checks run in form order and stop at the first empty value, showing one toast. For
        // example, if both goods and discount are empty, only the goods message appears.
        if (TextUtils.isEmpty(strBeginTime)) {
            ToastUtils.showShort("请输入活动开始时间");
            return false;
        } else if (TextUtils.isEmpty(strEndTime)) {
            ToastUtils.showShort("请输入活动结束时间");
            return false;
        } else if (TextUtils.isEmpty(goodsId)) {
            ToastUtils.showShort("请先选择活动商品");
            return false;
        } else if (TextUtils.isEmpty(strMan)) {
            ToastUtils.showShort("请先填写满价限制");
            return false;
        } else if (TextUtils.isEmpty(strJian)) {
            ToastUtils.showShort("请先填写减价金额");
            return false;
        } else {
            return true;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 201:
                if (resultCode == 202) {
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        // Only the id and the shown name are kept; the price is read but not used.
                        goodsId = extras.getString("goodsId");
                        String goodsName = extras.getString("goodsName");
                        String goodsPrice =  extras.getString("goodsPrice");

                        tvGoods.setText(goodsName);
                    }
                }
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight, so its callbacks do not update views after the
        // screen has gone.
        OkGo.getInstance().cancelTag(this);
    }
}
