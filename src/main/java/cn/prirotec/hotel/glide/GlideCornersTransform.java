/*
 * A Glide bitmap transformation that redraws the loaded bitmap onto an ARGB_8888 bitmap of the
 * same size with rounded corners, either all four or only top-left and bottom-right. The source is
 * painted through a clamped BitmapShader, so only pixels inside the rounded outline are drawn and
 * the area outside the corners is left undrawn. The corner radius scales with the bitmap height.
 */
package cn.prirotec.hotel.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideCornersTransform extends BitmapTransformation {

    /**
     * Multiplied in cornersCrop by the bitmap height divided by 100, so it is a scale factor
     * rather than a pixel value.
     */
    private float radius = 10f;

    private boolean diagonalCornersOnly = false;

    /**
     * Keeps the default factor of 10 and rounds all four corners; the context argument is not
     * stored.
     */
    public GlideCornersTransform(Context context) {
    }

    public GlideCornersTransform(Context context , float radius) {
        this.radius = radius;
    }


    public GlideCornersTransform(Context context , float radius , boolean diagonalCornersOnly) {
        this.radius = radius;
        this.diagonalCornersOnly = diagonalCornersOnly;
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cornersCrop(pool, toTransform);
    }

    private Bitmap cornersCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        int width = source.getWidth();
        int height = source.getHeight();

        // Reuses a pooled bitmap of matching size when one is available and allocates a new one
        // otherwise.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        if (diagonalCornersOnly){
            // rounds only the top-left and bottom-right corners
            RectF rectF = new RectF(0f, 0f, (float) width, (float) height);
            Path path = new Path();
            // The array holds x and y radii for top-left, top-right, bottom-right and bottom-left
            // in turn, so the zeros leave two corners square. The height is divided by 100 in
            // integer arithmetic before scaling: a 250 px height with radius 10 gives 2 * 10 = 20
            // px.
            float[] rids = {(height/100)*radius, (height/100)*radius, 0, 0, (height/100)*radius, (height/100)*radius, 0, 0};
            path.addRoundRect(rectF, rids, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }else {
            RectF rectF = new RectF(0f, 0f, (float) width, (float) height);
            // Same radius formula applied to all four corners; heights under 100 px give a radius
            // of 0 and thus square corners.
            canvas.drawRoundRect(rectF, (height/100)*radius , (height/100)*radius, paint);
        }

        return result;

    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
