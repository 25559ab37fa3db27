/*
 * Overlays the contract area with one movable, resizable signature image. Placement is the
 * top-left corner (mLeft, mTop) plus a uniform mScale, so the drawn size is the bitmap size times
 * mScale. onDraw paints the image, a dashed frame, an × at the top-left and a circle at the
 * bottom-right. onTouchEvent picks a mode on DOWN from where the finger lands and applies drags or
 * resizes on MOVE using the previous event's point. It deletes on UP and notifies the listener.
 */
package com.sysaza.zqsignlibrary.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 铺满合同区域的签名层：签名图片可拖动，右下角拖动缩放，左上角点击删除。
 * 图片以外的触摸不处理，交给下面的合同列表。坐标都是本 View 内的像素。
 */
public class SignatureView extends View {

    /**
     * Gesture modes, chosen on ACTION_DOWN and kept until UP or CANCEL resets them.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_SCALE = 2;
    private static final int MODE_DELETE = 3;

    /**
     * Null means no image: onDraw draws nothing and touches fall through to views below.
     */
    private Bitmap mBitmap;
    private float mLeft;
    private float mTop;
    private float mScale = 1f;
    private int mMode = MODE_NONE;
    private float mLastX;
    private float mLastY;
    /**
     * 10 dp in pixels; the × and circle are drawn at half of it, and each handle's touch zone
     * reaches twice it along each axis.
     */
    private final float mHandleRadius;
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSignatureViewDeleteListener mDeleteListener;

    public interface OnSignatureViewDeleteListener {
        void onSignatureViewDelete();
    }

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mHandleRadius = 10 * density;
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.parseColor("#0470b8"));
        mFramePaint.setStrokeWidth(density);
        mFramePaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
        mHandlePaint.setColor(Color.parseColor("#0470b8"));
        mHandlePaint.setStrokeWidth(2 * density);
    }

    public void setOnSignatureViewDeleteListener(OnSignatureViewDeleteListener listener) {
        mDeleteListener = listener;
    }

    /**
     * 第一张图片放在中间，宽度不超过区域的三分之一；之后换图保持原位置
     */
    public void setImageBitamp(Bitmap bitmap) {
        // Before layout this view's width is 0, so the parent's size is used if there is a parent;
        // otherwise, or once laid out, this view's own size is used.
        View area = getWidth() > 0 || getParent() == null ? this : (View) getParent();
        boolean first = mBitmap == null;
        mBitmap = bitmap;
        float maxWidth = area.getWidth() / 3f;
        // Shrinks wide images to a third of the area's width but never enlarges them. For example,
        // an 900 px area and a 600 px bitmap give maxWidth 300 and scale 0.5. An unmeasured area
        // (maxWidth 0) keeps scale 1, and any earlier user resize is replaced.
        mScale = maxWidth > 0 && bitmap.getWidth() > maxWidth ? maxWidth / bitmap.getWidth() : 1f;
        // Only an image arriving when none is set gets centred; later ones keep mLeft/mTop, so the
        // corner stays put while the size follows the new scale.
        if (first) {
            // Uses the scaled size: a 900×1200 area with a 300×100 image puts the corner at (300,
            // 550).
            mLeft = (area.getWidth() - getViewWith()) / 2;
            mTop = (area.getHeight() - getViewHeight()) / 2;
        }
        invalidate();
    }

    /**
     * Top-left corner in this view's pixels; no clamping to the view's bounds.
     */
    public void setImageMoveTo(float x, float y) {
        mLeft = x;
        mTop = y;
        invalidate();
    }

    public float getViewLeftTopX() {
        return mLeft;
    }

    public float getViewLeftTopY() {
        return mTop;
    }

    /**
     * Scaled width in pixels, or 0 with no image; drawing and hit-testing use the same value.
     */
    public float getViewWith() {
        return mBitmap == null ? 0 : mBitmap.getWidth() * mScale;
    }

    public float getViewHeight() {
        return mBitmap == null ? 0 : mBitmap.getHeight() * mScale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A recycled bitmap cannot be drawn, so drawing stops here.
        if (mBitmap == null || mBitmap.isRecycled()) {
            return;
        }
        float right = mLeft + getViewWith();
        float bottom = mTop + getViewHeight();
        // Translate and scale happen inside save/restore, so the bitmap is drawn at its natural
        // size from (0,0). The frame and handles after restore use plain view coordinates.
        canvas.save();
        canvas.translate(mLeft, mTop);
        canvas.scale(mScale, mScale);
        canvas.drawBitmap(mBitmap, 0, 0, null);
        canvas.restore();
        canvas.drawRect(mLeft, mTop, right, bottom, mFramePaint);
        // 左上角删除（×），右下角缩放
        float r = mHandleRadius / 2;
        canvas.drawLine(mLeft - r, mTop - r, mLeft + r, mTop + r, mHandlePaint);
        canvas.drawLine(mLeft - r, mTop + r, mLeft + r, mTop - r, mHandlePaint);
        canvas.drawCircle(right, bottom, r, mHandlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on DOWN means this view gets no further events of the gesture,
                // so they reach the views below.
                if (mBitmap == null) {
                    return false;
                }
                float right = mLeft + getViewWith();
                float bottom = mTop + getViewHeight();
                // Handles are tested before the body, so a touch where a corner zone overlaps the
                // image counts as delete or resize, not drag.
                if (near(x, y, mLeft, mTop)) {
                    mMode = MODE_DELETE;
                } else if (near(x, y, right, bottom)) {
                    mMode = MODE_SCALE;
                } else if (x >= mLeft && x <= right && y >= mTop && y <= bottom) {
                    mMode = MODE_DRAG;
                } else {
                    return false;
                }
                // Keeps ancestors such as a scrolling list from taking over the gesture midway.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == MODE_DRAG) {
                    // Moves by the change since the previous event. mLastX/mLastY are updated at
                    // the end of every event, DOWN included, so the first MOVE is measured from
                    // the touch-down point.
                    mLeft += x - mLastX;
                    mTop += y - mLastY;
                } else if (mMode == MODE_SCALE) {
                    // Keeps the top-left fixed and sets the width to the finger's x distance from
                    // it, aspect ratio kept, with a floor of 4 radii; a 20 px radius and a 400 px
                    // bitmap give a floor of 80 px, scale 0.2. Vertical finger motion is ignored.
                    float width = Math.max(x - mLeft, 4 * mHandleRadius);
                    mScale = width / mBitmap.getWidth();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Deletes only if the finger lifts still inside the × zone, so sliding off before
                // lifting cancels it.
                if (mMode == MODE_DELETE && near(x, y, mLeft, mTop)) {
                    // With the bitmap cleared, the next setImageBitamp centres its image again.
                    mBitmap = null;
                    invalidate();
                    if (mDeleteListener != null) {
                        mDeleteListener.onSignatureViewDelete();
                    }
                }
                mMode = MODE_NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                mMode = MODE_NONE;
                break;
            default:
                break;
        }
        mLastX = x;
        mLastY = y;
        return true;
    }

    /**
     * Square hit zone of ±2 radii around the point; a 20 px radius gives an 80×80 px target.
     */
    private boolean near(float x, float y, float cx, float cy) {
        return Math.abs(x - cx) <= 2 * mHandleRadius && Math.abs(y - cy) <= 2 * mHandleRadius;
    }
}
