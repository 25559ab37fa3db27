/*
 * Shows one homestay's details for the id passed in the start intent. onCreate binds the views and
 * sets default check-in and check-out dates, then one GET request fills every section from the
 * parsed HostelDetailBean: grades, price, rooms, rules, facilities and a video/photo pager. The
 * share, dial, landlord, map and discount click branches read that bean and skip while it is still
 * null, while booking and date picking use only the id and the date labels. The date labels are
 * shared with other screens through the stored keys startTime2 and endTime2: onResume reads them
 * and onDestroy resets them to today and tomorrow.
 */
package cn.prirotec.hotel.activity.minsu;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.main.fragment.VideoPicFragment;
import cn.prirotec.hotel.activity.start.LoginCode1Activity;
import cn.prirotec.hotel.adapter.ViewPagerAdapter;
import cn.prirotec.hotel.adapter.minsu.HostelDetailCommentAdapter;
import cn.prirotec.hotel.adapter.minsu.HostelDetailSheShiAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.HostelDetailBean;
import cn.prirotec.hotel.glide.GlideCircleTransform;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.sp.MySpUtil;
import cn.prirotec.hotel.util.AndroidUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * @类说明 民宿　详情
 */
public class HostelDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.tv_pic_number)
    TextView tvPicNumber;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.tv_hostel_detail_title)
    TextView tvHostelDetailTitle;
    @BindView(R.id.tv_hostel_detail_lxfd)
    TextView tvHostelDetailLxfd;
    @BindView(R.id.tv_hostel_detail_detail)
    TextView tvHostelDetailDetail;
    @BindView(R.id.tv_hostel_detail_price)
    TextView tvHostelDetailPrice;
    @BindView(R.id.tv_hostel_detail_rzsj)
    TextView tvHostelDetailRzsj;
    @BindView(R.id.tv_hostel_detail_ldsj)
    TextView tvHostelDetailLdsj;
    @BindView(R.id.tv_hostel_detail_lzyh)
    TextView tvHostelDetailLzyh;
    @BindView(R.id.iv_hostel_detail_land_load)
    ImageView ivHostelDetailLandLoad;
    @BindView(R.id.tv_hostel_detail_hx)
    TextView tvHostelDetailHx;
    @BindView(R.id.tv_hostel_detail_rs)
    TextView tvHostelDetailRs;
    @BindView(R.id.tv_hostel_detail_cw)
    TextView tvHostelDetailCw;
    @BindView(R.id.tv_hostel_detail_chuang)
    TextView tvHostelDetailChuang;
    @BindView(R.id.fangdongyaoqiu)
    TextView fangdongyaoqiu;
    @BindView(R.id.iv_hostel_detail_wzzb)
    ImageView ivHostelDetailWzzb;
    @BindView(R.id.btn_hostel_detail_ljyy)
    Button btnHostelDetailLjyy;
    @BindView(R.id.rv_hostel_detail_fwss)
    RecyclerView rvHostelDetailFwss;
    @BindView(R.id.tv_hostel_detail_price_bottom)
    TextView tvHostelDetailPriceBottom;
    @BindView(R.id.tv_hostel_detail_fwjs)
    TextView tvHostelDetailFwjs;
    @BindView(R.id.tv_ruzhushijian)
    TextView tvRuzhushijian;
    @BindView(R.id.tv_hostel_detail_sanitation_bottom)
    TextView tvSanitation;
    @BindView(R.id.tv_comment_total)
    TextView tvCommentTotal;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.ll_no_comment)
    LinearLayout llNoComment;
    @BindView(R.id.ll_comment_detail)
    LinearLayout llCommentDetail;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    @BindView(R.id.tv_total_point)
    TextView tvTotalPoint;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.pb_service)
    ProgressBar pbService;
    @BindView(R.id.tv_sheshi)
    TextView tvSheshi;
    @BindView(R.id.pb_sheshi)
    ProgressBar pbSheshi;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.pb_location)
    ProgressBar pbLocation;
    @BindView(R.id.tv_weisheng)
    TextView tvWeisheng;
    @BindView(R.id.pb_weisheng)
    ProgressBar pbWeisheng;
    /**
     * Read from the intent extra that start() sets. It is sent as homestayId in the load and
     * collection requests, and passed on to booking, the comment list and the share link.
     */
    private String hostelID;
    /**
     * Starts false, so a collection tap before the load finishes sends the add request. The load
     * callback sets it from the server, and each collection tap flips it.
     */
    private boolean isCollect = false;
    private HostelDetailBean hostelDetailBean;
    /**
     * Pager pages in order: the video page first when there is a video, then the exterior photo,
     * then each interior photo. The list is filled once, in the load callback, before the adapter
     * is created.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Photo URLs in the same order as the photo pages; the video is never added here. Every photo
     * or video fragment is given this same list when it is created.
     */
    private ArrayList<String> picURL = new ArrayList<>();
    private HostelDetailSheShiAdapter sheShiAdapter =
            new HostelDetailSheShiAdapter(R.layout.item_hostel_sheshi);
    private HostelDetailCommentAdapter commentAdapter =
            new HostelDetailCommentAdapter(R.layout.item_hostel_detail_comment);
    /**
     * The five grades joined by commas, total first, for example "4.8,4.9,4.7,4.8,4.9". It is
     * handed to CommentListActivity when the comment total is tapped.
     */
    private String commentStr = "";
    /**
     * Stays 0 until the load succeeds, so tapping the comment total does nothing before then.
     */
    private int totalComment = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hostel_detail);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Sets up the toolbar, the default dates and both lists before the request, so the screen has
     * its layout while the data loads; everything else is filled only in onSuccess.
     */
    private void initData() {
        initToolbar();
        setTitle("详情");
        // May be null if the screen was opened without start(); it is then sent as-is in the
        // request.
        hostelID = getIntent().getStringExtra("hostelID");
        // Check-in defaults to today and check-out to tomorrow, formatted without a year. onResume
        // runs right after this and replaces each field with its stored value, if one is stored.
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
        Calendar c = Calendar.getInstance();
        tvHostelDetailRzsj.setText(formatter.format(c.getTime()));
        c.add(Calendar.DATE, 1);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(commentAdapter);
        tvHostelDetailLdsj.setText(formatter.format(c.getTime()));
        // Facility names are laid out three to a row.
        rvHostelDetailFwss.setLayoutManager(new GridLayoutManager(this, 3));
        rvHostelDetailFwss.setAdapter(sheShiAdapter);
        Map<String, Object> map = new ArrayMap<>();
        map.put("homestayId", hostelID);
        // Asynchronous GET; nothing below this call waits for it. On failure the message is only
        // logged and shown, and every data-driven view keeps its layout default.
        Http.get(map, "http://www.hotel.example:8080/api/homestayInfo/getHomeStayInfoById.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String result) {
                // This is the only place hostelDetailBean is set. The share, dial, landlord, map
                // and discount click branches all read it, so they do nothing until this request
                // has succeeded.
                if (isDestroyed()) return;
                // The response passes through JsonUtils.getData before Gson maps it onto
                // HostelDetailBean; a missing field stays null in the bean.
                hostelDetailBean = new Gson().fromJson(JsonUtils.getData(result), HostelDetailBean.class);
                // Picks the filled or empty collection icon from the server flag, so the icon and
                // isCollect agree from here on.
                isCollect = hostelDetailBean.isCollection();
                if (isCollect)
                    Glide.with(HostelDetailActivity.this).load(R.mipmap.img_collect_yes).into(imgCollection);
                else
                    Glide.with(HostelDetailActivity.this).load(R.mipmap.img_collect_no).into(imgCollection);
                // The fee arrives as a string and is compared numerically, so "0" and "0.00" both
                // hide the cleaning-fee label; any other value is shown as given, per stay.
                if (Float.parseFloat(hostelDetailBean.getSanitationFee()) == 0) {
                    tvSanitation.setVisibility(View.GONE);
                } else {
                    tvSanitation.setText("（清洁费¥"+hostelDetailBean.getSanitationFee()+"/次）");
                }
                // With no comments, the detail block and llNoComment are hidden and tvNoComment is
                // shown; otherwise the list adapter receives the comments as they came.
                if (hostelDetailBean.getCommentInfos().isEmpty()) {
                    llCommentDetail.setVisibility(View.GONE);
                    tvNoComment.setVisibility(View.VISIBLE);
                    llNoComment.setVisibility(View.GONE);
                } else
                    commentAdapter.setNewData(hostelDetailBean.getCommentInfos());
                HostelDetailBean.CommentGradeResultBean bean = hostelDetailBean.getCommentGradeResult();
                // The count comes from the grade summary, not from the size of the comment list
                // shown above.
                totalComment = bean.getTotal();
                tvCommentTotal.setText(totalComment + "条点评");
                tvTotalPoint.setText("" + bean.getTotalGrade());
                tvService.setText("服务  " + bean.getServiceGrade());
                // Grades are strings. The cast binds before the multiply, so 4.5 becomes 4 and
                // then 4 * 20 = 80; a grade of 5 fills the bar to 100.
                pbService.setProgress((int) Float.parseFloat(bean.getServiceGrade()) * 20);
                tvSheshi.setText("设施  " + bean.getFacilitiesGrade());
                pbSheshi.setProgress((int) Float.parseFloat(bean.getFacilitiesGrade()) * 20);
                tvLocation.setText("位置  " + bean.getPositionGrade());
                pbLocation.setProgress((int) Float.parseFloat(bean.getPositionGrade()) * 20);
                tvWeisheng.setText("卫生  " + bean.getHygieneGrade());
                pbWeisheng.setProgress((int) Float.parseFloat(bean.getHygieneGrade()) * 20);
                // Built in the same order as the five labels above, so CommentListActivity
                // receives total, service, facilities, position and hygiene.
                commentStr = bean.getTotalGrade() + "," +
                        bean.getServiceGrade() + "," +
                        bean.getFacilitiesGrade() + "," +
                        bean.getPositionGrade() + "," +
                        bean.getHygieneGrade();

                tvHostelDetailTitle.setText(hostelDetailBean.getHomeTitle() + "");
                // Rent type, room count, capacity and village name joined with " | "; the share
                // description repeats the same format.
                tvHostelDetailDetail.setText(hostelDetailBean.getRentTypeStr() + " | "
                        + hostelDetailBean.getParlourNum() + "居室 | 可住" +
                        hostelDetailBean.getLiveNum() + "人 | " + hostelDetailBean.getVillageName());
                // For a base price of 288 the text is "¥288 /晚", eight characters. The yen sign (0
                // to 1) and the last two characters "/晚" (6 to 8) are drawn at half size, and the
                // last two are also grey.
                SpannableString message = new SpannableString("¥" + hostelDetailBean.getBasePrice() + " /晚");
                message.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                message.setSpan(new RelativeSizeSpan(0.5f), message.length() - 2, message.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                message.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), message.length() - 2, message.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//前景色
                tvHostelDetailPrice.setText(message);
                // The landlord avatar is cropped to a circle. Tapping it opens the landlord page
                // once the bean is loaded.
                Glide.with(HostelDetailActivity.this)
                        .load("" + hostelDetailBean.getLandlordHeaderImg())
                        .apply(new RequestOptions().transform(new GlideCircleTransform(HostelDetailActivity.this)))
                        .into(ivHostelDetailLandLoad);
                tvHostelDetailHx.setText(hostelDetailBean.getRootNum() + "室" + hostelDetailBean.getParlourNum() + "厅");
                tvHostelDetailRs.setText("最多住" + hostelDetailBean.getLiveNum() + "人");
                tvHostelDetailCw.setText(hostelDetailBean.getToiletNum() + "卫");
                tvHostelDetailChuang.setText("共" + hostelDetailBean.getBedNum() + "张床");
                tvHostelDetailFwjs.setText(hostelDetailBean.getHomeDesc() + "");
                // The static map image is centred on Y then X, while the map app link in the click
                // handler passes X then Y.
                Glide.with(HostelDetailActivity.this)
                        .load("http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&center="
                                + hostelDetailBean.getY() + "," + hostelDetailBean.getX()
                                + "&width=690&height=320&zoom=17").into(ivHostelDetailWzzb);
                // The same styled price is reused for the bottom bar.
                tvHostelDetailPriceBottom.setText(message);
                //判断是否有视频
                if (!JsonUtils.isEmpty(hostelDetailBean.getHouseVideo())) {
                    fragments.add(VideoPicFragment.newInstance(1, hostelDetailBean.getHouseVideo(),
                            hostelDetailBean.getHouseVideoPic(), picURL));
                    selectV_P(1);
                    tvVideo.setVisibility(View.VISIBLE);
                } else {
                    tvVideo.setVisibility(View.GONE);
                    tvPic.setVisibility(View.GONE);
                    selectV_P(2);
                }
                //户外照片
                if (!JsonUtils.isEmpty(hostelDetailBean.getHouseExteriorPic())) {
                    fragments.add(VideoPicFragment.newInstance(2, "", hostelDetailBean.getHouseExteriorPic(), picURL));
                    picURL.add(hostelDetailBean.getHouseExteriorPic());
                }
                //判断室内照片是否有值
                if (!JsonUtils.isEmpty(hostelDetailBean.getHouseDetailPic())) {
                    // Interior photos come as one comma-separated string, one page per URL. For
                    // "a.jpg,b.jpg" two pages are added in that order.
                    String[] imgs = hostelDetailBean.getHouseDetailPic().split(",");
                    for (int i = 0; i < imgs.length; i++) {
                        fragments.add(VideoPicFragment.newInstance(2, "", imgs[i], picURL));
                        picURL.add(imgs[i]);
                    }
                }
                // The counter leaves out the video page. For video + exterior + 3 interior photos
                // there are 5 fragments and the label reads "1/4"; without a video, 4 fragments
                // read "1/4" as well.
                if (JsonUtils.isEmpty(hostelDetailBean.getHouseVideo()))
                    tvPicNumber.setText("1/" + fragments.size());
                else
                    tvPicNumber.setText("1/" + (fragments.size() - 1));
                tvRuzhushijian.setText("·入住时间：" + hostelDetailBean.getLatestTime()
                        + "后\n·退房时间：" + hostelDetailBean.getLatestOutTime() + "前");
                // Each comma starts a new bullet line. Service "A,B" and claim "C" give " ·A\n
                // ·B\n ·C".
                String service = hostelDetailBean.getService().replace(",", "\n \u00b7");
                String clam = hostelDetailBean.getClaim().replace(",", "\n \u00b7");
                fangdongyaoqiu.setText(" \u00b7" + service + "\n \u00b7" + clam);
                // Facilities are comma-separated names, one grid cell each.
                String[] ser = hostelDetailBean.getHouseFacilities().split(",");
                sheShiAdapter.setNewData(Arrays.asList(ser));
                // The adapter is built only after every page has been added, so the pager sees the
                // full list at once.
                viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),
                        HostelDetailActivity.this, fragments);
                viewPager.setAdapter(viewPagerAdapter);
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Without a video, page p is photo p + 1 of all pages. With a video, page
                        // 0 shows the video tab and page p is photo p of size - 1. For example,
                        // page 2 of 5 pages with a video reads "2/4".
                        if (JsonUtils.isEmpty(hostelDetailBean.getHouseVideo())) {
                            selectV_P(2);
                            tvPicNumber.setText((position + 1) + "/" + fragments.size());
                        } else {
                            if (position == 0) {
                                selectV_P(1);
                            } else {
                                selectV_P(2);
                                tvPicNumber.setText((position) + "/" + (fragments.size() - 1));
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        });
    }

    /**
     * The only entry point shown here. It puts the id under the key "hostelID", which initData
     * reads back.
     */
    public static void start(Context context, String hostelID) {
        Intent starter = new Intent(context, HostelDetailActivity.class)
                .putExtra("hostelID", hostelID);
        context.startActivity(starter);
    }

    //分享
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * *@param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * *@param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Each share outcome is shown as a long toast; onStart does nothing.
            Toast.makeText(HostelDetailActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        /**
         * *@param platform 平台类型
         * *@param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The library's error message is appended to the failure text.
            Toast.makeText(HostelDetailActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * *@param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(HostelDetailActivity.this, "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * One handler serves all nine clickable views, dispatched by view id. Branches that need
     * server data break early while hostelDetailBean is null.
     */
    @OnClick({R.id.btn_hostel_detail_ljyy, R.id.img_collection, R.id.img_share, R.id.tv_hostel_detail_lxfd,
            R.id.iv_hostel_detail_land_load, R.id.iv_hostel_detail_wzzb, R.id.tv_hostel_detail_ldsj,
            R.id.tv_hostel_detail_rzsj, R.id.tv_hostel_detail_lzyh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_hostel_detail_ljyy:
                //立即预约
                PlaceOrderActivity.start(this, hostelID, tvHostelDetailRzsj.getText().toString(),
                        tvHostelDetailLdsj.getText().toString());
                break;
            case R.id.img_collection:
                // The endpoint is picked from the state before this tap: collected means delete,
                // otherwise add.
                if (isCollect) {
                    //取消收藏
                    Map<String, Object> map = new ArrayMap<>();
                    map.put("homestayId", hostelID);
                    Http.post(map, "http://www.hotel.example:8080/api/homestayCollect/delete.do", new HttpResult() {
                        @Override
                        public void onFailed(String msg) {
                            // The token-expired message closes this screen and opens login. Any
                            // other failure is only shown, and the icon keeps its old image.
                            if (msg.equals("token过期")) {
                                finish();
                                LoginCode1Activity.start(HostelDetailActivity.this);
                            } else
                                AndroidUtil.Toast(msg);
                        }

                        @Override
                        @SuppressLint("SetTextI18n")
                        public void onSuccess(String result) {
                            // Glide refuses loads for a destroyed activity, so the icon is updated
                            // only while the screen is alive; the toast is still shown either way.
                            if (!isDestroyed())
                                Glide.with(HostelDetailActivity.this).load(R.mipmap.img_collect_no).into(imgCollection);
                            AndroidUtil.Toast("取消收藏");
                        }
                    });

                } else {
                    //收藏
                    Map<String, Object> map = new ArrayMap<>();
                    map.put("homestayId", hostelID);
                    Http.post(map, "http://www.hotel.example:8080/api/homestayCollect/addItem.do", new HttpResult() {
                        @Override
                        public void onFailed(String msg) {
                            if (msg.equals("token过期")) {
                                finish();
                                LoginCode1Activity.start(HostelDetailActivity.this);
                            } else {
                                AndroidUtil.Toast(msg);
                            }
                        }

                        @Override
                        @SuppressLint("SetTextI18n")
                        public void onSuccess(String result) {
                            if (!isDestroyed())
                                Glide.with(HostelDetailActivity.this).load(R.mipmap.img_collect_yes).into(imgCollection);
                            AndroidUtil.Toast("收藏成功");
                        }
                    });

                }
                // Flipped when the request is sent rather than in a callback, so the next tap
                // chooses the opposite endpoint whatever this request returns.
                isCollect = !isCollect;
                break;

            case R.id.img_share:
                if (hostelDetailBean == null) break;
                UMImage thumb = new UMImage(HostelDetailActivity.this, hostelDetailBean.getHouseExteriorPic());
                // The shared page is a web link built from the id, with the title, the exterior
                // photo as thumbnail and the same summary line as the detail text.
                UMWeb web = new UMWeb("http://h5.hotel.example/#/houseStay?homestayId=" + hostelID);
                web.setTitle(hostelDetailBean.getHomeTitle());//标题
                web.setThumb(thumb);  //缩略图
                web.setDescription(hostelDetailBean.getRentTypeStr() + " | "
                        + hostelDetailBean.getParlourNum() + "居室 | 可住" + hostelDetailBean.getLiveNum() + "人 | " + hostelDetailBean.getVillageName());//描述
                // Opens the share panel with four platforms; results are reported through
                // umShareListener.
                new ShareAction(HostelDetailActivity.this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();
                break;
            case R.id.tv_hostel_detail_lxfd:
                if (hostelDetailBean == null) break;
                //联系房东
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + hostelDetailBean.getLandlorMobile());
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.iv_hostel_detail_land_load:
                // Opens the landlord page for the landlord user given in the loaded bean.
                if (hostelDetailBean == null) break;
                //房东的主页
                LandLordHomeActivity.start(this, hostelDetailBean.getLandlordUser());
                break;
            case R.id.iv_hostel_detail_wzzb:
                // Asks before leaving the app. The dialog's positive button picks a map link from
                // the bean when tapped.
                if (hostelDetailBean == null) break;
                //打开百度地图导航
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("打开百度地图？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both map links go through startActivity. Without an app that
                                // handles the map scheme, ActivityNotFoundException is caught and
                                // a toast asks for the map app to be installed.
                                try {
                                    // With both coordinates present, a marker link is built from X
                                    // then Y, with the village name and address URI-encoded as
                                    // title and content.
                                    if (hostelDetailBean.getX().length() > 0 && hostelDetailBean.getY().length() > 0) {
                                        Intent intent = new Intent();
                                        String uriString = "baidumap://map/marker?location=" + hostelDetailBean.getX() + "," +
                                                hostelDetailBean.getY() + "&title=" + Uri.encode(hostelDetailBean.getVillageName()) +
                                                "&content=" + Uri.encode(hostelDetailBean.getAddressDetail()) + "&traffic=on&src=andr.baidu.openAPIdemo";
                                        intent.setData(Uri.parse(uriString));
                                        startActivity(intent);
                                    } else {
                                        // Without coordinates, the address is geocoded instead;
                                        // with no address either, the tap does nothing.
                                        if (hostelDetailBean.getAddressDetail() != null && hostelDetailBean.getAddressDetail().length() > 0) {
                                            Intent intent = new Intent();
                                            String uriString = "baidumap://map/geocoder?src=andr.baidu.openAPIdemo&address=" +
                                                    Uri.encode(hostelDetailBean.getAddressDetail());
                                            intent.setData(Uri.parse(uriString));
                                            startActivity(intent);
                                        }
                                    }
                                } catch (ActivityNotFoundException e) {
                                    AndroidUtil.Toast("请安装百度地图");
                                }
                            }
                        }).show();
                break;
            case R.id.tv_hostel_detail_rzsj:
                // Both date labels open the same picker with the argument 2. Its result shows here
                // only through the stored keys that onResume reads.
                HostelDatePickActivity.start(HostelDetailActivity.this, 2);
                break;
            case R.id.tv_hostel_detail_ldsj:
                HostelDatePickActivity.start(HostelDetailActivity.this, 2);
                break;
            case R.id.tv_hostel_detail_lzyh:
                if (hostelDetailBean == null) break;
                // Each discount rule becomes one line. A rule with condition 3 and discount 9
                // gives "连住3天,9折优惠", meaning 10% off a stay of three nights. An empty list only
                // shows a toast.
                List<HostelDetailBean.FavourableResultsBean> list = hostelDetailBean.getFavourableResults();
                StringBuffer sb = new StringBuffer();
                if (!list.isEmpty()) {
                    for (HostelDetailBean.FavourableResultsBean result : list) {
                        sb.append("连住").append(result.getCondition()).append("天,").append(result.getDiscount()).append("折优惠").append("\n");
                    }
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage(sb.toString())
                            .setPositiveButton("知道了", null)
                            .show();
                } else
                    AndroidUtil.Toast("暂无优惠活动");
                break;
        }
    }

    /**
     * 视频还是照片
     * 1:视频
     * 2:照片
     */
    private void selectV_P(int i) {
        // 1 highlights the video tab and hides the photo counter. Any other value highlights the
        // photo tab and shows the counter, so the two tabs always have opposite styles.
        if (i == 1) {
            tvVideo.setBackgroundResource(R.drawable.shape_tag_house_pic_video_select);
            tvPic.setBackgroundResource(R.drawable.shape_tag_house_pic_video_unselect);
            tvVideo.setTextColor(getResources().getColor(R.color.text));
            tvPic.setTextColor(getResources().getColor(R.color.white));
            tvPicNumber.setVisibility(View.GONE);
        } else {
            tvVideo.setBackgroundResource(R.drawable.shape_tag_house_pic_video_unselect);
            tvPic.setBackgroundResource(R.drawable.shape_tag_house_pic_video_select);
            tvVideo.setTextColor(getResources().getColor(R.color.white));
            tvPic.setTextColor(getResources().getColor(R.color.text));
            tvPicNumber.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate and after returning from any screen, so these stored values
        // replace the defaults set in initData; a field with no stored value keeps its text.
        tvHostelDetailRzsj.setText(MySpUtil.getInstance().getString("startTime2", tvHostelDetailRzsj.getText().toString()));
        tvHostelDetailLdsj.setText(MySpUtil.getInstance().getString("endTime2", tvHostelDetailLdsj.getText().toString()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stored dates are reset to today and tomorrow when the screen is destroyed, so the
        // next detail screen starts from fresh defaults instead of the last dates picked.
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
        Calendar c = Calendar.getInstance();
        MySpUtil.getInstance().set("startTime2", formatter.format(c.getTime()));
        c.add(Calendar.DATE, 1);
        MySpUtil.getInstance().set("endTime2", formatter.format(c.getTime()));
    }

    @OnClick(R.id.tv_comment_total)
    public void onViewClicked() {
        // Opens the full comment list only when the server reported at least one comment, passing
        // the id and the joined grades.
        if (totalComment > 0)
            CommentListActivity.start(this, hostelID, commentStr);
    }
}
