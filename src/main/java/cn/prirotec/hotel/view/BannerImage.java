/*
 * An ImageView, created in code, that scales its image to fill its bounds and crops the overflow
 * around the centre.
 */
package cn.prirotec.hotel.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图的图片：铺满并居中裁剪
 */
public class BannerImage extends ImageView {

    public BannerImage(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
