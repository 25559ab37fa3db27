/*
 * Gives an ImageView pinch zoom, panning, double-tap zoom and single-tap callbacks by combining
 * two matrices. update() builds a fit matrix from the drawable and view sizes and resets the
 * gesture matrix. onTouch feeds each event to the scale detector and then the gesture detector.
 * Each gesture edits only the gesture matrix and then calls applyMatrix, which shifts the image
 * back into bounds, sets the combined matrix on the view and reports the displayed rectangle. The
 * zoom level is read from the gesture matrix, so 1 means the fitted size.
 */
package com.sysaza.zqsignlibrary.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给 ImageView 加上双指缩放、放大后拖动、双击缩放和单击回调。
 * 图片先按 fitCenter 放入 View（基础矩阵），手势只改附加矩阵，缩放范围 1~3 倍。
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    /**
     * Both limits are multiples of the fitted size. A double tap gives 2, which is below the pinch
     * cap of 3.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ImageView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Scratch objects reused on every change. The rect handed to OnMatrixChangedListener is this
     * same mDisplayRect, so the next change overwrites it.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mValues = new float[9];
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private OnMatrixChangedListener mMatrixChangeListener;
    private OnPhotoTapListener mPhotoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        // This registration lets PhotoView's overrides call update().
        if (imageView instanceof PhotoView) {
            ((PhotoView) imageView).attacher = this;
        }
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scale = getScale();
                        // Clamps the factor so the new scale stays between 1 and MAX_SCALE. At
                        // scale 2.5 with factor 1.5, the cap is 3/2.5 = 1.2, giving scale 3. At
                        // scale 1.2 with factor 0.5, the floor is 1/1.2 ≈ 0.83, giving scale 1.
                        float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                        mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        applyMatrix();
                        return true;
                    }
                });
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning is allowed only when zoomed and not mid-pinch. The scroll distances are
                // old position minus new, hence the negation.
                if (getScale() > 1f && !mScaleDetector.isInProgress()) {
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Works as a toggle. When zoomed, the factor 1/scale returns to 1 (scale 2.5 gives
                // 0.4). Otherwise the image doubles around the tap point.
                float factor = getScale() > 1f ? 1f / getScale() : DOUBLE_TAP_SCALE;
                mSuppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                // contains() ignores taps on the empty border. A hit gives ratios from 0 up to,
                // but not reaching, 1.
                if (mPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    mPhotoTapListener.onPhotoTap(mImageView, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                }
                return true;
            }
        });
        // The view may still be zero-sized here. In that case the fit matrix stays identity until
        // a size change calls update() again.
        update();
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        mMatrixChangeListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed when there is no image.
        if (mImageView.getDrawable() == null) {
            return false;
        }
        // 放大或双指时不让列表抢走手势
        if (v.getParent() != null) {
            // This is re-evaluated on every event, so the parent can intercept again once the zoom
            // is back to 1 and only one finger is down.
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        // The scale detector runs first, so isInProgress() is already current when onScroll checks
        // it.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * 图片或 View 尺寸变了：重新 fitCenter，缩放复位
     */
    void update() {
        Drawable drawable = mImageView.getDrawable();
        int viewWidth = mImageView.getWidth();
        int viewHeight = mImageView.getHeight();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // CENTER scales uniformly by the smaller ratio and then centres. For example, 1000×500
            // in a 360×640 view scales by 0.36 to 360×180, with its top edge at 230.
            mBaseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // The X scale alone is enough because the gesture matrix only ever receives uniform scales
        // and translations.
        return mValues[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // The gesture matrix is applied after the fit, so gesture focus points stay in view
        // coordinates.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mDisplayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mDrawMatrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /**
     * 比 View 小的方向居中，比 View 大的方向不留空边，然后显示并通知
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            mSuppMatrix.postTranslate(offset(rect.left, rect.right, mImageView.getWidth()),
                    offset(rect.top, rect.bottom, mImageView.getHeight()));
            // The rect is mapped again because the translation just changed the matrix. This also
            // leaves mDrawMatrix holding the corrected result.
            rect = getDisplayRect();
        }
        mImageView.setImageMatrix(mDrawMatrix);
        if (rect != null && mMatrixChangeListener != null) {
            mMatrixChangeListener.onMatrixChanged(rect);
        }
    }

    /**
     * Returns the shift for one axis. For size 360 and a 300-wide span starting at 0, it gives 30
     * and centres the span. For a 720-wide span starting at 20, it gives -20. For a span from -500
     * to 220, it gives 140, so the far edge meets the view edge.
     */
    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }
}
