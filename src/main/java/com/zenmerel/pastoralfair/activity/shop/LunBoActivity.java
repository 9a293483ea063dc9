/*
 * Lists the shop's carousel banners and lets the user delete, edit or add them. onCreate registers
 * with the default EventBus, then initRecy builds the list and sends the first request, which
 * posts supplier_id and appends the parsed banners. A delete posts the banner id and, on success,
 * clears and reloads the whole list. Edit and add both open AddLunBoImgActivity, and a sticky
 * event carrying RefreshBannerList triggers the same reload. onDestroy unregisters, clears sticky
 * events and cancels this screen's requests.
 */
package com.zenmerel.pastoralfair.activity.shop;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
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
import com.zenmerel.pastoralfair.adapter.LunBoAdapter;
import com.zenmerel.pastoralfair.bean.CommonBean;
import com.zenmerel.pastoralfair.bean.EventInfo;
import com.zenmerel.pastoralfair.bean.LunBoBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LunBoActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.title_right_one_tv)
    TextView titleRightOneTv;
    @BindView(R.id.banner_list_recy)
    LRecyclerView recyView;
    private LunBoAdapter lunBoAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Read in initView from the key "userShopId" and sent as supplier_id with both the list and
     * delete requests; initView runs before initRecy, so it is set before the first request.
     */
    private String shopId;
    private Gson gson = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lun_bo);
        ButterKnife.bind(this);

        // Undone in onDestroy; this registration is what lets reFreshList receive refresh events
        // while the screen is alive.
        EventBus.getDefault().register(this);
        initView();
        initRecy();
    }

    private void initRecy() {
        recyView.setLayoutManager(new LinearLayoutManager(this));
        lunBoAdapter = new LunBoAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(lunBoAdapter);
        recyView.setAdapter(lRecyclerViewAdapter);
        recyView.setNestedScrollingEnabled(false);
        recyView.setLoadMoreEnabled(false);
        recyView.setPullRefreshEnabled(false);
        getDatas();
        // Row buttons pass the banner's ad id; a delete goes straight to delBanner.
        lunBoAdapter.setOnBtnClickListener(new LunBoAdapter.OnBtnClickListener() {
            @Override
            public void deleteBanner(String adId) {
                delBanner(adId);
            }

            @Override
            public void updateBanner(String adId) {
                Intent intent = new Intent(LunBoActivity.this, AddLunBoImgActivity.class);
                // The add button in onViewClicked opens the same screen without these extras, so
                // bannerType and bannerId are what mark the launch as an edit.
                intent.putExtra("bannerType", 1);
                intent.putExtra("bannerId", adId);
                startActivity(intent);
            }
        });
    }

    private void delBanner(String adId) {
        OkGo.<String>post(Constant.DELETEBANNER)
                .tag(this) // 请求的 tag, 主要用于取消对应的请求
                .params("supplier_id",shopId)
                .params("ad_id",adId)
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 try {
                                     CommonBean commonBean = gson.fromJson(response.body().toString(), CommonBean.class);
                                     // Only a code equal to Constant.SUCCESS refreshes, and the
                                     // whole list is cleared and fetched again instead of removing
                                     // one row locally.
                                     if (commonBean.getCode() == Constant.SUCCESS) {
                                         beginRefreshList();
                                     } else {
                                         ToastUtils.showShort("删除失败");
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
                         }
                );
    }

    private void getDatas() {
        // Stopped as the first step of both callbacks, so it closes even when parsing fails.
        DialogUtils.showLoadingDlg(this);
        OkGo.<String>post(Constant.POSTEDBANNERLIST)
                .tag(this) // 请求的 tag, 主要用于取消对应的请求
                .params("supplier_id",shopId)
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 DialogUtils.stopLoadingDlg();
                                 try {
                                     LunBoBean bean = gson.fromJson(response.body().toString(), LunBoBean.class);
                                     if (bean.getCode() == Constant.SUCCESS) {
                                         List<LunBoBean.DataBean> beanList = bean.getData();
                                         // Missing or empty data only shows a toast; nothing is
                                         // added.
                                         if (beanList == null || beanList.size() == 0) {
                                             ToastUtils.showShort("暂无数据");

                                         } else {
                                             // Appends, so a caller that wants a fresh list must
                                             // clear the adapter first, as beginRefreshList does.
                                             lunBoAdapter.addAll(beanList);
                                             recyView.refreshComplete(beanList.size());
                                         }
                                     } else {
                                         // A non-success code leaves the list as it stood before
                                         // the call, which after beginRefreshList means empty.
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
                         }
                );
    }

    private void initView() {
        gson = new Gson();
        shopId = SPUtils.getInstance().getString("userShopId");
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        tvMiddleTitle.setText("轮播图管理");
        titleRightOneTv.setVisibility(View.VISIBLE);
        titleRightOneTv.setText("新增");
    }

    @OnClick({R.id.title_left_one_btn, R.id.title_right_one_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.title_right_one_tv:
                startActivity(new Intent(LunBoActivity.this,AddLunBoImgActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread so it can clear the adapter and reload directly; events whose num is
     * not RefreshBannerList are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void reFreshList(EventInfo info) {
        // 注册时就收到的粘性事件不必刷新，列表随后由initRecy加载
        if (info.getNum() == Constant.RefreshBannerList && lunBoAdapter != null) {
            beginRefreshList();
        }
    }

    private void beginRefreshList() {
        // Clears and notifies before fetching, since getDatas only appends; otherwise every
        // refresh would duplicate the existing rows.
        lunBoAdapter.clear();
        lRecyclerViewAdapter.notifyDataSetChanged();
        getDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes every sticky event on the default bus, so a leftover refresh event is not
        // replayed to any subscriber that registers later.
        EventBus.getDefault().removeAllStickyEvents();
        // Cancels the list and delete requests tagged with this activity so their callbacks never
        // run against a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
