/*
 * Loads images into ImageViews through Glide, with one request chain per use case: local
 * resources, URLs, circular, rounded and grayscale variants, plus the two ImageLoader callbacks
 * the image picker invokes. Every chain shares the fade-in animation and the icon_placeholder
 * error image. The plain display paths also keep only transformed results on disk and bypass the
 * memory cache. Requests without an Activity parameter go through the context given at
 * construction, while the Activity overloads bind the request to that activity's lifecycle.
 * clearImageCache empties memory on the calling thread and disk on a new thread.
 */
package com.zenmerel.pastoralfair.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.zenmerel.pastoralfair.R;
import com.zenmerel.pastoralfair.utils.LogUtils;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public class GlideImageLoader implements ImageLoader {
    /**
     * Used by every request that takes no Activity, and by both cache-clearing calls; held for the
     * loader's whole lifetime.
     */
    private Context mContext;
    public GlideImageLoader(Context context){
        mContext=context;
    }

    /**
     * Loads a drawable resource id. The RESULT strategy stores the decoded, resized output on disk
     * rather than the source, and skipMemoryCache(true) makes each call decode again instead of
     * reusing a bitmap held in memory.
     */
    public void display(ImageView lodingImagerView, int resId){
        //加载本地图片
        Glide.with(mContext).load(resId)
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .animate(android.R.anim.fade_in)
                .diskCacheStrategy( DiskCacheStrategy.RESULT )
                .skipMemoryCache( true )
                .into(lodingImagerView);
    }

    /**
     * Caches the same way as the resource overload, but centerCrop scales the image to fill the
     * view and trims the overflow, which the other URL overloads do not do.
     */
    public void display(ImageView lodingImagerView, String picUrl){
        //加载网络图片
        Glide.with(mContext).load(picUrl)
                .animate(android.R.anim.fade_in)
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .centerCrop()
                .diskCacheStrategy( DiskCacheStrategy.RESULT )
                .skipMemoryCache( true )
                .into(lodingImagerView);
    }
    /**
     * The same chain as the URL overload above, minus centerCrop.
     */
    public void displayHeadImg(ImageView lodingImagerView, String picUrl){
        //加载网络图片
        Glide.with(mContext).load(picUrl)
                .animate(android.R.anim.fade_in)
                .diskCacheStrategy( DiskCacheStrategy.RESULT )
                .skipMemoryCache( true )
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .into(lodingImagerView);
    }

    /**
     * Glide.with(activity) ties the request to that activity, so it pauses and is cleared along
     * with the activity's lifecycle.
     */
    public void display(Activity activity, ImageView lodingImagerView, String picUrl){
        //加载网络图片
        Glide.with(activity).load(picUrl)
                .animate(android.R.anim.fade_in)
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .diskCacheStrategy( DiskCacheStrategy.RESULT )
                .skipMemoryCache( true )
                .into(lodingImagerView);
    }

    public void display(ImageView lodingImagerView, String picUrl,int defaultImg){
        //加载网络图片
        if (defaultImg != 0){
            Glide.with(mContext).load(picUrl)
                    .animate(android.R.anim.fade_in)
                    .diskCacheStrategy( DiskCacheStrategy.RESULT )
                    .skipMemoryCache( true )
                    .placeholder(defaultImg)
                    .error(R.mipmap.icon_placeholder)
                    .into(lodingImagerView);
        } else {
            Glide.with(mContext).load(picUrl)
                    .animate(android.R.anim.fade_in)
                    .diskCacheStrategy( DiskCacheStrategy.RESULT )
                    .placeholder(R.mipmap.icon_placeholder)
                    .skipMemoryCache( true )
                    .error(R.mipmap.icon_placeholder)
                    .into(lodingImagerView);
        }
    }

    public void display(Activity activity, ImageView lodingImagerView, String picUrl,int defaultImg){
        //加载网络图片
        if (defaultImg != 0){
            Glide.with(activity).load(picUrl)
                    .animate(android.R.anim.fade_in)
                    .placeholder(defaultImg)
                    .error(R.mipmap.icon_placeholder)
                    .diskCacheStrategy( DiskCacheStrategy.RESULT )
                    .skipMemoryCache( true )
                    .into(lodingImagerView);
        } else {
            Glide.with(activity).load(picUrl)
                    .animate(android.R.anim.fade_in)
                    .placeholder(R.mipmap.icon_placeholder)
                    .error(R.mipmap.icon_placeholder)
                    .diskCacheStrategy( DiskCacheStrategy.RESULT )
                    .skipMemoryCache( true )
                    .into(lodingImagerView);
        }
    }


    /**
     * The circle, rounded and grayscale chains set no disk strategy or skipMemoryCache, so they
     * use Glide's default caching. bitmapTransform applies the given transformation to the loaded
     * bitmap.
     */
    public void displayCircle(String mUrl, ImageView imageView) {
        Glide.with(mContext)
                .load(mUrl)
                .animate(android.R.anim.fade_in)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .into(imageView);
    }
    /**
     * borderWidth and borderColor are handed unchanged to GlideCircleTransform.
     */
    public void displayCircle(String mUrl,int borderWidth,int borderColor, ImageView imageView) {
        Glide.with(mContext)
                .load(mUrl)
                .animate(android.R.anim.fade_in)
                .bitmapTransform(new GlideCircleTransform(mContext,borderWidth,borderColor))
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .into(imageView);
    }

    public void displayCircle(int imgId, ImageView imageView) {
        Glide.with(mContext)
                .load(imgId)
                .animate(android.R.anim.fade_in)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .into(imageView);
    }

    /**
     * radus is passed as the corner radius, with a margin of 0.
     */
    public void displayRound(String mUrl, ImageView imageView,int radus){
        Glide.with(mContext)
                .load(mUrl)
                .animate(android.R.anim.fade_in)
                .bitmapTransform(new RoundedCornersTransformation(mContext, radus, 0))
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .into(imageView);
    }

    /**
     * GrayscaleTransformation from glide-transformations desaturates the decoded bitmap before it
     * is shown.
     */
    public  void displayGrayscale(String mUrl, ImageView imageView) {
        Glide.with(mContext)
                .load(mUrl)
                .animate(android.R.anim.fade_in)
                .bitmapTransform(new GrayscaleTransformation(mContext))
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .into(imageView);
    }
    public  void displayGrayscale(int imgId, ImageView imageView) {
        Glide.with(mContext)
                .load(imgId)
                .animate(android.R.anim.fade_in)
                .bitmapTransform(new GrayscaleTransformation(mContext))
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .into(imageView);
    }


    @Override
    public void clearMemoryCache() {

    }
    /**
     * Disk clearing is started on a worker thread because Glide rejects clearDiskCache on the main
     * thread. clearMemory must run on the main thread, so this method has to be called from the UI
     * thread. The two clears run concurrently.
     */
    public void clearImageCache(){
        new Thread(runnable).start();
        //清理内存中的缓存
        Glide.get(mContext).clearMemory();
    }
    /**
     * Shared by every clearImageCache call, each of which starts a fresh Thread around it. A
     * failure is only logged, so callers never learn whether the disk cache was emptied.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            try {
                //清理磁盘中的缓存
                Glide.get(mContext).clearDiskCache();
            }catch (Exception e){
                LogUtils.e(e.toString());
            }
        }
    };


    /**
     * Called by the image picker. The path can be a network URL or a local path. No placeholder is
     * set, so the view keeps its previous content until the load finishes or fails.
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        //这里是网络路径或本地路径都可以
        Glide.with(activity)
                .load(path)
                .animate(android.R.anim.fade_in)
                .error(R.mipmap.icon_placeholder)
                .diskCacheStrategy( DiskCacheStrategy.RESULT )
                .skipMemoryCache( true )
                .into(imageView);
    }

    /**
     * Uses the same chain as displayImage, so the preview caches and animates exactly like the
     * thumbnails.
     */
    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        //这里是网络路径或本地路径都可以
        Glide.with(activity)
                .load(path)
                .animate(android.R.anim.fade_in)
                .error(R.mipmap.icon_placeholder)
                .diskCacheStrategy( DiskCacheStrategy.RESULT )
                .skipMemoryCache( true )
                .into(imageView);
    }
}
