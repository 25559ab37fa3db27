/*
 * Stand-in for QBadgeView 1.1.x QBadgeView: a red number badge drawn over the bound target view (through
 * the overlay of the target's parent), placed by gravity and offset; a number of 0 or less hides it.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBadgeRect = new Rect();
    private int mBadgeNumber;
    private int mGravity = Gravity.TOP | Gravity.END;
    private float mOffsetX;
    private float mOffsetY;

    public QBadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(0xFFE84E40);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        mOffsetX = offsetX * scale;
        mOffsetY = offsetY * scale;
        invalidate();
        return this;
    }

    /** 盖在 target 上，随 target 的位置和大小移动 */
    @Override
    public Badge bindTarget(final View targetView) {
        ((ViewGroup) targetView.getParent()).getOverlay().add(this);
        targetView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                layout(left, top, right, bottom);
            }
        });
        layout(targetView.getLeft(), targetView.getTop(), targetView.getRight(), targetView.getBottom());
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBadgeNumber <= 0) {
            return;
        }
        String text = mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        int height = (int) (textHeight * 1.2f);
        int width = Math.max(height, (int) (mTextPaint.measureText(text) + textHeight * 0.8f));
        Gravity.apply(mGravity, width, height, new Rect(0, 0, getWidth(), getHeight()), (int) mOffsetX, (int) mOffsetY, mBadgeRect, getLayoutDirection());
        float radius = height / 2f;
        canvas.drawRoundRect(new RectF(mBadgeRect), radius, radius, mBackgroundPaint);
        canvas.drawText(text, mBadgeRect.exactCenterX(), mBadgeRect.exactCenterY() - (metrics.ascent + metrics.descent) / 2, mTextPaint);
    }
}
