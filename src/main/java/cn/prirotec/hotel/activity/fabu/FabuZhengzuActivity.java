/*
 * Collects a whole-unit rental listing on one screen and posts it to the backend. Values come from
 * EditTexts, three bottom PopupWindows with WheelViews, a village picker activity, and two option
 * grids whose choices are fetched at startup. They are held in activity fields until onSubmit runs
 * checkInput and sends them. Pictures and a video are uploaded in two steps: getOssInfo fetches
 * OSS parameters, then getOssInfoResult routes to one of the uploadImgToAliyun overloads based on
 * the shared index field. The resulting URLs land in picArrayList, houseVideo and houseVideoPic,
 * and a video upload chains a second round with index 3 to upload a generated cover image.
 */
package cn.prirotec.hotel.activity.fabu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.fabu.PictureAdapter;
import cn.prirotec.hotel.adapter.fabu.SheshiAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyAppConfig;
import cn.prirotec.hotel.bean.NameCodeBean;
import cn.prirotec.hotel.bean.OSSBean;
import cn.prirotec.hotel.bean.fabu.SheshiBean;
import cn.prirotec.hotel.bean.fabu.SheshiResultBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.ImageUtils;
import cn.prirotec.hotel.util.NameCodeUtils;
import cn.prirotec.hotel.util.PhotoUtils;
import cn.prirotec.hotel.util.PopupWindowUtils;
import cn.prirotec.hotel.util.TimeUtil;
import cn.prirotec.hotel.view.WheelView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

/**
 * Implements View.OnClickListener for the buttons inside the popups, while taps on the main form
 * go through onViewClick; both write into the same fields that checkInput and onSubmit read later.
 */
public class FabuZhengzuActivity extends BaseActivity implements View.OnClickListener {
    private TextView villageTv, addressTv, huxingTv, loutiTv, diantiTv, yajinTv, qizuriqiTv, collectionTv, cameraTv, cancleTv;
    private TextView huxingOkTv, huxingCancleTv, yajinOkTv, yajinCancleTv, qizuOkTv, qizuCancleTv;
    private ImageView videoImg, addVideoImg, playVideoImg, clearVideoImg;
    private PopupWindow huxingPopupWindow, yajinPopupWindow, qizuPopupWindow, picPopupWindow;
    private EditText buildingEdt, unitEdt, roomEdt, mianjiEdt, zujinEdt, buchongEdt, fangdongNameEdt, fangdongPhoneEdt;
    private View huxingView, yajinView, picView, qizuView;
    private WheelView wheelView1, wheelView2, wheelView3, yajinWheelView, wheelViewYear, wheelViewMonth, wheelViewDay;
    private RecyclerView picRecyclerView, sheshiRecyclerView, teseRecyclerView;
    private PictureAdapter picAdapter;
    private SheshiAdapter sheshiAdapter, teseAdapter;
    /**
     * Holds the options shown in yajinWheelView in the same order as its labels, so a wheel index
     * maps straight to an entry here.
     */
    private List<NameCodeBean> yajinTypeList;
    /**
     * Holds uploaded picture URLs, not local paths; element 0 is sent as houseExteriorPic and the
     * rest as houseDetailPic.
     */
    private ArrayList<String> picArrayList;
    /**
     * Each check list runs parallel to its SheshiBean list (same size, same order) as built in
     * initSheshi, and checkInput reads both by the same index.
     */
    private ArrayList<Boolean> sheshiChecks, teseChecks;
    private ArrayList<SheshiBean> sheshiArrayList, teseArrayList;


    /**
     * Strings that start as "" are tested with length() later (play icon, submit, rentTime
     * default), so they must not become null; the others stay null until their input is made,
     * which checkInput tests for.
     */
    private String villageName, province, city, area, townCode, unit, rentMoneyType, videoPath, houseVideoPic = "",
            address, houseNumber, rootNum, parlourNum, toiletNum, huxing, mianji, zujin, rentTime = "", houseVideo = "", room,
            building, houseFacilities = "", houseSpecial = "", buchong, houserName, phone;
    /**
     * Filled from the village picker result; they stay 0 when no village was picked or the extras
     * are absent.
     */
    private double x, y;

    /**
     * checkInput requires at least MIM_PIC_LENGTH picture URLs, and onAdd and the album picker cap
     * the total at MAX_PIC_LENGTH.
     */
    private int MAX_PIC_LENGTH = 9, MIM_PIC_LENGTH = 4;
    /**
     * index is the shared upload mode: 1 pictures, 2 video, 3 video cover. onAdd and the video add
     * icon set it, the video success path moves it to 3, and getOssInfoResult and both uploaders
     * branch on it. houseType starts at 2, matching the tv_leixing_louti choice.
     */
    private int CODE_AREA = 1, CODE_XIAOQU = 2, index, houseType = 2;

    /**
     * Request codes passed to startActivityForResult; onActivityResult dispatches on them.
     */
    private int CODE_PIC_CAMERA = 11, CODE_PIC_PHOTO = 22, CODE_PIC_CUT = 33, CODE_VIDEO_PHOTO = 44;
    /**
     * tempFile and photoName describe the single file of the current camera shot or video cover;
     * each new shot or cover overwrites them, and the upload callbacks read them when they finish.
     */
    private File tempFile;
    private String photoName;
    private Uri imageuri, videouri;


    /**
     * photoNameList[i] is the OSS file name for the local path photos[i]; both are emptied on each
     * successful activity result and must stay the same length, since the batch uploader indexes
     * them together.
     */
    private List<String> photoNameList = new ArrayList<>();
    private ArrayList<String> photos = new ArrayList<>();


    /**
     * Launcher with no extras, so the form always starts empty.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FabuZhengzuActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabu_zhengzu);


        // Order matters: initView finds the views and creates picAdapter, initPopupView creates
        // cameraTv and picPopupWindow that onAdd uses, and initSheshi starts the request whose
        // callback fills the grids found in initView.
        initView();
        initPopupView();
        initSheshi();
    }

    private void initView() {
        setTitle("发布整租房源");
        setRightText("校验房源", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check button reads the house-number fields itself because checkInput may not
                // have run yet; rootNum stays null until the room-count popup is confirmed.
                building = buildingEdt.getText().toString().trim();
                unit = unitEdt.getText().toString().trim();
                room = roomEdt.getText().toString().trim();
                // Example: building 3, unit 2, room 501 give "3幢2单元501室"; empty fields still leave
                // the bare markers in the string.
                houseNumber = building + "幢" + unit + "单元" + room + "室";

                Map<String, Object> map = new ArrayMap<>();
                map.put("villageName", villageName);
                map.put("addressDetail", address);
                map.put("houseNumber", houseNumber);
                map.put("rootNum", rootNum);

                L.e("校验房源:" + map.toString());
                Http.post(map, "http://www.rental.example:8080/api/listingInfo/checkRepeat.do", new HttpResult() {
                    @Override
                    public void onFailed(String msg) {
                        L.e(msg);
                        AndroidUtil.Toast(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        L.e(result);
                        // A true value from JsonUtils.getBooleanData means the server reports a
                        // matching listing; either outcome is only a toast, and nothing here
                        // blocks submitting.
                        if (JsonUtils.getBooleanData(result)) {
                            AndroidUtil.Toast("线上已有此房源，请重新输入");
                        } else {
                            AndroidUtil.Toast("线上没有此房源，可以继续发布");
                        }
                    }
                });


            }
        });
        initToolbar();

        villageTv = findViewById(R.id.tv_xiaoqu);
        addressTv = findViewById(R.id.tv_address);
        buildingEdt = findViewById(R.id.edt_building);
        unitEdt = findViewById(R.id.edt_unit);
        roomEdt = findViewById(R.id.edt_room);
        huxingTv = findViewById(R.id.tv_huxing);
        loutiTv = findViewById(R.id.tv_leixing_louti);
        diantiTv = findViewById(R.id.tv_leixing_danti);
        mianjiEdt = findViewById(R.id.edt_mianji);
        zujinEdt = findViewById(R.id.edt_zujin);
        yajinTv = findViewById(R.id.tv_yajinfangshi);
        qizuriqiTv = findViewById(R.id.tv_qizuriqi);
        videoImg = findViewById(R.id.img_video);
        addVideoImg = findViewById(R.id.img_video_add);
        playVideoImg = findViewById(R.id.img_video_play);
        clearVideoImg = findViewById(R.id.img_video_clear);
        picRecyclerView = findViewById(R.id.recyclerView_pic);
        buchongEdt = findViewById(R.id.edt_buchong);
        sheshiRecyclerView = findViewById(R.id.recyclerView_sheshi);
        teseRecyclerView = findViewById(R.id.recyclerView_tese);
        fangdongNameEdt = findViewById(R.id.edt_fangdong_name);
        fangdongPhoneEdt = findViewById(R.id.edt_fangdong_phone);

        playVideoImg.setVisibility(View.GONE);
        clearVideoImg.setVisibility(View.GONE);
        videoImg.setVisibility(View.GONE);
        addVideoImg.setVisibility(View.VISIBLE);

        // picArrayList is the list handed to the adapter, and each change to it below is followed
        // by notifyDataSetChanged.
        picArrayList = new ArrayList<>();
        picAdapter = new PictureAdapter(this, picArrayList);
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        picRecyclerView.setFocusable(false);
        picRecyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new PictureAdapter.OnItemClickListener() {
            @Override
            public void onImg(View view, int position) {
                ImageActivity.start(FabuZhengzuActivity.this, picArrayList.get(position));
            }

            @Override
            public void onAdd(View view, int position) {
                AndroidUtil.hideSoftInputWindow(FabuZhengzuActivity.this, view);

                // Example: with 6 URLs held the popup opens and the album picker later allows 9 −
                // 6 = 3 more; at 9 only the toast is shown.
                if (picArrayList.size() < MAX_PIC_LENGTH) {
                    // Mode 1 must be set before the popup opens, because the camera and album
                    // handlers in onClick both branch on it.
                    index = 1;
                    // The camera entry is shown for pictures and hidden again by the video add
                    // icon, which reuses the same popup.
                    cameraTv.setVisibility(View.VISIBLE);
                    PopupWindowUtils.setBackgroundAlpha(FabuZhengzuActivity.this, 0.5f);
                    picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                } else {
                    AndroidUtil.Toast("最多可上传9张");
                }
            }

            @Override
            public void onClear(View view, int position) {
                new AlertDialog.Builder(FabuZhengzuActivity.this)
                        .setTitle("提示")
                        .setMessage("删除该照片？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removing shifts later URLs down, so after deleting the first
                                // picture the next one becomes element 0, which onSubmit sends as
                                // houseExteriorPic.
                                picArrayList.remove(position);
                                picAdapter.notifyDataSetChanged();
                            }
                        })
                        .setPositiveButton("取消", null)
                        .show();

            }
        });

    }

    private void initPopupView() {
        huxingView = View.inflate(this, R.layout.view_popupwindow_fabu_huxing, null);
        // The last argument makes the popup focusable; the same construction is repeated for each
        // of the four popups below.
        huxingPopupWindow = new PopupWindow(huxingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        wheelView1 = huxingView.findViewById(R.id.wheel_1);
        wheelView2 = huxingView.findViewById(R.id.wheel_2);
        wheelView3 = huxingView.findViewById(R.id.wheel_3);
        huxingOkTv = huxingView.findViewById(R.id.tv_ok_2);
        huxingCancleTv = huxingView.findViewById(R.id.tv_cancle_2);
        PopupWindowUtils.setOnDismissListener(this, huxingPopupWindow);

        List<String> list = new ArrayList<>();
        // All three room-count wheels share one item list and start at its first item, and tv_ok_2
        // reads their selections as rootNum, parlourNum and toiletNum.
        list.addAll(NameCodeUtils.getDate(0, 10, false));

        wheelView1.setItems(list);
        wheelView2.setItems(list);
        wheelView3.setItems(list);

        wheelView1.setSeletion(0);
        wheelView2.setSeletion(0);
        wheelView3.setSeletion(0);

        huxingOkTv.setOnClickListener(this);
        huxingCancleTv.setOnClickListener(this);

        yajinView = View.inflate(this, R.layout.view_popupwindow_mine_info, null);
        yajinPopupWindow = new PopupWindow(yajinView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        yajinWheelView = yajinView.findViewById(R.id.wheel_view);
        yajinOkTv = yajinView.findViewById(R.id.tv_ok_1);
        yajinCancleTv = yajinView.findViewById(R.id.tv_cancle_1);
        PopupWindowUtils.setOnDismissListener(this, yajinPopupWindow);

        // Labels are copied in list order so yajinWheelView's selected index can be used directly
        // on yajinTypeList in tv_ok_1.
        yajinTypeList = NameCodeUtils.getYajinType();
        List<String> yajinTypes = new ArrayList<>();
        for (int i = 0; i < yajinTypeList.size(); i++) {
            yajinTypes.add(yajinTypeList.get(i).getTypeName());
        }

        yajinWheelView.setItems(yajinTypes);
        yajinWheelView.setSeletion(0);

        yajinOkTv.setOnClickListener(this);
        yajinCancleTv.setOnClickListener(this);

        qizuView = View.inflate(this, R.layout.view_popupwindow_fabu_date, null);
        qizuPopupWindow = new PopupWindow(qizuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        wheelViewYear = qizuView.findViewById(R.id.wheel_year);
        wheelViewMonth = qizuView.findViewById(R.id.wheel_month);
        wheelViewDay = qizuView.findViewById(R.id.wheel_day);
        qizuOkTv = qizuView.findViewById(R.id.tv_ok_3);
        qizuCancleTv = qizuView.findViewById(R.id.tv_cancle_3);
        PopupWindowUtils.setOnDismissListener(this, qizuPopupWindow);

        List<String> yearList = new ArrayList<>();
        List<String> monthList = new ArrayList<>();
        List<String> dayList = new ArrayList<>();
        // The year, month and day wheels are independent, so impossible combinations can be
        // selected; tv_ok_3 checks the joined date before keeping it.
        yearList.addAll(NameCodeUtils.getDate(2019, 2030));
        monthList.addAll(NameCodeUtils.getDate(1, 12));
        dayList.addAll(NameCodeUtils.getDate(1, 31));

        wheelViewYear.setItems(yearList);
        wheelViewMonth.setItems(monthList);
        wheelViewDay.setItems(dayList);

        wheelViewYear.setSeletion(0);
        wheelViewMonth.setSeletion(0);
        wheelViewDay.setSeletion(0);

        qizuOkTv.setOnClickListener(this);
        qizuCancleTv.setOnClickListener(this);


        // One popup serves both pictures and video; index and the visibility of cameraTv decide
        // which actions it offers.
        picView = View.inflate(this, R.layout.view_popupwindow_fabu_pic, null);
        picPopupWindow = new PopupWindow(picView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        cameraTv = picView.findViewById(R.id.tv_camera);
        collectionTv = picView.findViewById(R.id.tv_album);
        cancleTv = picView.findViewById(R.id.tv_cancle);

        cameraTv.setOnClickListener(this);
        collectionTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
        PopupWindowUtils.setOnDismissListener(this, picPopupWindow);


    }


    @Override
    public void onClick(View v) {
        // Every confirm copies the wheel choice into fields and dismisses its popup, and every
        // cancel only dismisses, leaving earlier values untouched.
        switch (v.getId()) {
            case R.id.tv_camera:
                // The camera path exists only for pictures; it prepares an empty file in the cache
                // directory for the camera app to write into.
                if (index == 1) {//选照片
                    MyAppConfig.buildPath("cache");

                    photoName = PhotoUtils.getPhotoFileName();
                    tempFile = new File(MyAppConfig.getPath("cache"), photoName);
                    try {
                        // A leftover file with the same name is deleted and recreated so the
                        // camera gets a fresh empty file; if this throws, the exception is only
                        // printed and the camera still starts.
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        tempFile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (Build.VERSION.SDK_INT >= 24) {
                        imageuri = FileProvider.getUriForFile(this, "cn.prirotec.hotle.fileprovider", tempFile);
                    } else {
                        imageuri = Uri.fromFile(tempFile);
                    }
                    PhotoUtils.startCamera2(this, imageuri, CODE_PIC_CAMERA);
                }

                // Dismissed in both modes, including when index is not 1 and nothing was started.
                picPopupWindow.dismiss();
                break;
            case R.id.tv_album:
                MyAppConfig.buildPath("cache");
                if (index == 1) {//选照片
                    // The picker limit is the remaining capacity, e.g. 9 − 4 held = 5; selected
                    // paths come back under PhotoPicker.KEY_SELECTED_PHOTOS with CODE_PIC_PHOTO.
                    PhotoPicker.builder()
                            .setPhotoCount(MAX_PIC_LENGTH - picArrayList.size())
                            .setShowCamera(false)
                            .setPreviewEnabled(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(this, CODE_PIC_PHOTO);
                } else {//选视频
                    // Any index other than 1 opens the video picker, whose result returns with
                    // CODE_VIDEO_PHOTO.
                    PhotoUtils.startVideoPick(this, CODE_VIDEO_PHOTO);
                }
                picPopupWindow.dismiss();

                break;

            case R.id.tv_cancle:
                picPopupWindow.dismiss();
                break;
            case R.id.tv_cancle_1:
                yajinPopupWindow.dismiss();
                break;
            case R.id.tv_cancle_2:
                huxingPopupWindow.dismiss();
                break;
            case R.id.tv_ok_1:
                // The code, not the label, is what onSubmit sends as rentMoneyType; the label is
                // only displayed.
                rentMoneyType = yajinTypeList.get(yajinWheelView.getSeletedIndex()).getTypeCode();
                yajinTv.setText(yajinTypeList.get(yajinWheelView.getSeletedIndex()).getTypeName());
                yajinPopupWindow.dismiss();
                break;
            case R.id.tv_ok_2:
                // The three counts are stored separately for the request, and huxing is the joined
                // display text; if the wheels show 2, 1 and 1 it becomes "2室1厅1卫". checkInput only
                // tests that huxing is set.
                rootNum = wheelView1.getSeletedItem();
                parlourNum = wheelView2.getSeletedItem();
                toiletNum = wheelView3.getSeletedItem();
                huxing = wheelView1.getSeletedItem() + "室" + wheelView2.getSeletedItem() + "厅" + wheelView3.getSeletedItem() + "卫";
                huxingTv.setText(huxing);
                huxingPopupWindow.dismiss();
                break;
            case R.id.tv_cancle_3:
                qizuPopupWindow.dismiss();
                break;
            case R.id.tv_ok_3:
                // Items are joined with "-" in year, month, day order. When TimeUtil.isValidDate
                // returns false, the toast shows, the popup stays open and rentTime keeps its
                // previous value.
                String date = wheelViewYear.getSeletedItem() + "-" + wheelViewMonth.getSeletedItem() + "-" + wheelViewDay.getSeletedItem();
                if (!TimeUtil.isValidDate(date)) {
                    AndroidUtil.Toast("请选择正确的日期");
                    break;
                }
                rentTime = date;
                qizuriqiTv.setText(rentTime);
                qizuPopupWindow.dismiss();
                break;
        }

    }

    /**
     * Handles taps on the main form: the village picker, the two building-type buttons, opening
     * the three wheel popups, and the video add, play and clear icons.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.view_xiaoqu:
                // The result returns to onActivityResult under CODE_XIAOQU and fills the village
                // and location fields.
                VillageActivity.start(this, CODE_XIAOQU);
                break;

            case R.id.tv_leixing_louti:
                // The values 2 and 1 are what onSubmit sends as houseType; the two backgrounds are
                // swapped so exactly one button looks selected.
                houseType = 2;
                loutiTv.setBackgroundResource(R.drawable.shape_bg_leixing_select);
                diantiTv.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                break;
            case R.id.tv_leixing_danti:
                houseType = 1;
                diantiTv.setBackgroundResource(R.drawable.shape_bg_leixing_select);
                loutiTv.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                break;
            case R.id.view_huxing:
                AndroidUtil.hideSoftInputWindow(this, view);

                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                huxingPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.view_yajin_fangshi:
                AndroidUtil.hideSoftInputWindow(this, view);

                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                yajinPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.view_qizuriqi:
                AndroidUtil.hideSoftInputWindow(this, view);

                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                qizuPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.img_video_add:
                AndroidUtil.hideSoftInputWindow(this, view);

                // Switching to mode 2 makes the album entry launch the video picker and sends the
                // later upload down the single-file path.
                index = 2;//选视频
                cameraTv.setVisibility(View.GONE);
                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.img_video_play:

                // houseVideoPic is set only after the cover upload succeeds, so until then the
                // play icon just asks the user to wait.
                if (houseVideoPic.length() > 0) {
                    VideoActivity.start(FabuZhengzuActivity.this, houseVideo, houseVideoPic);
                } else {
                    AndroidUtil.Toast("请稍等");
                }

                break;
            case R.id.img_video_clear:

                new AlertDialog.Builder(FabuZhengzuActivity.this)
                        .setTitle("提示")
                        .setMessage("删除视频？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the stored URLs are cleared and the add icon restored;
                                // checkInput does not require a video, so an empty houseVideo is
                                // accepted at submit.
                                houseVideo = "";
                                houseVideoPic = "";
                                videoImg.setVisibility(View.GONE);
                                clearVideoImg.setVisibility(View.GONE);
                                playVideoImg.setVisibility(View.GONE);
                                addVideoImg.setVisibility(View.VISIBLE);
                            }
                        })
                        .setPositiveButton("取消", null)
                        .show();
                break;


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely, leaving all fields and the temp file
        // as they were.
        if (resultCode == RESULT_OK) {
            // Every successful result first empties photos and photoNameList, so a batch holds
            // only the files from this result.
            photos.clear();
            photoNameList.clear();
            MyAppConfig.buildPath("cache");

            // Village extras replace all location fields at once; missing string extras become
            // null, and x and y fall back to 0.
            if (requestCode == CODE_XIAOQU) {
                villageName = data.getStringExtra("name");
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                area = data.getStringExtra("area");
                townCode = data.getStringExtra("townCode");
                address = data.getStringExtra("address");
                x = data.getDoubleExtra("x", 0);
                y = data.getDoubleExtra("y", 0);
                villageTv.setText(villageName);
                addressTv.setText(address);
            }
            if (requestCode == CODE_PIC_CAMERA) {//拍照


                // The one shot becomes a batch of one under tempFile's own name, so it is uploaded
                // by the index 1 batch path.
                PhotoUtils.uriToFile(imageuri, tempFile);
                photos.add(tempFile.getAbsolutePath());
                photoNameList.add(tempFile.getName());
                getOssInfo();
            } else if (requestCode == CODE_PIC_PHOTO) {//相册

                // The picker's list replaces photos, and a file name is generated for each
                // position; photoName ends up as the last generated name.
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                for (int i = 0; i < photos.size(); i++) {
                    photoName = PhotoUtils.getPhotoFileName(i);
                    photoNameList.add(photoName);
                    L.e(photos.get(i));
                    L.e(photoName);
                }
                getOssInfo();

            } else if (requestCode == CODE_PIC_CUT) {
                getOssInfo();
            } else if (requestCode == CODE_VIDEO_PHOTO) {
                // videouri is kept because the cover thumbnail is made from it after the video
                // upload; the file path read from the cursor is what the upload sends.
                videouri = data.getData();

                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // The path is taken from the first row of this query for the path column.
                Cursor cursor = getContentResolver().query(videouri, filePathColumn, null, null, null);
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                videoPath = cursor.getString(columnIndex);
                cursor.close();
                getOssInfo();

            }
        }


    }

    /**
     * Loads the option lists for both grids once at startup; until the request succeeds,
     * sheshiArrayList and teseArrayList stay null and checkInput refuses to submit.
     */
    private void initSheshi() {

        Map<String, Object> map = new ArrayMap<>();
        Http.post(map, "http://www.rental.example:8080/api/listingInfo/facilitieslist.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // The payload is unwrapped with JsonUtils.getData before Gson maps it to the bean
                // that holds both lists.
                SheshiResultBean resultBean = new Gson().fromJson(JsonUtils.getData(result), SheshiResultBean.class);
                sheshiArrayList = resultBean.getFacilitiesConfig();
                teseArrayList = resultBean.getFeatureConfig();

                // One false entry per option keeps each check list the same length as its option
                // list, which checkInput's index loops rely on.
                sheshiChecks = new ArrayList<>();
                teseChecks = new ArrayList<>();

                for (int i = 0; i < sheshiArrayList.size(); i++) {
                    sheshiChecks.add(false);
                }

                for (int i = 0; i < teseArrayList.size(); i++) {
                    teseChecks.add(false);
                }

                // Both grids use the same adapter class with their own list pair, so a tap in one
                // never touches the other's checks.
                sheshiAdapter = new SheshiAdapter(FabuZhengzuActivity.this, sheshiArrayList, sheshiChecks);
                teseAdapter = new SheshiAdapter(FabuZhengzuActivity.this, teseArrayList, teseChecks);

                sheshiRecyclerView.setLayoutManager(new GridLayoutManager(FabuZhengzuActivity.this, 4));
                sheshiRecyclerView.setFocusable(false);
                teseRecyclerView.setLayoutManager(new GridLayoutManager(FabuZhengzuActivity.this, 4));
                teseRecyclerView.setFocusable(false);

                sheshiRecyclerView.setAdapter(sheshiAdapter);
                teseRecyclerView.setAdapter(teseAdapter);

                sheshiAdapter.setOnItemClickListener(new SheshiAdapter.OnitemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A tap flips the stored flag and redraws; no request is made until
                        // submit.
                        sheshiChecks.set(position, !sheshiChecks.get(position));
                        sheshiAdapter.notifyDataSetChanged();
                    }
                });
                teseAdapter.setOnItemClickListener(new SheshiAdapter.OnitemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        teseChecks.set(position, !teseChecks.get(position));
                        teseAdapter.notifyDataSetChanged();
                    }
                });

            }
        });
    }

    /**
     * Shows the progress dialog and asks the backend for OSS upload parameters; every upload
     * starts here, and getOssInfoResult picks the uploader.
     */
    private void getOssInfo() {
        showProgressDialog2();
        Http.post(null, "http://www.rental.example:8080/api/oss/createParameters.do", new getOssInfoResult());
    }

    /**
     * On failure it closes the dialog and shows the message; on success it parses the body into
     * OSSBean and routes on index.
     */
    class getOssInfoResult implements HttpResult {

        @Override
        public void onFailed(String msg) {
            L.e(msg);
            cancleProgressDialog2();
            AndroidUtil.Toast(msg);
        }

        @Override
        public void onSuccess(String result) {
            // 结果含临时访问凭证，不写入日志
            OSSBean ossBean = new Gson().fromJson(result, OSSBean.class);

            // Mode 1 goes to the batch uploader over photos and photoNameList; modes 2 and 3
            // upload a single file chosen inside the one-argument uploader.
            if (index == 1) {
                uploadImgToAliyun(ossBean, index);
            } else {
                uploadImgToAliyun(ossBean);
            }
        }
    }


    /*
     * 上传视频(index=2)或视频封面图(index=3)
     */
    private void uploadImgToAliyun(OSSBean ossBean) {
        // Uploads one file with the short-lived credentials from ossBean. With index 2 the file is
        // videoPath; with index 3 it is the cover image in tempFile under photoName. The public
        // URL is built later as ossBean.getUrl() plus the object key.
        String endpoint = ossBean.getEndPoint();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        String accessKeyId = ossBean.getAccessKeyId();
        String accessKeySecret = ossBean.getAccessKeySecret();
        String securityToken = ossBean.getSecurityToken();
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);

        String bucketName = ossBean.getBucketName();
        String objectKey = "";
        String uploadFilePath = "";

        // The object key fixes the public URL built in the callback, so the same prefix and name
        // are repeated there.
        if (index == 1) {
            objectKey = "android/pic/" + photoName;
            uploadFilePath = tempFile.getPath();
        } else if (index == 2) {
            objectKey = "android/video/" + PhotoUtils.getVideoName(videoPath);
            uploadFilePath = videoPath;
        } else if (index == 3) {
            objectKey = "android/pic/" + photoName;
            uploadFilePath = tempFile.getPath();
        }

        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // finalObjectKey lets the callback build the video URL, since objectKey itself is
        // reassigned and not final.
        final String finalObjectKey = objectKey;
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                L.e("PutObject", "UploadSuccess");
                L.e("ETag", result.getETag());
                L.e("RequestId", result.getRequestId());

                // Results go through getHandler() so that list and view changes run on the
                // handler's thread instead of the OSS callback thread.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {


                        // index is read when the callback runs, not when the upload began, so it
                        // must not change while an upload is in flight.
                        if (index == 1) {
                            picArrayList.add(ossBean.getUrl() + "android/pic/" + photoName);
                            picAdapter.notifyDataSetChanged();
                        } else if (index == 2) {
                            houseVideo = ossBean.getUrl() + finalObjectKey;
                            videoImg.setVisibility(View.VISIBLE);
                            clearVideoImg.setVisibility(View.VISIBLE);
                            playVideoImg.setVisibility(View.VISIBLE);
                            addVideoImg.setVisibility(View.GONE);
                            try {
                                // After the video, a cover is made from videouri's thumbnail,
                                // saved under a new photoName, and uploaded by a second getOssInfo
                                // round in mode 3; the play icon waits for that upload.
                                photoName = PhotoUtils.getPhotoFileName();
                                Bitmap videoThumb = ImageUtils.getVideoThumb(videouri);
                                tempFile = ImageUtils.saveBitmapToFile(videoThumb, photoName);
                                index = 3;
                                getOssInfo();
                            } catch (Exception e) {
                                e.printStackTrace();
                                houseVideo = "";
                                houseVideoPic = "";
                                videoImg.setVisibility(View.GONE);
                                clearVideoImg.setVisibility(View.GONE);
                                playVideoImg.setVisibility(View.GONE);
                                addVideoImg.setVisibility(View.VISIBLE);
                                AndroidUtil.Toast("视频封面生成失败，请重新上传视频");
                            }

                        } else if (index == 3) {
                            // The cover URL is built from the same prefix and photoName used for
                            // its object key and is loaded into videoImg with Glide.
                            houseVideoPic = ossBean.getUrl() + "android/pic/" + photoName;
                            Glide.with(FabuZhengzuActivity.this)
                                    .load(houseVideoPic)
                                    .into(videoImg);

                        }
                        cancleProgressDialog2();
                    }
                });


            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Failure details are only logged; the user gets a generic toast, and the field
                // values from before the upload stay as they were.
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    L.e("ErrorCode", serviceException.getErrorCode());
                    L.e("RequestId", serviceException.getRequestId());
                    L.e("HostId", serviceException.getHostId());
                    L.e("RawMessage", serviceException.getRawMessage());
                }
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        cancleProgressDialog2();
                        AndroidUtil.Toast("上传失败，请重试");
                    }
                });
            }
        });
    }


    /*
     * 逐张上传所选房源图片
     */
    private void uploadImgToAliyun(OSSBean ossBean, int index) {
        // Uploads every entry of photos under the matching name from photoNameList, with one OSS
        // request per file, all started at once. remaining counts outstanding requests and lives
        // in a one-element array so the anonymous callbacks can decrement it. Example: with 3
        // photos where one fails, two URLs are added, one toast shows, and the dialog closes on
        // the third callback, whatever order they finish in.
        final int[] remaining = {photos.size()};
        for (int i = 0; i < photos.size(); i++) {

            String endpoint = ossBean.getEndPoint();
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时
            conf.setSocketTimeout(50 * 1000); // socket超时
            conf.setMaxConcurrentRequest(10); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数

            String accessKeyId = ossBean.getAccessKeyId();
            String accessKeySecret = ossBean.getAccessKeySecret();
            String securityToken = ossBean.getSecurityToken();
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);


            String bucketName = ossBean.getBucketName();
            // Key and file are paired by index, so photos and photoNameList must stay aligned.
            final String objectKey = "android/pic/" + photoNameList.get(i);

            String uploadFilePath = photos.get(i);
            L.e("----------ii---------" + i + "---------objectKey:" + objectKey + "=====uploadFilePath" + uploadFilePath);


            PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                }
            });
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    L.e("PutObject", "UploadSuccess");
                    L.e("ETag", result.getETag());
                    L.e("RequestId", result.getRequestId());
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // URLs are appended in completion order, which may differ from
                            // selection order; when the list was empty, that order decides which
                            // picture becomes element 0.
                            picArrayList.add(ossBean.getUrl() + objectKey);
                            // The dialog closes only after the last request of the batch reports,
                            // whether it succeeded or failed.
                            if (--remaining[0] == 0) {
                                cancleProgressDialog2();
                            }
                            picAdapter.notifyDataSetChanged();
                            L.e("photoURL=============" + ossBean.getUrl() + "android/pic/" + photoName);
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    if (clientException != null) {
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        L.e("ErrorCode", serviceException.getErrorCode());
                        L.e("RequestId", serviceException.getRequestId());
                        L.e("HostId", serviceException.getHostId());
                        L.e("RawMessage", serviceException.getRawMessage());
                    }
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            AndroidUtil.Toast("图片上传失败，请重试");
                            if (--remaining[0] == 0) {
                                cancleProgressDialog2();
                            }
                        }
                    });
                }
            });

        }
    }


    /**
     * Submits the listing when checkInput passes; checkInput also refreshes the text fields and
     * the two id strings used in the map below.
     */
    public void onSubmit(View view) {

        if (checkInput()) {
            String houseDetailPic = "";
            // Starts at 1 because element 0 is sent separately as houseExteriorPic. Example: URLs
            // a, b, c, d, e give exterior a and houseDetailPic "b,c,d,e" once the trailing comma
            // is cut.
            for (int i = 1; i < picArrayList.size(); i++) {
                houseDetailPic = houseDetailPic + picArrayList.get(i) + ",";
            }
            if (houseDetailPic.length() > 0) {
                houseDetailPic = houseDetailPic.substring(0, houseDetailPic.length() - 1);

            }

            // An unset start date defaults to the current date as formatted by TimeUtil.getString.
            if (rentTime.length() <= 0) {
                rentTime = TimeUtil.getString(new Date());
            }

            Map<String, Object> map = new ArrayMap<>();
            // This form always sends rentType 1 and houseHight 0; houseNumber was rebuilt by
            // checkInput just before.
            map.put("rentType", 1);
            map.put("villageName", villageName);//小区名称
            map.put("addressDetail", address);//地址
            map.put("x", x);//经度
            map.put("y", y);//纬度
            map.put("houseNumber", houseNumber);//门牌号
            map.put("rootNum", rootNum);//室
            map.put("parlourNum", parlourNum);//厅
            map.put("toiletNum", toiletNum);//卫
            map.put("area", mianji);//整租面积
            map.put("rentMoney", zujin);//租金
            map.put("rentMoneyType", rentMoneyType);//付款方式
            map.put("houseHight", 0);//楼层高
            map.put("houseType", houseType);//1.电梯2.楼梯
            map.put("rentTime", rentTime);//起租时间

            map.put("houseVideo", houseVideo);//房源视频
            // checkInput has ensured at least 4 URLs, so element 0 exists here.
            map.put("houseExteriorPic", picArrayList.get(0));//外观图
            map.put("houseDetailPic", houseDetailPic);//室内图，逗号分隔
            map.put("houseDescription", buchong);//备注补充
            map.put("houseFacilities", houseFacilities);//房源设施
            map.put("houseSpecial", houseSpecial);//房源特色
            map.put("countyCode", townCode);//区县编码
            map.put("houseVideoPic", houseVideoPic);//房源视频截图
            map.put("phone", phone);//房东电话
            map.put("houserName", houserName);//房东姓名

            // Any success response shows the toast and closes the screen; the body is only logged.
            Http.post(map, "http://www.rental.example:8080/api/listingInfo/addItem.do", new HttpResult() {
                @Override
                public void onFailed(String msg) {
                    L.e(msg);
                    AndroidUtil.Toast(msg);

                }

                @Override
                public void onSuccess(String result) {
                    L.e(result);
                    AndroidUtil.Toast("发布成功，待审核");
                    finish();
                }
            });

        }


    }

    /**
     * Copies every text field into its String field first, then rebuilds the two id strings, then
     * runs the checks in order and stops at the first failure with its toast. It returns true only
     * when all checks pass, and it changes those fields either way.
     */
    private boolean checkInput() {
        building = buildingEdt.getText().toString().trim();
        unit = unitEdt.getText().toString().trim();
        room = roomEdt.getText().toString().trim();
        houseNumber = building + "幢" + unit + "单元" + room + "室";

        mianji = mianjiEdt.getText().toString().trim();
        zujin = zujinEdt.getText().toString().trim();
        buchong = buchongEdt.getText().toString().trim();
        phone = fangdongPhoneEdt.getText().toString().trim();
        houserName = fangdongNameEdt.getText().toString().trim();

        // Option lists arrive asynchronously from initSheshi; without them the id strings cannot
        // be built.
        if (sheshiArrayList == null || teseArrayList == null) {
            AndroidUtil.Toast("房源设施加载中，请稍后");
            return false;
        }
        // Reset on each call so repeated submits do not append to the previous result. Example:
        // config ids 5, 7, 9 with checks true, false, true give "5,9".
        houseFacilities = "";
        for (int i = 0; i < sheshiArrayList.size(); i++) {
            if (sheshiChecks.get(i)) {
                houseFacilities += sheshiArrayList.get(i).getConfigId() + ",";
            }
        }
        if (houseFacilities.length() > 0) {
            houseFacilities = houseFacilities.substring(0, houseFacilities.length() - 1);
        }

        houseSpecial = "";
        for (int i = 0; i < teseArrayList.size(); i++) {
            if (teseChecks.get(i)) {
                houseSpecial += teseArrayList.get(i).getConfigId() + ",";
            }
        }
        if (houseSpecial.length() > 0) {
            houseSpecial = houseSpecial.substring(0, houseSpecial.length() - 1);
        }


        // Check order decides which message shows when several inputs are missing; houseSpecial,
        // the start date and the video are not required.
        if (villageName == null || villageName.length() <= 0) {
            AndroidUtil.Toast("请输选择小区");
            return false;
        } else if (building.length() <= 0 || unit.length() <= 0 || room.length() <= 0) {
            AndroidUtil.Toast("请输入门牌号");
            return false;
        } else if (huxing == null || huxing.length() <= 0) {
            AndroidUtil.Toast("请选择户型");
            return false;
        } else if (mianji.length() <= 0) {
            AndroidUtil.Toast("请输入整套面积");
            return false;
        } else if (Integer.valueOf(mianji) < 10) {
            AndroidUtil.Toast("整套面积不能小于10平米");
            return false;
        } else if (zujin.length() <= 0) {
            AndroidUtil.Toast("请输入租金");
            return false;
        } else if (houserName.length() <= 0) {
            AndroidUtil.Toast("请输入房东姓名");
            return false;
        } else if (phone.length() <= 0) {
            AndroidUtil.Toast("请输入房东电话");
            return false;
        } else if (rentMoneyType == null || rentMoneyType.length() <= 0) {
            AndroidUtil.Toast("请选择付款方式");
            return false;
        } else if (picArrayList == null || picArrayList.size() < MIM_PIC_LENGTH) {
            AndroidUtil.Toast("请上传" + MIM_PIC_LENGTH + "张以上房源图片");
            return false;
        } else if (houseFacilities.length() <= 0) {
            AndroidUtil.Toast("请选择房源设施");
            return false;
        }

        return true;
    }

}
