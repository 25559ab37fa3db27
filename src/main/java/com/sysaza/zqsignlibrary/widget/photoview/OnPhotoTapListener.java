package com.sysaza.zqsignlibrary.widget.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /**
     * @param x 点击处在图片宽度上的比例（0~1）
     * @param y 点击处在图片高度上的比例（0~1）
     */
    void onPhotoTap(ImageView view, float x, float y);
}
