/*
 * Lists the current user's appraisals in a pull-to-refresh list and switches to an empty view when
 * the server answers with code 0. onCreate shows the loading dialog, sets up the list and the
 * title, then calls initData. initData posts the stored user id to the appraisal endpoint and
 * picks the list or the empty view from the response code. Pulling down clears the rows and calls
 * initData again. A tapped row opens the detail page of that appraisal's goods, reading the goods
 * id from mData, which each successful response replaces.
 */
package com.zenmerel.pastoralfair.activity.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.BaseActivity;
import com.zenmerel.pastoralfair.activity.shop.ShopWebActivity;
import com.zenmerel.pastoralfair.bean.AppraiseBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.holder.AppraiseAdapter;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAppraiseActiviy extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.id_recycler_view)
    LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private Gson mGson;
    /**
     * Appraisals from the latest successful response. It is reassigned in initData, so click
     * positions match the rows that reFreahView adds.
     */
    private List<AppraiseBean.BeanData> mData = new ArrayList<>();
    private AppraiseAdapter mAdapter;
    /**
     * Looked up with findViewById rather than bound. It is made visible only when the response
     * code is 0, and hidden again on the success code.
     */
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_appraise);
        emptyView = findViewById(R.id.empty_view);
         ButterKnife.bind(this);
        mGson = new Gson();
        // The loading dialog is shown only here, before the first request; refreshes call initData
        // without showing it again.
        DialogUtils.showLoadingDlg(this);
        initRecycler();
        initTitleView();
        initData();
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new AppraiseAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.mipmap.down_icon);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        GridItemDecoration divider = new GridItemDecoration.Builder(this)
                .setVertical(R.dimen.size_10dp)
                .setColorResource(R.color.app_bgcolor_gray)
                .build();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows and redraws through the wrapper before fetching again.
                mAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                initData();
            }
        });

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e("TAG", "------------------------- onItemClick: ------------------------------");
                Intent intent = new Intent(MyAppraiseActiviy.this, ShopWebActivity.class);
                // The position indexes mData directly. The URL is the GOODS_DESC prefix, then the
                // goods id, then a user_id parameter: goods 15 and user 7 give the prefix followed
                // by 15&user_id=7.
                String goodsId = mData.get(position).getGoods_id();
                String userId = SPUtils.getInstance().getString("userId");
                intent.putExtra("title_visibility", View.GONE);
                String urlStr = Constant.GOODS_DESC + goodsId
                        + "&user_id=" + userId;
                intent.putExtra("url", urlStr);
                startActivity(intent);
            }
        });
        mRecyclerView.setHeaderViewColor(R.color.fuzhu_blue, R.color.fuzhu_blue, R.color.white);

    }

    /**
     * Only the back button is bound, and a click on it closes the screen.
     */
    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
        }
    }

    private void initTitleView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("我的评价");
    }

    /**
     * Posts to GET_MY_APPRAISE with the user id saved in SPUtils under userId appended. The
     * request is tagged with this activity so OkGo can cancel it by tag.
     */
    private void initData() {
        String userID = SPUtils.getInstance().getString("userId");
        OkGo.<String>post(Constant.GET_MY_APPRAISE + userID).tag(this)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("TAG", "onSuccess: " + response.body());
                try {
                    AppraiseBean dataBean = mGson.fromJson(response.body(), AppraiseBean.class);

                    // There are three outcomes. The success code shows the list and fills it
                    // through reFreahView. Code 0 shows the empty view and ends the dialog and the
                    // header. Any other code matches neither branch, so the views, the dialog and
                    // the header keep their current state.
                    if (dataBean.getCode()==Constant.SUCCESS) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        mData = dataBean.getData();
                        reFreahView();
                    } else  if(dataBean.getCode()==0) {
                        emptyView.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        DialogUtils.stopLoadingDlg();
                        mRecyclerView.refreshComplete(0);
                    }

                } catch (Exception e) {
                    DialogUtils.stopLoadingDlg();
                    mRecyclerView.refreshComplete(0);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                DialogUtils.stopLoadingDlg();
                mRecyclerView.refreshComplete(0);
                ToastUtils.showShort(getResources().getString(R.string.bad_net));
            }
        });
    }

    /**
     * Closes the dialog, replaces the adapter rows with mData and ends the refresh header. It is
     * called only from the success branch of initData.
     */
    private void reFreahView() {
        DialogUtils.stopLoadingDlg();
        mAdapter.clear();
        mAdapter.addAll(mData);
        mRecyclerView.refreshComplete(10);
    }
}
