/*
 * Lets the user pick one of two payment types for an order and submit it. onCreate reads the order
 * id and total from the launching Intent and shows the total. Taps on the two option rows set
 * payType and swap the check images, and the commit row calls pay(). pay() posts the order id,
 * type and money to Constant.PAYLISTENER. On a success code it stores the order id and money in
 * PayResult's static fields, opens PayResultActivity and finishes. Requests are tagged with the
 * activity so onDestroy can cancel any that are still pending.
 */
package com.zenmerel.pastoralfair.activity.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zenmerel.pastoralfair.activity.pay.PayResult;
import com.zenmerel.pastoralfair.activity.pay.PayResultActivity;
import com.zenmerel.pastoralfair.bean.CommonBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

/**
 * 选择支付方式
 */
public class PaySelectActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.img_payselect_alipay)
    ImageView imgAlipay;
    @BindView(R.id.rel_payselect_alipay)
    RelativeLayout relAlipay;
    @BindView(R.id.img_payselect_wechat)
    ImageView imgWechat;
    @BindView(R.id.rel_payselect_wechat)
    RelativeLayout relWechat;
    @BindView(R.id.tv_payselect_price)
    TextView tvPrice;
    @BindView(R.id.ll_payselect_commit)
    LinearLayout llCommit;

    private String orderId;
    private String allMoney;
    /**
     * Defaults to "alipay", so committing without tapping either row submits that type. Only the
     * literals "alipay" and "wechat" are ever assigned.
     */
    private String payType = "alipay";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_select);
        ButterKnife.bind(this);
        // Read once here; the same values are later sent to the server and copied into PayResult.
        orderId = getIntent().getStringExtra("orderId");
        allMoney = getIntent().getStringExtra("allMoney");

        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("选择支付方式");
        // allMoney is shown exactly as received, with only a currency sign in front; it is not
        // parsed or formatted.
        tvPrice.setText("¥" + allMoney);
    }

    @OnClick({R.id.title_left_one_btn, R.id.rel_payselect_alipay, R.id.rel_payselect_wechat, R.id.ll_payselect_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.rel_payselect_alipay:
                payType = "alipay";
                // Selecting a row sets payType and flips both check images together, which keeps
                // the images in step with the value pay() sends.
                imgAlipay.setImageResource(R.mipmap.check_yes);
                imgWechat.setImageResource(R.mipmap.check_no);
                break;
            case R.id.rel_payselect_wechat:
                payType = "wechat";
                imgAlipay.setImageResource(R.mipmap.check_no);
                imgWechat.setImageResource(R.mipmap.check_yes);
                break;
            case R.id.ll_payselect_commit:
                pay();
                break;
        }
    }

    private void pay() {
        // The loading dialog is stopped in both onSuccess and onError, so each completed request
        // closes it.
        DialogUtils.showLoadingDlg(this);
        // The request carries the activity as its tag, matching the cancelTag call in onDestroy.
        OkGo.<String>post(Constant.PAYLISTENER)
                .tag(this)
                .params("order_id", orderId)
                .params("pay_type", payType)
                .params("money", allMoney)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DialogUtils.stopLoadingDlg();
                        try {
                            // A malformed body throws JsonSyntaxException. It is caught below,
                            // where only a stack trace is printed.
                            CommonBean bean = new Gson().fromJson(response.body(), CommonBean.class);
                            // Only the exact success code moves on. Any other code shows the
                            // server's message and leaves the user on this screen.
                            if (bean.getCode() == Constant.SUCCESS) {
                                // The statics hand the order to PayResultActivity, which is
                                // started without extras.
                                PayResult.wxpayTempOrderid = orderId;
                                PayResult.wxpayTempMenoy = allMoney;
                                startActivity(new Intent(PaySelectActivity.this, PayResultActivity.class));
                                // finish() removes this screen from the back stack, so backing out
                                // of the result screen does not return here.
                                finish();
                            } else {
                                ToastUtils.showShort(bean.getMessage());
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Shows the generic bad_net string whatever the cause of the error.
                        super.onError(response);
                        DialogUtils.stopLoadingDlg();
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity once it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
