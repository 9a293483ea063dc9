/*
 * Lists help articles fetched from the server and opens one article when its row is tapped.
 * onCreate binds the views, then initView creates the Gson parser and finds the empty view.
 * initRecy then builds the list and starts the request, so initView must run first. The response
 * is parsed into HelpCenterBean, whose entries fill the adapter. Tapping a row passes that entry's
 * id and title to HelpCenterDetailActivity, and a loading dialog covers the request until it
 * succeeds or fails.
 */
package com.zenmerel.pastoralfair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.adapter.HelpCenterAdapter;
import com.zenmerel.pastoralfair.bean.HelpCenterBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

import java.util.List;

public class HelpCenterActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.help_center_recy)
    LRecyclerView recyView;

    private HelpCenterAdapter helpAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private Gson gson = null;
    /**
     * Placeholder view from the layout, handed to the list as its empty view only when a response
     * brings no entries.
     */
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
        initView();
        initRecy();
    }

    private void initView() {
        gson = new Gson();
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("帮助中心");
        emptyView = findViewById(R.id.helpcenter_empty);
    }

    private void initRecy() {
        // A LinearLayoutManager, which is vertical by default, gives one article per row.
        recyView.setLayoutManager(new LinearLayoutManager(this));
        helpAdapter = new HelpCenterAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(helpAdapter);
        recyView.setAdapter(lRecyclerViewAdapter);
        // Nested scrolling is off and both pull refresh and load more are disabled, so the whole
        // list comes from the single request in getDatas.
        recyView.setNestedScrollingEnabled(false);
        DividerDecoration divider = new DividerDecoration.Builder(this).setHeight(R.dimen.line_height).setColorResource(R.color.line_gray).build();
        recyView.setHasFixedSize(true);
        recyView.addItemDecoration(divider);
        //下拉加载和上啦刷新设置
        recyView.setLoadMoreEnabled(false);
        recyView.setPullRefreshEnabled(false);
        // The request is asynchronous, so the click listener set just after this is in place
        // before the response can add any rows.
        getDatas();
        //每一行的点击
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's data list, which holds the entries added in
                // onSuccess.
                HelpCenterBean.DataBean dataBean = helpAdapter.getDataList().get(position);
                Intent intent = new Intent(HelpCenterActivity.this, HelpCenterDetailActivity.class);
                // The keys "helpId" and "helpTittle" must match the ones
                // HelpCenterDetailActivity.onCreate reads.
                intent.putExtra("helpId", dataBean.getArticle_id());
                intent.putExtra("helpTittle", dataBean.getTitle());
                startActivity(intent);
            }
        });
    }

    private void getDatas() {
        DialogUtils.showLoadingDlg(this);//显示dialog
        // Each request starts by showing the list again, which undoes any earlier empty state.
        recyView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // tag(this) labels the request with this activity so that it can be cancelled by that tag.
        OkGo.<String>post(Constant.HELPCENTERLIST).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog closes first, so it goes away whatever the parse outcome.
                DialogUtils.stopLoadingDlg();
                try {
                    HelpCenterBean helpBean = gson.fromJson(response.body().toString(), HelpCenterBean.class);
                    // Only a code equal to Constant.SUCCESS counts. Any other code shows the
                    // failure toast and leaves the list as it was.
                    if (helpBean.getCode() == Constant.SUCCESS) {
                        List<HelpCenterBean.DataBean> beanList = helpBean.getData();
                        // When data is missing or empty, emptyView is attached to the list in
                        // place of rows.
                        if (beanList == null || beanList.size() == 0) {
                            recyView.setEmptyView(emptyView);
                        }
                        helpAdapter.addAll(beanList);
                        lRecyclerViewAdapter.notifyDataSetChanged();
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
                // On a network or server error, the dialog closes and the bad_net string is shown.
                super.onError(response);
                DialogUtils.stopLoadingDlg();
                ToastUtils.showShort(getResources().getString(R.string.bad_net));
            }
        });
    }

    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }
}
