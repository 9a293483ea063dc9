/*
 * Loads the logged-in user's messages into a pull-to-refresh list, and tapping a message marks it
 * read and opens its detail. onCreate binds the views, builds the recycler, then fetches with the
 * "userId" saved in SPUtils. Each successful fetch replaces mData, and doRefresh copies mData into
 * the adapter. Item clicks index into that same list. doReadTag reports a read message to the
 * server and re-renders from mData on success.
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

import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.adapter.MessageListAdapter;
import com.zenmerel.pastoralfair.bean.MessageBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.LogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表页面
 */

public class MessageActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.message_recycler_view)
    LRecyclerView mRecyclerView;

    /**
     * Created in initView and shared by the parsers of both the list response and the read-report
     * response.
     */
    private Gson gson = null;
    /**
     * Wraps mAdapter for the LRecyclerView and carries the item click listener set below.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private MessageListAdapter mAdapter;
    /**
     * Replaced by the server's list on each successful fetch. Clicks read from it by position, so
     * it has to stay in step with what doRefresh put into the adapter.
     */
    private List<MessageBean.BeanData> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initView();
        initRecycler();
        // Runs last because its callback parses with the gson from initView and fills the mAdapter
        // built in initRecycler.
        getMessageListData();
    }

    private void initView() {
        gson = new Gson();

        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("我的消息");
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mAdapter = new MessageListAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setLoadingMoreProgressStyle(22);

        GridItemDecoration divider = new GridItemDecoration.Builder(this)
                .setVertical(R.dimen.size_5dp)
                .setColorResource(R.color.app_bgcolor_gray)
                .build();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setPullRefreshEnabled(true);

        //设置下拉刷新监听
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the visible list before fetching again; mData keeps the old items until
                // the response replaces it.
                mAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                getMessageListData();

            }
        });
        mRecyclerView.setHeaderViewColor(R.color.fuzhu_blue, R.color.fuzhu_blue, R.color.white);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The status is changed on the object held in mData, so the next doRefresh shows
                // it with status "1" even before the server has answered.
                MessageBean.BeanData data = mData.get(position);
                data.setStatus("1");
                doReadTag(data.getPid());
                Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
                // Passed as a Serializable extra under "data", the key MessageDetailActivity reads
                // it back from.
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
        }
    }

    /**
     * 获取消息列表
     */
    private void getMessageListData() {
        DialogUtils.showLoadingDlg(this);

        // This is the id LoginActivity saved after a successful login.
        String userId = SPUtils.getInstance().getString("userId");
        OkGo.<String>post(Constant.GET_MESSAGE_LIST)
                .tag(this)
                .params("user_id", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DialogUtils.stopLoadingDlg();
                        LogUtils.d("message", response.body().toString());
                        try {
                            MessageBean bean = gson.fromJson(response.body().toString(),
                                    MessageBean.class);
                            // On a non-success code, the earlier list stays on screen and only a
                            // toast is shown.
                            if (bean.getCode() == Constant.SUCCESS) {
                                mData = bean.getData();
                                doRefresh();
                            } else {
                                ToastUtils.showShort("获取消息失败");
                            }
                        } catch (JsonSyntaxException e) {
                            // A malformed body is only logged; the loading dialog was already
                            // closed above.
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

    private void doRefresh() {
        mAdapter.clear();
        mAdapter.addAll(mData);
        // Passes the item count so the list can leave its refreshing state; with 8 messages, it
        // receives 8.
        mRecyclerView.refreshComplete(mData.size());
    }

    /**
     * 已读某个消息
     */
    private void doReadTag(String push_id) {
        // No loading dialog is shown here, so reporting a read message does not block the list.
        OkGo.<String>post(Constant.READ_TAG)
                .tag(this)
                .params("push_id", push_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.d("doReadTag", response.body().toString());
                        try {
                            MessageBean bean = gson.fromJson(response.body().toString(),
                                    MessageBean.class);
                            if (bean.getCode() == Constant.SUCCESS) {
                                // Re-renders from mData, which already holds the status "1" set in
                                // the click handler.
                                doRefresh();
                            } else {
                                ToastUtils.showShort("获取消息失败");
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure, only a toast appears, and the local status change made on
                        // click stays in place.
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });
    }
}
