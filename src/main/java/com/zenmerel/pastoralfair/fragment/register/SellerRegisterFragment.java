/*
 * Runs the seller sign-up screen, which is like the buyer form but adds a required shop name. It
 * requests a verification code from Constant.GETYZM and registers the account at Constant.REGISTER
 * as user type 2. Every view and all three clicks are wired through ButterKnife, which routes each
 * click to onViewClicked. checkInfo copies the form into the str fields and registerNow sends
 * those copies, so registration must follow a successful checkInfo. Requests carry the tag
 * "seller", which onDestroyView cancels.
 */
package com.zenmerel.pastoralfair.fragment.register;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.zenmerel.pastoralfair.bean.RegisterBean;
import com.zenmerel.pastoralfair.bean.YzmBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.CheckUtil;
import com.zenmerel.pastoralfair.utils.LogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;
import com.zenmerel.pastoralfair.widget.TimeCount;

public class SellerRegisterFragment extends Fragment {

    @BindView(R.id.edit_seller_phone)
    EditText editSellerPhone;
    @BindView(R.id.edit_seller_yzm)
    EditText editSellerYzm;
    @BindView(R.id.edit_seller_shopname)
    EditText editSellerShopname;
    @BindView(R.id.edit_seller_psw)
    EditText editSellerPsw;
    @BindView(R.id.edit_seller_surepsw)
    EditText editSellerSurepsw;
    @BindView(R.id.btn_seller_register)
    TextView btnSellerRegister;
    @BindView(R.id.btn_seller_tologin)
    TextView btnSellerTologin;
    Unbinder unbinder;
    private Gson gson = null;
    /**
     * These fields are a snapshot of the form taken by checkInfo; registerNow and its success
     * callback read them instead of the edit fields.
     */
    private String strPhone;
    private String strCode;
    private String strPSW;
    private String strSurePSW;
    private String strShopname;
    @BindView(R.id.tv_seller_getyzm)
    TextView tvSellerGetyzm;

    private TimeCount timeCount;

    public SellerRegisterFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_seller_register, container, false);
        unbinder = ButterKnife.bind(this, view);

        gson = new Gson();
        // Created after bind because tvSellerGetyzm is assigned only by the binding; it uses the
        // same 60000 and 1000 arguments as the buyer form.
        timeCount = new TimeCount(tvSellerGetyzm, 60000, 1000);
        editSellerPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editSellerSurepsw.setTransformationMethod(PasswordTransformationMethod.getInstance());

        return view;
    }

    /**
     * The binding attaches this method to the three listed ids, so the switch must handle every id
     * named here.
     */
    @OnClick({R.id.tv_seller_getyzm, R.id.btn_seller_register, R.id.btn_seller_tologin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_seller_getyzm:
                if (checkPhone()) {
                    sendYZM();
                }

                break;
            case R.id.btn_seller_register:
                if (checkInfo()) {
                    registerNow();
                }
                break;
            case R.id.btn_seller_tologin:
                // Going back to login finishes the hosting activity.
                getActivity().finish();
                break;
        }
    }

    /**
     * Phone, password, shop name and code come from the values checkInfo stored, so the password
     * sent is the trimmed one and the code goes as a string.
     */
    private void registerNow() {
        OkGo.<String>post(Constant.REGISTER)
                .tag("seller")//
                .params("mobile_phone", strPhone)
                .params("password", strPSW)
                .params("user_type", "2")
                .params("shop_name", strShopname)
                .params("ticket", strCode)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.d("fff", response.body().toString());
                        try {
                            RegisterBean rb = gson.fromJson(response.body().toString(), RegisterBean.class);
                            ToastUtils.showShort(rb.getMessage());
                            // Only the shop name is kept on success, under userShopName, and it is
                            // taken from the snapshot rather than from the response.
                            if (rb.getCode() == Constant.SUCCESS) {
                                SPUtils.getInstance().put("userShopName", strShopname);
                                getActivity().finish();
                            }

                        } catch (JsonSyntaxException e) {
                            // Bodies that fail to parse are printed and otherwise ignored, so no
                            // toast appears.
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
     * Writes every form value into the snapshot fields before validating, even when validation
     * then fails. Checks stop at the first failure: phone format, code length of at least 4, a
     * non-empty shop name, password format, then matching trimmed passwords. For example, a valid
     * phone, code "5821" and an empty shop name fail at the shop-name check, which shows its toast
     * and returns false.
     */
    private boolean checkInfo() {

        boolean isVaulable = false;
         strPhone = editSellerPhone.getText().toString();
         strCode = editSellerYzm.getText().toString();
         strPSW = editSellerPsw.getText().toString().trim();
         strSurePSW = editSellerSurepsw.getText().toString().trim();
         strShopname = editSellerShopname.getText().toString();

        if (!CheckUtil.isMobileNO(strPhone)) {
            ToastUtils.showShort("手机号码错误");
        } else if (strCode.length() < 4) {
            ToastUtils.showShort("验证码错误");
        } else if (TextUtils.isEmpty(strShopname)) {
            ToastUtils.showShort("店铺名称不能为空");
        } else if (!CheckUtil.checkPassword(strPSW)) {
            ToastUtils.showShort("密码格式错误");
        } else if (!TextUtils.equals(strPSW, strSurePSW)) {
            ToastUtils.showShort("密码不一致");
        } else {
            isVaulable = true;
        }


        return isVaulable;
    }

    private boolean checkPhone() {
        // This local variable shadows the strPhone field, so the check leaves the snapshot used by
        // registerNow unchanged.
        String strPhone = editSellerPhone.getText().toString();
        boolean isPhoneVaulable;
        if (CheckUtil.isMobileNO(strPhone)) {
            isPhoneVaulable = true;
        } else {
            isPhoneVaulable = false;
            ToastUtils.showShort("手机号码错误");
        }

        return isPhoneVaulable;
    }

    private void sendYZM() {

        // The phone is read straight from the edit field, separate from the checkInfo snapshot.
        OkGo.<String>post(Constant.GETYZM)
                .tag("seller")//
                .params("mobile", editSellerPhone.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.d("ttt", response.body().toString());
                        try {
                            YzmBean yzmBean = gson.fromJson(response.body().toString(), YzmBean.class);
                            ToastUtils.showShort(yzmBean.getMsg());
                            // The countdown starts only when the response code is 0; the message
                            // is shown either way.
                            if (yzmBean.getCode() == 0) {
                                timeCount.start();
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown follows the same order as the buyer form: the countdown's onFinish, then
        // unbind, then cancelling requests tagged "seller".
        timeCount.onFinish();
        unbinder.unbind();
        OkGo.getInstance().cancelTag("seller");
    }
}
