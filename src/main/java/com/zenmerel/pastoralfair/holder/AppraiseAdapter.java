/*
 * Binds each review row of a ListBaseAdapter list. It fills the avatar, user name, message, time
 * and score, and adds a three-column grid of the review's images when the item has any.
 */
package com.zenmerel.pastoralfair.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.adapter.ListBaseAdapter;
import com.zenmerel.pastoralfair.adapter.SuperViewHolder;
import com.zenmerel.pastoralfair.bean.AppraiseBean;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;

public class AppraiseAdapter extends ListBaseAdapter<AppraiseBean.BeanData> {

    private GlideImageLoader mImageLoader;

    public AppraiseAdapter(Context context) {
        super(context);
        // mContext is an inherited field; the image grid adapter and its GridLayoutManager are
        // built with it.
        mContext = context;
        mImageLoader = new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_appraise;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        RecyclerView imgRecy = holder.getView(R.id.image_recycler);
        ImageView headImg = holder.getView(R.id.iv_headimg);
        TextView userName = holder.getView(R.id.tv_user_name);
        TextView message = holder.getView(R.id.tv_message);
        TextView addTime = holder.getView(R.id.tv_add_time);
        TextView scoring = holder.getView(R.id.tv_scoring);

        AppraiseBean.BeanData appraise = getDataList().get(position);

        // 显示下面的评价图片
        if (appraise.getImage() != null && appraise.getImage().size() > 0){
            // A new grid adapter and layout manager are created on every bind, so a recycled row
            // never keeps the previous review's images.
            imgRecy.setVisibility(View.VISIBLE);
            AppraisePicViewAdapter adapter = new AppraisePicViewAdapter(mContext,appraise.getImage());
            imgRecy.setLayoutManager(new GridLayoutManager(mContext, 3));
            imgRecy.setHasFixedSize(true);
            imgRecy.setAdapter(adapter);
        } else {
            // A null or empty image list hides the grid; GONE is set explicitly because a recycled
            // row may still show a grid from an earlier item.
            imgRecy.setVisibility(View.GONE);
        }
        mImageLoader.display(headImg,appraise.getHeadimg());
        userName.setText(appraise.getUser_name());
        message.setText(appraise.getMessage());
        addTime.setText(appraise.getAdd_time());
        // The score gets the suffix 分, so a score of 5 shows as "5分".
        scoring.setText(appraise.getScoring()+"分");
    }
}
