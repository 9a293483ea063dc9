/*
 * Lets a shop edit an existing flash-sale promotion for one item. On creation it reads the item id
 * from the launch extras, fetches the current promotion and fills the date, time range, item name,
 * old price and new price fields from it. The user can change the date with a date picker, the
 * time range with a dialog, and the item through another screen whose result replaces the item id
 * and its labels. On commit the form is checked field by field, then the date is joined with each
 * end of the time range and posted with the record id kept from the fetch. A success sets result
 * 207 and closes the screen.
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
import com.zenmerel.pastoralfair.bean.EditActiveOneBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;
import com.zenmerel.pastoralfair.widget.dialogfrag.SelectTimeDialog;
import com.zenmerel.pastoralfair.widget.time.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PostActiveOneActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.tv_postone_startime)
    TextView tvStartime;
    @BindView(R.id.ll_postone_startime)
    LinearLayout llStartime;
    @BindView(R.id.tv_postone_starhour)
    TextView tvStarhour;
    @BindView(R.id.ll_postone_starhour)
    LinearLayout llStarhour;
    @BindView(R.id.tv_postone_goods)
    TextView tvGoods;
    @BindView(R.id.ll_postone_goods)
    LinearLayout llGoods;
    @BindView(R.id.tv_postone_oldprice)
    TextView tvOldprice;
    @BindView(R.id.edit_postone_newprice)
    EditText editNewprice;
    @BindView(R.id.btn_postone_commit)
    TextView btnCommit;

    private CustomDatePicker customDatePicker;
    private Gson gson = null;
    private String shopId;
    /**
     * Starts empty and is replaced first by the launch extra and later by the picker result;
     * checkInfo treats both null and empty as no item chosen.
     */
    private String goodsId = "";
    /**
     * Filled only by a successful fetch and sent back unchanged on commit; it stays null until
     * then.
     */
    private String upId;
    /**
     * strBeginTime, strNewPrice and strStartHour are snapshots of the form, taken by checkInfo
     * just before commitActivite reads them.
     */
    private String strBeginTime = "";
    private String strNewPrice = "";
    private String strStartHour = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postactive_one);
        ButterKnife.bind(this);
        gson = new Gson();
        // If there are no extras, goodsId stays empty and the fetch is sent with an empty id.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            goodsId = bundle.getString("activeId");
        }
        // initView runs first, so the picker puts today's date in the date field. Because the
        // response arrives asynchronously, a successful fetch later overwrites that date with the
        // stored one.
        initView();
        initDefaultData();
    }

    private void initDefaultData() {
        // Asks for the promotion with activity_type 1 for this item and uses only the first entry
        // of the returned data list.
        OkGo.<String>post(Constant.GETACTIVITEDATE)
                .params("activity_type",1)
                .params("goods_id",goodsId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            EditActiveOneBean oneBean = gson.fromJson(response.body(), EditActiveOneBean.class);
                            if(oneBean.getCode()==Constant.SUCCESS){
                                EditActiveOneBean.DataBean bean = oneBean.getData().get(0);
                                // Each stored date is split on whitespace into a day and a time.
                                // The start day fills the date field, and the two times form the
                                // range: start 'D 10:00' and end 'D 12:00' give '10:00-12:00', the
                                // same shape commitActivite later splits on '-'. The end's day
                                // part is not shown.
                                String[] startParts = bean.getPromote_start_date().split("\\s+");
                                String[] endParts = bean.getPromote_end_date().split("\\s+");
                                String times = startParts[1]+"-"+endParts[1];
                                tvStartime.setText(startParts[0]);
                                tvStarhour.setText(times);
                                tvGoods.setText(bean.getGoods_name());
                                tvOldprice.setText(bean.getShop_price());
                                editNewprice.setText(bean.getPromote_price());
                                upId = bean.getUp_id();
                            }else{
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
        tvMiddleTitle.setText("限时抢购修改");
        gson = new Gson();
        shopId = SPUtils.getInstance().getString("userShopId");
        initDatePicker();
    }

    private void initDatePicker() {
        // Sets the date field to today in yyyy-MM-dd form, the same form the picker result is cut
        // down to below.
        long begintime = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String begin = sdf.format(new Date(begintime));
        tvStartime.setText(begin);

        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns a date and a time separated by a space; only the part before
                // the first space is kept.
                tvStartime.setText(time.split(" ")[0]);
            }
        }, getResources().getString(R.string.limit_startime), getResources().getString(R.string.limit_endtime));
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    @OnClick({R.id.title_left_one_btn, R.id.ll_postone_startime, R.id.ll_postone_starhour, R.id.ll_postone_goods, R.id.btn_postone_commit})
    public void onViewClicked(View view) {
        Intent intent = null;
        SelectTimeDialog dialog;
        // All five bound views share this handler, which branches on the clicked view's id.
        switch (view.getId()) {
            case R.id.btn_postone_commit:
                if (checkInfo()) {
                    commitActivite();
                }
                break;
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.ll_postone_goods:
                intent = new Intent(this, ShopAllGoodsActivity.class);
                // Request code 201 is matched in onActivityResult together with result code 202.
                startActivityForResult(intent, 201);
                break;
            case R.id.ll_postone_starhour:
                dialog = new SelectTimeDialog();
                dialog.show(getFragmentManager(), "timesdialog");
                dialog.setSelectItemClickListener(new SelectTimeDialog.OnSelectItemClickListener() {
                    @Override
                    public void pullSelect(String time) {
                        // The dialog's text replaces the field as is, so it must keep the
                        // start-end form that commitActivite splits.
                        tvStarhour.setText(time);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_postone_startime:
                // Opens the picker at the date currently shown.
                customDatePicker.show(tvStartime.getText().toString());
                break;
            default:
                break;
        }
    }

    private void commitActivite() {
        // Expects strStartHour in 'start-end' form: with date 'D' and '10:00-12:00' it sends 'D
        // 10:00' and 'D 12:00'.
        String[] hour = strStartHour.split("-");
        String startTime = strBeginTime + " " + hour[0];
        String endTime = strBeginTime + " " + hour[1];
        OkGo.<String>post(Constant.COMMITACTIVEAGAIN)
                .params("activity_type", 1)    //1 限时抢购
                .params("promote_start_date", startTime)
                .params("promote_end_date", endTime)
                .params("goods_id", goodsId)
                .params("promote_price", strNewPrice)
                .params("up_id",upId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The server's message is shown whether or not the code signals
                            // success.
                            CommonBean commitBean = gson.fromJson(response.body().toString(), CommonBean.class);
                            ToastUtils.showShort(commitBean.getMessage());
                            if(commitBean.getCode()==Constant.SUCCESS){
                                // Result 207 tells the calling screen that the promotion was
                                // saved.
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

    private boolean checkInfo() {
        // Checks run in a fixed order and stop at the first empty field, so each tap shows at most
        // one toast. The fields read here stay set for commitActivite even when a check fails.
        boolean flag = false;
        strBeginTime = tvStartime.getText().toString();
        strStartHour = tvStarhour.getText().toString();
        strNewPrice = editNewprice.getText().toString();
        if (TextUtils.isEmpty(strBeginTime)){
            ToastUtils.showShort("请输入活动开始日期");
        }else if(TextUtils.isEmpty(strStartHour)){
            ToastUtils.showShort("请选择活动开始时间段");
        }else if(TextUtils.isEmpty(goodsId)){
            ToastUtils.showShort("请先选择活动商品");
        }else if(TextUtils.isEmpty(strNewPrice)){
            ToastUtils.showShort("请先填写活动价");
        }else{
            flag = true;
        }
        return flag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 202 for request 201 with data is accepted. Any other result leaves the
        // current item, and the new price field is never changed here.
        if(requestCode==201 && resultCode==202 && data!=null){
            Bundle b = data.getExtras();
            goodsId = b.getString("goodsId");
            String goodsName = b.getString("goodsName");
            String goodsOldprice = b.getString("goodsPrice");
            tvGoods.setText(goodsName);
            tvOldprice.setText(goodsOldprice);
        }
    }
}
