/*
 * Keeps its own copy of the chosen pictures and appends one blank ImageItem as the add cell when
 * there is room; isAdded records whether that extra item is present. setImages rebuilds the copy
 * and the flag and refreshes the grid, and getImages strips the extra item again. onBindViewHolder
 * draws the add icon for the last cell when isAdded is true and loads the picture path otherwise.
 * Taps go to the item listener without a null check, so it must be set first.
 */
package com.zenmerel.pastoralfair.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.zenmerel.pastoralfair.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture grid of a form: the chosen pictures, then an "add" cell while fewer than the
 * maximum are chosen. A tap reports the picture's position, or -1 for the add cell.
 */
public class ImagePickerTwoAdapter extends RecyclerView.Adapter<ImagePickerTwoAdapter.ViewHolder> {
    private final Activity mContext;
    private final int maxImgCount;
    private List<ImageItem> mData;
    /**
     * True when mData ends with the blank add item. For example, with a maximum of 9, 3 pictures
     * give 4 items and true, while 9 pictures give 9 items and false.
     */
    private boolean isAdded;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerTwoAdapter(Activity context, List<ImageItem> data, int maxImgCount) {
        mContext = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows a copy of data, plus the add cell if there is room. */
    public void setImages(List<ImageItem> data) {
        // Copying keeps the blank add item out of the caller's list.
        mData = new ArrayList<>(data);
        isAdded = mData.size() < maxImgCount;
        if (isAdded) {
            mData.add(new ImageItem());
        }
        notifyDataSetChanged();
    }

    /** The chosen pictures, without the add cell. */
    public List<ImageItem> getImages() {
        // With the add cell present, this returns a new list of all but the last item; otherwise
        // it returns mData itself.
        return isAdded ? new ArrayList<>(mData.subList(0, mData.size() - 1)) : mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_picker_two, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // With 3 pictures and room left, getItemCount is 4 and position 3 is the add cell.
        final boolean addCell = isAdded && position == getItemCount() - 1;
        if (addCell) {
            holder.image.setImageResource(R.mipmap.add_picture);
        } else {
            // The placeholder shows while the picture loads and also when loading fails.
            Glide.with(mContext).load(mData.get(position).path)
                    .placeholder(R.mipmap.icon_placeholder)
                    .error(R.mipmap.icon_placeholder)
                    .centerCrop()
                    .into(holder.image);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture's position is read at click time, so a row that has moved reports
                // where it is now.
                listener.onItemClick(v, addCell ? -1 : holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_picker_two);
        }
    }
}
