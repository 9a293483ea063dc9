/*
 * Lets a shop edit an existing discount activity: it loads the activity by id from the server,
 * fills the time, goods and discount views, lets the user change them, validates, and posts the
 * update. initView must run before initDefaultData, because it creates the Gson used in the load
 * callback and puts the current time into both time labels, which a successful load then
 * overwrites. The labels, goodsId and the str fields are the shared state: pickers and the goods
 * screen write them, checkInfo snapshots them, and commitActivite sends the snapshot.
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

public class PostActiveThreeActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.tv_postthree_startime)
    TextView tvStartime;
    @BindView(R.id.ll_postthree_startime)
    LinearLayout llStartime;
    @BindView(R.id.tv_postthree_endtime)
    TextView tvEndtime;
    @BindView(R.id.ll_postthree_endtime)
    LinearLayout llEndtime;
    @BindView(R.id.tv_postthree_goods)
    TextView tvGoods;
    @BindView(R.id.ll_postthree_goods)
    LinearLayout llGoods;
    @BindView(R.id.edit_postthree_discote)
    EditText editDiscote;
    @BindView(R.id.btn_postthree_commit)
    TextView btnCommit;

    private Gson gson = null;
    /**
     * goodsId starts empty so checkInfo blocks a commit until either the server load or the goods
     * picker sets it; the three str fields are only filled by checkInfo and only read by
     * commitActivite.
     */
    private String shopId, goodsId = "", strBeginTime = "", strEndTime = "", strDiscote = "";
    private CustomDatePicker startTimePicker, endTimePicker;
    /**
     * Comes from the "activeId" extra and is sent as act_id in both the load and the commit; it
     * stays null when the intent has no extras.
     */
    private String actId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_active_three);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            actId = bundle.getString("activeId");
        }
        // Order matters: initView creates gson and sets default times before the asynchronous load
        // can overwrite them.
        initView();
        initDefaultData();
    }

    /**
     * 开始时需要把原始数据渲染到界面上
     */
    private void initDefaultData() {
        // Sends activity_type 3 with the activity id; on a success code the first element of the
        // returned data list fills the views and goodsId, any other code shows the ask_fail toast,
        // and parse errors are only printed. Tagged with this activity so onDestroy can cancel it.
        OkGo.<String>post(Constant.GETACTIVITEDATE)
                .tag(this)
                .params("activity_type", 3)
                .params("act_id", actId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.d("ddd", response.body().toString());
                        try {
                            ActiveManagerListBean bean = gson.fromJson(response.body().toString(), ActiveManagerListBean.class);
                            if (bean.getCode() == Constant.SUCCESS) {
                                ActiveManagerListBean.DataBean dataBean = bean.getData().get(0);
                                tvStartime.setText(dataBean.getStart_time());
                                tvEndtime.setText(dataBean.getEnd_time());
                                tvGoods.setText(dataBean.getGoods_name());
                                editDiscote.setText(dataBean.getAct_type_ext());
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
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });
    }

    private void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("打折优惠修改");
        // Must exist before any response arrives, since both callbacks parse with it.
        gson = new Gson();
        // Read from shared preferences under "userShopId" and sent as supplier_id on commit.
        shopId = SPUtils.getInstance().getString("userShopId");
        initDatePicker();
    }

    private void initDatePicker() {
        // Both labels start with the current time in "yyyy-MM-dd HH:mm" format, so neither is
        // empty even if the load fails.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        tvStartime.setText(now);
        tvEndtime.setText(now);
        // The chosen time goes straight into the label, and checkInfo later reads the label, so
        // the label text is the only record of the selection. The picker's range bounds come from
        // the limit_startime and limit_endtime string resources.
        startTimePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tvStartime.setText(time);

            }
        }, getResources().getString(R.string.limit_startime), getResources().getString(R.string.limit_endtime));
        startTimePicker.showSpecificTime(true); // 显示时和分
        startTimePicker.setIsLoop(true); // 允许循环滚动

        endTimePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tvEndtime.setText(time);
            }
        }, getResources().getString(R.string.limit_startime), getResources().getString(R.string.limit_endtime));
        endTimePicker.showSpecificTime(true); // 显示时和分
        endTimePicker.setIsLoop(true); // 允许循环滚动
    }

    @OnClick({R.id.title_left_one_btn, R.id.ll_postthree_startime, R.id.ll_postthree_endtime, R.id.ll_postthree_goods, R.id.btn_postthree_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.ll_postthree_startime:
                // Opens the picker preset to whatever the label shows, whether the default, the
                // loaded value or an earlier pick.
                startTimePicker.show(tvStartime.getText().toString());
                break;
            case R.id.ll_postthree_endtime:
                endTimePicker.show(tvEndtime.getText().toString());
                break;
            case R.id.ll_postthree_goods:
                //选择活动商品
                Intent intent = new Intent(PostActiveThreeActivity.this, ShopAllGoodsActivity.class);
                // Request code 201 is the one onActivityResult accepts.
                startActivityForResult(intent, 201);
                break;
            case R.id.btn_postthree_commit:
                //提交活动到服务器
                if (checkInfo()) {
                    commitActivite();
                }
                break;
        }
    }

    /**
     * Sends the values checkInfo captured: act_range_ext carries goodsId, act_type_ext the
     * discount text, and activity_type, act_range and act_type are fixed at 3, 3 and 2. On a
     * success code it returns result 207 to the caller and closes; any other code only shows the
     * server's message, leaving the form open for another try.
     */
    private void commitActivite() {
        OkGo.<String>post(Constant.COMMITACTIVEAGAIN)
                .tag("postthree")
                .params("activity_type", 3)
                .params("promote_start_date", strBeginTime)
                .params("promote_end_date", strEndTime)
                .params("act_range_ext", goodsId)
                .params("act_type_ext", strDiscote)
                .params("supplier_id", shopId)
                .params("act_range", 3)
                .params("act_type", 2)
                .params("act_id", actId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            CommonBean comBean = gson.fromJson(response.body().toString(), CommonBean.class);
                            ToastUtils.showShort(comBean.getMessage());
                            if (comBean.getCode() == Constant.SUCCESS) {
                                //修改成功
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
     * Copies the label and edit text into the str fields, then checks start time, end time, goods
     * and discount in that order; the first empty one shows its toast and returns false. Example:
     * the load failed and no goods were picked, so goodsId is "" and the call shows "请先选择活动商品" and
     * returns false.
     */
    private boolean checkInfo() {
        boolean flag = false;
        strBeginTime = tvStartime.getText().toString();
        strEndTime = tvEndtime.getText().toString();
        strDiscote = editDiscote.getText().toString();
        if (TextUtils.isEmpty(strBeginTime)) {
            ToastUtils.showShort("请输入活动开始时间");
        } else if (TextUtils.isEmpty(strEndTime)) {
            ToastUtils.showShort("请输入活动结束时间");
        } else if (TextUtils.isEmpty(goodsId)) {
            ToastUtils.showShort("请先选择活动商品");
        } else if (TextUtils.isEmpty(strDiscote)) {
            ToastUtils.showShort("请先填写折扣");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 202 for request 201 with data is used; the picked id replaces any goodsId
        // from the initial load.
        if (requestCode == 201 && resultCode == 202 && data != null) {
            Bundle extras = data.getExtras();
            goodsId = extras.getString("goodsId");
            String goodsName = extras.getString("goodsName");
            String goodsPrice = extras.getString("goodsPrice");
            tvGoods.setText(goodsName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity, such as the initial load, so its
        // callback does not touch views after destruction.
        OkGo.getInstance().cancelTag(this);
    }
}
