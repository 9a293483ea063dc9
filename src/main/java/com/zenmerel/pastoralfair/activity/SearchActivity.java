/*
 * Runs the goods search screen: a text box, two tag clouds of preset keywords, and a result list
 * that stays hidden until a search returns. Typing and pressing the keyboard's search key, or
 * tapping any tag, all end in searchGoodsByKey, which shows a loading dialog, hides the keyboard
 * and keyword panel, and posts the keyword to the server. A successful reply is parsed with Gson
 * into mData and pushed into the list adapter. Tapping a result opens ShopWebActivity on that
 * item's detail page. Touching the text box swaps the result list back for the keyword panel.
 */
package com.zenmerel.pastoralfair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.shop.ShopWebActivity;
import com.zenmerel.pastoralfair.bean.DiscountsListBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.holder.HomeRecommendAdapter;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.KeyboardUtils;
import com.zenmerel.pastoralfair.utils.LogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    private static final String TAG = SearchActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText editInput;
    @BindView(R.id.dwon_view)
    LinearLayout hotView;
    @BindView(R.id.flow_search_hotkey)
    TagFlowLayout flowHotkey;
    @BindView(R.id.flow_search_history)
    TagFlowLayout flowHistory;
    @BindView(R.id.tv_search_cancel)
    TextView btnClear;
    @BindView(R.id.id_recycler_view)
    LRecyclerView mRecyclerView;
    private HomeRecommendAdapter mGoodsListAdapter;
    private Gson mGson;
    /**
     * Shared by both tag clouds, so the hot-keyword and history panels show the same four entries
     * filled in by getDatas.
     */
    private List<String> strDatas;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Holds the list from the last successful search; the item click listener indexes into it, so
     * it must always match what the adapter was last filled with.
     */
    private List<DiscountsListBean.DataBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        btnClear.setVisibility(View.VISIBLE);
        mGson = new Gson();
        // Must run before initHotKey and initHistory, because both build their TagAdapter over
        // strDatas and would get a null list otherwise.
        getDatas();
        initView();
        initRecy();
        initHotKey();
        initHistory();
    }

    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mGoodsListAdapter = new HomeRecommendAdapter(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mGoodsListAdapter);
        mRecyclerView.setAdapter(lRecyclerViewAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        GridItemDecoration divider = new GridItemDecoration.Builder(this)
                .setVertical(R.dimen.size_10dp)
                .setColorResource(R.color.app_bgcolor_gray)
                .build();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(divider);
        // With load-more and pull-to-refresh both off, the list contents only change when a search
        // reply arrives.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SearchActivity.this, ShopWebActivity.class);
                // The adapter position maps straight into mData because onSuccess fills the
                // adapter from that same list in the same order.
                String goodsId = mData.get(position).getGoods_id();
                String userId = SPUtils.getInstance().getString("userId");
                // The detail URL is plain concatenation; for goods id 42 and user id 7 it becomes
                // GOODS_DESC followed by "42&user_id=7", with the user id read from preferences at
                // click time.
                intent.putExtra("url", Constant.GOODS_DESC
                        + goodsId + "&user_id=" + userId);
                intent.putExtra("title_visibility", View.GONE);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        // Any press on the box returns the screen to keyword mode: the cursor shows, the keyword
        // panel appears and the results are hidden.
        editInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    editInput.setCursorVisible(true);
                    hotView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                // Returning false lets the EditText still handle the touch itself, so focus and
                // cursor placement work as normal.
                return false;
            }
        });

        editInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is consumed. An empty box shows a toast instead of
                // sending a request, and the action is still reported as handled so the keyboard
                // does nothing further; other actions return false and fall through to default
                // handling.
                boolean hasAction = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(editInput.getText().toString())) {
                        ToastUtils.showShort("请输入搜索内容");
                    } else {
                        searchGoodsByKey(editInput.getText().toString());
                    }
                    hasAction = true;
                }
                return hasAction;
            }
        });
    }

    private void getDatas() {
        strDatas = new ArrayList<String>();
        strDatas.add("蔬菜");
        strDatas.add("梨");
        strDatas.add("大柚子");
        strDatas.add("苹果");
    }

    private void initHotKey() {
        // Each tag is a fresh TextView inflated from item_search_hot and attached to no parent,
        // since the flow layout adds it itself.
        flowHotkey.setAdapter(new TagAdapter(strDatas) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                String tip = strDatas.get(position);
                TextView text = (TextView) LayoutInflater.from(SearchActivity.this)
                        .inflate(R.layout.item_search_hot, flowHotkey, false);
                text.setText(tip);
                return text;
            }
        });

        flowHotkey.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Puts the tapped keyword in the box so the text shown matches the search that is
                // sent.
                String goods_name = strDatas.get(position);
                editInput.setText(goods_name);
                searchGoodsByKey(goods_name);
                return false;
            }
        });
    }

    private void initHistory() {
        // Built the same way as the hot-key cloud, over the same strDatas list.
        flowHistory.setAdapter(new TagAdapter(strDatas) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                String tip = strDatas.get(position);
                TextView text = (TextView) LayoutInflater.from(SearchActivity.this)
                        .inflate(R.layout.item_search_hot, flowHistory, false);
                text.setText(tip);
                return text;
            }
        });

        flowHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String goods_name = strDatas.get(position);
                editInput.setText(goods_name);
                searchGoodsByKey(goods_name);
                return false;
            }
        });
    }

    /**
     * Hides the keyword panel right away but only shows the result list once a reply has parsed.
     */
    private void searchGoodsByKey(String key) {
        DialogUtils.showLoadingDlg(this);
        editInput.setCursorVisible(false);
        KeyboardUtils.hideSoftInput(this);
        hotView.setVisibility(View.GONE);
        // The keyword is appended directly to the endpoint string; tagging the request with this
        // activity ties it to the screen in OkGo's request registry.
        OkGo.<String>post(Constant.SEARCH_GOODS_BY_KEY + key)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.d(TAG, response.body());
                        try {
                            DiscountsListBean dataBean = mGson
                                    .fromJson(response.body(), DiscountsListBean.class);
                            // If the reply has no data list, mData becomes null and the size call
                            // below throws, which lands in the catch branch.
                            mData = dataBean.getData();
                            DialogUtils.stopLoadingDlg();
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // Clearing before addAll replaces the results instead of appending to
                            // them; a reply with 3 items leaves exactly 3 rows and passes 3 to
                            // refreshComplete.
                            mGoodsListAdapter.clear();
                            mGoodsListAdapter.addAll(mData);
                            mRecyclerView.refreshComplete(mData.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                            DialogUtils.stopLoadingDlg();
                            ToastUtils.showShort("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.stopLoadingDlg();
                        LogUtils.d(TAG, "获取数据失败！");
                    }
                });
    }

    /**
     * Only the back arrow and the cancel text are bound to this handler.
     */
    @OnClick({R.id.iv_back, R.id.tv_search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.et_search:
                editInput.setText("");
                editInput.setCursorVisible(true);
                hotView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                KeyboardUtils.showSoftInput(this);
                break;
            // Cancel clears the text and goes back to showing the result list, which still holds
            // the previous search's rows.
            case R.id.tv_search_cancel:
                editInput.setText("");
                editInput.setCursorVisible(false);
                hotView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                KeyboardUtils.hideSoftInput(this);
                break;
        }
    }
}
