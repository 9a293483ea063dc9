/*
 * Shows the phone-and-password login form and turns a successful server login into a saved session
 * and a home screen. onCreate binds the views, then initView sets up the title and password
 * masking. A login tap runs checkInfo first and calls beginLogin only if it passes. beginLogin
 * posts the credentials. On a success code it saves the user and first-shop fields in SPUtils,
 * sets a JPush alias to the user id, and opens MainActivity or ShopMainActivity by user type, then
 * finishes. Back handling needs a double press to exit, and onDestroy cancels requests tagged with
 * this activity.
 */
package com.zenmerel.pastoralfair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.MainActivity;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.shop.ShopMainActivity;
import com.zenmerel.pastoralfair.bean.LoginBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.CheckUtil;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.FinishActivityManager;
import com.zenmerel.pastoralfair.utils.KeyboardUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.edit_login_phone)
    EditText editPhone;
    @BindView(R.id.edit_login_psw)
    EditText editPsw;
    @BindView(R.id.img_reg_eyes)
    ImageView imgEyes;
    @BindView(R.id.tv_login_findback)
    TextView tvFindback;
    @BindView(R.id.btn_login_login)
    TextView btnLogin;
    @BindView(R.id.btn_login_register)
    TextView btnRegister;

    /**
     * Created in initView and reused to parse every login response, so it is null until onCreate
     * has run.
     */
    private Gson gson = null;
    /**
     * Chooses the branch of the next eye tap. While true, the tap applies the password input type
     * and the closed-eye icon; while false, it applies plain text and the open-eye icon. It starts
     * true while initView masks the field by a transformation method.
     */
    private boolean isSee = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to come before initView and the touch listener, because both use the bound
        // views.
        ButterKnife.bind(this);
        initView();

        //EditText抢夺焦点时候，光标展示
        editPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the press restores the cursor. Returning false lets the EditText still
                // handle the touch itself, so focus and caret placement happen as usual.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    editPhone.setCursorVisible(true);
                }
                return false;
            }
        });
    }

    private void initView() {
        gson = new Gson();

        //标题
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("登录");

        // Masks the password from the first frame, separately from the input types that the eye
        // toggle switches between.
        editPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @OnClick({R.id.title_left_one_btn, R.id.btn_login_login, R.id.img_reg_eyes,
                                    R.id.tv_login_findback, R.id.btn_login_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                // Leaves the whole app through FinishActivityManager rather than finishing only
                // this screen.
                FinishActivityManager.getManager().exitApp();
                break;
            case R.id.img_reg_eyes:
                if (isSee) {
                    //设置EditText文本为隐藏的
                    editPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isSee = false;
                    imgEyes.setImageResource(R.mipmap.eye);

                } else {
                    //设置EditText文本为可见的
                    editPsw.setInputType(InputType.TYPE_CLASS_TEXT);
                    isSee = true;
                    imgEyes.setImageResource(R.mipmap.eye_open);
                }
                // Puts the caret after the last character once the input type has switched; with
                // "abc123" typed, it lands at index 6.
                editPsw.setSelection(editPsw.getText().length());
                break;
            case R.id.tv_login_findback:
                startActivity(new Intent(this, FindBackPswActivity.class));
                break;
            case R.id.btn_login_login:
                // checkInfo shows its own toast when it fails, so nothing more is done here when
                // it returns false.
                if (checkInfo()) {
                    KeyboardUtils.hideSoftInput(LoginActivity.this);//隐藏键盘
                    beginLogin();
                }
                break;
            case R.id.btn_login_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }
    private void beginLogin() {
        // The loading dialog is closed again in both onSuccess and onError.
        DialogUtils.showLoadingDlg(this);
        // Tagged with this activity so that onDestroy can cancel the request if the screen closes
        // before the reply arrives.
        OkGo.<String>post(Constant.LOGIN)
                .tag(this)
                .params("mobile_phone", editPhone.getText().toString())
                .params("password", editPsw.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DialogUtils.stopLoadingDlg();
                        try {
                            LoginBean loginBean = gson.fromJson(response.body(), LoginBean.class);
                            // The server's message is toasted whatever the code, so a refused
                            // login shows the server's own reason.
                            ToastUtils.showShortSafe(loginBean.getMessage());
                            if (loginBean.getCode() == Constant.SUCCESS) {
                                // Only the first entry of the shop list supplies the logo, rating
                                // and praise values stored below.
                                LoginBean.DataBean.ShopBean dataBean = loginBean.getData().getShop().get(0);
                                String userType = loginBean.getData().getUser_type();
                                // Other screens read these keys; MessageActivity, for one, reads
                                // "userId" to fetch the user's messages.
                                SPUtils.getInstance().put("userId", loginBean.getData().getUser_id());
                                SPUtils.getInstance().put("userPhone", loginBean.getData().getMobile_phone());
                                SPUtils.getInstance().put("userType", userType);
                                SPUtils.getInstance().put("userShopId", loginBean.getData().getSupplier_id());
                                SPUtils.getInstance().put("userShopName", loginBean.getData().getShop_name());
                                SPUtils.getInstance().put("userShopLogo", dataBean.getShop_logo());
                                SPUtils.getInstance().put("userShopPingfen", dataBean.getPf());
                                SPUtils.getInstance().put("userShopHaoPing", dataBean.getHp());
                                //极光推送
                                //设置别名
                                JPushInterface.setAlias(LoginActivity.this, 12, loginBean.getData().getUser_id());

                                // User type "1" goes to MainActivity; any other value, including
                                // null, goes to ShopMainActivity.
                                if (TextUtils.equals("1", userType))
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                else
                                    startActivity(new Intent(LoginActivity.this, ShopMainActivity.class));
                                // Finishing drops the login screen from the back stack once the
                                // home screen has been started.
                                finish();
                            }
                        } catch (JsonSyntaxException e) {
                            // A malformed body is only logged; the dialog is already closed, so
                            // the form stays usable for another try.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.stopLoadingDlg();
                        // Any request failure ends with the dialog closed and the generic
                        // bad-network string shown.
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });
    }

    private boolean checkInfo() {
        String strPhoen = editPhone.getText().toString();
        String strPsw = editPsw.getText().toString();
        // The phone format is checked first, so a bad number with an empty password shows only the
        // phone toast.
        if (!CheckUtil.isMobileNO(strPhoen))
            ToastUtils.showShort("手机号码错误");
        else if (TextUtils.isEmpty(strPsw))
            ToastUtils.showShort("请输入密码");
        else
            return true;

        // Reached only after one of the two toasts above has been shown.
        return false;
    }

    /*****
     * 双击退出函数
     */
    long exitTime = 0;

    /**
     * The first back press, or any press more than 2000 ms after the recorded time, shows a hint,
     * records the time and returns false. exitTime starts at 0, so the very first press always
     * takes this path. A second press within 2000 ms, say 1500 ms later, exits through
     * FinishActivityManager before the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShort("再按一次退出程序");
                exitTime = System.currentTimeMillis();
                return false;
            }
            FinishActivityManager.getManager().exitApp();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any login request still tagged with this activity, so its callback does not run
        // against a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
