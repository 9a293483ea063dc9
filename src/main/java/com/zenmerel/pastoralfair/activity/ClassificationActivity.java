/*
 * Shows a two-level category picker and hands the chosen second-level category back to the
 * activity that started it. onCreate sets up a vertical list on the left and a two-column grid on
 * the right, and initLeftRecy starts loading all top-level categories. When they arrive they fill
 * the left list and the first one's subcategories are requested for the grid; tapping a different
 * left item clears the grid and loads that item's subcategories. Tapping a grid item returns its
 * id and name with result code 204 and finishes. Both lists have paging and pull-to-refresh turned
 * off.
 */
package com.zenmerel.pastoralfair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.adapter.ClassfyLeftAdapter;
import com.zenmerel.pastoralfair.adapter.ClassfyRightAdapter;
import com.zenmerel.pastoralfair.bean.CatagoryAllBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

import java.util.List;

public class ClassificationActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.classfy_left_recy)
    LRecyclerView leftRecy;
    @BindView(R.id.classfy_right_recy)
    LRecyclerView rightRecy;

    /**
     * Shared by both response callbacks for parsing CatagoryAllBean replies.
     */
    private Gson gson = null;
    /**
     * Each data adapter is wrapped in an LRecyclerViewAdapter, which is what the LRecyclerView is
     * given and which delivers the item clicks.
     */
    private ClassfyLeftAdapter leftAdapter;
    private ClassfyRightAdapter rightAdapter;
    private LRecyclerViewAdapter leftLRecyclerViewAdapter;
    private LRecyclerViewAdapter rightLRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification);
        ButterKnife.bind(this);
        initView();
        initLeftRecy();
        initRightRecy();
    }

    private void initView() {
        gson = new Gson();
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("商品分类");
    }

    private void initRightRecy() {
        // Two columns, with 10dp gaps in the app's gray background color between cells in both
        // directions.
        rightRecy.setLayoutManager(new GridLayoutManager(this, 2));
        GridItemDecoration divider = new GridItemDecoration.Builder(this)
                .setHorizontal(R.dimen.size_10dp)
                .setVertical(R.dimen.size_10dp)
                .setColorResource(R.color.app_bgcolor_gray)
                .build();
        rightRecy.addItemDecoration(divider);
        rightAdapter = new ClassfyRightAdapter(this);
        rightLRecyclerViewAdapter = new LRecyclerViewAdapter(rightAdapter);
        rightRecy.setAdapter(rightLRecyclerViewAdapter);
        rightRecy.setNestedScrollingEnabled(false);
        rightRecy.setLoadMoreEnabled(false);
        rightRecy.setPullRefreshEnabled(false);
        rightLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the tapped subcategory's id and name and returns them under the extras
                // classfyId and classfyName.
                CatagoryAllBean.DataBean dataBean = rightAdapter.getDataList().get(position);
                Intent intent = new Intent();
                intent.putExtra("classfyId", dataBean.getCat_id());
                intent.putExtra("classfyName", dataBean.getCat_name());
                // The caller receives result code 204; the back arrow finishes without a result,
                // so it gets RESULT_CANCELED there instead.
                setResult(204, intent);
                finish();
            }
        });
    }

    private void getRightDatas(String catId) {
        // The loading dialog is closed in both onSuccess and onError.
        DialogUtils.showLoadingDlg(this);
        rightRecy.setVisibility(View.VISIBLE);
        OkGo.<String>post(Constant.TWO_CATAGORY)
                .params("cat_id", catId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DialogUtils.stopLoadingDlg();
                        try {
                            CatagoryAllBean bean = gson.fromJson(response.body(), CatagoryAllBean.class);
                            if (bean.getCode() == Constant.SUCCESS) {
                                List<CatagoryAllBean.DataBean> rightData = bean.getData();
                                // A null or empty list leaves the grid empty, and a non-success
                                // code shows no message here, unlike getLeftDatas.
                                if (rightData != null && rightData.size() != 0) {
                                    rightAdapter.addAll(rightData);
                                    // Tells the LRecyclerView how many items were just added.
                                    rightRecy.refreshComplete(rightData.size());
                                }
                            }
                        } catch (JsonSyntaxException e) {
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

    private void initLeftRecy() {
        leftRecy.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new ClassfyLeftAdapter(this);
        leftLRecyclerViewAdapter = new LRecyclerViewAdapter(leftAdapter);
        leftRecy.setAdapter(leftLRecyclerViewAdapter);
        leftRecy.setNestedScrollingEnabled(false);
        leftRecy.setLoadMoreEnabled(false);
        leftRecy.setPullRefreshEnabled(false);
        getLeftDatas();
        leftLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CatagoryAllBean.DataBean dataBean = leftAdapter.getDataList().get(position);
                // Tapping the item that is already selected does nothing, so its subcategories are
                // not requested again.
                if (leftAdapter.getSelectedPosition() != position) {
                    // The grid is cleared first because getRightDatas only appends with addAll;
                    // without this the new subcategories would follow the old ones.
                    rightAdapter.clear();
                    rightLRecyclerViewAdapter.notifyDataSetChanged();
                    getRightDatas(dataBean.getCat_id());
                    leftAdapter.setSelectedPosition(position);
                    leftAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void getLeftDatas() {
        OkGo.<String>post(Constant.ALL_CATAGORY)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            CatagoryAllBean bean = gson.fromJson(response.body(), CatagoryAllBean.class);
                            if (bean.getCode() == Constant.SUCCESS) {
                                List<CatagoryAllBean.DataBean> beanList = bean.getData();
                                if (beanList != null && beanList.size() != 0) {
                                    leftAdapter.addAll(beanList);
                                    leftRecy.refreshComplete(beanList.size());
                                    // Fills the grid with the first category's subcategories
                                    // without waiting for a tap.
                                    getRightDatas(beanList.get(0).getCat_id());
                                }
                            } else {
                                // Only the top-level request shows a toast on a non-success code.
                                ToastUtils.showShort("获取数据失败");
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

    /**
     * Finishes without setResult, so the caller gets RESULT_CANCELED and no category.
     */
    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }
}
