/*
 * Holds rows in mDataList, which starts empty and belongs to the adapter. Row holders are built
 * from the single layout given by getLayoutId, and binding is passed to onBindItemHolder with the
 * row's position. addAll appends and signals only the inserted range; clear empties the list and
 * redraws everything. getDataList returns the live list, so a caller that edits it must notify the
 * adapter itself.
 */
package com.zenmerel.pastoralfair.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items, one layout per row. Subclasses give the layout and
 * bind a row through SuperViewHolder.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new SuperViewHolder(mInflater.inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /** Appends the items to the adapter's own list. */
    public void addAll(Collection<T> list) {
        int lastIndex = mDataList.size();
        // Notifies only when the list changed. For example, 5 rows plus 3 items signals an insert
        // of 3 at position 5, while an empty collection signals nothing.
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
