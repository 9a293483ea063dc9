/*
 * A circle crop that also draws a border ring through CropCircleTransformation.circle.
 */
package com.zenmerel.pastoralfair.utils.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * A circle crop with a border ring of borderWidth dp in borderColor.
 */
public class GlideCircleTransform extends BitmapTransformation {
    private final int borderWidth;
    private final int borderColor;

    public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
        super(context);
        // dp is converted to pixels with the system density, cut down to a whole number: 2 dp at
        // density 1.5 gives 3 px, 1 dp gives 1 px.
        this.borderWidth = (int) (Resources.getSystem().getDisplayMetrics().density * borderWidth);
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        return CropCircleTransformation.circle(pool, source, borderWidth, borderColor);
    }

    @Override
    public String getId() {
        // The width and colour are part of the id, so the same image with a different border is
        // cached apart.
        return "GlideCircleTransform(" + borderWidth + "," + borderColor + ")";
    }
}
