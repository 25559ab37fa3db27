/*
 * Shows the string list from the "urlList" extra as swipeable full-screen pages, loading each URL
 * with Glide and keeping a position/total label in sync; tapping any page closes the screen.
 */
package cn.prirotec.hotel.activity.fabu;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 全屏左右滑动查看多张图片（extra "urlList"），点击关闭
 */
public class BigImageActivity extends BaseActivity {

    private ArrayList<String> urlList;
    private TextView picNumberTv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urlList = getIntent().getStringArrayListExtra("urlList");
        // With no list, or an empty one, there is nothing to page through, so the screen closes
        // before any layout is set; returning here also keeps the adapter from indexing an empty
        // list.
        if (urlList == null || urlList.isEmpty()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_big_image);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        picNumberTv = (TextView) findViewById(R.id.tv_pic_number);
        // The pager opens on the first page, so the label starts at 1 of the total.
        picNumberTv.setText("1/" + urlList.size());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urlList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView img = new ImageView(BigImageActivity.this);
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(BigImageActivity.this).load(urlList.get(position)).into(img);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The page view is added to the container here and removed again in destroyItem,
                // which the pager calls for pages leaving its retained range.
                container.addView(img);
                return img;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based: on the third of five pages the label reads 3/5.
                picNumberTv.setText((position + 1) + "/" + urlList.size());
            }
        });
    }
}
