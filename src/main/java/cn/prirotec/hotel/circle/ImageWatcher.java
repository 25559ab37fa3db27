/*
 * Full-screen pager over a list of image URLs, hidden until show() fills it. show() builds a fresh
 * PagerAdapter whose pages are made by createPicture: each page starts with a copy of the matching
 * thumbnail's drawable and then asks the Loader for the full image through a LoadCallback. The
 * Loader, error image and long-press listener are read when pages are created or pressed, so they
 * take effect for pages built after they are set. A tap on any page hides the watcher again, and a
 * page-change listener keeps the counter on top in step.
 */
package cn.prirotec.hotel.circle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirotec.hotel.util.AndroidUtil;

import java.util.List;

/**
 * 全屏看大图：左右滑动切换，点击关闭，长按回调（如保存图片）。平时隐藏，show() 时显示。
 * 图片由 Loader 加载，加载出来前先显示缩略图，失败时显示 setErrorImageRes 的图片。
 */
public class ImageWatcher extends FrameLayout {

    private ViewPager viewPager;
    private TextView indexView;
    private int errorImageRes;
    /**
     * May be null; pages then keep only the thumbnail copy.
     */
    private Loader loader;
    private OnPictureLongPressListener onPictureLongPressListener;

    public interface Loader {
        void load(Context context, String url, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Bitmap resource);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, String url, int pos);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The black background and clickable flag make the watcher cover the views beneath it and
        // swallow touches meant for them while shown.
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        setVisibility(GONE);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexView = new TextView(context);
        indexView.setTextColor(Color.WHITE);
        indexView.setTextSize(16);
        addView(indexView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        // Sets the default counter margin of 16dp with no status bar offset.
        setTranslucentStatus(0);
    }

    /**
     * 状态栏透明时页码要让出状态栏的高度
     */
    public void setTranslucentStatus(int statusBarHeight) {
        ((LayoutParams) indexView.getLayoutParams()).topMargin =
                statusBarHeight + AndroidUtil.dp2px(getContext(), 16);
        // Margin changes take effect only after a new layout pass.
        indexView.requestLayout();
    }

    public void setErrorImageRes(int errorImageRes) {
        this.errorImageRes = errorImageRes;
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        this.onPictureLongPressListener = listener;
    }

    /**
     * @param clicked    被点的缩略图，决定从第几张开始
     * @param imageGroup 所有缩略图，与 urls 一一对应
     */
    public void show(ImageView clicked, final List<ImageView> imageGroup, final List<String> urls) {
        final int size = urls.size();
        // Removes the listener left by an earlier show() so that a stale size from an older list
        // can't overwrite the counter.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indexView.setText((position + 1) + "/" + size);
            }
        });
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return size;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // 缩略图的 Drawable 复制一份再用，不与缩略图共用
                Drawable thumb = position < imageGroup.size() ? imageGroup.get(position).getDrawable() : null;
                // Null when the thumbnail is missing or can't be cloned; the page then starts
                // empty until the Loader answers.
                Drawable.ConstantState state = thumb == null ? null : thumb.getConstantState();
                ImageView imageView = createPicture(urls.get(position), position, state == null ? null : state.newDrawable());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // indexOf gives -1 when clicked is not in imageGroup, and max turns that into page 0; the
        // third of five thumbnails gives position 2 and the counter reads 3/5.
        int position = Math.max(0, imageGroup.indexOf(clicked));
        viewPager.setCurrentItem(position, false);
        // Set directly because onPageSelected may not fire when the new item equals the current
        // one, such as position 0.
        indexView.setText((position + 1) + "/" + size);
        setVisibility(VISIBLE);
        // Moves the watcher above its siblings so it draws over them.
        bringToFront();
    }

    private ImageView createPicture(final String url, final int position, Drawable placeholder) {
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageDrawable(placeholder);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        imageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onPictureLongPressListener != null) {
                    onPictureLongPressListener.onPictureLongPress(imageView, url, position);
                }
                // Returning true consumes the long press, so the tap handler that hides the
                // watcher is not also run.
                return true;
            }
        });
        if (loader != null) {
            loader.load(getContext(), url, new LoadCallback() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    // Only this page's ImageView is updated; the callback holds the captured
                    // imageView even after the page is removed from the pager.
                    imageView.setImageBitmap(resource);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // Uses errorImageRes instead of the errorDrawable the loader supplies.
                    imageView.setImageResource(errorImageRes);
                }
            });
        }
        return imageView;
    }
}
