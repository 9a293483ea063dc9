/*
 * Final step of password recovery. It reads the phone and verification code that the previous
 * screen passed as "findphone" and "findcode", then lets the user enter and confirm a new
 * password, with a show/hide toggle on each field. When both entries pass the checks it posts
 * phone, ticket and password to FINDPSW. On success it stores the returned user id and mobile
 * phone in SPUtils under "userId" and "userPhone" and closes. Pending tagged requests are
 * cancelled in onDestroy.
 */
package com.zenmerel.pastoralfair.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.zenmerel.pastoralfair.bean.RegisterBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.CheckUtil;
import com.zenmerel.pastoralfair.utils.LogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

/**
 * 类的作用：重设密码
 */

public class FindBackPswCommitActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.edit_back_psw)
    EditText editPsw;
    @BindView(R.id.edit_back_surepsw)
    EditText editSurepsw;
    @BindView(R.id.btn_back_commit)
    TextView btnCommit;
    @BindView(R.id.img_eyes)
    ImageView imgEyes;
    @BindView(R.id.img_reg_eyes)
    ImageView imgRegEyes;
    /**
     * When true, the next tap on that eye switches its field to a password input type with the eye
     * icon; when false, the next tap switches it to plain text with the eye_open icon.
     */
    private boolean isSee = true;
    private boolean isReSee = true;
    private Gson gson=null;
    private String strPhone;
    /**
     * Stays 0, and strPhone stays null, when the activity starts without extras.
     */
    private int findCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findback_psw_commit);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        gson = new Gson();
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            strPhone = bundle.getString("findphone");
            findCode = bundle.getInt("findcode");
        }

        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("找回密码");
        // Both fields start masked through the transformation method, independently of the isSee
        // and isReSee flags.
        editPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editSurepsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @OnClick({R.id.title_left_one_btn, R.id.img_eyes, R.id.img_reg_eyes, R.id.btn_back_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.img_eyes:
                if (isSee) {
                    editPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isSee = false;
                    imgEyes.setImageResource(R.mipmap.eye);
                } else {
                    editPsw.setInputType(InputType.TYPE_CLASS_TEXT);
                    isSee = true;
                    imgEyes.setImageResource(R.mipmap.eye_open);
                }
                // Moves the cursor back to the end of the text after the input type change.
                editPsw.setSelection(editPsw.getText().length());
                break;
            case R.id.img_reg_eyes:
                if (isReSee) {
                    editSurepsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isReSee = false;
                    imgRegEyes.setImageResource(R.mipmap.eye);
                } else {
                    editSurepsw.setInputType(InputType.TYPE_CLASS_TEXT);
                    isReSee = true;
                    imgRegEyes.setImageResource(R.mipmap.eye_open);
                }
                editSurepsw.setSelection(editSurepsw.getText().length());
                break;
            case R.id.btn_back_commit:
                    if (checkInfo()){
                        findPsw();
                    }
                break;
        }
    }

    private void findPsw() {
        OkGo.<String>post(Constant.FINDPSW)
                .tag(this)
                .params("phone",strPhone)
                .params("ticket",findCode)
                .params("password",editPsw.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.d(response.body().toString());
                        try{
                            RegisterBean bean = gson.fromJson(response.body().toString(),RegisterBean.class);
                            // The server message is shown whatever the result; user data is saved
                            // and the screen closed only for Constant.SUCCESS.
                            ToastUtils.showShort(bean.getMessage());
                            if (bean.getCode()==Constant.SUCCESS){
                                SPUtils.getInstance().put("userId",bean.getData().getUser_id());
                                SPUtils.getInstance().put("userPhone",bean.getData().getMobile_phone());
                                finish();
                            }
                        }catch (JsonSyntaxException e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network failures show a fixed failure text rather than the shared
                        // bad_net string.
                        ToastUtils.showShort("修改密码失败2");
                    }
                });
    }

    private boolean checkInfo() {
        boolean isOk = false;
        final String strPSW = editPsw.getText().toString();
        final String strSure = editSurepsw.getText().toString();
        // The format check runs first, so a mismatch is reported only when the first entry is well
        // formed. TextUtils.equals then compares both entries exactly, with no trimming.
        if (!CheckUtil.checkPassword(strPSW)) {
            ToastUtils.showShort("密码格式错误");
        } else if (!TextUtils.equals(strPSW, strSure)) {
            ToastUtils.showShort("密码不一致");
        } else {
            isOk = true;
        }
        return isOk;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity so the reset callback cannot fire after the
        // screen is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
