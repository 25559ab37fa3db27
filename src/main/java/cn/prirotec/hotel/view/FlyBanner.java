/*
 * A FrameLayout that stacks a ViewPager with a row of dot views near its bottom edge. setImages
 * and setImagesUrl copy their list into images, install a new adapter, rebuild the dots and
 * restart playTask. The page-change listener recolors the dots. playTask moves one page forward
 * every INTERVAL ms and wraps at the end. It is only posted while the view is attached and holds
 * more than one image. Resource ids and URLs share one Object list, and Glide loads either kind.
 */
package cn.prirotec.hotel.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.prirotec.hotel.util.AndroidUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：本地图片或网络图片，多于一张时每 3 秒自动翻页并循环，底部圆点指示当前页
 */
public class FlyBanner extends FrameLayout {

    /**
     * Auto-advance delay in milliseconds.
     */
    private static final long INTERVAL = 3000;

    private ViewPager viewPager;
    private LinearLayout pointLayout;
    private List<Object> images = new ArrayList<>();
    private int errorImg;
    private OnItemClickListener onItemClickListener;
    private Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps the last page back to the first. With 3 images, page 2 goes to (2 +
            // 1) % 3 = 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
            // The task reposts itself. startPlay and onDetachedFromWindow stop it with
            // removeCallbacks.
            postDelayed(this, INTERVAL);
        }
    };

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointLayout = new LinearLayout(context);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The dot row sits 8dp above the bottom edge, centred horizontally.
        pointParams.bottomMargin = AndroidUtil.dp2px(getContext(), 8);
        addView(pointLayout, pointParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This fires for both user swipes and playTask page changes, so the dots follow
                // either one.
                updatePoints(position);
            }
        });
    }

    /**
     * 网络图片加载失败时显示的图片
     */
    public void setErrorImg(int errorImg) {
        this.errorImg = errorImg;
    }

    public void setImages(List<Integer> images) {
        // Copying into an Object list lets integer and string lists share one field. Later changes
        // to the caller's list do not reach the banner.
        setData(new ArrayList<Object>(images));
    }

    public void setImagesUrl(List<String> urls) {
        setData(new ArrayList<Object>(urls));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void setData(List<Object> data) {
        images = data;
        // A new adapter makes the ViewPager rebuild its pages for the new data.
        viewPager.setAdapter(new BannerAdapter());
        pointLayout.removeAllViews();
        // The size check inside the loop condition means zero or one image gets no dots.
        for (int i = 0; images.size() > 1 && i < images.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AndroidUtil.dp2px(getContext(), 6), AndroidUtil.dp2px(getContext(), 6));
            params.leftMargin = AndroidUtil.dp2px(getContext(), 3);
            params.rightMargin = AndroidUtil.dp2px(getContext(), 3);
            pointLayout.addView(point, params);
        }
        // Highlights the first dot. With no dots, the loop in updatePoints does nothing.
        updatePoints(0);
        startPlay();
    }

    private void updatePoints(int position) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            // Each dot gets a new oval drawable. The current page's dot is white, and every other
            // dot gets the second color.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            pointLayout.getChildAt(i).setBackground(drawable);
        }
    }

    private void startPlay() {
        // Removing first means setData followed by attachment never leaves two chains running.
        removeCallbacks(playTask);
        // If setData runs before attachment, nothing is posted yet; onAttachedToWindow starts the
        // chain later.
        if (images.size() > 1 && isAttachedToWindow()) {
            postDelayed(playTask, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops auto-advance while the view is detached. Reattaching starts it again through
        // onAttachedToWindow.
        removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the ImageView that instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new BannerImage(getContext());
            // Glide's load accepts either an Integer resource id or a String URL taken from the
            // same list. errorImg is shown if the load fails.
            Glide.with(getContext()).load(images.get(position)).apply(new RequestOptions().error(errorImg)).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The captured position is the page's index in images.
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the ImageView that instantiateItem returned for this page.
            container.removeView((View) object);
        }
    }
}
