/*
 * Stand-in for SmartRefreshLayout 1.x SmartRefreshLayout: a layout around its content that calls onRefresh
 * when the content, already at its top, is pulled down past a threshold, and onLoadMore when it is pulled
 * up at its bottom; a spinner shows until finishRefresh / finishLoadMore.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private final ProgressBar mHeaderSpinner;
    private final ProgressBar mFooterSpinner;
    private OnRefreshLoadMoreListener mListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownX;
    private float mDownY;
    /** 1 下拉，-1 上拉，0 未拖动 */
    private int mDragDirection;
    private float mOffset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        mHeaderSpinner = createSpinner(context);
        mFooterSpinner = createSpinner(context);
    }

    private static ProgressBar createSpinner(Context context) {
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setVisibility(GONE);
        return spinner;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(mHeaderSpinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(mFooterSpinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        mRefreshing = false;
        mHeaderSpinner.setVisibility(GONE);
        return this;
    }

    /** 成败只影响真库头部的提示文字，这里一样收起 */
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, delayed);
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        mLoading = false;
        mFooterSpinner.setVisibility(GONE);
        return this;
    }

    /**
     * The success flag is ignored here; in the library a false value makes the footer show a
     * failure text before it closes.
     */
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadMore();
            }
        }, delayed);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDragDirection == 0) {
            mDragDirection = dragDirection(ev);
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    mDragDirection = dragDirection(ev);
                }
                if (mDragDirection != 0) {
                    float dy = (ev.getY() - mDownY) / 2;
                    setContentOffset(mDragDirection > 0 ? Math.max(0, dy) : Math.min(0, dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean trigger = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(mOffset) >= mTriggerDistance;
                int direction = mDragDirection;
                mDragDirection = 0;
                // The content springs back at once and only a small spinner shows, whereas the
                // library keeps the content pulled down by the header's height until finishRefresh
                // or finishLoadMore is called.
                setContentOffset(0);
                if (trigger && direction > 0) {
                    mRefreshing = true;
                    mHeaderSpinner.setVisibility(VISIBLE);
                    mListener.onRefresh(this);
                } else if (trigger && direction < 0) {
                    mLoading = true;
                    mFooterSpinner.setVisibility(VISIBLE);
                    mListener.onLoadMore(this);
                }
                return true;
            default:
                return true;
        }
    }

    /** 内容在顶部时下拉、在底部时上拉才开始拖动 */
    private int dragDirection(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (mListener == null || mRefreshing || mLoading || Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return 0;
        }
        int direction = dy > 0 ? 1 : -1;
        return canScroll(this, -direction, ev.getX(), ev.getY()) ? 0 : direction;
    }

    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void setContentOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderSpinner && child != mFooterSpinner) {
                child.setTranslationY(offset);
            }
        }
    }
}
