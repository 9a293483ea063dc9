/*
 * Displays one help article as HTML in a WebView, using the id and title passed in as extras.
 * onCreate reads the extras before initView, because the header title comes from them. initView
 * runs before getData, because the request handler uses the Gson parser and empty view that
 * initView sets up. getData posts the id to the detail endpoint and renders the content of the
 * first returned entry, or shows the empty view when there is none.
 */
package com.zenmerel.pastoralfair.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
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
import com.zenmerel.pastoralfair.bean.HelpCenterDetailsBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

public class HelpCenterDetailActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.help_details_webview)
    WebView webview;

    private String helpId;
    private String helpTittle;
    private Gson gson = null;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpcenter_detail);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Either extra may be absent: helpTittle then falls back to a default title in
            // initView, while helpId is sent as it is.
            helpId = extras.getString("helpId");
            helpTittle = extras.getString("helpTittle");
        }
        initView();
        getData();
    }

    private void getData() {
        DialogUtils.showLoadingDlg(this);//显示dialog
        // Each request starts with the WebView shown and the empty view hidden.
        webview.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // The article id goes in the "id" form field, and tag(this) ties the request to this
        // activity.
        OkGo.<String>post(Constant.HELPCENTERDETAIL).tag(this).params("id", helpId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DialogUtils.stopLoadingDlg();
                try {
                    HelpCenterDetailsBean helpDeBean = gson.fromJson(response.body().toString(), HelpCenterDetailsBean.class);
                    // A null result or a code other than Constant.SUCCESS shows the failure toast.
                    if (helpDeBean != null && helpDeBean.getCode() == Constant.SUCCESS) {
                        if (helpDeBean.getData() != null && helpDeBean.getData().size() > 0) {
                            // Only the first entry is used, even if the list holds more.
                            HelpCenterDetailsBean.DataBean dataBean = helpDeBean.getData().get(0);
                            String content = dataBean.getContent();
                            // With a null base URL the content loads as a UTF-8 text/html document
                            // with no page address of its own, so relative links in it have
                            // nothing to resolve against.
                            webview.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                        } else {
                            // With no entries, the WebView is swapped for the empty view.
                            webview.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtils.showShort("获取帮助信息失败");
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtils.showShort("获取帮助信息失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                DialogUtils.stopLoadingDlg();
                ToastUtils.showShort(getResources().getString(R.string.bad_net));
            }
        });
    }

    /**
     * 初始化布局控件
     */
    private void initView() {
        gson = new Gson();
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        // isEmpty covers both a missing title and an empty one.
        if (TextUtils.isEmpty(helpTittle)) {
            tvMiddleTitle.setText("帮助详情");
        } else {
            tvMiddleTitle.setText(helpTittle);
        }
        emptyView = findViewById(R.id.helpdetails_empty);
        // JavaScript is enabled, so scripts inside the article HTML run.
        webview.getSettings().setJavaScriptEnabled(true);//设置webview支持javascript脚本
    }


    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }
}
