/*
 * Glide transformations that turn a bitmap into a circle. circle() is shared with
 * GlideCircleTransform, which passes a border, while this class passes none.
 */
package com.zenmerel.pastoralfair.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Center-crops the image to a square and cuts a circle out of it.
 */
public class CropCircleTransformation extends BitmapTransformation {

    public CropCircleTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // Border width 0 skips the ring. The result size comes from the source, not from outWidth
        // and outHeight.
        return circle(pool, source, 0, 0);
    }

    /** The circle of the square center crop, with a ring of borderWidth pixels if borderWidth > 0. */
    static Bitmap circle(BitmapPool pool, Bitmap source, int borderWidth, int borderColor) {
        // The square side is the shorter side: a 400x300 source gives a 300x300 result.
        int size = Math.min(source.getWidth(), source.getHeight());
        // The bitmap is reused from Glide's pool when one of this size and config is free;
        // otherwise a new one is created.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // The shift centers the crop: for 400x300 it moves the image by (-50, 0), so the middle
        // 300 columns fill the square.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Canvas canvas = new Canvas(result);
        float r = size / 2f;
        // CLAMP tiling and the circle of radius size/2 leave the corners transparent.
        canvas.drawCircle(r, r, r, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            // The ring's radius is reduced by half the stroke so the whole stroke stays inside the
            // bitmap: with size 300 and border 4 it spans radii 146 to 150.
            canvas.drawCircle(r, r, r - borderWidth / 2f, border);
        }
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache key, so it must differ from the ids of other
        // transformations.
        return "CropCircleTransformation()";
    }
}
