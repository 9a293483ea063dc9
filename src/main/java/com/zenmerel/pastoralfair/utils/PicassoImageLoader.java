package com.zenmerel.pastoralfair.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;
import com.zenmerel.pastoralfair.MyApplication;
import com.zenmerel.pastoralfair.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The image picker's loader (the name is the app's; it loads with Glide), and the shrinking of a
 * picked picture before upload.
 */
public class PicassoImageLoader implements ImageLoader {
    /** Longest side of a picture saved by saveBitmapToFile. */
    private static final int MAX_SIDE = 1280;

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(path)
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(path)
                .error(R.mipmap.icon_placeholder)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(MyApplication.getmContext()).clearMemory();
    }

    /**
     * Writes the picture of file, scaled down to at most MAX_SIDE pixels a side, as a JPEG at
     * newPath and returns newPath; the original path if it cannot be read or written.
     */
    public static String saveBitmapToFile(File file, String newPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file.getPath();
        }
        try (OutputStream out = new FileOutputStream(newPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return newPath;
        } catch (IOException e) {
            e.printStackTrace();
            return file.getPath();
        } finally {
            bitmap.recycle();
        }
    }
}
