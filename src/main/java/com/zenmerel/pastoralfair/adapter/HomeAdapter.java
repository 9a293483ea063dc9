/*
 * Drives the home screen RecyclerView, where each item is a DiscountsListBean whose type picks one
 * of three section layouts and holder classes. Binding is handed to the holder's bindHolder
 * together with the context and a refresh flag. clear sets that flag, empties the list and
 * redraws, so holders bound after a clear receive true. Nothing here sets the flag back to false.
 */
package com.zenmerel.pastoralfair.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.DiscountsListBean;
import com.zenmerel.pastoralfair.holder.HomeAbstractViewHolder;
import com.zenmerel.pastoralfair.holder.HomeRecommendViewHolder;
import com.zenmerel.pastoralfair.holder.HomeSnapUpViewHolder;
import com.zenmerel.pastoralfair.holder.HomeYourLikeViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, and setData replaces it with the caller's list by reference, without copying
     * it or notifying the view.
     */
    private List<DiscountsListBean> mDatas = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Passed to every bindHolder call, and it becomes true once clear has run.
     */
    private  boolean isRefresh = false;

    public HomeAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<DiscountsListBean> datas) {
        mDatas = datas;
    }

    @Override
    public int getItemCount() {
        // A null list from setData shows as no items.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each view type gets its own layout and holder subclass, held as the shared base type so
        // that binding can call bindHolder on any of them.
        HomeAbstractViewHolder holder = null;
        View v;
        // view types: 0 snap up, 1 recommend, 2 your like
        switch (viewType) {
            case 0:
                v = mInflater.inflate(R.layout.holder_home_snap_up, parent, false);
                holder = new HomeSnapUpViewHolder(v);
                break;

            case 1:
                v = mInflater.inflate(R.layout.holder_home_recommend, parent, false);
                holder = new HomeRecommendViewHolder(v);
                break;
            case 2:
                v = mInflater.inflate(R.layout.holder_home_your_like, parent, false);
                holder = new HomeYourLikeViewHolder(v);
        }

        return holder;
    }

    /**
     * The cast holds because onCreateViewHolder builds every holder as a HomeAbstractViewHolder
     * subclass.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HomeAbstractViewHolder) holder).bindHolder(mDatas.get(position), mContext,isRefresh);
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is used directly as the view type, so it has to be 0, 1 or 2 to match a
        // case in onCreateViewHolder.
        return mDatas.get(position).getType();
    }

    /**
     * Because setData keeps the caller's list by reference, clearing here also empties that list,
     * and the list must not be null.
     */
    public void clear() {
        isRefresh = true;
        mDatas.clear();
        notifyDataSetChanged();
    }
}
