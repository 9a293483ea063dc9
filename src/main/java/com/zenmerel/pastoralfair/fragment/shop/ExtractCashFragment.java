/*
 * Lets a shop withdraw cash to an Alipay account. When the view is created, getBalance fetches the
 * balance and keeps it as text in mRealBalanceMoney, which also fills the balance label. A click
 * on the commit button runs doVerify, which checks the three input fields and compares the amount
 * with that stored balance. Only if every check passes does doCommit post the shop id, amount,
 * payee name and account. A success reply shows the server's message and finishes the host
 * activity.
 */
package com.zenmerel.pastoralfair.fragment.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.TixianBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.CheckUtil;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

/**
 * 提现
 */
public class ExtractCashFragment extends Fragment {
    @BindView(R.id.tv_tixian_balance)
    TextView tvTixianBalance;
    @BindView(R.id.btn_tixian_commit)
    Button btnCommit;
    @BindView(R.id.et_ali_account)
    EditText etAliAccount;
    @BindView(R.id.et_ali_name)
    EditText etAliName;
    @BindView(R.id.et_money)
    EditText etMoney;
    private Gson mGson;
    /**
     * Stays null until getBalance receives a success reply, and doVerify refuses every withdrawal
     * while it is null. Holds the balance as text built from a number, e.g. 12.5 becomes "12.5".
     */
    private String mRealBalanceMoney;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extract_cash, container, false);
        ButterKnife.bind(this, view);
        mGson = new Gson();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBalance();

    }

    /**
     * ButterKnife sends only the commit button here; the switch still confirms the id before
     * verifying and submitting.
     */
    @OnClick(R.id.btn_tixian_commit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_tixian_commit:
                if (doVerify()){
                    doCommit();
                }
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure, so only one toast is shown. For
     * example, amount "50" against balance "30.0" fails the last check, while "30" passes because
     * only a strictly larger amount is refused.
     */
    private boolean doVerify() {
        boolean result = false;

        String aliAccount = etAliAccount.getText().toString();
        String aliName = etAliName.getText().toString();
        String money = etMoney.getText().toString();

        // The amount has to pass CheckUtil.isNumber before Double.parseDouble reads it. The null
        // check on the balance comes before the comparison because the balance reply may be
        // missing or may have failed.
        if (TextUtils.isEmpty(aliAccount)){
            ToastUtils.showLong("请输入支付宝账号！");
        }else if (TextUtils.isEmpty(aliName)){
            ToastUtils.showLong("请输入收款人姓名！");
        }else if (TextUtils.isEmpty(money) || !CheckUtil.isNumber(money)){
            ToastUtils.showLong("请输入提现金额！");
        }else if (mRealBalanceMoney == null){
            ToastUtils.showLong("未获取到余额！");
        }else if (Double.parseDouble(mRealBalanceMoney)<Double.parseDouble(money)){
            ToastUtils.showLong("提现金额不能大于余额！");
        }else{
            result = true;
        }

        return result;
    }

    /**
     * 查询余额
     */
    private void getBalance() {
        String shopId = SPUtils.getInstance().getString("userShopId");
        DialogUtils.showLoadingDlg(getActivity());
        OkGo.<String>post(Constant.GETBALANCE + shopId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DialogUtils.stopLoadingDlg();
                TixianBean dataBean = new TixianBean();
                JsonParser parse = new JsonParser();
                try {
                    // A body that parses but is not a JSON object fails this cast and ends up in
                    // the RuntimeException branch.
                    JsonObject json = (JsonObject) parse.parse(response.body());
                    JsonObject jsonData = json.get("data").getAsJsonObject();
                    // data is read before code, so a reply with no data object throws before the
                    // code is stored.
                    dataBean.setCode(json.get("code").getAsInt());
                    dataBean.setMessage(json.get("message").getAsString());
                    dataBean.setMoney(jsonData.get("money").getAsDouble());
                } catch (JsonIOException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    // 应答缺少data等字段或不是JSON对象（如失败时只有code和message），余额保持未获取
                    e.printStackTrace();
                }
                if (dataBean.getCode() == Constant.SUCCESS) {
                    // Concatenating with "" turns the number into text, e.g. 100.0 becomes "100.0"
                    // and the label shows 余额：100.0元.
                    mRealBalanceMoney = "" + dataBean.getMoney();
                    tvTixianBalance.setText("余额：" + mRealBalanceMoney+"元");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                DialogUtils.stopLoadingDlg();
            }
        });
    }

    /**
     * 提交
     */
    private void doCommit(){
        // Sends the same stored shop id that getBalance uses, as supplier_id, together with the
        // raw field text that doVerify has accepted.
        String supplier_id= SPUtils.getInstance().getString("userShopId");
        String aliAccount = etAliAccount.getText().toString();
        String aliName = etAliName.getText().toString();
        String money = etMoney.getText().toString();

        DialogUtils.showLoadingDlg(getActivity());
        // The values are posted as request parameters, and the amount goes exactly as the user
        // typed it.
        OkGo.<String>post(Constant.GETBALANCE2)
                .params("supplier_id",supplier_id)
                .params("money",money)
                .params("ali_name",aliName)
                .params("ali_account",aliAccount)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DialogUtils.stopLoadingDlg();
                        JsonParser parse = new JsonParser();
                        try {
                            JsonObject json = (JsonObject) parse.parse(response.body());
                            int code=json.get("code").getAsInt();
                            String msg=json.get("message").getAsString();
                            // Only the success code shows the message and closes the activity. Any
                            // other code shows nothing and leaves the form filled for another
                            // attempt.
                            if (code==Constant.SUCCESS){
                                ToastUtils.showLong(msg);
                                getActivity().finish();
                            }
                        } catch (JsonIOException e) {
                            e.printStackTrace();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed request only closes the dialog; the form stays as it was.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.stopLoadingDlg();
                    }
                });
    }
}
