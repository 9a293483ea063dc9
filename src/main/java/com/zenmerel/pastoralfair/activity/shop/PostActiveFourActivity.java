/*
 * Edits an existing coupon activity for the current shop. onCreate reads the activity id from the
 * launching intent and fills the four date fields with the current time. It then requests the
 * stored activity and overwrites the form with its dates, goods, threshold and amount. Tapping a
 * date row opens that row's picker, seeded with the row's text, and the goods row opens a goods
 * list whose result replaces goodsId and the shown name. Commit runs checkInfo, which copies every
 * field into the str* fields, and posts them only when none is empty; a successful reply sets
 * result 207 and closes the screen.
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
import com.zenmerel.pastoralfair.bean.CommonBean;
import com.zenmerel.pastoralfair.bean.YouHuiQuanBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;
import com.zenmerel.pastoralfair.widget.time.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Form values live in the bound views until checkInfo copies them out. Only shopId, actId and
 * goodsId are kept outside the views between user actions.
 */
public class PostActiveFourActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.tv_postfour_startime)
    TextView tvStartime;
    @BindView(R.id.ll_postfour_startime)
    LinearLayout llStartime;
    @BindView(R.id.tv_postfour_endtime)
    TextView tvEndtime;
    @BindView(R.id.ll_postfour_endtime)
    LinearLayout llEndtime;
    @BindView(R.id.tv_usefour_startime)
    TextView tvUseStartime;
    @BindView(R.id.ll_usefour_startime)
    LinearLayout llUseStartime;
    @BindView(R.id.tv_usefour_endtime)
    TextView tvUseEndtime;
    @BindView(R.id.ll_usefour_endtime)
    LinearLayout llUseEndtime;
    @BindView(R.id.tv_postfour_goods)
    TextView tvGoods;
    @BindView(R.id.ll_postfour_goods)
    LinearLayout llGoods;
    @BindView(R.id.edit_postfour_quan)
    EditText editQuan;
    @BindView(R.id.edit_postfour_man)
    EditText editMan;
    @BindView(R.id.btn_postfour_commit)
    TextView btnCommit;

    /**
     * Created in initView, which onCreate calls before any request is sent, so both response
     * handlers find it set.
     */
    private Gson gson = null;

    private CustomDatePicker startTimePicker, endTimePicker, useStartTimePicker, useEndTimePicker;
    /**
     * Only goodsId starts as an empty string; shopId and actId stay null until initView and the
     * intent fill them. goodsId is set by the loaded data or by the goods picker, and checkInfo
     * refuses to commit while it is empty.
     */
    private String shopId, actId, goodsId = "";

    /**
     * Snapshot of the form taken by checkInfo just before each commit; commitActivite sends these
     * values rather than reading the views.
     */
    private String strBeginTime = "", strEndTime = "", strUseBeginTime = "", strUseEndTime = "", strMan="", strQuan="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_active_four);
        ButterKnife.bind(this);

        // Without extras, or without an activeId entry, actId stays null and is still passed as
        // type_id by both requests.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            actId = bundle.getString("activeId");
        }

        // Order matters: initView creates gson and the pickers and writes the current time into
        // the date fields, and the load reply arriving later overwrites those defaults.
        initView();
        initDefaultData();
    }

    //设置默认信息
    private void initDefaultData() {
        // The same activity_type 4 and type_id pair is sent on commit, so loading and saving
        // address one record.
        OkGo.<String>post(Constant.GETACTIVITEDATE)
                .tag(this)
                .params("activity_type", 4)
                .params("type_id", actId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Only the first element of data is used. Its goods_id is kept so that
                            // a commit made without reopening the goods picker still sends the
                            // loaded goods.
                            YouHuiQuanBean youhuiBean = gson.fromJson(response.body().toString(), YouHuiQuanBean.class);
                            if (youhuiBean.getCode() == Constant.SUCCESS) {
                                List<YouHuiQuanBean.DataBean> dataList = youhuiBean.getData();
                                YouHuiQuanBean.DataBean subBean = dataList.get(0);

                                tvStartime.setText(subBean.getSend_start_date());
                                tvEndtime.setText(subBean.getSend_end_date());
                                tvUseStartime.setText(subBean.getUse_start_date());
                                tvUseEndtime.setText(subBean.getUse_end_date());

                                tvGoods.setText(subBean.getGoods_name());
                                // editMan holds min_goods_amount and editQuan holds type_money;
                                // commit sends them back under the same keys.
                                editMan.setText(subBean.getMin_goods_amount());
                                editQuan.setText(subBean.getType_money());

                                goodsId = subBean.getGoods_id();
                            } else {
                                ToastUtils.showShort(getResources().getString(R.string.ask_fail));
                            }
                        }catch (JsonSyntaxException e){
                            e.printStackTrace();
                        }catch (Resources.NotFoundException e) {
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
        gson = new Gson();

        // Read from shared preferences each time the screen is created; it is sent as supplier_id
        // on commit.
        shopId = SPUtils.getInstance().getString("userShopId");

        //titleBar
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("优惠券修改");

        //时间选择器初始化
        initDatePicker();
    }

    @OnClick({R.id.title_left_one_btn, R.id.ll_postfour_startime, R.id.ll_postfour_endtime,
            R.id.ll_usefour_startime, R.id.ll_usefour_endtime, R.id.ll_postfour_goods, R.id.btn_postfour_commit})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.ll_postfour_startime:
                // Each picker opens at the time currently shown, so it starts from the loaded
                // value or the last choice rather than from now.
                startTimePicker.show(tvStartime.getText().toString());
                break;
            case R.id.ll_postfour_endtime:
                endTimePicker.show(tvEndtime.getText().toString());
                break;
            case R.id.ll_usefour_startime:
                useStartTimePicker.show(tvUseStartime.getText().toString());
                break;
            case R.id.ll_usefour_endtime:
                useEndTimePicker.show(tvUseEndtime.getText().toString());
                break;
            case R.id.ll_postfour_goods:
                intent = new Intent(this, ShopAllGoodsActivity.class);
                // 201 must match the requestCode checked in onActivityResult.
                startActivityForResult(intent, 201);
                break;
            case R.id.btn_postfour_commit:
                // The commit request is sent only when every field passes checkInfo; otherwise
                // that method has already shown which field is missing.
                if(checkInfo()){
                    commitActivite();
                }
                break;
        }
    }

    /**
     * 提交活动
     */
    private void commitActivite() {
        // Dates are sent exactly as the text views show them, so no reformatting happens between
        // display and request. send_type is always 1.
        OkGo.<String>post(Constant.COMMITACTIVEAGAIN)
                .tag(this)
                .params("promote_start_date", strBeginTime)
                .params("promote_end_date", strEndTime)
                .params("use_start_date", strUseBeginTime)
                .params("use_end_date", strUseEndTime)
                .params("goods_id", goodsId)
                .params("supplier_id", shopId)
                .params("send_type", 1)
                .params("type_money", strQuan)
                .params("min_goods_amount", strMan)
                .params("activity_type", 4)
                .params("type_id", actId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The server message is toasted before the code is checked, so a
                            // rejected edit still shows the server's reason.
                            CommonBean resultBean = gson.fromJson(response.body().toString(), CommonBean.class);
                            ToastUtils.showShort(resultBean.getMessage());
                            if (resultBean.getCode() == Constant.SUCCESS) {
                                // 207 tells the caller that the edit was saved. Any other outcome
                                // leaves this screen open.
                                setResult(207);
                                finish();
                            }
                        }catch (JsonSyntaxException e){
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

    //验证正确性
    private boolean checkInfo() {
        // Fields are checked in on-screen order and only the first empty one is reported. For
        // example, with goods, threshold and amount all empty, the toast asks for the goods only.
        // Only emptiness is tested here; date order and number format are not checked.
        boolean checkResult = false;
        // Copying happens before the checks, so the str* fields hold the latest entries even when
        // validation fails.
        strBeginTime = tvStartime.getText().toString();
        strEndTime = tvEndtime.getText().toString();
        strUseBeginTime = tvUseStartime.getText().toString();
        strUseEndTime = tvUseEndtime.getText().toString();
        strMan = editMan.getText().toString();
        strQuan = editQuan.getText().toString();
        if(TextUtils.isEmpty(strBeginTime)){
            ToastUtils.showShort("请输入发放开始时间");
        }else if(TextUtils.isEmpty(strEndTime)){
            ToastUtils.showShort("请输入发放结束时间");
        }else if(TextUtils.isEmpty(strUseBeginTime)){
            ToastUtils.showShort("请输入使用开始时间");
        }else if(TextUtils.isEmpty(strUseEndTime)){
            ToastUtils.showShort("请输入使用结束时间");
        }else if(TextUtils.isEmpty(goodsId)){
            ToastUtils.showShort("请先选择活动商品");
        }else if(TextUtils.isEmpty(strMan)){
            ToastUtils.showShort("请先填写金额限制");
        }else if(TextUtils.isEmpty(strQuan)){
            ToastUtils.showShort("请先填写优惠券");
        }else {
            checkResult = true;
        }
        return checkResult;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = null;
        // Only request code 201 is handled; results for any other request code are ignored apart
        // from the superclass call.
        switch (requestCode) {
            case 201:
                // Only result 202 with a non-null intent replaces the goods. Cancelling the
                // picker keeps the previous goodsId and name.
                if (resultCode == 202 && data != null) {
                    bundle = data.getExtras();
                    // A missing goodsId extra makes goodsId null, which TextUtils.isEmpty treats
                    // as empty, so checkInfo then blocks the commit.
                    goodsId = bundle.getString("goodsId");
                    String strName = bundle.getString("goodsName");
                    String strPrice = bundle.getString("goodsPrice");
                    tvGoods.setText(strName);
                }
                break;
        }
    }

    /**
     * 初始化时间选择器
     */
    private void initDatePicker() {
        // HH gives a 24-hour hour padded to two digits, so nine in the morning shows as 09. Each
        // field shows this text until the server data or a picker replaces it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        tvStartime.setText(now);
        tvEndtime.setText(now);
        tvUseStartime.setText(now);
        tvUseEndtime.setText(now);


        // All four pickers take the same range bounds from the limit_startime and limit_endtime
        // resources. Each handler writes only its own text view, and checkInfo reads that view on
        // commit.
        startTimePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tvStartime.setText(time);
            }
        }, getResources().getString(R.string.limit_startime), getResources().getString(R.string.limit_endtime));
        startTimePicker.showSpecificTime(true);
        startTimePicker.setIsLoop(true);

        endTimePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tvEndtime.setText(time);
            }
        }, getResources().getString(R.string.limit_startime), getResources().getString(R.string.limit_endtime));
        endTimePicker.showSpecificTime(true);
        endTimePicker.setIsLoop(true);


        useStartTimePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tvUseStartime.setText(time);
            }
        }, getResources().getString(R.string.limit_startime), getResources().getString(R.string.limit_endtime));
        useStartTimePicker.showSpecificTime(true);
        useStartTimePicker.setIsLoop(true);

        useEndTimePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tvUseEndtime.setText(time);
            }
        }, getResources().getString(R.string.limit_startime), getResources().getString(R.string.limit_endtime));
        useEndTimePicker.showSpecificTime(true);
        useEndTimePicker.setIsLoop(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any load or commit request still tagged with this activity, so neither callback
        // runs its work after the screen is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
