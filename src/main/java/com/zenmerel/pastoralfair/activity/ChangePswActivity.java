/*
 * Lets a logged-in user change their password, with one field for the old and one for the new
 * password, each with an eye icon that toggles masked input. On commit, checkInfo reads and trims
 * both fields into strOld and strNew and rejects empty or identical values with a toast; only
 * after it passes does commitChange post the stored user id and both passwords to the update
 * endpoint. A success code opens LoginActivity and closes this screen; any other code shows the
 * server's message, and a network failure shows the bad_net string.
 */
package com.zenmerel.pastoralfair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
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
import com.zenmerel.pastoralfair.bean.ChangePswBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.LogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

public class ChangePswActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.edit_changepsw_old)
    EditText editOld;
    @BindView(R.id.edit_changepsw_new)
    EditText editNew;
    @BindView(R.id.btn_changepsw_commit)
    TextView btnCommit;
    @BindView(R.id.img_eyes)
    ImageView imgEyes;
    @BindView(R.id.img_reg_eyes)
    ImageView imgRegEyes;
    /**
     * Created in initView and used by commitChange's callback to parse the reply.
     */
    private Gson gson = null;
    /**
     * Filled by checkInfo and read by commitChange, so checkInfo must run before each commit.
     */
    private String strOld;
    private String strNew;
    /**
     * Read once in initView from SPUtils under the key userId and sent as user_id.
     */
    private String userId;
    //密码是否可见
    private boolean isSee = true;
    /**
     * Same flag for the new-password field; both start true, so the first tap on either eye sets
     * masked password input and the eye icon.
     */
    private boolean isReSee = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        gson = new Gson();
        userId = SPUtils.getInstance().getString("userId");
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("修改密码");
    }

    @OnClick({R.id.img_eyes, R.id.img_reg_eyes, R.id.btn_changepsw_commit, R.id.title_left_one_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_eyes:
                // Each tap flips the flag and swaps both the input type and the icon together,
                // keeping them in step.
                if (isSee) {
                    editOld.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    isSee = false;
                    imgEyes.setImageResource(R.mipmap.eye);
                } else {
                    editOld.setInputType(InputType.TYPE_CLASS_TEXT);
                    isSee = true;
                    imgEyes.setImageResource(R.mipmap.eye_open);
                }
                // Places the cursor after the last character once the input type has changed.
                editOld.setSelection(editOld.getText().length());
                break;
            case R.id.img_reg_eyes:
                if (isReSee) {
                    editNew.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    isReSee = false;
                    imgRegEyes.setImageResource(R.mipmap.eye);
                } else {
                    editNew.setInputType(InputType.TYPE_CLASS_TEXT);
                    isReSee = true;
                    imgRegEyes.setImageResource(R.mipmap.eye_open);
                }
                editNew.setSelection(editNew.getText().length());
                break;
            case R.id.btn_changepsw_commit:
                if (checkInfo()) {
                    commitChange();
                }
                break;
            case R.id.title_left_one_btn:
                finish();
                break;
        }
    }

    private void commitChange() {
        // tag(this) marks the request with this activity, so it can be looked up and cancelled
        // through OkGo by that tag.
        OkGo.<String>post(Constant.UPDATEPSW)
                .tag(this)
                .params("user_id", userId)
                .params("password", strOld)
                .params("newpwd", strNew)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.d("commitChange", response.body());
                        try {
                            // A body that is not valid JSON only prints a stack trace; the user
                            // sees no message in that case.
                            ChangePswBean bean = gson.fromJson(response.body(), ChangePswBean.class);
                            if (bean.getCode() == Constant.SUCCESS) {
                                // On success the screen is closed and LoginActivity is opened.
                                startActivity(new Intent(ChangePswActivity.this, LoginActivity.class));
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
                        super.onError(response);
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });
    }

    private boolean checkInfo() {
        // Both values are trimmed, so leading and trailing spaces never reach the server.
        strNew = editNew.getText().toString().trim();
        strOld = editOld.getText().toString().trim();
        // Checks run in the order old, new, equality, and the first failure shows its toast and
        // returns false; for example, old "abc" and new " abc " trim to the same value and are
        // rejected.
        if (TextUtils.isEmpty(strOld)) {
            ToastUtils.showShort("请先输入原密码");
            return false;
        } else if (TextUtils.isEmpty(strNew)) {
            ToastUtils.showShort("请先输入新密码");
            return false;
        } else if (TextUtils.equals(strNew, strOld)) {
            ToastUtils.showShort("原密码和新密码一致");
            return false;
        }
        return true;
    }
}
