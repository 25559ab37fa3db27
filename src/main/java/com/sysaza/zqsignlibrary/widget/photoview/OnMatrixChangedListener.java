package com.sysaza.zqsignlibrary.widget.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

    /**
     * @param rect 图片当前显示的区域，View 内坐标
     */
    void onMatrixChanged(RectF rect);
}
