/*
 * Bridges Glide to ImageWatcher: when passed as a Glide target, it forwards the decoded Bitmap or
 * the failure drawable to the LoadCallback given at construction.
 */
package cn.prirotec.hotel.circle;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 把 Glide 的加载结果交给 ImageWatcher
 */
public class GlideSimpleTarget extends SimpleTarget<Bitmap> {

    private ImageWatcher.LoadCallback loadCallback;

    public GlideSimpleTarget(ImageWatcher.LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The transition is ignored, so the bitmap is handed over at once without animation.
        loadCallback.onResourceReady(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        loadCallback.onLoadFailed(errorDrawable);
    }
}
