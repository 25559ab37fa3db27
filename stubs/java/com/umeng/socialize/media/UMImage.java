// 代替友盟分享 SDK 的 com.umeng.socialize.media.UMImage：分享的缩略图（网址或资源 id）。替身不传图片，只收下参数。
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }

    public UMImage(Context context, int imageRes) {
    }
}
