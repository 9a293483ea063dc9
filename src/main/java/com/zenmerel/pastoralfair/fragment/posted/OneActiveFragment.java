/*
 * Form screen that posts a price promotion (activity type 1) for one product on one day within a
 * chosen time slot. onCreateView binds the views and sets up a date-only picker seeded with today.
 * Clicks open that picker, a SelectTimeDialog for the slot, or the product chooser, and commit
 * runs checkInfo then commitActivite. checkInfo copies the date, slot and new price into fields
 * that commitActivite combines into start and end timestamps. The product's id, name and original
 * price return through onActivityResult, and onDestroyView unbinds and cancels the "postone"
 * request.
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
import com.zenmerel.pastoralfair.utils.ToastUtils;
import com.zenmerel.pastoralfair.widget.dialogfrag.SelectTimeDialog;
import com.zenmerel.pastoralfair.widget.time.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OneActiveFragment extends Fragment {
    @BindView(R.id.tv_postactivityone_startime)
    TextView tvStartime;
    @BindView(R.id.ll_postactivityone_startime)
    LinearLayout llStartime;
    @BindView(R.id.tv_postactivityone_starhour)
    TextView tvStarhour;
    @BindView(R.id.ll_postactivityone_starhour)
    LinearLayout llStarhour;
    @BindView(R.id.tv_postactivityone_goods)
    TextView tvGoods;
    @BindView(R.id.ll_postactivityone_goods)
    LinearLayout llGoods;
    @BindView(R.id.tv_postactivityone_oldprice)
    TextView tvOldprice;
    @BindView(R.id.edit_postactivityone_newprice)
    EditText editNewprice;
    @BindView(R.id.btn_postactivityone_commit)
    TextView btnCommit;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private CustomDatePicker customDatePicker;
    private Gson gson = null;

    //商品信息
    private String goodsId = "";
    private String strBeginTime = "";  //商品的开始时间
    private String strNewPrice = "";   //商品的新价格
    /**
     * Slot text set from SelectTimeDialog; commitActivite splits it on "-" into a start and an
     * end.
     */
    private String strStartHour = "";  //开始时间段

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one_active, container, false);
        unbinder = ButterKnife.bind(this, view);
        gson = new Gson();
        initDatePicker();
        return view;
    }

    private void initDatePicker() {
        //开始时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Date-only format, and the picker below runs with specific time and looping off, unlike
        // the four pickers in FourActiveFragment.
        final String now = sdf.format(new Date());
        tvStartime.setText(now);
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Keeps the part before the first space, so a returned "D T" is shown as "D"; a
                // value without a space is kept whole.
                tvStartime.setText(time.split(" ")[0]);
            }
        }, getResources().getString(R.string.limit_startime), getResources().getString(R.string.limit_endtime));
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
    }

    @OnClick({R.id.ll_postactivityone_startime, R.id.ll_postactivityone_starhour, R.id.ll_postactivityone_goods, R.id.btn_postactivityone_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_postactivityone_startime:
                customDatePicker.show(tvStartime.getText().toString());
                break;
            case R.id.ll_postactivityone_starhour:
                // A new dialog is built on each click, using the activity's framework
                // FragmentManager. The listener is attached after show, and the dialog dismisses
                // itself once a slot is picked.
                final SelectTimeDialog dialog = new SelectTimeDialog();
                dialog.show(getActivity().getFragmentManager(), "timesdialog");
                dialog.setSelectItemClickListener(new SelectTimeDialog.OnSelectItemClickListener() {
                    @Override
                    public void pullSelect(String selectTimes) {
                        tvStarhour.setText(selectTimes);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_postactivityone_goods:
                Intent intent = new Intent(getActivity(), ShopAllGoodsActivity.class);
                startActivityForResult(intent, 201);
                break;
            case R.id.btn_postactivityone_commit:
                // The submit goes ahead only when checkInfo passes, and that call refreshes the
                // fields commitActivite reads.
                if (checkInfo()) {
                    commitActivite();
                }
                break;
            default:
                break;
        }
    }

    private void commitActivite() {
        //活动开始结束时间：日期 + 时间段的起止
        String[] timerange = strStartHour.split("-");
        String strStartTime = strBeginTime + " " + timerange[0];
        String strEndTime = strBeginTime + " " + timerange[1];
        // Sends no supplier_id or coupon fields, unlike the type-4 form. The "postone" tag lets
        // onDestroyView cancel this request.
        OkGo.<String>post(Constant.POSTACTIVITE)
                .tag("postone")
                .params("activity_type", 1)
                .params("promote_start_date", strStartTime)  //活动的开始时间
                .params("promote_end_date", strEndTime)     //活动的结束时间
                .params("goods_id", goodsId)    //活动商品的id
                .params("promote_price", strNewPrice)   //活动商品的新价格
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Malformed JSON is caught and only logged, so the user sees no toast
                            // in that case.
                            CommonBean commonBean = gson.fromJson(response.body().toString(), CommonBean.class);
                            ToastUtils.showShort(commonBean.getMessage());
                            // Only Constant.SUCCESS closes the host activity; otherwise the server
                            // message is shown and the form stays open.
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
     * Reads the date, slot and price into the fields, then reports only the first empty one in
     * that order. The original-price label is not checked.
     */
    private boolean checkInfo() {
        boolean isPass = true;
        strBeginTime = tvStartime.getText().toString();
        strStartHour = tvStarhour.getText().toString();
        strNewPrice = editNewprice.getText().toString();

        if (TextUtils.isEmpty(strBeginTime)) {
            ToastUtils.showShort("请输入活动开始日期");
            isPass = false;
        } else if (TextUtils.isEmpty(strStartHour)) {
            ToastUtils.showShort("请选择活动开始时间段");
            isPass = false;
        } else if (TextUtils.isEmpty(goodsId)) {
            ToastUtils.showShort("请先选择活动商品");
            isPass = false;
        } else if (TextUtils.isEmpty(strNewPrice)) {
            ToastUtils.showShort("请先填写活动价");
            isPass = false;
        }

        return isPass;
    }

    //返回的商品ID
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same request 201 and result 202 contract as FourActiveFragment. Here it also shows the
        // product's original price beside the new-price field.
        if (requestCode == 201 && resultCode == 202 && data != null) {
            Bundle bundle = data.getExtras();
            goodsId = bundle.getString("goodsId");
            String goodsName = bundle.getString("goodsName");
            String goodsOldPrice = bundle.getString("goodsPrice");
            tvGoods.setText(goodsName);
            tvOldprice.setText(goodsOldPrice);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels a pending "postone" commit so its callbacks do not touch views that were just
        // unbound.
        OkGo.getInstance().cancelTag("postone");
    }
}
