/*
 * Shows a half-screen sheet, anchored bottom right, listing time slots fetched from the server.
 * onCreateView binds the list and the cancel text, then calls initRecy. initRecy wraps
 * SelectTimesAdapter in an LRecyclerView and fires getDatas, whose successful reply appends the
 * slots to the adapter. Tapping a row passes its time string to the listener from
 * setSelectItemClickListener, and the cancel text dismisses the dialog. The request carries the
 * dialog as its tag and is cancelled in onDestroyView.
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
import com.zenmerel.pastoralfair.adapter.SelectTimesAdapter;
import com.zenmerel.pastoralfair.bean.SelectTimsBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.ScreenUtils;
import com.zenmerel.pastoralfair.utils.ToastUtils;

import java.util.List;

/**
 * Implements OnClickListener only so onClick can handle the cancel text.
 */
public class SelectTimeDialog extends DialogFragment implements View.OnClickListener {

    private TextView tvCancel;
    private SelectTimesAdapter timesAdapter;
    private OnSelectItemClickListener selectItemClickListener;
    private Gson gson = null;
    private LRecyclerView recyView;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Half the screen height in pixels; for example, a 2340 px tall screen gives a 1170 px
        // sheet.
        lp.height = ScreenUtils.getScreenHeight()/2;
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        //去除边界
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //背景透明度
        dialogWindow.setDimAmount(0.5f);

        // Taps outside do not close this sheet; only the cancel text does.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.custom_select_times,container);

        gson = new Gson();
        recyView = view.findViewById(R.id.recy_selecttimes_list);
        tvCancel = view.findViewById(R.id.tv_selecttimes_cancel);

        tvCancel.setOnClickListener(this);
        initRecy();
        return view;
    }

    private void initRecy() {
        recyView.setLayoutManager(new LinearLayoutManager(getDialog().getContext()));
        timesAdapter = new SelectTimesAdapter(getDialog().getContext());
        // The wrapper receives click registration, while timesAdapter holds the rows that the
        // click handler reads.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(timesAdapter);
        recyView.setAdapter(lRecyclerViewAdapter);
        recyView.setNestedScrollingEnabled(false);
        recyView.setLoadMoreEnabled(false);
        // With refresh and load more disabled, the single getDatas call is the only source of
        // rows.
        recyView.setPullRefreshEnabled(false);
        //获取数据
        getDatas();
        // Attached after the request is fired; the call is asynchronous, so no row exists yet when
        // this runs.
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SelectTimsBean.DataBean dataBean = timesAdapter.getDataList().get(position);
                // The listener is called without a null check, so one must be registered before
                // any row is tapped.
                selectItemClickListener.pullSelect(dataBean.getTime());

            }
        });
    }

    private void getDatas() {
        OkGo.<String>post(Constant.SELECTTIMES)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            SelectTimsBean timsBean = gson.fromJson(response.body().toString(),SelectTimsBean.class);
                            // Every failure path shows a toast: a reply without the success code,
                            // an empty or null list, unparsable JSON in the catch below, and a
                            // network error in onError.
                            if(timsBean.getCode()==Constant.SUCCESS){
                                List<SelectTimsBean.DataBean> beanList = timsBean.getData();
                                if (beanList != null && beanList.size()!= 0){
                                    // Appends to an adapter that initRecy creates fresh for each
                                    // new view, so slots are not duplicated across shows.
                                    timesAdapter.addAll(beanList);
                                    recyView.refreshComplete(beanList.size());
                                }else{
                                    ToastUtils.showShort("未获得时间段，请在后台设置");
                                }
                            }else{
                                ToastUtils.showShort("获取时间段失败");
                            }
                        }catch (JsonSyntaxException e){
                            ToastUtils.showShort("获取时间段失败");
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
    public void onClick(View v) {
        // Only the cancel id can arrive here, because tvCancel is the only view given this
        // listener.
        switch (v.getId()){
            case R.id.tv_selecttimes_cancel:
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
     * Receives the time string of the tapped slot.
     */
    public interface OnSelectItemClickListener{
        void pullSelect(String time);
    }

    public void setSelectItemClickListener(OnSelectItemClickListener selectItemClickListener) {
        this.selectItemClickListener = selectItemClickListener;
    }
}
