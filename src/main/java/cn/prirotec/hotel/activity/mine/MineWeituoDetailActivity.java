/*
 * Shows the photos and the optional video of one entrusted house, which arrives through the
 * launching Intent, as one ViewPager page each. initView builds the page list in order: the video
 * page first when a video exists, then one page per non-empty entry of the comma-separated
 * exterior picture string. selectV_P switches which tab looks selected and shows or hides the
 * "current/total" counter. The counter counts picture pages only, so its numbers shift by one when
 * the video page is present. The page change listener keeps the tabs and the counter in step as
 * the user swipes.
 */
package cn.prirotec.hotel.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.main.fragment.VideoPicFragment;
import cn.prirotec.hotel.adapter.ViewPagerAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.mine.MineWeituoListItemBean;
import cn.prirotec.hotel.http.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class MineWeituoDetailActivity extends BaseActivity {

    private TextView videoTv, picTv, picNumberTv;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private ViewPagerAdapter viewPagerAdapter;
    private MineWeituoListItemBean weituoBean;

    /**
     * Stores the bean as a Serializable extra under "weituoBean", the same key onCreate reads it
     * back with.
     */
    public static void start(Context context, MineWeituoListItemBean mineWeituoListItemBean) {
        Intent intent = new Intent(context, MineWeituoDetailActivity.class);
        intent.putExtra("weituoBean", mineWeituoListItemBean);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_weituo_detail);
        // Must run before initView, which reads the video and picture fields from this bean.
        weituoBean = (MineWeituoListItemBean) getIntent().getSerializableExtra("weituoBean");
        initView();
    }

    private void initView() {
        setTitle("房屋托管图片视频");
        initToolbar();
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        videoTv = (TextView) findViewById(R.id.tv_video);
        picTv = (TextView) findViewById(R.id.tv_pic);
        picNumberTv = (TextView) findViewById(R.id.tv_pic_number);
        fragments = new ArrayList<>();
        //先初始化视频
        if (!JsonUtils.isEmpty(weituoBean.getHouseVideo())) {
            fragments.add(VideoPicFragment.newInstance(1, weituoBean.getHouseVideo(), weituoBean.getHouseVideoPic()));
            selectV_P(1);
            videoTv.setVisibility(View.VISIBLE);
            picTv.setVisibility(View.VISIBLE);
        } else {
            videoTv.setVisibility(View.GONE);
            picTv.setVisibility(View.GONE);
            // Without a video only picture pages exist, so the picture state is selected and the
            // counter is made visible.
            selectV_P(2);
        }
        //初始化图片
            String[] pics = weituoBean.getHouseExteriorPic().split(",");
            for (int i = 0; i < pics.length; i++) {
                if (!JsonUtils.isEmpty(pics[i])){
                    fragments.add(VideoPicFragment.newInstance(2, "", pics[i]));
                }
            }
        // With a video the list holds one extra page, so the total leaves it out: a video plus 3
        // pictures gives size 4 and shows "1/3".
        if (JsonUtils.isEmpty(weituoBean.getHouseVideo()))
            picNumberTv.setText("1/" + fragments.size());
        else
            picNumberTv.setText("1/" + (fragments.size() - 1));
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Without a video, index i is picture i+1; with one, index 0 is the video and
                // index i is picture i. For example, with a video and 3 pictures index 2 shows
                // "2/3", and with 3 pictures and no video index 2 shows "3/3".
                if (JsonUtils.isEmpty(weituoBean.getHouseVideo())) {
                    selectV_P(2);
                    picNumberTv.setText((i + 1) + "/" + fragments.size());
                } else if (i == 0) {
                    // The counter text is left unchanged here because selectV_P(1) hides it.
                    selectV_P(1);
                } else {
                    selectV_P(2);
                    picNumberTv.setText(i + "/" + (fragments.size() - 1));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * A value of 1 selects the video tab and hides the counter; any other value selects the
     * picture tab and shows it. Only backgrounds, text colors and counter visibility change; the
     * pager does not move.
     */
    private void selectV_P(int select) {
        if (select == 1) {
            videoTv.setBackgroundResource(R.drawable.shape_tag_house_pic_video_select);
            picTv.setBackgroundResource(R.drawable.shape_tag_house_pic_video_unselect);
            videoTv.setTextColor(getResources().getColor(R.color.text));
            picTv.setTextColor(getResources().getColor(R.color.white));
            picNumberTv.setVisibility(View.GONE);
        } else {
            videoTv.setBackgroundResource(R.drawable.shape_tag_house_pic_video_unselect);
            picTv.setBackgroundResource(R.drawable.shape_tag_house_pic_video_select);
            videoTv.setTextColor(getResources().getColor(R.color.white));
            picTv.setTextColor(getResources().getColor(R.color.text));
            picNumberTv.setVisibility(View.VISIBLE);
        }
    }
}
