/*
 * Shows a half-screen bottom sheet listing first-level goods categories for the current shop.
 * onCreateView reads the shop id from SPUtils, wires the cancel text and calls initRecy. initRecy
 * sets up an LRecyclerView with refresh and load-more turned off, then requests the categories
 * through getDatas. Rows from a successful reply are appended to SelectFirstClassfyAdapter, and
 * tapping a row hands its name and id to the listener set through setSelectItemClickListener. The
 * request is tagged with the dialog and cancelled in onDestroyView.
 */
package com.zenmerel.pastoralfair.widget.dialogfrag;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.adapter.SelectFirstClassfyAdapter;
import com.zenmerel.pastoralfair.bean.SelectFirstClassfyBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.LogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;
import com.zenmerel.pastoralfair.utils.ScreenUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

import java.util.List;

/**
 * 选择一级商品分类
 */
public class SelectFirstClassfyDialog extends DialogFragment {

    private TextView tvCancel;
    private SelectFirstClassfyAdapter selectAdapter;
    private OnSelectItemClickListener selectItemClickListener;
    private Gson gson = null;
    private LRecyclerView recyView;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Read in onCreateView before initRecy runs, because getDatas sends it as supplier_id. If it
     * were read later, the field would still be null when the request is built.
     */
    private String shopId;

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Half the screen height in pixels; for example, a 1920 px tall screen gives a 960 px
        // sheet.
        lp.height = ScreenUtils.getScreenHeight() / 2;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        //去除边界
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //背景透明度
        dialogWindow.setDimAmount(0.6f);

        // Unlike the time and spec pickers in this package, this sheet closes when the user taps
        // outside it.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.custom_select_firstclassfy, container);
        gson = new Gson();

        recyView = view.findViewById(R.id.recy_selectclassfy_list);
        tvCancel = view.findViewById(R.id.tv_selectclassfy_cancel);
        //获取商铺id
        shopId = SPUtils.getInstance().getString("userShopId");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initRecy();
        return view;
    }

    private void initRecy() {
        recyView.setLayoutManager(new LinearLayoutManager(getDialog().getContext()));
        selectAdapter = new SelectFirstClassfyAdapter(getDialog().getContext());
        // LRecyclerViewAdapter wraps the real adapter. Clicks are registered on the wrapper, while
        // the rows themselves live in selectAdapter.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(selectAdapter);
        recyView.setAdapter(lRecyclerViewAdapter);
        recyView.setNestedScrollingEnabled(false);
        // With pull refresh and load more off, the list is filled only once, by getDatas.
        recyView.setLoadMoreEnabled(false);
        recyView.setPullRefreshEnabled(false);

        //获取数据
        getDatas();
        // Attached after the request is fired. The call is asynchronous, so no row exists yet when
        // this listener is set.
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks up the tapped row in the inner adapter's list, using the position the
                // wrapper reports.
                SelectFirstClassfyBean.DataBean dataBean = selectAdapter.getDataList().get(position);
                if (selectItemClickListener != null) {
                    selectItemClickListener.pullSelect(dataBean.getCat_name(),dataBean.getCat_id());
                }

            }
        });

    }
    //加载一级分类
    private void getDatas() {
        // Posts supplier_id taken from shopId together with a cat_name field, and parses the body
        // as SelectFirstClassfyBean.
        OkGo.<String>post(Constant.SHOWGOODSCLASSFY)
                .tag(this)
                .params("cat_name", "")
                .params("supplier_id", shopId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.d("classfytwo", response.body().toString());
                        try {
                            SelectFirstClassfyBean classfyBean = gson.fromJson(response.body().toString(), SelectFirstClassfyBean.class);
                            if (classfyBean.getCode() == Constant.SUCCESS) {
                                List<SelectFirstClassfyBean.DataBean> beanList = classfyBean.getData();
                                // A non-empty list is appended to the adapter. A null or empty
                                // list, or a reply without the success code, only shows a toast.
                                // JSON that fails to parse is only printed.
                                if (beanList != null && beanList.size() != 0) {
                                    // Appends rather than replaces. Rows do not pile up, because
                                    // initRecy builds a fresh adapter each time the view is
                                    // created.
                                    selectAdapter.addAll(beanList);
                                    // Reports to LRecyclerView how many rows were just added.
                                    recyView.refreshComplete(beanList.size());
                                } else {
                                    ToastUtils.showShort("未获得一级分类");
                                }
                            } else {
                                ToastUtils.showShort("获得一级分类失败");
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
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
    }

    public interface OnSelectItemClickListener {
        /**
         * Receives the category name and id of the tapped row, both as strings.
         */
        void pullSelect(String name,String id);
    }

    public void setSelectItemClickListener(OnSelectItemClickListener selectItemClickListener) {
        this.selectItemClickListener = selectItemClickListener;
    }
}
