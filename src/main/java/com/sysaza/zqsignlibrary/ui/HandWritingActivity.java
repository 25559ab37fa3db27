/*
 * Lets the user draw a signature with a finger and returns it as PNG bytes. Clear resets the
 * PaintView's path, and cancel finishes with RESULT_CANCELED. Ok asks the PaintView for a cropped
 * image and finishes with RESULT_OK only when it is non-null; otherwise it shows a toast and stays
 * open. PaintView collects all strokes into one Path, draws it, and on request redraws it into a
 * bitmap cropped to its bounds.
 */
package com.sysaza.zqsignlibrary.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.sysaza.zqsignlibrary.R;

import java.io.ByteArrayOutputStream;

/**
 * 手写签名：确定后把笔迹裁成透明底 PNG，以 byte[] 放在 "signatureBitmap" 里返回 RESULT_OK
 */
public class HandWritingActivity extends Activity implements View.OnClickListener {

    /**
     * Looked up from the layout, which therefore must declare a PaintView with id
     * id_sysaza_paint_view.
     */
    private PaintView mPaintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_writing_sysaza);
        mPaintView = (PaintView) findViewById(R.id.id_sysaza_paint_view);
        findViewById(R.id.id_sysaza_tv_hand_writing_clear).setOnClickListener(this);
        findViewById(R.id.id_sysaza_tv_hand_writing_cancel).setOnClickListener(this);
        findViewById(R.id.id_sysaza_tv_hand_writing_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_sysaza_tv_hand_writing_clear) {
            mPaintView.clear();
        } else if (id == R.id.id_sysaza_tv_hand_writing_cancel) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.id_sysaza_tv_hand_writing_ok) {
            byte[] signature = mPaintView.getSignature();
            if (signature == null) {
                Toast.makeText(this, "请先签名", Toast.LENGTH_SHORT).show();
                return;
            }
            // The caller reads the PNG back as a byte array extra under this key.
            setResult(RESULT_OK, new Intent().putExtra("signatureBitmap", signature));
            finish();
        }
    }

    /**
     * 手写板
     */
    public static class PaintView extends View {

        /**
         * Single path holding every stroke since the last clear; new strokes are appended to it,
         * not swapped in.
         */
        private final Path mPath = new Path();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        /**
         * Two-argument constructor, the form that layout inflation calls.
         */
        public PaintView(Context context, AttributeSet attrs) {
            super(context, attrs);
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            // 4 dp converted to pixels; for example, density 2.0 gives an 8 px stroke.
            mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mPath.moveTo(event.getX(), event.getY());
                    // 只点一下也留下一个点
                    mPath.lineTo(event.getX() + 0.1f, event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    mPath.lineTo(event.getX(), event.getY());
                    break;
                // UP adds nothing; the next DOWN starts a new subpath with moveTo, so separate
                // strokes are not joined.
                default:
                    break;
            }
            invalidate();
            // Returning true claims the gesture, so MOVE events keep arriving.
            return true;
        }

        void clear() {
            mPath.reset();
            invalidate();
        }

        /**
         * 没有笔迹时返回 null
         */
        byte[] getSignature() {
            // After clear() the path is empty again, so ok is refused until something is drawn.
            if (mPath.isEmpty()) {
                return null;
            }
            RectF bounds = new RectF();
            mPath.computeBounds(bounds, true);
            float stroke = mPaint.getStrokeWidth();
            // Bounds cover the path's geometry, not the painted ink, so they grow by one stroke
            // width on every side to keep edges and round caps whole; for example, 100×40 with an
            // 8 px stroke becomes 116×56.
            bounds.inset(-stroke, -stroke);
            // Fractions are truncated and each side is at least 1, since createBitmap rejects zero
            // sizes.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) bounds.width()), Math.max(1, (int) bounds.height()),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Shifts the drawing so the widened bounds' top-left lands at the bitmap origin.
            canvas.translate(-bounds.left, -bounds.top);
            canvas.drawPath(mPath, mPaint);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // An ARGB_8888 bitmap starts fully transparent and PNG keeps alpha, so only the ink is
            // opaque; PNG is lossless and ignores the quality value.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The bitmap is freed right after compression; only the bytes leave this method.
            bitmap.recycle();
            return out.toByteArray();
        }
    }
}
