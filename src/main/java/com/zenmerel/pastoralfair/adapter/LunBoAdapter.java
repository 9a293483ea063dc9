/*
 * Lists banner entries for management: each row shows the banner image, its name and its start and
 * end times, and offers update and delete buttons. It relies on ListBaseAdapter for the data list
 * and row holder, and hands button taps to an optional OnBtnClickListener along with the banner's
 * ad id.
 */
package com.zenmerel.pastoralfair.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.bean.LunBoBean;
import com.zenmerel.pastoralfair.utils.glide.GlideImageLoader;

/**
 * 轮播图列表
 */
public class LunBoAdapter extends ListBaseAdapter<LunBoBean.DataBean> {
    private GlideImageLoader imageLoader;
    public LunBoAdapter(Context context) {
        super(context);
        imageLoader = new GlideImageLoader(context);
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_lunbo;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // bean is final so the click handlers below capture this row's entry; they are set anew on
        // each bind, so a recycled row reports the right id.
        final LunBoBean.DataBean bean = mDataList.get(position);
        ImageView imageView = holder.getView(R.id.img_bannerlist);
        TextView tvTitle = holder.getView(R.id.tv_bannerlist_title);
        TextView tvTime = holder.getView(R.id.tv_bannerlist_time);
        LinearLayout btnUpdate = holder.getView(R.id.btn_bannerlist_update);
        LinearLayout btnDelete = holder.getView(R.id.btn_bannerlist_delete);
        imageLoader.display(imageView, bean.getFile());
        tvTitle.setText(bean.getAd_name());
        // Start and end are joined by two dashes, so stored times 09:00 and 18:00 show as
        // 09:00--18:00.
        tvTime.setText(bean.getStarted_time()+"--"+bean.getEnd_time());
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setOnBtnClickListener supplies a listener; the field is
                // read when tapped, so a listener set after binding still works.
                if (onBtnClickListener!=null){
                    onBtnClickListener.updateBanner(bean.getAd_id());
                }
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBtnClickListener!=null){
                    onBtnClickListener.deleteBanner(bean.getAd_id());
                }
            }
        });
    }

    private OnBtnClickListener onBtnClickListener;
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener){
        this.onBtnClickListener=onBtnClickListener;
    }
    public interface OnBtnClickListener{
        public void updateBanner(String banner_id);
        public void deleteBanner(String banner_id);
    }
}
