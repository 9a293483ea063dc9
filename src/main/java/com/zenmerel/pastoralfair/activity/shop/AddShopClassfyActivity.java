/*
 * Lets the signed-in shop add a top-level goods category. The typed name is checked only for
 * emptiness, then posted with parent_id 0 and the shop id read from SPUtils, and the JSON reply is
 * parsed into CommonBean. On a success code the screen hands result 806 back to its caller and
 * closes; otherwise the server's message is shown and the user can edit and retry. The progress
 * dialog opened before the request is closed in both the success and the error callback.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.os.Bundle;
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
import com.zenmerel.pastoralfair.activity.BaseActivity;
import com.zenmerel.pastoralfair.bean.CommonBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

/**
 * 添加商品一级分类
 */
public class AddShopClassfyActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.edit_addshopclassfy_add)
    EditText editAdd;
    @BindView(R.id.btn_addshopclassfy_commit)
    TextView btnCommit;

    /**
     * Captured from the input when commit is tapped and read by commitClassfy, so it must be set
     * before that call.
     */
    private String strClassfy;// 一级分类
    /**
     * Read once in initView from the "userShopId" preference key and sent as supplier_id.
     */
    private String shopId;

    private Gson gson = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shopclassfy);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        gson = new Gson();
        shopId = SPUtils.getInstance().getString("userShopId");
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("添加商品一级分类");
    }

    @OnClick({R.id.title_left_one_btn, R.id.btn_addshopclassfy_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_addshopclassfy_commit:
                strClassfy = editAdd.getText().toString();
                // Only an empty string is rejected; a name made only of spaces passes
                // TextUtils.isEmpty and is posted as is.
                if (!TextUtils.isEmpty(strClassfy)) {
                    commitClassfy();
                } else {
                    ToastUtils.showShort("请先填写分类");
                }
                break;
        }
    }

    private void commitClassfy() {
        DialogUtils.showProgressDlg(this, "正在上传分类......");
        // parent_id 0 makes the new category top level, while the second-level screen posts to the
        // same endpoint with a chosen parent id instead.
        OkGo.<String>post(Constant.ADDGOODSCLASSFY)
                .params("cat_name", strClassfy)
                .params("supplier_id", shopId)
                .params("parent_id", 0)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is stopped before parsing, so a body that fails to parse does
                        // not leave it showing.
                        DialogUtils.stopProgressDlg();
                        try {
                            CommonBean commonBean = gson.fromJson(response.body().toString(), CommonBean.class);
                            ToastUtils.showShort(commonBean.getMessage());
                            // Only a success code closes the screen; any other code leaves it open
                            // after the server's message has been shown.
                            if (commonBean.getCode() == Constant.SUCCESS) {
                                setResult(806);
                                finish();
                            }
                        } catch (JsonSyntaxException e) {
                            // A malformed body is only logged, so the screen stays open with no
                            // message to the user.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.stopProgressDlg();
                        // Network or HTTP failures show the generic bad_net string rather than any
                        // server message.
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });
    }
}
