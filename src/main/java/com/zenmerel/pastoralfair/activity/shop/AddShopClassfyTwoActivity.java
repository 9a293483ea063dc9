/*
 * Lets the shop add a second-level goods category under a first-level one. The user first picks a
 * parent from SelectFirstClassfyDialog, whose callback writes the parent's name to the label and
 * its id to selectClassfyId. On commit, checkInfo validates the parent id and the typed name, and
 * commitClassfy then posts both, with the parent id as parent_id, to the same endpoint the
 * first-level screen uses. A success code returns result 806 and closes the screen; any other
 * reply only shows its message.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenmerel.pastoralfair.utils.LogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;
import com.zenmerel.pastoralfair.widget.dialogfrag.SelectFirstClassfyDialog;

/**
 * 添加商品二级分类
 */
public class AddShopClassfyTwoActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.tv_addshopclassfytwo_select)
    TextView tvSelect;// 选择一级分类
    @BindView(R.id.ll_addshopclassfytwo_select)
    LinearLayout llSelect;
    @BindView(R.id.edit_addshopclassfytwo_add)
    EditText editAdd;
    @BindView(R.id.btn_addshopclassfytwo_commit)
    TextView btnCommit;

    /**
     * Starts empty so checkInfo can tell that no parent has been chosen; only the dialog callback
     * fills it.
     */
    private String selectClassfyId = "";
    private Gson gson = null;
    private String shopId;
    /**
     * Set inside checkInfo and read by commitClassfy, so checkInfo must run first.
     */
    private String strNewClassfy = "";// 二级分类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shopclassfy_two);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        gson = new Gson();
        shopId = SPUtils.getInstance().getString("userShopId");
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("添加商品二级分类");
    }

    @OnClick({R.id.title_left_one_btn, R.id.ll_addshopclassfytwo_select, R.id.btn_addshopclassfytwo_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.ll_addshopclassfytwo_select:
                // A new dialog is made on each tap, and its listener is attached right after show.
                final SelectFirstClassfyDialog firstClassDialog = new SelectFirstClassfyDialog();
                firstClassDialog.show(getFragmentManager(), "firstClassfyDialog");
                firstClassDialog.setSelectItemClickListener(new SelectFirstClassfyDialog.OnSelectItemClickListener() {
                    @Override
                    public void pullSelect(String firstClassfy, String firstClassfyId) {
                        tvSelect.setText(firstClassfy);
                        // Picking again overwrites the earlier choice, so only the last parent
                        // picked is sent.
                        selectClassfyId = firstClassfyId;
                        firstClassDialog.dismiss();
                    }
                });
                break;
            case R.id.btn_addshopclassfytwo_commit:
                if (checkInfo()) {
                    commitClassfy();
                }
                break;
        }
    }

    /**
     * Checks the parent before the name and toasts only the first thing missing. For example, with
     * neither set the user sees only the select-first-level toast. It returns true only when both
     * are non-empty.
     */
    private boolean checkInfo() {
        boolean flag = false;
        // The name is captured here as a side effect, which is why commitClassfy can read
        // strNewClassfy without touching the input.
        strNewClassfy = editAdd.getText().toString();
        if (TextUtils.isEmpty(selectClassfyId)) {
            ToastUtils.showShort("请先选择一级分类");
        } else if (TextUtils.isEmpty(strNewClassfy)) {
            ToastUtils.showShort("请先输入二级分类");
        } else {
            flag = true;
        }
        return flag;
    }

    private void commitClassfy() {
        DialogUtils.showProgressDlg(this, "正在上传二级分类......");
        // The non-empty parent_id is what makes this a second-level category on the shared
        // endpoint.
        OkGo.<String>post(Constant.ADDGOODSCLASSFY)
                .params("cat_name", strNewClassfy)
                .params("supplier_id", shopId)
                .params("parent_id", selectClassfyId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DialogUtils.stopProgressDlg();
                        // The raw body is logged before parsing, so a reply that fails to parse
                        // can still be seen in the log.
                        LogUtils.d("commitClassfy", response.body());
                        try {
                            CommonBean commonBean = gson.fromJson(response.body(), CommonBean.class);
                            ToastUtils.showShort(commonBean.getMessage());
                            if (commonBean.getCode() == Constant.SUCCESS) {
                                // The same result code as the first-level screen, so a caller can
                                // handle both screens alike.
                                setResult(806);
                                finish();
                            }
                        } catch (JsonSyntaxException e) {
                            // Parse errors are only logged; the screen stays open and no message
                            // is shown.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.stopProgressDlg();
                        // Network or HTTP failures show the generic bad_net string.
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });
    }
}
