/*
 * An ImageView that forces the MATRIX scale type so a PhotoViewAttacher can place the image. Once
 * the attacher has registered itself, a new drawable or a new view size makes it recompute the fit
 * and drop any zoom.
 */
package com.sysaza.zqsignlibrary.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放的图片：手势由 PhotoViewAttacher 处理，图片或尺寸变化时通知它重新居中
 */
public class PhotoView extends ImageView {

    /**
     * Set by the PhotoViewAttacher constructor. While it is null, the two overrides below only do
     * the plain ImageView work.
     */
    PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX is required because the attacher positions the image only through setImageMatrix.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (attacher != null) {
            attacher.update();
        }
    }
}
