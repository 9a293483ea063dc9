/*
 * Requests an SMS verification code for a phone number, then passes the phone and the code on to
 * FindBackPswCommitActivity. The get-code tap checks the number with CheckUtil, posts it to
 * GETYZM1, and starts a 60-second countdown on tvGetyzm only when the reply code is 0. The next
 * tap needs a valid number and a four-character code; this screen closes after launching the next
 * one. In onDestroy, requests tagged with this activity are cancelled.
 */
package com.zenmerel.pastoralfair.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.zenmerel.pastoralfair.bean.YzmBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.CheckUtil;
import com.zenmerel.pastoralfair.utils.ToastUtils;
import com.zenmerel.pastoralfair.widget.TimeCount;

/**
 * 类的作用：重设密码
 */

public class FindBackPswActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.edit_findback_phone)
    EditText editPhone;
    @BindView(R.id.edit_findback_yzm)
    EditText editYzm;
    @BindView(R.id.tv_findback_getyzm)
    TextView tvGetyzm;
    @BindView(R.id.btn_findback_next)
    TextView btnNext;
    private TimeCount timeCount;
    private Gson gson = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_back_psw);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        gson = new Gson();
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("找回密码");
        // The countdown runs for 60000 ms with 1000 ms ticks, so tvGetyzm is updated 60 times.
        timeCount = new TimeCount(tvGetyzm,60000L, 1000L);//构造CountDownTimer对象
    }

    @OnClick({R.id.title_left_one_btn, R.id.tv_findback_getyzm, R.id.btn_findback_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.tv_findback_getyzm:
                if (CheckUtil.isMobileNO(editPhone.getText().toString())){
                    sendYZM();
                }else {
                    ToastUtils.showShort("请先输入正确的手机号码");
                }
                break;
            case R.id.btn_findback_next:
                // Only the length is checked here; the code is not verified with the server before
                // moving on.
                if (CheckUtil.isMobileNO(editPhone.getText().toString()) && editYzm.getText().toString().length()==4){
                    Intent intent = new Intent(this, FindBackPswCommitActivity.class);
                    intent.putExtra("findphone",editPhone.getText().toString());
                    // The code is sent as an int, so leading zeros are lost, e.g. "0123" arrives
                    // as 123. The commit screen reads it with getInt under "findcode".
                    intent.putExtra("findcode",Integer.parseInt(editYzm.getText().toString()));
                    startActivity(intent);
                    // Closing here means leaving the commit screen does not return to this one.
                    finish();
                }else {
                    ToastUtils.showShort("手机号码或者验证码错误");
                }

                break;
        }
    }

    private void sendYZM() {
        OkGo.<String>post(Constant.GETYZM1)
                .tag(this)
                .params("mobile",editPhone.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try{
                            YzmBean bean = gson.fromJson(response.body().toString(),YzmBean.class);
                            // The server message is shown whatever the result; a non-zero code
                            // leaves the countdown stopped so a new request can be made.
                            ToastUtils.showShort(bean.getMsg());
                            if (bean.getCode()==0){
                                timeCount.start();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity so their callbacks do not run after
        // the screen is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
