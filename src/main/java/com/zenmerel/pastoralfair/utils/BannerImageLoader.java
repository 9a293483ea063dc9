/*
 * Glide loads one banner image per call; the path may be a URL or a drawable resource id.
 */
package com.zenmerel.pastoralfair.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;
import com.zenmerel.pastoralfair.R;

/**
 * Shows a banner image (URL or drawable resource id) with Glide.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The same default banner shows while the image loads and if it fails; centerCrop fills
        // the view.
        Glide.with(context).load(path)
                .placeholder(R.mipmap.icon_banner_default)
                .error(R.mipmap.icon_banner_default)
                .centerCrop()
                .into(imageView);
    }
}
