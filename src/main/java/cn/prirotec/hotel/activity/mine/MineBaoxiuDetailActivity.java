/*
 * Shows the details of one repair record, looked up by the id passed to the screen. initView binds
 * every view, and initData then posts the id to the detail endpoint. The success callback parses
 * the response into detailBean and calls setValues. setValues fills the text fields and, when the
 * record has a video or pictures, builds a pager with an optional video page first and then one
 * page per picture. selectV_P switches the video/picture tab styling and shows or hides the
 * picture counter; both the initial fill and the page listener rely on it.
 */
package cn.prirotec.hotel.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.main.fragment.VideoPicFragment;
import cn.prirotec.hotel.adapter.ViewPagerAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.mine.MineBaoxiuDetailBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.NameCodeUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineBaoxiuDetailActivity extends BaseActivity {

    private RelativeLayout topView;
    private ViewPager viewPager;
    private TextView videoTv;
    private TextView picTv;
    private TextView picNumberTv;
    private TextView orderTv;
    private TextView villageNameTv;
    private TextView roomTv;
    private TextView nameTv;
    private TextView phoneTv;
    private TextView typeTv;
    private TextView timeTv;
    private TextView descTv;
    private TextView timeBaoTv;
    private TextView statusTv;
    private TextView timeXiuTv;

    /**
     * Read from the "repairId" intent extra in onCreate; it is the only parameter of the detail
     * request.
     */
    private String repairId;
    /**
     * Assigned only in the success callback; setValues and the page listener both read it, so
     * neither may run before the response arrives.
     */
    private MineBaoxiuDetailBean detailBean;

    private List<Fragment> fragments;
    private ViewPagerAdapter viewPagerAdapter;

    /**
     * The extra key must match the one onCreate reads; callers pass the id of the repair record to
     * show.
     */
    public static void start(Context context, String repairId) {
        Intent intent = new Intent(context, MineBaoxiuDetailActivity.class);
        intent.putExtra("repairId", repairId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_baoxiu_detail);
        repairId = getIntent().getStringExtra("repairId");
        // initView must come first because the response callback writes into the views it binds.
        initView();
        initData();
    }

    private void initView() {
        setTitle("报修详情");
        initToolbar();
        topView = findViewById(R.id.view_top);
        viewPager = findViewById(R.id.view_pager);
        videoTv = findViewById(R.id.tv_video);
        picTv = findViewById(R.id.tv_pic);
        picNumberTv = findViewById(R.id.tv_pic_number);
        orderTv = findViewById(R.id.tv_order);
        villageNameTv = findViewById(R.id.tv_village_name);
        roomTv = findViewById(R.id.tv_room);
        nameTv = findViewById(R.id.tv_name);
        phoneTv = findViewById(R.id.tv_phone);
        typeTv = findViewById(R.id.tv_type);
        timeTv = findViewById(R.id.tv_time);
        descTv = findViewById(R.id.tv_desc);
        timeBaoTv = findViewById(R.id.tv_time_bao);
        statusTv = findViewById(R.id.tv_status);
        timeXiuTv = findViewById(R.id.tv_time_xiu);
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("repairId", repairId);
        Http.post(map, "http://api.hotel.example:8080/api/hotelHouseRepair/detail.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // Gson maps only the part of the response returned by JsonUtils.getData onto the
                // bean.
                detailBean = new Gson().fromJson(JsonUtils.getData(result), MineBaoxiuDetailBean.class);
                setValues();
            }
        });
    }

    private void setValues() {
        // With neither a video nor pictures there is nothing to page through, so the whole media
        // area is hidden.
        if (JsonUtils.isEmpty(detailBean.getVideo()) && JsonUtils.isEmpty(detailBean.getPic())) {
            topView.setVisibility(View.GONE);
        } else {
            topView.setVisibility(View.VISIBLE);
            fragments = new ArrayList<>();
            // When present, the video is always added first, so it sits at page 0 and the picture
            // pages start at index 1.
            if (!JsonUtils.isEmpty(detailBean.getVideo())) {
                fragments.add(VideoPicFragment.newInstance(1, detailBean.getVideo(), ""));
                selectV_P(1);
                videoTv.setVisibility(View.VISIBLE);
                picTv.setVisibility(View.VISIBLE);
            } else {
                // Without a video both tabs are hidden, but selectV_P(2) still runs so that the
                // picture counter is shown.
                videoTv.setVisibility(View.GONE);
                picTv.setVisibility(View.GONE);
                selectV_P(2);
            }
            if (!JsonUtils.isEmpty(detailBean.getPic())) {
                // pic holds a comma-separated list and each entry gets its own page; for example
                // "a,b,c" adds three picture pages.
                String[] imgs = detailBean.getPic().split(",");
                for (int i = 0; i < imgs.length; i++) {
                    fragments.add(VideoPicFragment.newInstance(2, "", imgs[i]));
                }
            }
            // The counter counts picture pages only; a video plus 3 pictures gives 4 fragments and
            // shows "1/3".
            if (JsonUtils.isEmpty(detailBean.getVideo())) {
                picNumberTv.setText(1 + "/" + fragments.size());
            } else {
                picNumberTv.setText(1 + "/" + (fragments.size() - 1));
            }
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments);
            viewPager.setAdapter(viewPagerAdapter);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Page-to-picture mapping: without a video, page p is picture p+1; with a
                    // video, page p is picture p, so position 2 shows "2/3" out of 3 pictures.
                    if (JsonUtils.isEmpty(detailBean.getVideo())) {
                        selectV_P(2);
                        picNumberTv.setText((position + 1) + "/" + fragments.size());
                    } else {
                        if (position == 0) {
                            // Returning to the video page selects the video tab, which hides the
                            // counter and leaves its last text in place.
                            selectV_P(1);
                        } else {
                            selectV_P(2);
                            picNumberTv.setText(position + "/" + (fragments.size() - 1));
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
        // The text fields are filled whether or not the media area was shown.
        orderTv.setText(detailBean.getRepairId());
        villageNameTv.setText(detailBean.getVillageName());
        // The room number and its suffix are appended only when the record has one; otherwise only
        // the address detail is shown.
        if (JsonUtils.isEmpty(detailBean.getRoomNum())) {
            roomTv.setText(detailBean.getRoomAddressDetail());
        } else {
            roomTv.setText(detailBean.getRoomAddressDetail() + detailBean.getRoomNum() + "号房间");
        }
        nameTv.setText(detailBean.getApplyName());
        phoneTv.setText(detailBean.getPhone());
        typeTv.setText(NameCodeUtils.getBaoxiuTypeName(detailBean.getType()));
        timeTv.setText(detailBean.getPreRepairTime());
        descTv.setText(detailBean.getRepairDesc());
        timeBaoTv.setText(detailBean.getCreateTime());
        // Status "1" is shown as processed, with the update time as the repair time; any other
        // status is shown as pending with an empty repair time.
        if (detailBean.getStatus().equals("1")) {
            statusTv.setText("已处理");
            timeXiuTv.setText(detailBean.getUpdateTime());
        } else {
            statusTv.setText("待处理");
            timeXiuTv.setText("");
        }
    }

    /**
     * An argument of 1 highlights the video tab and hides the counter; any other value highlights
     * the picture tab and shows the counter.
     */
    private void selectV_P(int mPosition) {
        if (mPosition == 1) {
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
