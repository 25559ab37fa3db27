/*
 * Shows the details of one rental listing whose id arrives as the "listingId" intent extra.
 * onCreate binds every view in initView, then initData posts the id to the detail endpoint. On
 * success the response data is parsed with Gson into houseDetailBean, and setValues fills the
 * media pager, price, layout fields, facility grids and a static map image. The handlers for
 * signing, collecting, sharing, phoning, yuyue and the map each return early while houseDetailBean
 * is null, so they do nothing until the detail has loaded. After successful calls the handlers
 * flip the bean's isCollect and isReservation flags, keeping later taps and the icons in step with
 * the server.
 */
package cn.prirotec.hotel.activity.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.main.fragment.VideoPicFragment;
import cn.prirotec.hotel.adapter.ViewPagerAdapter;
import cn.prirotec.hotel.adapter.main.HouseDetailSheshiAdapter;
import cn.prirotec.hotel.adapter.main.HouseDetailTeseAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.main.HouseDetailBean;
import cn.prirotec.hotel.bean.mine.UserInfoBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.NameCodeUtils;
import cn.prirotec.hotel.util.RentUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnDateSetListener so the TimePickerDialog built in onYuyue can hand the chosen time
 * back to onDateSet.
 */
public class HouseDetailActivity extends BaseActivity implements OnDateSetListener{
    private NestedScrollView scrollView;
    private RelativeLayout headView;
    private RelativeLayout footView;

    /**
     * Both grid adapters are created in setValues from the bean's maps, replacing any earlier
     * adapter.
     */
    private HouseDetailSheshiAdapter sheshiAdapter;
    private HouseDetailTeseAdapter teseAdapter;

    private ImageView collectImg;
    private ImageView phoneImg;
    private TextView priceTv;
    private TextView yuyueTv;
    private TextView rentMoneyType;
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private TextView videoTv;
    private TextView picTv;
    private TextView picNumberTv;
    private TextView mapAddressTv;

    private RecyclerView sheshiRecyclerVew;
    private RecyclerView teseRecyclerView;

    private TextView titleTv; //标题：普通出租
    private TextView descTv; //描述
    private TextView ruzhuDateTv; //入住时间

    private TextView huxingTv; //户型
    private TextView diantiTv; //电梯
    private TextView chaoxiangTv; //朝向

    private TextView areaTv; //面积 整租 卧室 写字楼 共用
    private TextView woshiTv; //卧室 合租

    private LinearLayout woshiView; //卧室 合租
    private LinearLayout huxingView; //卧室 厅 卫 整租
    private LinearLayout chaoxiangView; //朝向






    /**
     * Pages for viewPager, filled in setValues. When the listing has a video, index 0 is the video
     * page and the pictures follow, which is why both page counters subtract one from the size.
     */
    private List<Fragment> fragments;
    /**
     * Null until the detail request succeeds, which is why every click handler checks it first.
     * Its isCollect and isReservation flags are changed locally after successful collect and
     * reservation calls.
     */
    private HouseDetailBean houseDetailBean;
    /**
     * Read from the "listingId" extra in onCreate and sent with the detail, collect and
     * reservation requests; it also ends the shared web link.
     */
    private String listingId;

    /**
     * Made visible in initView only when the user's role id string starts with "3"; setValues
     * hides it again whenever config is "1", "2" or "3".
     */
    private RelativeLayout signView;

    /**
     * Starts the screen for one listing; onCreate reads the id back under the same "listingId"
     * key, so the two keys must stay in step.
     */
    public static void start(Context context,String listingId){
        Intent intent=new Intent(context,HouseDetailActivity.class);
        intent.putExtra("listingId",listingId);
        context.startActivity(intent);
    }

    private LinearLayout llPuTong;
    private LinearLayout llXieZiLou;


    /**
     * setValues fills these for every listing, but they are only seen when rent type 4 makes
     * llXieZiLou visible.
     */
    private TextView tvZhengTaoMianji,tvdianti, tvxiezilouleixing, tvkefenge, tvkezhuce;



    /**
     * Shows a static map image that Glide loads at the end of setValues, centred on getY and getX.
     */
    private ImageView locationView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail);
        listingId = getIntent().getStringExtra("listingId");
        // initView must run first, because the detail callback started by initData writes straight
        // into the fields it binds.
        initView();
        initData();
    }

    /**
     * Area text with a ㎡ suffix, set in setValues from whichever area field the rent type uses and
     * reused in the share description; empty until setValues runs.
     */
    private String mianJi = "";

    private void initView() {

        initToolbar();



        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        headView = (RelativeLayout) findViewById(R.id.view_head);
        collectImg = (ImageView) findViewById(R.id.img_collection);
        phoneImg = (ImageView) findViewById(R.id.img_phone);
        footView = (RelativeLayout) findViewById(R.id.view_foot);
        priceTv = (TextView) findViewById(R.id.tv_price);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        videoTv = (TextView) findViewById(R.id.tv_video);
        titleTv = (TextView) findViewById(R.id.tv_title);
        picTv = (TextView) findViewById(R.id.tv_pic);
        picNumberTv = (TextView) findViewById(R.id.tv_pic_number);
        mapAddressTv = (TextView) findViewById(R.id.tv_address_map);

        areaTv = (TextView) findViewById(R.id.area);
        huxingTv = (TextView) findViewById(R.id.huxing);
        diantiTv = (TextView) findViewById(R.id.dianti);
        chaoxiangTv = (TextView) findViewById(R.id.chaoxiang);

        descTv = (TextView) findViewById(R.id.tv_desc);
        yuyueTv = (TextView) findViewById(R.id.tv_yuyue);
        chaoxiangView = (LinearLayout) findViewById(R.id.view_chaoxiang);
        woshiView = (LinearLayout) findViewById(R.id.view_hezu);
        huxingView = (LinearLayout) findViewById(R.id.view_huxing);
        woshiTv = (TextView) findViewById(R.id.tv_woshi);
        ruzhuDateTv = (TextView) findViewById(R.id.date_ruzhu);
        rentMoneyType = (TextView) findViewById(R.id.tv_rent_type);
        signView = (RelativeLayout)findViewById(R.id.view_sign);

        llPuTong = (LinearLayout) findViewById(R.id.ll_house);
        llXieZiLou = (LinearLayout) findViewById(R.id.ll_xiezilou);
        tvZhengTaoMianji = (TextView) findViewById(R.id.tv_xiezilou_mianji);
        tvdianti = (TextView) findViewById(R.id.tv_xiezilou_dianti);
        tvxiezilouleixing = (TextView) findViewById(R.id.tv_xiezilou_leixing);
        tvkefenge = (TextView) findViewById(R.id.tv_xiezilou_kefenge);
        tvkezhuce = (TextView) findViewById(R.id.tv_xiezilou_kezhuce);
        locationView = (ImageView) findViewById(R.id.iv_location_view);

        sheshiRecyclerVew = (RecyclerView) findViewById(R.id.recyclerView_sheshi);
        // Focus is turned off on both grids so they do not take focus inside the scroll view; the
        // first grid uses 5 columns and the second 4.
        sheshiRecyclerVew.setFocusable(false);
        sheshiRecyclerVew.setLayoutManager(new GridLayoutManager(this,5));

        teseRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_tese);
        teseRecyclerView.setFocusable(false);
        teseRecyclerView.setLayoutManager(new GridLayoutManager(this,4));

        // View.setOnScrollChangeListener needs API 23. From there the header is transparent while
        // scrollY is at most 10 and white beyond, e.g. 10 gives transparent and 11 white; older
        // devices keep it white.
        if(Build.VERSION.SDK_INT>=23){
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY <= 10) {
                        headView.setBackgroundColor(getResources().getColor(R.color.transparent_00));
                    } else {
                        headView.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
            });
        }else {
            headView.setBackgroundColor(getResources().getColor(R.color.white));
        }

        // With no user info the sign view keeps the visibility the layout gives it; a role id
        // starting with "3" shows it, otherwise it is hidden.
        UserInfoBean roleIds = getAllUserInfo();
        if (roleIds != null){
            if (roleIds.getRoleIds().startsWith("3")){
                signView.setVisibility(View.VISIBLE);
            }else {
                signView.setVisibility(View.GONE);
            }
        }



    }

    private void initData() {

        Map<String, Object> map = new HashMap<>();
        map.put("listingId", listingId);

        Http.post(map, "http://www.hotel-api.example:8080/api/listingInfo/detail.do", new HttpResult() {

            @Override
            public void onFailed(String msg) {
                // On failure the message is logged and toasted, and the bean stays null, so the
                // click handlers keep doing nothing.
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String data) {
                L.e(data);
                // JsonUtils.getData pulls the data part out of the response before Gson maps it.
                // setValues reads the bean without null checks, so it must come after this
                // assignment.
                houseDetailBean = new Gson().fromJson(JsonUtils.getData(data), HouseDetailBean.class);
                setValues();
            }
        });
    }

    /**
     * 申请签约
     * @param v
     */
    public void onRequestSign(View v){
        // Nothing to sign before the detail has loaded; the id sent is the bean's own listing id,
        // not the intent extra.
        if (houseDetailBean == null) return;

        Map<String,Object> map = new ArrayMap<>();
        //房源ID
        map.put("listingId",houseDetailBean.getListingId());

        Http.post(map, "http://www.hotel-api.example:8080/api/hotelRentContract/addItem.do", new HttpResult() {
            @Override
            public void onFailed(String data) {
                L.e(data);
                AndroidUtil.Toast(data);
            }

            @Override
            public void onSuccess(String data) {
                L.e(data);
                // No state changes on success; the toast only points the user to the sign
                // management screen.
                AndroidUtil.Toast("发起签约成功，请到签约管理界面查看");
            }
        });
    }

    private void setValues() {
        // Rent type 4 swaps the ordinary block for the office-building block. Its price label
        // follows rentMoneyUnit: 0 gives a per-month label, any other value a
        // per-square-metre-per-day label, each followed by the name NameCodeUtils.getYajinName
        // returns for rentMoneyType in brackets. Other rent types always use the per-month label.
        if (houseDetailBean.getRentType() == 4) {
            llPuTong.setVisibility(View.GONE);
            llXieZiLou.setVisibility(View.VISIBLE);
            rentMoneyType.setText((houseDetailBean.getRentMoneyUnit() == 0 ? "元/月 （" : "元/平米/天 （") + NameCodeUtils.getYajinName(houseDetailBean.getRentMoneyType() + "") + "）");
        } else {
            rentMoneyType.setText("/月（" + NameCodeUtils.getYajinName(houseDetailBean.getRentMoneyType() + "") + "）");
            llPuTong.setVisibility(View.VISIBLE);
            llXieZiLou.setVisibility(View.GONE);
        }
        // Config picks the contact buttons: "1" shows only the phone icon, "2" only the yuyue
        // text, "3" both. All three hide the sign view, while any other value leaves all three as
        // initView and the layout set them.
        switch (houseDetailBean.getConfig()){
            case "1":
                phoneImg.setVisibility(View.VISIBLE);
                yuyueTv.setVisibility(View.GONE);
                signView.setVisibility(View.GONE);
                break;

            case "2":
                phoneImg.setVisibility(View.GONE);
                yuyueTv.setVisibility(View.VISIBLE);
                signView.setVisibility(View.GONE);
                break;

            case "3":
                phoneImg.setVisibility(View.VISIBLE);
                yuyueTv.setVisibility(View.VISIBLE);
                signView.setVisibility(View.GONE);
                break;

        }




        fragments = new ArrayList<>();
        // A video, when present, becomes page 0, and selectV_P(1) highlights the video tab and
        // hides the page counter. Without a video both tabs are hidden and the pager starts in
        // picture mode.
        if (!JsonUtils.isEmpty(houseDetailBean.getHouseVideo())) {
            fragments.add(VideoPicFragment.newInstance(1, houseDetailBean.getHouseVideo(), houseDetailBean.getHouseVideoPic(),picURL));
            selectV_P(1);
            videoTv.setVisibility(View.VISIBLE);
        } else {
            videoTv.setVisibility(View.GONE);
            picTv.setVisibility(View.GONE);
            selectV_P(2);
        }

        // The exterior picture comes first among the pictures, and each page's URL is added to
        // picURL in the same order as the pages.
        if (!JsonUtils.isEmpty(houseDetailBean.getHouseExteriorPic())) {
            fragments.add(VideoPicFragment.newInstance(2, "", houseDetailBean.getHouseExteriorPic(),picURL));
            picURL.add(houseDetailBean.getHouseExteriorPic());
        }


        if (!JsonUtils.isEmpty(houseDetailBean.getHouseDetailPic())) {
            // Detail pictures arrive as one comma-separated string with one page per entry, e.g.
            // "a.jpg,b.jpg" adds two pages.
            String[] imgs = houseDetailBean.getHouseDetailPic().split(",");
            for (int i=0; i<imgs.length;i++) {

                fragments.add(VideoPicFragment.newInstance(2, "", imgs[i],picURL));
                picURL.add(imgs[i]);
            }

        }

        //默认显示 1/图片总数，视频页不计入
        if (JsonUtils.isEmpty(houseDetailBean.getHouseVideo())){
            // Worked example: a video, an exterior picture and two detail pictures make four
            // pages, so the counter reads "1/3".
            picNumberTv.setText(1 + "/" + fragments.size() );
        } else {
            picNumberTv.setText(1 + "/" + (fragments.size() - 1) );
        }


        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragments);
        viewPager.setAdapter(viewPagerAdapter);

        // Maps the pager position to the counter. Without a video, position p reads "p+1/size".
        // With a video, page 0 switches to video mode and hides the counter, and position p reads
        // "p/(size-1)", e.g. position 2 of four pages reads "2/3".
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (JsonUtils.isEmpty(houseDetailBean.getHouseVideo())){
                    selectV_P(2);
                    picNumberTv.setText( position + 1 + "/" + fragments.size() );
                } else {
                    if (position == 0 ){ //第一页一直都是视频
                        selectV_P(1);
                    } else {
                        selectV_P(2);
                        picNumberTv.setText(position + "/" + ( fragments.size() - 1 ));
                    }
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The title joins the rent type name from RentUtils and the village name with " · ".
        titleTv.setText(RentUtils.getRentTypeName(houseDetailBean.getRentType()) + " · " + houseDetailBean.getVillageName());
        mapAddressTv.setText(houseDetailBean.getAddressDetail()); //地址概述
        priceTv.setText(houseDetailBean.getRentMoney() + ""); //租金
        diantiTv.setText(houseDetailBean.getHouseType() == 1 ? "有" : "无"); //是否有电梯
        // Hidden by default; only the rent type 2 branch below shows it again.
        woshiView.setVisibility(View.GONE); //卧室

        ruzhuDateTv.setText(houseDetailBean.getRentTimeStr()); //入住时间

        descTv.setText(houseDetailBean.getHouseDescription()); //房间描述

        // An isCollect of 0 shows the empty icon and any other value the filled one; onCollect
        // swaps the same two images after each successful call.
        if (houseDetailBean.getIsCollect() == 0) {
            Glide.with(this).load(R.mipmap.img_collect_no).into(collectImg);
        } else {
            Glide.with(this).load(R.mipmap.img_collect_yes).into(collectImg);
        }
        if (houseDetailBean.getIsReservation() != 0) { //非0 为已预约
            yuyueTv.setText("已预约");
        }

        // Three cases. Types other than 2 and 3, including 4, show getArea and the getRootNum,
        // getParlourNum and getToiletNum counts, e.g. 2, 1 and 1 give "2室1厅1卫". Type 2 shows
        // getHouseArea, the orientation and a woshi label. Type 3 shows getArea with orientation
        // and woshi hidden.
        if (houseDetailBean.getRentType() != 2 && houseDetailBean.getRentType() != 3) { //普通整租 普通合租

            mianJi = houseDetailBean.getArea() + "㎡"; //面积
            areaTv.setText(houseDetailBean.getArea() + "㎡");
            huxingView.setVisibility(View.VISIBLE); //户型
            chaoxiangView.setVisibility(View.GONE); //朝向
            huxingTv.setText(houseDetailBean.getRootNum() + "室" +
                    houseDetailBean.getParlourNum() + "厅" +
                    houseDetailBean.getToiletNum() + "卫" ); //户型
            woshiView.setVisibility(View.GONE); //卧室
        } else { //合租 主卧 次卧
            huxingView.setVisibility(View.GONE); //户型
            if (houseDetailBean.getRentType() == 2) { //主卧
                chaoxiangView.setVisibility(View.VISIBLE); //朝向
                chaoxiangTv.setText(houseDetailBean.getOrientation()); //朝向

                mianJi = houseDetailBean.getHouseArea() + "㎡"; //面积
                areaTv.setText(houseDetailBean.getHouseArea() + "㎡"); //主卧
                woshiView.setVisibility(View.VISIBLE); //卧室
                woshiTv.setText("主卧");
            } else {//次卧
                mianJi = houseDetailBean.getArea() + "㎡"; //面积
                chaoxiangView.setVisibility(View.GONE); //朝向
                areaTv.setText(houseDetailBean.getArea() + "㎡"); //次卧
                woshiView.setVisibility(View.GONE); //卧室

            }

        }

        // getHouseFacilitiesMap feeds the 5-column grid and getHouseSpecialMap the 4-column one.
        sheshiAdapter = new HouseDetailSheshiAdapter(this, houseDetailBean.getHouseFacilitiesMap());
        sheshiRecyclerVew.setAdapter(sheshiAdapter);

        teseAdapter = new HouseDetailTeseAdapter(this, houseDetailBean.getHouseSpecialMap());
        teseRecyclerView.setAdapter(teseAdapter);

        // Filled for every rent type but only visible for type 4. tvdianti uses the same houseType
        // == 1 check as diantiTv, and splittable and registered map 1 to "是" and anything else to
        // "否".
        tvZhengTaoMianji.setText(houseDetailBean.getArea()+"㎡");//面积
        tvdianti.setText(houseDetailBean.getHouseType() == 1 ? "有" : "无");//电梯
        tvxiezilouleixing.setText(RentUtils.getXieZiLouLeiXing(houseDetailBean.getOfficeBuildingType())+"");//写字楼类型
        tvkefenge.setText(houseDetailBean.getSplittable() == 1 ? "是" : "否"); //能否分割，
        tvkezhuce.setText(houseDetailBean.getRegistered() == 1 ? "是" : "否"); //可否注册


        /**
         * y 经度
         * x 纬度
         */


        Glide.with(this)
                .load("http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&center="+ houseDetailBean.getY()+","+ houseDetailBean.getX()+"&width=690&height=320&zoom=17")
                .into(locationView);



    }

    /**
     * 1 视频  2图片
     *
     * @param videoOrPicSelect
     */
    private void selectV_P(int videoOrPicSelect) {
        // Mode 1 highlights the video tab and hides the page counter; any other value, not only 2,
        // highlights the picture tab and shows the counter.
        if (videoOrPicSelect == 1) {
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

    public void onCollect(View v) {
        if (houseDetailBean == null) return;
        // No request is sent when checkLogin returns false.
        if (checkLogin()){
            String url ;
            // The current flag picks the endpoint: 0 adds the listing to the user's collection,
            // and any other value deletes it.
            if(houseDetailBean.getIsCollect() == 0){
                 url = "http://www.hotel-api.example:8080/api/hotelUserCollect/addItem.do";
            }else {
                 url = "http://www.hotel-api.example:8080/api/hotelUserCollect/delete.do";
            }

            Map<String, Object> map = new HashMap<>();
            map.put("listingId", listingId);
            Http.post(map, url, new HttpResult() {
                @Override
                public void onFailed(String data) {
                    L.e(data);
                    AndroidUtil.Toast(data);
                }

                @Override
                public void onSuccess(String data) {
                    L.e(data);
                    // The flag is flipped only on success, so the next tap sends the opposite
                    // request; on failure the icon and flag stay as they were.
                    if(houseDetailBean.getIsCollect() == 0){
                        houseDetailBean.setIsCollect(1);
                        Glide.with(HouseDetailActivity.this).load(R.mipmap.img_collect_yes).into(collectImg);
                    }else {
                        houseDetailBean.setIsCollect(0);
                        Glide.with(HouseDetailActivity.this).load(R.mipmap.img_collect_no).into(collectImg);
                    }

                }
            });
        }
    }

    public void onShare(View v) {
        if (houseDetailBean == null) return;

        // The thumbnail is the exterior picture, and the link is a web page for the same
        // listingId.
        UMImage thumb = new UMImage(this, houseDetailBean.getHouseExteriorPic());
        UMWeb web = new UMWeb("http://h5.hotel-api.example/#/houseDetail?listingId=" + listingId);
        String string;

        // Maps the rentMoneyType code to a payment label; codes outside "1" to "5" give an empty
        // label.
        switch (houseDetailBean.getRentMoneyType()){
            case "1":
                string = "免押金";
                break;
            case "2":
                string = "押一付一";
                break;
            case "3":
                string = "押一付三";
                break;
            case "4":
                string = "半年付";
                break;
            case "5":
                string = "年付";
                break;
            default:
                string = "";
                break;
        }

        web.setTitle(RentUtils.getRentTypeName(houseDetailBean.getRentType()) + " · " + houseDetailBean.getVillageName());//标题
        web.setThumb(thumb);  //缩略图
        // The description is label, area and rent joined by " | ", e.g. code "3", mianJi "80㎡" and
        // rent 3000 give "押一付三 | 80㎡ | 3000".
        web.setDescription(string+" | "+mianJi+" | "+houseDetailBean.getRentMoney());//描述
        // The share panel offers the QQ, QZONE, WEIXIN and WEIXIN_CIRCLE targets and reports back
        // through umShareListener.
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener).open();
    }

    /**
     * Toasts the share outcome: success, failure with the throwable's message, or cancel; onStart
     * does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(HouseDetailActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(HouseDetailActivity.this, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(HouseDetailActivity.this, "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    public void onPhone(View v) {
        if (houseDetailBean == null) return;
        if (checkLogin()){
            // The dial action only opens the dialer with the landlord's number filled in; the user
            // still has to place the call.
            Intent phoneIntent = new Intent("android.intent.action.DIAL");

            Uri date = Uri.parse("tel:" + houseDetailBean.getLandlordPhone());

            phoneIntent.setData(date);
            startActivity(phoneIntent);
        }

    }

    public void onYuyue(View v){
        if (houseDetailBean == null) return;
        if (checkLogin()){
            // Before any dialog, a request with index 1 is sent at once using the bean's phone;
            // its failure is only logged, not toasted.
            yuyue(1,0);
            // 判断预约看房是否显示
            if(houseDetailBean.getIsReservation() == 0){
                // The time dialog is offered only while isReservation is 0. Once any reservation
                // call succeeds, the flag becomes 1 and later taps skip it.
                new android.support.v7.app.AlertDialog.Builder(HouseDetailActivity.this).setTitle("提示").setMessage("预约看房?")
                        .setPositiveButton("立即预约", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ten 365-day years in milliseconds: 10 × 365 × 24 × 3600 × 1000 =
                                // 315,360,000,000. Starting with 10L keeps the product in long,
                                // since it would overflow int; leap days are ignored.
                                long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
                                // The picker shows all wheels without wrapping, starts at now, and
                                // accepts times from now up to ten years ahead.
                                new TimePickerDialog.Builder()
                                        .setCallBack(HouseDetailActivity.this)
                                        .setCancelStringId("取消")
                                        .setSureStringId("确定")
                                        .setTitleStringId("选择时间")
                                        .setYearText("年")
                                        .setMonthText("月")
                                        .setDayText("日")
                                        .setHourText("时")
                                        .setMinuteText("分")
                                        .setCyclic(false)
                                        .setMinMillseconds(System.currentTimeMillis())
                                        .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                                        .setCurrentMillseconds(System.currentTimeMillis())
                                        .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                                        .setType(Type.ALL)
                                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                                        .setWheelItemTextSize(12)
                                        .build()
                                        .show(getSupportFragmentManager(), "all");
                            }
                        }).setNegativeButton("取消", null).show();
            }
        }

    }

    /**
     * Picture URLs in page order, exterior first and then the detail pictures; setValues hands
     * this list to every VideoPicFragment it creates.
     */
    private ArrayList<String> picURL = new ArrayList<String>();

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        yuyue(2,millseconds);
    }

    /**
     * Index 1 sends sourceType 1 with the bean's phone as operatorPhone. Any other index sends
     * sourceType 0 with the time formatted as "yyyy-MM-dd HH:mm" in the device's default time
     * zone, so seconds are dropped. Both send type 0 and the listing id.
     */
    private void yuyue( final int index, long millseconds){
        if (checkLogin()){
            Map<String, Object> map = new HashMap<>();
            map.put("listingId", listingId); // 房源ID
            map.put("type", 0); // 预约类型

            if(index == 1 ){
                map.put("sourceType",1);
                map.put("operatorPhone", houseDetailBean.getPhone()); // 联系电话
            }else {
                Date d = new Date(millseconds);
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                map.put("sourceType",0);
                map.put("reservationTime",sf.format(d));
                L.e(map.toString());
            }


            Http.post(map, "http://www.hotel-api.example:8080/api/hotelRentReservation/addItem.do", new HttpResult() {
                @Override
                public void onFailed(String data) {
                    L.e(data);
                    // Failures are toasted only for the picker-driven call, so the index 1 call
                    // made straight from onYuyue fails quietly apart from the log.
                    if(index != 1){
                        AndroidUtil.Toast(data);
                    }

                }

                @Override
                public void onSuccess(String data) {
                    L.e(data);
                    // Either kind of success marks the listing reserved and relabels the button,
                    // matching what setValues shows for a non-zero isReservation.
                    houseDetailBean.setIsReservation(1);
                    yuyueTv.setText("已预约");
                }
            });
        }
    }

    public void onMapClick(View view) {
        if (houseDetailBean == null) return;
        // Asks before leaving the app; only the positive button does anything.
        new android.support.v7.app.AlertDialog.Builder(this).setTitle("提示").setMessage("打开百度地图？").setNegativeButton("取消", null).setPositiveButton("打开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // With both coordinates non-empty, opens a marker at "x,y" titled with the
                    // village name and described by the address, both URI-encoded. Otherwise a
                    // non-empty address opens a geocoder lookup, and with neither nothing happens.
                    if (houseDetailBean.getX() != null && houseDetailBean.getY() != null
                            && houseDetailBean.getX().length() > 0 && houseDetailBean.getY().length() > 0) {
                        Intent intent = new Intent();
                        String destination = "baidumap://map/marker?location=" + houseDetailBean.getX() + "," + houseDetailBean.getY() + "&title=" + Uri.encode(houseDetailBean.getVillageName()) + "&content=" + Uri.encode(houseDetailBean.getAddressDetail()) + "&traffic=on&src=andr.baidu.openAPIdemo";
                        intent.setData(Uri.parse(destination));
                        startActivity(intent);
                    } else if (houseDetailBean.getAddressDetail() != null && houseDetailBean.getAddressDetail().length() > 0) {
                        Intent intent = new Intent();
                        String destination = "baidumap://map/geocoder?src=andr.baidu.openAPIdemo&address=" + Uri.encode(houseDetailBean.getAddressDetail());
                        intent.setData(Uri.parse(destination));
                        startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    // startActivity throws this when no installed app handles the baidumap scheme,
                    // so the user is asked to install the map app.
                    AndroidUtil.Toast("请安装百度地图");
                }

            }
        }).show();
    }
}
