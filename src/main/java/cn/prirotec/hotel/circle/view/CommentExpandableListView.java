/*
 * Only the measure pass changes: the width spec passes through unchanged, while the parent's
 * height spec is always replaced.
 */
package cn.prirotec.hotel.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 放在列表或滚动布局里的评论列表：按全部内容的高度展开，不自己滚动
 */
public class CommentExpandableListView extends ExpandableListView {

    public CommentExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits the 30-bit size part of a
        // MeasureSpec, whose top two bits hold the mode. With AT_MOST, the list sizes itself to
        // all its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
