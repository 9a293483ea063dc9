/*
 * Shows the picture URLs of one review in a RecyclerView, one cell each. Every cell inflates
 * item_appraise_pic and loads its URL into img_appraise_pic through a single GlideImageLoader.
 */
package com.zenmerel.pastoralfair.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;

import java.util.List;

/**
 * The pictures of one review, one cell each.
 */
public class AppraisePicViewAdapter extends RecyclerView.Adapter<AppraisePicViewAdapter.ViewHolder> {
    /**
     * Kept by reference, so the cell count follows the caller's list once the adapter is notified
     * of a change.
     */
    private final List<String> mImages;
    /**
     * Created once in the constructor and shared by every cell bound later.
     */
    private final GlideImageLoader mImageLoader;

    public AppraisePicViewAdapter(Context context, List<String> images) {
        mImages = images;
        mImageLoader = new GlideImageLoader(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appraise_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A recycled holder is simply given a new URL; the loader draws the image for this
        // position into the same view.
        mImageLoader.display(holder.image, mImages.get(position));
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    /**
     * Looks up the image view once when the cell is inflated, so binding does no findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_appraise_pic);
        }
    }
}
