package com.taltarix.dodo.component.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleBorderTransformation extends BitmapTransformation {

    private Paint borderPaint;
    private float borderWidth;

    public CircleBorderTransformation(Context context, int borderWidthDp, int borderColor) {
        super();

        // Converts dp to px with the system density, e.g. 2 dp at density 3 gives 6 px.
        borderWidth = borderWidthDp * Resources.getSystem().getDisplayMetrics().density;

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Side of the centered square is the shorter side minus half the border, e.g. 200x300 with
        // a 6 px border gives 197, cropped at x 1, y 51.
        int size     = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth / 2));
        int x        = (source.getWidth() - size) / 2;
        int y        = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // Reuses a pooled bitmap of that size when one is available; otherwise allocates a new
        // one.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas  = new Canvas(result);
        Paint  paint   = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderPaint != null) {
            // The stroke is centered on its path, so shrinking the radius by half the width keeps
            // the border inside the bitmap, e.g. r 98.5 and border 6 give 95.5.
            float borderRadius = r - borderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }
        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the result size depends only on the source and the
        // border.
        return cropCircle(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("com.taltarix.dodo.component.view.CircleBorderTransformation" + borderWidth + borderPaint.getColor()).getBytes(CHARSET));
    }
}
