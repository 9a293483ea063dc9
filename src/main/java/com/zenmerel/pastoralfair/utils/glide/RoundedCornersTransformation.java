/*
 * Draws the source through a shader into a rounded rectangle of the same size. The margin insets
 * the rectangle on every side, and the radius rounds its corners.
 */
package com.zenmerel.pastoralfair.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the corners with the given radius (pixels), inset by margin pixels.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        super(context);
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The output keeps the source's size; Glide's pool is tried first to reuse a bitmap.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // Only the inset rectangle is painted: with margin 10 on a 200x100 source it spans 10..190
        // by 10..90. The image is not scaled, so the margin crops its edges.
        new Canvas(result).drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Radius and margin are in the id so that differently rounded versions of one image get
        // separate cache entries.
        return "RoundedCornersTransformation(" + radius + "," + margin + ")";
    }
}
