/*
 * Shows the shop's cash-withdrawal history in a vertical list. When the view is created, initView
 * connects the RecyclerView to a DetailedListAdapter, then initData posts to the balance endpoint
 * with the stored shop id. It parses the reply by hand into a TixianBean holding code, message,
 * money and a list of DetailedData rows. Only when the parsed code equals Constant.SUCCESS does
 * updateData hand those rows to the adapter. A loading dialog is shown before the request and
 * closed in both the success and the error callback.
 */
package com.zenmerel.pastoralfair.fragment.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.readystatesoftware.chuck.internal.support.DividerItemDecoration;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.adapter.DetailedListAdapter;
import com.zenmerel.pastoralfair.bean.TixianBean;
import com.zenmerel.pastoralfair.config.Constant;
import com.zenmerel.pastoralfair.utils.DialogUtils;
import com.zenmerel.pastoralfair.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现明细
 */
public class ExtractCashDetailedFragment extends Fragment {
    /**
     * Filled by ButterKnife.bind in onCreateView, so initView may only run after onCreateView has
     * returned.
     */
    @BindView(R.id.rv_detailed)
    RecyclerView mRecyclerView;

    private DetailedListAdapter detailedListAdapter;
    private Gson mGson;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extract_cash_detailed, container, false);
        ButterKnife.bind(this, view);
        mGson = new Gson();
        return view;
    }

    /**
     * initView runs before initData so that the adapter already exists when a network reply
     * reaches updateData.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        detailedListAdapter = new DetailedListAdapter(getActivity());
        mRecyclerView.setAdapter(detailedListAdapter);
    }

    private void initData() {
        // The stored shop id is appended directly to the end of the endpoint string, with no
        // separator added here.
        String shopId = SPUtils.getInstance().getString("userShopId");
        DialogUtils.showLoadingDlg(getActivity());
        OkGo.<String>post(Constant.GETBALANCE + shopId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DialogUtils.stopLoadingDlg();
                // Starts with TixianBean's default values; if parsing throws before setCode runs,
                // the success check below sees whatever code the bean starts with.
                TixianBean dataBean = new TixianBean();
                JsonParser parse = new JsonParser();
                try {
                    // A body that is valid JSON but not an object, such as an array, fails this
                    // cast with ClassCastException, which the RuntimeException branch below
                    // catches.
                    JsonObject json = (JsonObject) parse.parse(response.body());
                    JsonObject jsonData = json.get("data").getAsJsonObject();
                    // jsonData 中有 money 和 list 两部分
                    JsonArray jsonArray = jsonData.get("list").getAsJsonArray();
                    dataBean.setCode(json.get("code").getAsInt());
                    dataBean.setMessage(json.get("message").getAsString());
                    dataBean.setMoney(jsonData.get("money").getAsDouble());
                    List<TixianBean.DetailedData> detailedDatas = new ArrayList<>();
                    // Each element must be an object with add_time, goods_name, inv_money and
                    // state. A missing key makes get return null and the following getAs call
                    // throw, which abandons the whole list rather than skipping one row.
                    for (int i = 0; i < jsonArray.size(); i++) {
                        TixianBean.DetailedData detailedData = new TixianBean.DetailedData();
                        JsonObject object = (JsonObject) jsonArray.get(i);
                        detailedData.setAdd_time(object.get("add_time").getAsString());
                        detailedData.setGoods_name(object.get("goods_name").getAsString());
                        detailedData.setInv_money(object.get("inv_money").getAsString());
                        detailedData.setState(object.get("state").getAsInt());
                        detailedDatas.add(detailedData);
                    }
                    // The list is attached to the bean only after every row has parsed.
                    dataBean.setData(detailedDatas);

                } catch (JsonIOException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    // 应答缺少data等字段或不是JSON对象（如失败时只有code和message），明细不更新
                    e.printStackTrace();
                }
                // This check runs after the try block, so it runs even when parsing failed. Any
                // code other than Constant.SUCCESS leaves the rows already on screen unchanged.
                if (dataBean.getCode() == Constant.SUCCESS) {
                    updateData(dataBean.getData());
                }
            }

            // A network or HTTP failure only closes the dialog; the list keeps its current
            // contents.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                DialogUtils.stopLoadingDlg();
            }
        });
    }

    /**
     * Replaces the adapter's rows as a whole and asks the RecyclerView to rebind every visible
     * item.
     */
    private void updateData(List<TixianBean.DetailedData> data) {
        detailedListAdapter.setData(data);
        detailedListAdapter.notifyDataSetChanged();
    }
}
