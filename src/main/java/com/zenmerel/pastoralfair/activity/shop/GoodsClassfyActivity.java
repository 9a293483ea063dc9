/*
 * Lets the user pick a goods category from a two-level list and returns the choice to the caller.
 * During setup the right grid is built first, then the left list, whose setup posts for the
 * first-level categories. A non-empty reply fills the left list and at once requests the
 * second-level entries of its first item. Tapping a different left row clears the grid and
 * requests that row's children, and tapping a grid cell ends the screen with result code 104. The
 * title-bar action opens screens that add categories, and when one answers 806 both lists are
 * reloaded from scratch.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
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
import com.zenmerel.pastoralfair.activity.BaseActivity;
import com.zenmerel.pastoralfair.adapter.GoodsClassfyLeftAdapter;
import com.zenmerel.pastoralfair.adapter.GoodsClassfyRightAdapter;
import com.zenmerel.pastoralfair.bean.GoodsClassfyBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.LogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

import java.util.List;

public class GoodsClassfyActivity extends BaseActivity {

    @BindView(R.id.goods_classfy_left)
    LRecyclerView leftRecy;
    @BindView(R.id.goods_classfy_right)
    LRecyclerView rightRecy;

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.title_right_one_tv)
    TextView titleRightOneTv;
    private GoodsClassfyLeftAdapter leftAdapter;
    private GoodsClassfyRightAdapter rightAdapter;
    private LRecyclerViewAdapter leftLRecyclerViewAdapter;
    private LRecyclerViewAdapter rightLRecyclerViewAdapter;
    /**
     * Created in initView; both request callbacks parse with it, so initView has to run before any
     * request is sent.
     */
    private Gson gson = null;
    /**
     * Read once from SPUtils under the key "userId" and sent as user_id with both category
     * requests.
     */
    private String userId;
    /**
     * Becomes true only when the first-level request returns at least one entry and false when it
     * returns none; a parse failure or network error leaves it unchanged. showBottom reads it to
     * allow or refuse adding a second-level category.
     */
    private boolean isHaveLeft = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_classfy);
        ButterKnife.bind(this);
        // initView must come first because it creates gson and reads userId, which the left
        // request started from initLeftRecy needs; the grid is set up before the left list so
        // rightAdapter and rightRecy exist when the left reply chains getRightDatas.
        initView();
        initRightRecy();
        initLeftRecy();
    }

    private void initView() {
        gson = new Gson();
        userId = SPUtils.getInstance().getString("userId");
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("选择分类");
        titleRightOneTv.setVisibility(View.VISIBLE);
        titleRightOneTv.setText("新增");
    }

    private void initRightRecy() {
        // Two columns for second-level entries, with 10dp gray gaps in both directions.
        rightRecy.setLayoutManager(new GridLayoutManager(this, 2));
        GridItemDecoration divider = new GridItemDecoration.Builder(this)
                .setHorizontal(R.dimen.size_10dp)
                .setVertical(R.dimen.size_10dp)
                .setColorResource(R.color.app_bgcolor_gray)
                .build();
        rightRecy.addItemDecoration(divider);
        rightAdapter = new GoodsClassfyRightAdapter(this);
        rightLRecyclerViewAdapter = new LRecyclerViewAdapter(rightAdapter);
        rightRecy.setAdapter(rightLRecyclerViewAdapter);
        rightRecy.setNestedScrollingEnabled(false);
        // The grid is static: no load-more or pull-to-refresh, so rows only arrive through
        // getRightDatas.
        rightRecy.setLoadMoreEnabled(false);
        rightRecy.setPullRefreshEnabled(false);

        rightLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GoodsClassfyBean.DataBean dataBean = rightAdapter.getDataList().get(position);
                Intent intent = new Intent();
                intent.putExtra("goodsId", dataBean.getId());
                intent.putExtra("goodsName", dataBean.getName());
                // The caller receives result code 104 with goodsId and goodsName; finishing right
                // away means each tap returns exactly one category.
                setResult(104, intent);
                finish();
            }
        });

    }

    private void initLeftRecy() {
        leftRecy.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new GoodsClassfyLeftAdapter(this);
        leftLRecyclerViewAdapter = new LRecyclerViewAdapter(leftAdapter);
        leftRecy.setAdapter(leftLRecyclerViewAdapter);
        leftRecy.setNestedScrollingEnabled(false);
        leftRecy.setLoadMoreEnabled(false);
        leftRecy.setPullRefreshEnabled(false);
        getLeftDatas();
        leftLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GoodsClassfyBean.DataBean dataBean = leftAdapter.getDataList().get(position);
                // Re-tapping the row that is already selected does nothing, so the same children
                // are not requested and appended a second time.
                if (leftAdapter.getSelectedPosition() != position) {
                    // Emptied before the request because getRightDatas only appends to
                    // rightAdapter; without this, tapping row 1 after row 0 would show both sets
                    // of children.
                    rightAdapter.clear();
                    rightLRecyclerViewAdapter.notifyDataSetChanged();
                    getRightDatas(dataBean.getId());
                    // Selection moves before the reply arrives, so the highlight changes at once
                    // even if the request later fails.
                    leftAdapter.setSelectedPosition(position);
                    leftAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    private void getRightDatas(String classfyId) {
        // Stopped as the first step of both callbacks, so the dialog closes even when the reply
        // cannot be parsed.
        DialogUtils.showLoadingDlg(this);
        rightRecy.setVisibility(View.VISIBLE);
        OkGo.<String>post(Constant.GETCLASSFYTWO)
                .tag(this) // 请求的 tag, 主要用于取消对应的请求
                .params("user_id", userId)
                .params("id", classfyId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DialogUtils.stopLoadingDlg();
                        LogUtils.d("classfy", response.body().toString());
                        try {
                            GoodsClassfyBean bean = gson.fromJson(response.body().toString(), GoodsClassfyBean.class);
                            List<GoodsClassfyBean.DataBean> beanList = bean.getData();
                            // A null or empty list adds nothing and shows no message, so after a
                            // left tap the grid stays empty.
                            if (beanList != null && beanList.size() > 0) {
                                rightAdapter.addAll(beanList);
                                rightRecy.refreshComplete(beanList.size());
                            }
                        } catch (JsonSyntaxException e) {
                            // A body that is not valid JSON is only logged; the grid keeps
                            // whatever it held.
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
     * Shows no loading dialog of its own; the dialog appears once the chained second-level request
     * starts.
     */
    private void getLeftDatas() {
        OkGo.<String>post(Constant.GETCLASSFY)
                .tag(this) // 请求的 tag, 主要用于取消对应的请求
                .params("user_id", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.d("postgoods", response.body().toString());
                        try {
                            GoodsClassfyBean bean = gson.fromJson(response.body().toString(), GoodsClassfyBean.class);
                            List<GoodsClassfyBean.DataBean> beanList = bean.getData();
                            if (beanList != null && beanList.size() > 0) {
                                leftAdapter.addAll(beanList);
                                leftRecy.refreshComplete(beanList.size());
                                // Requests the children of entry 0 so the grid is filled without a
                                // tap.
                                getRightDatas(beanList.get(0).getId());
                                isHaveLeft = true;
                            } else {
                                ToastUtils.showShort("分类数据获取失败");
                                isHaveLeft = false;
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure the lists stay empty and isHaveLeft keeps its previous value.
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });
    }

    @OnClick({R.id.title_left_one_btn,  R.id.title_right_one_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.title_right_one_tv:
                showBottom();
                break;
            default:
                break;
        }
    }

    private void showBottom() {
        // Index 0 adds a first-level category and index 1 a second-level one; both launches use
        // request code 805, which onActivityResult checks.
        final String[] stringItems = {"添加一级分类", "添加二级分类"};
        final ActionSheetDialog sheetDialog = DialogUtils.getBottomSheetDialog(this, "是否要新增店铺分类", stringItems);
        sheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                if (position == 0) {
                    intent.setClass(GoodsClassfyActivity.this, AddShopClassfyActivity.class);
                    startActivityForResult(intent, 805);
                } else if (position == 1) {
                    // A second-level category needs an existing first-level one, so without any,
                    // only a toast is shown.
                    if (isHaveLeft) {
                        intent.setClass(GoodsClassfyActivity.this, AddShopClassfyTwoActivity.class);
                        startActivityForResult(intent, 805);
                    } else {
                        ToastUtils.showShort("请先添加一级分类");
                    }
                }
                // Runs for every choice, including the refused second-level case.
                sheetDialog.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 806 from a screen launched with 805 triggers a reload; cancelling or any
        // other result leaves the lists as they are.
        if (requestCode == 805 && resultCode == 806) {
            // Both adapters are cleared before getLeftDatas because its success path appends to
            // leftAdapter and chains getRightDatas, which appends to rightAdapter.
            rightAdapter.clear();
            rightLRecyclerViewAdapter.notifyDataSetChanged();
            leftAdapter.clear();
            leftLRecyclerViewAdapter.notifyDataSetChanged();
            getLeftDatas();
            // Reset to row 0 to match entry 0, whose children the reload requests.
            leftAdapter.setSelectedPosition(0);
            leftAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity so no callback touches the views after
        // they are gone.
        OkGo.getInstance().cancelTag(this);
    }
}
