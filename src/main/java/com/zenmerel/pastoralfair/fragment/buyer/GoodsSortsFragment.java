/*
 * Shows a two-pane category browser. The left list holds the top-level categories fetched from
 * Constant.ALL_CATAGORY. The right three-column grid holds the subcategories of the selected left
 * entry, fetched from Constant.TWO_CATAGORY by its cat_id. Loading the left list also loads the
 * first entry's subcategories; tapping another left entry clears the grid and reloads it, and
 * tapping a grid cell opens FilterResultGoodsActivity for that subcategory. Both requests share
 * the mGson parser, and both are tagged with the fragment so onDestroy can cancel them.
 */
package com.zenmerel.pastoralfair.fragment.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.CommonHeader;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.SearchActivity;
import com.zenmerel.pastoralfair.activity.buyer.FilterResultGoodsActivity;
import com.zenmerel.pastoralfair.adapter.ClassfyLeftAdapter;
import com.zenmerel.pastoralfair.adapter.ClassfyRightAdapter;
import com.zenmerel.pastoralfair.bean.CatagoryAllBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

import java.util.List;

public class GoodsSortsFragment extends Fragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.classfy_left_recy)
    LRecyclerView leftRecy;
    @BindView(R.id.classfy_right_recy)
    LRecyclerView rightRecy;
    /**
     * The plain adapters hold the data lists. Each is wrapped in an LRecyclerViewAdapter, which is
     * what the list views use and what receives the click listeners and change notifications.
     */
    private ClassfyLeftAdapter leftAdapter;
    private LRecyclerViewAdapter leftLRecyclerViewAdapter;
    private LRecyclerViewAdapter rightLRecyclerViewAdapter;
    private ClassfyRightAdapter rightAdapter;
    /**
     * Created in onCreateView and reused by both response callbacks to parse the JSON body into
     * CatagoryAllBean.
     */
    private Gson mGson = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_sorts, container, false);
        ButterKnife.bind(this, view);
        // The back and message icons are hidden, which leaves the search field as the only usable
        // part of the toolbar on this screen.
        ivBack.setVisibility(View.GONE);
        ivNews.setVisibility(View.GONE);
        initLeftRecy();
        initRightRecy();
        mGson = new Gson();
        return view;
    }

    private void initLeftRecy() {
        // A one-column grid gives a plain vertical list of top-level categories.
        leftRecy.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        leftAdapter = new ClassfyLeftAdapter(getActivity());
        leftLRecyclerViewAdapter = new LRecyclerViewAdapter(leftAdapter);
        leftRecy.setAdapter(leftLRecyclerViewAdapter);
        GridItemDecoration divider = new GridItemDecoration.Builder(getActivity())
                .setHorizontal(R.dimen.size_1dp)
                .setColorResource(R.color.app_bgcolor_gray)
                .build();
        leftRecy.addItemDecoration(divider);
        leftRecy.setNestedScrollingEnabled(false);//禁用嵌套的滑动事件
        leftRecy.setLoadMoreEnabled(false);//加载数据,是否允许
        leftRecy.setPullRefreshEnabled(false);//下拉刷新 是否允许
        //获取左边数据
        getLeftDatas();
        //点击左边分类 获取对应的右边数据
        leftLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes the wrapped adapter's data list directly.
                CatagoryAllBean.DataBean dataBean = leftAdapter.getDataList().get(position);
                // A tap on the row that is already selected does nothing, so the same
                // subcategories are not fetched twice.
                if (leftAdapter.getSelectedPosition() != position) {
                    // The grid is emptied before the new request because getRightDatas only
                    // appends with addAll; without this the old subcategories would stay ahead of
                    // the new ones.
                    rightAdapter.clear();
                    rightLRecyclerViewAdapter.notifyDataSetChanged();
                    getRightDatas(dataBean.getCat_id(),dataBean.getCat_name());
                    // The selection moves before the reply arrives, so the highlight changes at
                    // once even if the request then fails.
                    leftAdapter.setSelectedPosition(position);
                    leftAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //获取左边数据
    private void getLeftDatas() {
        // Posts with no parameters; .tag(this) lets onDestroy cancel the request if the fragment
        // goes away first.
        OkGo.<String>post(Constant.ALL_CATAGORY)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Any exception while parsing or handling the body, such as a body that is
                        // not JSON, is only printed and no message is shown.
                        try {
                            CatagoryAllBean bean = mGson.fromJson(response.body(), CatagoryAllBean.class);
                            if (bean.getCode() == Constant.SUCCESS) {
                                List<CatagoryAllBean.DataBean> beanList = bean.getData();
                                leftAdapter.addAll(beanList);
                                leftRecy.refreshComplete(beanList.size());
                                // The first category's subcategories load at once, so the grid
                                // fills without a tap; an empty category list leaves the grid
                                // empty.
                                if (beanList.size() > 0) {
                                    getRightDatas(beanList.get(0).getCat_id(),beanList.get(0).getCat_name());
                                }
                            } else {
                                ToastUtils.showShort("获取数据失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure only shows a toast; the left list stays empty and
                        // there is no retry.
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });
    }

    private void initRightRecy() {
        // Three columns with 10dp gaps in both directions lay the subcategories out as a grid.
        rightRecy.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        GridItemDecoration divider = new GridItemDecoration.Builder(getActivity())
                .setHorizontal(R.dimen.size_10dp)
                .setVertical(R.dimen.size_10dp)
                .setColorResource(R.color.app_bgcolor_gray)
                .build();
        rightRecy.addItemDecoration(divider);
        rightAdapter = new ClassfyRightAdapter(getActivity());
        rightLRecyclerViewAdapter = new LRecyclerViewAdapter(rightAdapter);
        rightRecy.setAdapter(rightLRecyclerViewAdapter);

        rightRecy.setNestedScrollingEnabled(false);//禁用嵌套的滑动事件
        rightRecy.setLoadMoreEnabled(false);//加载数据,是否允许
        rightRecy.setPullRefreshEnabled(false);//下拉刷新 是否允许
        rightRecy.setHeaderViewColor(R.color.white, R.color.white, R.color.white);

        //点击右边分类 跳转到筛选结果
        rightLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Uses the same position-to-list lookup as the left list; only the cat_id is
                // passed on, under the key "cat_id".
                CatagoryAllBean.DataBean dataBean =rightAdapter.getDataList().get(position);
                Intent intent = new Intent(getActivity(), FilterResultGoodsActivity.class);
                intent.putExtra("cat_id",dataBean.getCat_id());
                getActivity().startActivity(intent);
            }
        });
    }

    //获取右边数据
    private void getRightDatas(String catId,String title) {
        // The loading dialog is closed in both onSuccess and onError, so every request that
        // answers ends with it dismissed.
        DialogUtils.showLoadingDlg(getActivity());
        rightRecy.setVisibility(View.VISIBLE);
        // cat_id is sent as a form parameter, and the reply is parsed into the same
        // CatagoryAllBean shape as the top-level list.
        OkGo.<String>post(Constant.TWO_CATAGORY)
                .params("cat_id", catId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DialogUtils.stopLoadingDlg();
                        try {
                            CatagoryAllBean bean = mGson.fromJson(response.body(), CatagoryAllBean.class);
                            if (bean.getCode() == Constant.SUCCESS) {
                                List<CatagoryAllBean.DataBean> rightData = bean.getData();
                                // A null or empty list adds nothing, so a grid cleared by a left
                                // tap stays empty; a non-success code is likewise dropped without
                                // a message.
                                if (rightData == null || rightData.size() == 0) {
                                } else {
                                    // Appends to whatever the adapter already holds, which is why
                                    // the left click handler clears it first.
                                    rightAdapter.addAll(rightData);
                                    rightRecy.refreshComplete(rightData.size());
                                }

                            }
                        } catch (Exception e) {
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

    private void initRightHeard(String title) {
        CommonHeader header = new CommonHeader(getActivity(), R.layout.googs_sorts_head);
        TextView textView = (TextView) header.findViewById(R.id.tv_cat_name);
        textView.setText(title);
        rightLRecyclerViewAdapter.addHeaderView(header);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every pending OkGo request tagged with this fragment, and both requests in this
        // class use that tag.
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick({R.id.et_search, R.id.iv_news})
    public void onViewClicked(View view) {
        // Tapping the search field opens SearchActivity rather than taking input here.
        switch (view.getId()) {
            case R.id.et_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.iv_news:
                ToastUtils.showShort("消息");
                break;
        }
    }
}
