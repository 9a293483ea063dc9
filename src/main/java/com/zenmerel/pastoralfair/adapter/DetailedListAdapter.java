/*
 * RecyclerView adapter for a list of records, each row showing an add time and a money amount
 * colored by the record's state. Child views are looked up once in onCreateViewHolder and cached
 * on the holder, so binding only sets text and color.
 */
package com.zenmerel.pastoralfair.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.TixianBean;

import java.util.ArrayList;
import java.util.List;

public class DetailedListAdapter extends RecyclerView.Adapter<DetailedListAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    private List<TixianBean.DetailedData> mData = new ArrayList<>();

    public DetailedListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.holder_detailed_list, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        holder.time = (TextView) v.findViewById(R.id.tv_detailed_time);
        holder.money = (TextView) v.findViewById(R.id.tv_detailed_money);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TixianBean.DetailedData data = mData.get(position);
        holder.time.setText(data.getAdd_time());
        // State 0 shows the amount in red, and any other state value shows it in green.
        if (data.getState() == 0) {
            holder.money.setTextColor(Color.RED);
        } else {
            holder.money.setTextColor(Color.GREEN);
        }
        holder.money.setText(data.getInv_money());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Keeps the caller's list by reference and does not notify, so the caller must trigger a
     * notify for the RecyclerView to redraw. The list must be non-null because getItemCount calls
     * size on it.
     */
    public void setData(List<TixianBean.DetailedData> data) {
        mData = data;
    }

    /**
     * Plain holder whose two fields are filled by onCreateViewHolder after construction.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView time;
        TextView money;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
