/*
 * Lets the user pick a product attribute in two steps and returns it to the caller. On creation
 * the left list is filled with categories from one endpoint, and the first category's attributes
 * are requested at once into the right list. Tapping a different category clears the right list
 * and requests that category's attributes. Tapping an attribute finishes the screen with result
 * code 304 and an intent holding its id, values and name, plus the category id of the last
 * attribute request. Both requests are tagged with the activity and parsed with a shared Gson
 * instance.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.zenmerel.pastoralfair.adapter.ClassfyLeftAdapter;
import com.zenmerel.pastoralfair.adapter.GuigeRightAdapter;
import com.zenmerel.pastoralfair.bean.CatagoryAllBean;
import com.zenmerel.pastoralfair.bean.GuigeTwoBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

import java.util.List;

public class SelectGuiGeActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.guige_left_recy)
    LRecyclerView leftRecy;
    @BindView(R.id.guige_right_recy)
    LRecyclerView rightRecy;
    /**
     * Created in initView() and used by both response handlers, so initView() must run before any
     * request is sent.
     */
    private Gson gson = null;
    // recy相关
    private ClassfyLeftAdapter leftAdapter;
    private LRecyclerViewAdapter leftLRecyclerViewAdapter, rightLRecyclerViewAdapter;
    private GuigeRightAdapter rightAdapter;
    private View emptyView;
    /**
     * Category id of the most recent attribute request, set when the request starts rather than
     * when it answers; it is returned to the caller as guigeUpId. Starts empty.
     */
    private String leftUpId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_guige);
        ButterKnife.bind(this);
        // initView() comes first because the request started inside initLeftRecy() relies on gson
        // and emptyView; that request answers asynchronously, so initRightRecy() has set up the
        // right adapter by then.
        initView();
        initLeftRecy();
        initRightRecy();

    }

    private void initView() {
        gson = new Gson();
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("商品规格");
        // Shown by the right list when a category has no attributes, and hidden again each time a
        // new attribute request starts.
        emptyView=findViewById(R.id.guige_emptyView);
    }

    private void initRightRecy() {
        rightRecy.setLayoutManager(new LinearLayoutManager(this));
        rightAdapter = new GuigeRightAdapter(this);
        rightLRecyclerViewAdapter = new LRecyclerViewAdapter(rightAdapter);
        rightRecy.setAdapter(rightLRecyclerViewAdapter);
        rightRecy.setNestedScrollingEnabled(false);
        rightRecy.setLoadMoreEnabled(false);
        rightRecy.setPullRefreshEnabled(false);
        //item点击事件
        rightLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            // The click position is used directly as an index into the right adapter's data list.
            GuigeTwoBean.DataBean dataBean=rightAdapter.getDataList().get(position);
                Intent intent = new Intent();
                intent.putExtra("guigeId",dataBean.getAttr_id());
                intent.putExtra("guigeValue",dataBean.getAttr_values());
                intent.putExtra("guigeUpId",leftUpId);
                intent.putExtra("guigeName",dataBean.getAttr_name());
                // The caller must check for 304; the screen closes right after setting the result.
                setResult(304, intent);
                finish();
            }
        });
    }

    /**
     * Shows a loading dialog that both handlers dismiss and records catId as leftUpId. It also
     * resets visibility so the empty view from a previous category does not stay on screen.
     */
    private void getRightDatas(String catId) {
        DialogUtils.showLoadingDlg(this);
        leftUpId=catId;
        rightRecy.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        OkGo.<String>post(Constant.GETGOODSGUIGETWO)
                .params("goods_type", catId)
                .tag(this)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DialogUtils.stopLoadingDlg();
                try {
                    // The dialog is dismissed before parsing, so malformed JSON only prints a
                    // stack trace and leaves the list as it was.
                    GuigeTwoBean bean = gson.fromJson(response.body().toString(), GuigeTwoBean.class);
                    // A non-success code leaves the right list unchanged and shows no message.
                    if (bean.getCode() == Constant.SUCCESS) {
                        List<GuigeTwoBean.DataBean> rightData = bean.getData();
                        // Null and empty lists both fall back to the empty view; otherwise the
                        // items are appended to the adapter, which the category click handler has
                        // already cleared.
                        if (rightData == null || rightData.size() == 0) {
                            rightRecy.setEmptyView(emptyView);
                        } else {
                            rightAdapter.addAll(rightData);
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
        //item点击事件
       leftLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
           @Override
           public void onItemClick(View view, int position) {
               CatagoryAllBean.DataBean dataBean=leftAdapter.getDataList().get(position);
               // Tapping the category that is already selected does nothing, so its attributes are
               // not fetched twice. Example: with row 0 selected, tapping row 2 empties the right
               // list, requests row 2's cat_id and then marks row 2 selected.
               if (leftAdapter.getSelectedPosition()!=position){
                   rightAdapter.clear();
                   rightLRecyclerViewAdapter.notifyDataSetChanged();
                   getRightDatas(dataBean.getCat_id());
                   leftAdapter.setSelectedPosition(position);
                   leftAdapter.notifyDataSetChanged();
               }

           }
       });
    }

    /**
     * Fetches all categories with no parameters. When the list is not empty, it chains straight
     * into getRightDatas for the first entry, so the right side fills without a tap.
     */
    private void getLeftDatas() {
        OkGo.<String>post(Constant.GETGOODSGUIGE)
                .tag(this)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    CatagoryAllBean bean = gson.fromJson(response.body().toString(), CatagoryAllBean.class);
                    if (bean.getCode() == Constant.SUCCESS) {
                        List<CatagoryAllBean.DataBean> beanList = bean.getData();
                        leftAdapter.addAll(beanList);
                        leftRecy.refreshComplete(beanList.size());
                        if (!beanList.isEmpty()) {
                            getRightDatas(beanList.get(0).getCat_id());
                        }
                    } else {
                        // A non-success code shows a failure toast and leaves both lists empty.
                        ToastUtils.showShort("获取数据失败");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failures show the shared bad-network message; no attribute request
                // follows.
                ToastUtils.showShort(getResources().getString(R.string.bad_net));
            }
        });
    }


    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }

}
