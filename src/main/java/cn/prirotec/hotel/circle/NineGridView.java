/*
 * Lays out up to nine ImageViews as equal squares. setAdapter rebuilds the children and lets the
 * adapter fill each one. onMeasure works out the cell size and column count from the child count
 * and stores them in fields. onLayout then places the children row by row using those stored
 * values, so it relies on the measure pass that comes before it.
 */
package cn.prirotec.hotel.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.prirotec.hotel.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：最多 9 张，一张时显示为两格大小，四张时排成 2×2，其余每行 3 张
 */
public class NineGridView extends ViewGroup {

    private static final int MAX_COUNT = 9;

    /**
     * Holds the same views in the same order as the children; clicks report their index here.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private OnImageClickListener onImageClickListener;
    private int spacing;
    private int cellSize;
    private int columns;

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = AndroidUtil.dp2px(context, 4);
    }

    public void setAdapter(NineImageAdapter adapter) {
        removeAllViews();
        imageViews.clear();
        // Images past the ninth are not shown.
        int count = Math.min(adapter.getCount(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            // Copied on each iteration so every listener reports its own index.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(position, v);
                    }
                }
            });
            imageViews.add(imageView);
            addView(imageView);
            adapter.onDisplayImage(imageView, i);
        }
    }

    public List<ImageView> getImageViews() {
        return imageViews;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        // Three cells and two gaps fill the inner width: 300px with 12px spacing gives (300 - 24)
        // / 3 = 92px, and max stops the size from going negative when the width is smaller than
        // the gaps.
        cellSize = Math.max(0, (width - 2 * spacing) / 3);
        // Four images keep the one-third cell size but wrap after two columns, giving a 2×2 block.
        columns = count == 4 ? 2 : 3;
        if (count == 1) {
            // A single image spans two cells plus the gap between them: 92 * 2 + 12 = 196px.
            cellSize = cellSize * 2 + spacing;
            columns = 1;
        }
        // Ceiling division: 5 images in 3 columns give 2 rows and a height of 2 * 92 + 12 = 196px,
        // while no children give 0 rows and a height of 0.
        int rows = (count + columns - 1) / columns;
        int childSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        int height = rows == 0 ? 0 : rows * cellSize + (rows - 1) * spacing;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % columns) * (cellSize + spacing);
            int top = getPaddingTop() + (i / columns) * (cellSize + spacing);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
