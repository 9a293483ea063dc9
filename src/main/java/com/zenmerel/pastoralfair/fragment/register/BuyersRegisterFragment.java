/*
 * Runs the buyer sign-up screen, which collects a phone number, a verification code and a password
 * entered twice. It requests a code from Constant.GETYZM and submits the account to
 * Constant.REGISTER as user type 1 through OkGo. ButterKnife binds the four edit fields, while the
 * three clickable text views are found manually and routed through onClick. Each button runs a
 * local check first (checkPhone or checkInfo); a failed check shows a toast and sends no request.
 * Requests are tagged "buyer" so onDestroyView can cancel any still pending.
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

public class BuyersRegisterFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.edit_buyer_phone)
    EditText editPhone;
    /**
     * These views carry no BindView annotation, so onCreateView assigns them with findViewById
     * rather than through the binding.
     */
    private TextView tvGetyzm;
    private TextView btnRegister;
    private TextView btnTologin;
    @BindView(R.id.edit_buyer_yzm)
    EditText editYzm;
    /**
     * Created in onCreateView on tvGetyzm and started only after the server accepts a code
     * request.
     */
    private TimeCount timeCount;
    Unbinder unbinder;
    @BindView(R.id.edit_buyer_psw)
    EditText editPsw;
    @BindView(R.id.edit_buyer_surepsw)
    EditText editSurepsw;


    /**
     * Created in onCreateView and shared by both response callbacks to parse the JSON bodies.
     */
    private Gson gson = null;

    public BuyersRegisterFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_buyers_register, container, false);

        // Must run before the edit fields are touched; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        gson = new Gson();

        editPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editSurepsw.setTransformationMethod(PasswordTransformationMethod.getInstance());


        tvGetyzm = view.findViewById(R.id.tv_buyer_getyzm);
        btnTologin = view.findViewById(R.id.btn_buyer_tologin);
        btnRegister = view.findViewById(R.id.btn_buyer_register);
        // 倒计时60秒，每1000毫秒刷新一次
        timeCount = new TimeCount(tvGetyzm, 60000, 1000);

        // The fragment itself handles all three clicks and dispatches them by view id in onClick.
        tvGetyzm.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        btnTologin.setOnClickListener(this);



        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buyer_getyzm:
                if (checkPhone()) {
                    sendYZM();
                }

                break;
            case R.id.btn_buyer_register:
                if (checkInfo()) {
                    registerNow();
                }
                break;
            case R.id.btn_buyer_tologin:
                // Going back to login closes the hosting activity rather than switching fragments.
                getActivity().finish();

                break;
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, which gets its own toast: phone
     * via CheckUtil.isMobileNO, code length of at least 4, password format via
     * CheckUtil.checkPassword, then equality of the two trimmed passwords. For example, a code of
     * "123" has length 3, so the code toast shows and false is returned before the passwords are
     * looked at.
     */
    private boolean checkInfo() {

        boolean isVaulable = false;

        String strPhone = editPhone.getText().toString();
        String strCode = editYzm.getText().toString();
        String strPSW = editPsw.getText().toString().trim();
        String strSurePSW = editSurepsw.getText().toString().trim();

        if (!CheckUtil.isMobileNO(strPhone)) {
            ToastUtils.showShort("手机号码错误");
        } else if (strCode.length() < 4) {
            ToastUtils.showShort("验证码错误");
        }else if (!CheckUtil.checkPassword(strPSW)){
            ToastUtils.showShort("密码格式错误");
        }else if (!TextUtils.equals(strPSW,strSurePSW)){
            ToastUtils.showShort("密码不一致");
        }else {
            isVaulable=true;
        }


        return isVaulable;
    }

    /**
     * 检测手机号码是否合法
     */
    private boolean checkPhone() {

        String strPhone = editPhone.getText().toString();
        boolean isPhoneVaulable;
        // Only the phone is checked here, so a code can be requested before the rest of the form
        // is filled.
        if (CheckUtil.isMobileNO(strPhone)) {
            isPhoneVaulable = true;
        } else {
            isPhoneVaulable = false;
            ToastUtils.showShort("手机号码错误");
        }

        return isPhoneVaulable;
    }

    private void sendYZM() {

        // The tag lets onDestroyView cancel this call with cancelTag.
        OkGo.<String>post(Constant.GETYZM)
                .tag("buyer")//
                .params("mobile", editPhone.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.d("ttt", response.body().toString());
                        try {
                            // A body that is not valid JSON throws JsonSyntaxException, which is
                            // only printed; no toast appears and the countdown does not start.
                            YzmBean yzmBean = gson.fromJson(response.body().toString(), YzmBean.class);
                            ToastUtils.showShort(yzmBean.getMsg());
                            // The server's message is shown either way, but the resend countdown
                            // starts only when code is 0.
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
                        // Network or HTTP failures show the generic bad_net string.
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));

                    }
                });
    }


    /**
     * The values are read from the fields again at send time, so the password goes as typed,
     * without the trim that checkInfo applied. The code text is converted with Integer.parseInt,
     * and shop_name is sent empty for buyers.
     */
    private void registerNow() {

        OkGo.<String>post(Constant.REGISTER)
                .tag("buyer")//
                .params("mobile_phone", editPhone.getText().toString())
                .params("password", editPsw.getText().toString())
                .params("user_type", "1")
                .params("shop_name", "")
                .params("ticket", Integer.parseInt(editYzm.getText().toString()))

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.d("fff", response.body().toString());
                        try {
                            RegisterBean rb = gson.fromJson(response.body().toString(), RegisterBean.class);
                            ToastUtils.showShort(rb.getMessage());
                            // On success the returned user id and phone are stored in SPUtils
                            // before the activity closes, so other screens can read them.
                            if (rb.getCode() == Constant.SUCCESS) {
                                SPUtils.getInstance().put("userId", rb.getData().getUser_id());
                                SPUtils.getInstance().put("userPhone", rb.getData().getMobile_phone());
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown calls the countdown's onFinish, releases the bindings and then cancels pending
        // requests tagged "buyer".
        timeCount.onFinish();
        unbinder.unbind();
        OkGo.getInstance().cancelTag("buyer");
    }
}
