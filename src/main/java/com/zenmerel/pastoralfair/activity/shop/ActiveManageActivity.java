/*
 * Lists a shop's activities by type and lets the owner edit or delete them. Three tabs map to
 * activity types 1, 3 and 4. Selecting a tab stores the type in typeNum and calls changeData,
 * which records it in listType, cancels the pending list request, empties the adapter and fetches
 * that type's rows through getDatas. Row taps use listType to choose the id to pass on and the
 * editor or delete request to use. A successful delete, or an editor that returns 207 for request
 * 206, reloads the list through the same changeData path.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.activity.BaseActivity;
import com.zenmerel.pastoralfair.adapter.ActiveManageAdapter;
import com.zenmerel.pastoralfair.bean.ActiveManagerListBean;
import com.zenmerel.pastoralfair.bean.CommonBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.LogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

import java.util.List;

/**
 * 活动管理
 */
public class ActiveManageActivity extends BaseActivity {
    
    
    private Gson gson = null;
    /**
     * Type of the selected tab, which is 1, 3 or 4. It starts at 1 to match the tab that initTab
     * adds as selected.
     */
    private int typeNum = 1;
    private String shopId;
    private ActiveManageAdapter mAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private View emptyView;
    /**
     * Activity type of the rows on screen, which the row tap handlers use to pick the id field and
     * the editor. Only changeData assigns it.
     */
    private int listType = 1;
    
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.active_manage_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.active_manage_recy)
    LRecyclerView recyView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acitve_manage);
        ButterKnife.bind(this);
        
        // ButterKnife.bind must run first because initView uses the bound views. initView must run
        // before initRecy because getDatas reads the gson, shopId and emptyView that it sets.
        initView();
        initTab();
        initRecy();
    }
    
    
    /**
     * Sets up the list and makes the first request, for typeNum 1. Pull to refresh and load more
     * are turned off, so each getDatas call brings one type's whole list in a single response.
     */
    private void initRecy() {
        recyView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new ActiveManageAdapter(this);
        mAdapter.setType(1);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        
        recyView.setAdapter(lRecyclerViewAdapter);
        recyView.setNestedScrollingEnabled(false);
        recyView.setLoadMoreEnabled(false);
        recyView.setPullRefreshEnabled(false);
        getDatas(typeNum);
        
        // Each handler switches on listType because type 1 rows are keyed by goods id, type 3 rows
        // by act id and type 4 rows by type id.
        mAdapter.setOnActiveListItemClickListener(new ActiveManageAdapter.OnActiveListItemClickListener() {
            @Override
            public void OnItemChange(ActiveManagerListBean.DataBean dataBean) {
                Intent intent=new Intent();
                switch (listType){
                    case 1:
                        intent.setClass(ActiveManageActivity.this,PostActiveOneActivity.class);
                        intent.putExtra("activeId",dataBean.getGoods_id());
                        break;
                    case 3:
                        intent.setClass(ActiveManageActivity.this,PostActiveThreeActivity.class);
                        intent.putExtra("activeId",dataBean.getAct_id());
                        break;
                    case 4:
                        intent.setClass(ActiveManageActivity.this,PostActiveFourActivity.class);
                        intent.putExtra("activeId",dataBean.getType_id());
                        break;
                }
                // onActivityResult checks for request code 206, and a result of 207 there triggers
                // a reload.
                startActivityForResult(intent, 206);
            }
            
            @Override
            public void OnItemDelete(ActiveManagerListBean.DataBean dataBean) {
                switch (listType){
                    case 1:
                        deleteActive(1,dataBean.getGoods_id());
                        break;
                    case 3:
                        deleteActive(3,dataBean.getAct_id());
                        break;
                    case 4:
                        deleteActive(4,dataBean.getType_id());
                        break;
                }
            }
        });
    }
    
    /**
     * Deletes one activity of the given type for the current shop. The server's message is shown
     * whatever its code. Only a success code reloads, through changeData with the same type, so
     * the visible tab's list is fetched again.
     */
    private void deleteActive(int activeType,String activeId){
        OkGo.<String>post(Constant.DELETEACTIVE)
                .params("activity_type", activeType)
                .params("activity_id", activeId)
                .params("supplier_id", shopId)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    CommonBean commonBean=gson.fromJson(response.body().toString(),CommonBean.class);
                    ToastUtils.showShort(commonBean.getMessage());
                    if (commonBean.getCode()==Constant.SUCCESS){
                        changeData(activeType);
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
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the selected tab's type after the editor reports a change with 207. Any other
        // result, such as backing out, leaves the list as it is.
        if (requestCode==206&&resultCode==207){
            changeData(typeNum);
        }
    }
    
    /**
     * Fetches one type's activity list and appends it to the adapter. It never clears the adapter,
     * so every reload after the first goes through changeData, which clears it first.
     */
    private void getDatas(int type) {
        DialogUtils.showLoadingDlg(this);
        recyView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // The request is tagged with this activity so that changeData can cancel a pending list
        // request before starting another. The delete request has no tag, so it is not cancelled.
        OkGo.<String>post(Constant.ACTIVITELIST)
                .tag(this)
                .params("type", type)
                .params("supplier_id", shopId)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog is stopped before parsing, so it is dismissed even when parsing fails
                // below.
                DialogUtils.stopLoadingDlg();
                LogUtils.d("activelist", response.body().toString());
                try {
                    ActiveManagerListBean activeListRes = gson.fromJson(response.body().toString(), ActiveManagerListBean.class);
                    if (activeListRes.getCode() == Constant.SUCCESS) {
                        List<ActiveManagerListBean.DataBean> beanList = activeListRes.getData();
                        // Null and empty data both register the empty view. refreshComplete is
                        // then given the row count, for example 0 for null data or 3 for a
                        // three-row response.
                        if (beanList==null||beanList.size()==0){
                            recyView.setEmptyView(emptyView);
                        }
                        if (beanList != null) {
                            mAdapter.addAll(beanList);
                        }
                        recyView.refreshComplete(beanList == null ? 0 : beanList.size());
                    } else {
                        ToastUtils.showShort(getResources().getString(R.string.ask_fail));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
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
     * The first tab is added already selected before the listener is attached, so that selection
     * fires no listener call and the first load comes from initRecy instead.
     */
    private void initTab() {
        tabLayout.addTab(tabLayout.newTab().setText("限时抢购"), 0, true);
        tabLayout.addTab(tabLayout.newTab().setText("打折优惠"), 1);
        tabLayout.addTab(tabLayout.newTab().setText("优惠券"), 2);
        
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0, 1 and 2 map to types 1, 3 and 4, and no tab uses type 2.
                // Reselecting a tab is ignored, so it does not reload.
                switch (tab.getPosition()) {
                    case 0:
                        typeNum = 1;
                        changeData(typeNum);
                        break;
                    case 1:
                        typeNum = 3;
                        changeData(typeNum);
                        break;
                    case 2:
                        typeNum = 4;
                        changeData(typeNum);
                        break;
                }
            }
            
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            
            }
            
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            
            }
        });
    }
    
    private void changeData(int type) {
        // listType is set before the request, so clicks on the reloaded rows use the new type's
        // id. Clearing and notifying removes the old rows while the new ones load, and cancelling
        // the load still pending keeps the previous type's rows out of the new list.
        listType =type;
        OkGo.getInstance().cancelTag(this);
        mAdapter.clear();
        mAdapter.setType(type);
        lRecyclerViewAdapter.notifyDataSetChanged();
        getDatas(type);
    }
    
    private void initView() {
        gson = new Gson();
        // Every request sends this value as supplier_id.
        shopId = SPUtils.getInstance().getString("userShopId");
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("活动管理");
        emptyView=findViewById(R.id.active_manage_empty);
    }
    
    @OnClick({R.id.title_left_one_btn})
    public void onViewClicked() {
        finish();
    }
}
