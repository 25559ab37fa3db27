/*
 * A custom View that draws items as centred text rows around a middle band marked by two lines.
 * position, a fractional row index, decides which item sits in the centre. Touch moves change
 * position directly. On release, the velocity picks a target row, and smoothTo animates position
 * there with a ValueAnimator. setSeletion jumps without animating and cancels any running
 * animation. The selection is read by rounding position, so it always maps to a valid index.
 */
package cn.prirotec.hotel.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：显示 5 行，中间一行为选中项，上下拖动或快速滑动后停在最近的一项
 */
public class WheelView extends View {

    /**
     * Rows shown at once; the preferred height is this many rows.
     */
    private static final int VISIBLE_COUNT = 5;

    /**
     * Holds a copy of the list given to setItems.
     */
    private List<String> items = new ArrayList<>();
    /**
     * 当前滚动到的位置（以行为单位），停下时为整数即选中的下标
     */
    private float position;
    /**
     * Row height in pixels, converted from 40dp.
     */
    private float itemHeight;
    /**
     * Y of the previous touch event, used to turn each move into a change in rows.
     */
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // density converts dp to pixels. At density 3, rows are 120px and text is 48px.
        itemHeight = 40 * density;
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(density);
    }

    public void setItems(List<String> items) {
        // The list is copied, so later changes to the caller's list do not alter the rows.
        // Selection then resets to the first item.
        this.items = new ArrayList<>(items);
        setSeletion(0);
    }

    /**
     * 第一个为 0，超出范围时取最近的一项
     */
    public void setSeletion(int index) {
        if (animator != null) {
            animator.cancel();
        }
        // With an empty list, clamp gives max(0, min(-1, index)) = 0.
        position = clamp(index);
        invalidate();
    }

    public int getSeletedIndex() {
        // Rounding picks the nearest row: 2.4 gives 2 and 2.6 gives 3. clamp pulls in the half-row
        // overscroll that dragging allows at either end.
        return Math.round(clamp(position));
    }

    public String getSeletedItem() {
        // Without this check, index 0 would be out of range on an empty list.
        return items.isEmpty() ? "" : items.get(getSeletedIndex());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent spec. Height asks for five rows, but resolveSize lets an exact
        // or smaller at-most spec override it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_COUNT), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // The two lines sit one row apart around the vertical centre, marking the selected band.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so this offset moves the baseline down by half the glyph height and
        // centres the text on the row's y.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < items.size(); i++) {
            float offset = i - position;
            // VISIBLE_COUNT / 2 is integer division, giving 2. Rows up to 3 rows from the centre
            // are drawn, one more than the visible half, so rows sliding into view are already
            // painted.
            if (Math.abs(offset) > VISIBLE_COUNT / 2 + 1) {
                continue;
            }
            // 离中间越远颜色越淡
            int alpha = (int) (255 * Math.max(0.2f, 1 - Math.abs(offset) / (VISIBLE_COUNT / 2 + 1)));
            // Alpha, computed just above, falls with distance: offset 0 gives 255, 1.5 gives 127,
            // and 3 hits the 0.2 floor for 51. Color is set before alpha because setColor also
            // replaces the alpha.
            textPaint.setColor(Math.abs(offset) < 0.5f ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            textPaint.setAlpha(alpha);
            canvas.drawText(items.get(i), getWidth() / 2f, centerY + offset * itemHeight + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, returning false lets the touch go to other views, and no tracker is
        // started.
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    animator.cancel();
                }
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up (lastY greater than y) raises position and brings later
                // items to the centre. Dragging can go at most half a row past either end.
                position = Math.max(-0.5f, Math.min(items.size() - 0.5f, position + (lastY - event.getY()) / itemHeight));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in px per second. Rows move against it for 0.3 s, then the result is
                // rounded and clamped. With 120px rows at position 4, a -1200 px/s fling gives 4 +
                // 360 / 120 = 7.
                velocityTracker.computeCurrentVelocity(1000);
                // 按速度多滚一段（约 0.3 秒的距离）再停到整行
                float target = clamp(Math.round(position - velocityTracker.getYVelocity() * 0.3f / itemHeight));
                // The tracker is recycled and cleared, and the next touch obtains a fresh one.
                velocityTracker.recycle();
                velocityTracker = null;
                smoothTo(target);
                break;
            default:
                break;
        }
        // lastY is updated after the switch, so each MOVE measures from the previous event; DOWN
        // sets the first value.
        lastY = event.getY();
        return true;
    }

    private void smoothTo(float target) {
        // The animation starts at the current fractional position, so the wheel moves on from
        // where the finger left it.
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float clamp(float index) {
        // Limits a row index to 0..size-1. For an empty list the result is 0.
        return Math.max(0, Math.min(items.size() - 1, index));
    }
}
