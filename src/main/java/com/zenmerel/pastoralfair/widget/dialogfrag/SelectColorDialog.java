/*
 * Shows a full-width selection sheet, anchored bottom right, whose choices come from a server
 * request. onCreateView binds the views, sizes the tag cells and posts the request. A reply
 * carrying the success code is parsed into DataBean entries and handed to getSelect, which fills a
 * single-choice tag flow layout. Tapping a tag forwards that entry to the listener registered
 * through setSelectItemClickListener, and the cancel text dismisses the dialog.
 */
package com.zenmerel.pastoralfair.widget.dialogfrag;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.GoodsGuigeOneBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.LogUtils;
import com.zenmerel.pastoralfair.utils.ScreenUtils;
import com.zenmerel.pastoralfair.utils.SizeUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * Implements OnClickListener only so onClick can handle the cancel text.
 */
public class SelectColorDialog extends DialogFragment implements View.OnClickListener {

    private TextView tvCancel;
    private TextView tvTitle;
    private TagFlowLayout flowSelect;
    /**
     * Pixel width given to every tag cell. It is computed in onCreateView before the request is
     * sent, so getView always sees the final value.
     */
    private int itemWidth = 0;
    private OnSelectItemClickListener selectItemClickListener;
    /**
     * Created in onCreateView and used by the request callback to parse the reply body.
     */
    private Gson gson = null;
    private List<String> strDatas;

    @Override
    public void onStart() {
        // Runs each time the dialog starts, so the width, gravity, clear background and dim are
        // applied again on every show. Height is left to the inflated layout.
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        //去除边界
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //背景透明度
        dialogWindow.setDimAmount(0.5f);

        // Taps outside the window do not close it; the cancel text is the on-screen way to close
        // it.
        getDialog().setCanceledOnTouchOutside(false);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must come before the layout is inflated into the dialog, because a window feature cannot
        // be requested once content has been added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.custom_select_frag, container);

        gson = new Gson();
        int screenWidth = ScreenUtils.getScreenWidth();
        // Splits the screen width, minus 50dp, into four equal cells using integer division. For
        // example, a 1080 px screen at density 3 gives (1080 - 150) / 4 = 232 px per cell.
        itemWidth = (screenWidth - SizeUtils.dp2px(50)) / 4;
        tvCancel = view.findViewById(R.id.tv_select_cancel);
        tvTitle = view.findViewById(R.id.tv_select_kind);
        flowSelect = view.findViewById(R.id.flow_select_carparams);
        // Caps the selection at one tag, so the layout behaves as a single choice.
        flowSelect.setMaxSelectCount(1);
        tvCancel.setOnClickListener(this);

        // The request is tagged with this dialog, so onDestroyView cancels it once the dialog is
        // dismissed.
        OkGo.<String>post(Constant.GETGOODSGUIGE)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.d("info",response.body().toString());
                        try {
                            GoodsGuigeOneBean oneBean = gson.fromJson(response.body().toString(),GoodsGuigeOneBean.class);
                            // A reply without the success code is dropped without a message,
                            // leaving the flow layout empty. Only JSON that fails to parse is
                            // printed, in the catch below.
                            if (oneBean.getCode()==Constant.SUCCESS){
                                final List<GoodsGuigeOneBean.DataBean> beanList = oneBean.getData();
                                getSelect(beanList);
                            }
                        }catch (JsonSyntaxException e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(getResources().getString(R.string.bad_net));
                    }
                });

        return view;
    }
    /**
     * Builds the adapter over the given list and wires tag clicks. The click handler indexes this
     * same list, so it must be the list the adapter shows.
     */
    public void getSelect(final List<GoodsGuigeOneBean.DataBean> beanList) {
        TagAdapter<GoodsGuigeOneBean.DataBean> mTagAdapter = new TagAdapter<GoodsGuigeOneBean.DataBean>(beanList) {

            @Override
            public View getView(FlowLayout parent, int position, GoodsGuigeOneBean.DataBean bean) {
                TextView tv = (TextView) LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_select_carparams, flowSelect, false);
                tv.setText(bean.getCat_name());
                // Overrides the width from the item layout so that every cell gets the same
                // computed width.
                tv.getLayoutParams().width = itemWidth;
                return tv;
            }

            // These three overrides only defer to TagAdapter's own behaviour and add nothing.
            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public boolean setSelected(int position, GoodsGuigeOneBean.DataBean bean) {
                return super.setSelected(position, bean);
            }
        };
        /**
         * 为TagFlowLayout设置adapter
         */
        flowSelect.setAdapter(mTagAdapter);
        /**
         * 点击item事件
         */
        flowSelect.setOnTagClickListener(new TagFlowLayout.OnTagClickListener(){

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position indexes beanList directly. With no listener set, the tapped entry is
                // not passed on to anyone.
                if (selectItemClickListener != null) {
                    selectItemClickListener.pullSelect(beanList.get(position));
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_cancel:
                getDialog().dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Receives the whole DataBean of the tapped tag, not just its name.
     */
    public interface OnSelectItemClickListener {
        void pullSelect(GoodsGuigeOneBean.DataBean bean);
    }

    public void setSelectItemClickListener(OnSelectItemClickListener selectItemClickListener) {
        this.selectItemClickListener = selectItemClickListener;
    }
}
