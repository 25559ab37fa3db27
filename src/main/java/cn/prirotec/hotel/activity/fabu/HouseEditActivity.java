/*
 * Lets the user edit an existing rental listing. It fetches the listing by id, fetches the list of
 * facility and feature options, fills the form, and posts the edited fields back. Fields are set
 * through edit texts, bottom popups with wheel pickers, and toggle buttons. New photos, a video
 * and its cover image are each uploaded to OSS with temporary credentials fetched just before the
 * upload, and the resulting URLs are stored in fields. The shared field index tells the
 * asynchronous upload callbacks whether they are handling photos, a video or a cover. Submitting
 * runs checkInput, which copies every input into the fields, and then sends them all in one
 * request.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import cn.prirotec.hotel.bean.main.HouseDetailEditBean;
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
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

//编辑房源
public class HouseEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Facility and feature grids; their adapters are built only in setValues, after both the
     * listing detail and the option list have arrived.
     */
    private RecyclerView sheshiRecyclerView, teseRecyclerView;
    private TextView villageTv, addressTv;
    private EditText buildingEdt;
    private EditText unitEdt, roomEdt, mianjiEdt, zujinEdt, buchongEdt, fangjianhaoEdt, fangjianMianjiEdt,
            fangdongNameEdt, fangdongPhoneEdt;
    private TextView huxingTv, yajinTv, qizuriqiTv, ciwoTv, zhuwoTv, loutiTv, diantiTv, chaoxiangTv;
    private RelativeLayout gongyuView;
    private LinearLayout hezuView;
    /**
     * One adapter class serves both grids; each adapter gets its own option list and its own check
     * list.
     */
    private SheshiAdapter sheshiAdapter, teseAdapter;
    /**
     * Option lists from the facility request; each item's config id is what the form compares and
     * submits.
     */
    private ArrayList<SheshiBean> sheshiArrayList, teseArrayList;
    /**
     * Parallel to sheshiArrayList and teseArrayList: the entry at the same index says whether that
     * option is selected. Item clicks flip the entries, and checkInput reads them back into
     * comma-joined id strings.
     */
    private ArrayList<Boolean> sheshiChecks, teseChecks;

    private RecyclerView picRecyclerView;
    /**
     * Picture URLs shown in the grid; the adapter holds this same list, so adding or removing
     * entries and calling notifyDataSetChanged is enough to refresh it. On submit, entry 0 is sent
     * as the exterior picture and the rest as the detail pictures.
     */
    private ArrayList<String> picArrayList;
    private PictureAdapter picAdapter;

    private ImageView videoImg, addVideoImg, clearVideoImg, playVideoImg;

    /**
     * Read from the intent, defaulting to 1. It picks the title and the visible sections, and some
     * checks in checkInput apply only when it is 1 or 2, or only when it is 2.
     */
    private int rentType;
    // 1:照片, 2:视频, 3:视频封面
    private int index;

    /**
     * Upper limit on grid pictures, used both by the add check and by the album picker count.
     */
    private int MAX_PIC_LENGTH = 9;
    /**
     * Minimum picture count that checkInput requires before a submit is allowed.
     */
    private int MIM_PIC_LENGTH = 4;

    /**
     * Location fields are filled either from the loaded listing or from the village picker result,
     * and are then sent unchanged on submit.
     */
    private String townCode, province, city, area, address, villageName;
    /**
     * Coordinates; the village picker result sets them to 0.0 when its extras are absent.
     */
    private double x, y;

    private int CODE_AREA = 1;
    /**
     * Request code for VillageActivity; its result is read under the same code in
     * onActivityResult.
     */
    private int CODE_XIAOQU = 2;

    /**
     * All popups are built once in initPopupView. They are shown at the bottom of the screen with
     * the activity background dimmed to 0.5 alpha, and each registers the shared dismiss listener
     * from PopupWindowUtils.
     */
    private PopupWindow picPopupWindow, huxingPopupWindow, yajinPopupWindow, qizuPopupWindow, chaoxiangPopupWindow;
    private View picView, huxingView, yajinView, qizuView, chaoxiangView;
    private WheelView wheelView1, wheelView2, wheelView3, wheelViewYear, wheelViewMonth, wheelViewDay, chaoxiangWheel;
    private WheelView yajinWheelView;
    private List<NameCodeBean> yajinTypeList;
    private TextView huxingOkTv, huxingCancleTv, yajinOkTv, yajinCancleTv, qizuOkTv, qizuCancleTv, chaoxiangOkTv, chaoxiangCancleTv;
    private TextView cameraTv, collectionTv, cancleTv;

    /**
     * houseType is 2 for the stairs button and 1 for the elevator button; rentRoom is 1 for the
     * master bedroom and 2 for the second bedroom. setValues overwrites both defaults with the
     * listing's values.
     */
    private int houseType = 2, rentRoom = 1;
    /**
     * rentTime starts as an empty string so the length check in onSubmit works even when no date
     * was ever chosen.
     */
    private String houseNumber, rootNum, parlourNum, toiletNum, mianji, rentMoneyType, zujin, rentTime = "";
    private String fangjianhao, fangjianmianji, chaoxiang;
    private String building, unit, room;
    private String huxing;

    /**
     * Album selection paths: set to null after a camera shot and to the picked paths after an
     * album pick. getOssInfo uses this to choose between the batch upload and the single-file
     * upload.
     */
    private ArrayList<String> photos;

    /**
     * imageuri is the camera's output target. tempFile is the file behind it, and it is later
     * reused to hold the saved video cover bitmap.
     */
    private Uri imageuri;
    private File tempFile;
    /**
     * Request codes matched in onActivityResult; the values must stay distinct from each other and
     * from CODE_XIAOQU.
     */
    private int CODE_PIC_CAMERA = 11;
    private int CODE_PIC_PHOTO = 22;
    private int CODE_PIC_CUT = 33;
    private int CODE_VIDEO_PHOTO = 44;

    /**
     * Start empty rather than null, so the length checks in the play handler and the isEmpty check
     * in setValues do not meet null before a listing is loaded.
     */
    private String houseVideo = "", houseVideoPic = "";
    /**
     * Rebuilt from the check lists on every checkInput, as comma-joined config ids.
     */
    private String houseFacilities = "", houseSpecial = "";

    /**
     * Generated OSS object names for album photos, index-aligned with photos; the batch upload
     * reads both lists at the same index.
     */
    private List<String> photoNameList = new ArrayList();
    /**
     * Also used by the single upload to build the object key and the resulting URL, so it must not
     * change between starting and finishing that upload.
     */
    private String photoName;//照片名称
    private String videoPath;
    private Uri videouri;
    private String buchong, houserName, phone;
    private HouseDetailEditBean houseDetailBean;
    private String id;//房源ID

    /**
     * Launches the editor; onCreate reads the "id" and "rentType" extras back under the same keys.
     */
    public static void start(Context context, String id, int rentType) {
        Intent intent = new Intent(context, HouseEditActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("rentType", rentType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabu_hezu);
        // Any missing rentType extra falls back to 1, the whole-flat mode.
        rentType = getIntent().getIntExtra("rentType", 1);
        id = getIntent().getStringExtra("id");

        // Order matters: initView creates picArrayList and picAdapter, which setValues later
        // fills, and initPopupView creates cameraTv and picPopupWindow, which the grid's add
        // handler uses. initData starts the network chain last, so its callbacks find every view
        // ready.
        initView();
        initPopupView();
        initData();
    }

    private void initView() {

        // Any value other than 1 or 2 gets the apartment title.
        if (rentType == 1) {
            setTitle("编辑整租房源");
        } else if (rentType == 2) {
            setTitle("编辑合租房源");
        } else {
            setTitle("编辑公寓房源");
        }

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
        zhuwoTv = findViewById(R.id.tv_room_zhuwo);
        ciwoTv = findViewById(R.id.tv_room_ciwo);
        fangjianhaoEdt = findViewById(R.id.edt_fangjianhao);
        fangjianMianjiEdt = findViewById(R.id.edt_fangjian_mianji);
        chaoxiangTv = findViewById(R.id.tv_chaoxiang);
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

        gongyuView = findViewById(R.id.view_huxing);
        hezuView = findViewById(R.id.view_hezu);

        // The video area starts with only the add button showing; setValues reveals the preview,
        // play and clear views when the listing already has a video.
        playVideoImg.setVisibility(View.GONE);
        clearVideoImg.setVisibility(View.GONE);
        videoImg.setVisibility(View.GONE);
        addVideoImg.setVisibility(View.VISIBLE);

        // A three-column grid that starts empty; setValues appends the existing pictures and
        // uploads append new ones.
        picArrayList = new ArrayList<>();
        picAdapter = new PictureAdapter(HouseEditActivity.this, picArrayList);
        picRecyclerView.setLayoutManager(new GridLayoutManager(HouseEditActivity.this, 3));
        picRecyclerView.setFocusable(false);
        picRecyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new PictureAdapter.OnItemClickListener() {
            @Override
            public void onImg(View view, int position) {
                // Opens a preview of the URL at the tapped position.
                ImageActivity.start(HouseEditActivity.this, picArrayList.get(position));
            }

            @Override
            public void onAdd(View view, int position) {
                AndroidUtil.hideSoftInputWindow(HouseEditActivity.this, view);
                // Opens the source popup only while fewer than 9 pictures are present. It sets
                // photo mode and re-shows the camera option, which video mode hides.
                if (picArrayList.size() < MAX_PIC_LENGTH) {
                    index = 1;
                    cameraTv.setVisibility(View.VISIBLE);
                    PopupWindowUtils.setBackgroundAlpha(HouseEditActivity.this, 0.5f);
                    picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                } else {
                    AndroidUtil.Toast("最多可上传9张");
                }
            }

            @Override
            public void onClear(View view, int position) {
                // The negative button is labelled delete and the positive one cancel, so only the
                // negative button removes the item.
                new AlertDialog.Builder(HouseEditActivity.this).setTitle("提示").setMessage("删除该照片？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Removes by the position captured when the dialog was opened.
                                picArrayList.remove(position);
                                picAdapter.notifyDataSetChanged();
                            }
                        })
                        .setPositiveButton("取消", null).show();
            }
        });

        // Visibility by rentType: 1 shows the layout section only, 2 shows both the layout and the
        // shared-room sections, and 3 hides both; other values keep the layout defaults.
        if (rentType == 1) {
            gongyuView.setVisibility(View.VISIBLE);
            hezuView.setVisibility(View.GONE);
        } else if (rentType == 2) {
            gongyuView.setVisibility(View.VISIBLE);
            hezuView.setVisibility(View.VISIBLE);
        } else if (rentType == 3) {
            gongyuView.setVisibility(View.GONE);
            hezuView.setVisibility(View.GONE);
        }
    }

    /**
     * 户型弹框
     */
    private void initPopupView() {

        huxingView = View.inflate(HouseEditActivity.this, R.layout.view_popupwindow_fabu_huxing, null);
        // The final true makes the popup focusable, so it receives touches and the back key while
        // it is open.
        huxingPopupWindow = new PopupWindow(huxingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        wheelView1 = huxingView.findViewById(R.id.wheel_1);
        wheelView2 = huxingView.findViewById(R.id.wheel_2);
        wheelView3 = huxingView.findViewById(R.id.wheel_3);
        huxingOkTv = huxingView.findViewById(R.id.tv_ok_2);
        huxingCancleTv = huxingView.findViewById(R.id.tv_cancle_2);

        PopupWindowUtils.setOnDismissListener(HouseEditActivity.this, huxingPopupWindow);
        List<String> list = new ArrayList<>();
        // The three layout wheels share one item list and all start at index 0; tv_ok_2 reads the
        // selected text from each.
        list.addAll(NameCodeUtils.getDate(0, 10, false));
        wheelView1.setItems(list);
        wheelView2.setItems(list);
        wheelView3.setItems(list);
        wheelView1.setSeletion(0);
        wheelView2.setSeletion(0);
        wheelView3.setSeletion(0);
        huxingOkTv.setOnClickListener(this);
        huxingCancleTv.setOnClickListener(this);

        //朝向弹框
        chaoxiangView = View.inflate(HouseEditActivity.this, R.layout.view_popupwindow_fabu_chaoxiang, null);
        // Orientation popup, built the same way as the layout popup.
        chaoxiangPopupWindow = new PopupWindow(chaoxiangView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        chaoxiangWheel = chaoxiangView.findViewById(R.id.wheel_view);
        chaoxiangOkTv = chaoxiangView.findViewById(R.id.tv_ok_4);
        chaoxiangCancleTv = chaoxiangView.findViewById(R.id.tv_cancle_4);

        PopupWindowUtils.setOnDismissListener(HouseEditActivity.this, chaoxiangPopupWindow);
        List<String> chaoxiangList = new ArrayList<>();
        // Only two orientation choices; the chosen text itself is stored in chaoxiang and
        // submitted.
        chaoxiangList.add("朝南");
        chaoxiangList.add("朝北");
        chaoxiangWheel.setItems(chaoxiangList);
        chaoxiangWheel.setSeletion(0);
        chaoxiangOkTv.setOnClickListener(this);
        chaoxiangCancleTv.setOnClickListener(this);

        //押金方式弹框
        yajinView = View.inflate(HouseEditActivity.this, R.layout.view_popupwindow_mine_info, null);
        // Deposit popup; it reuses a layout from another screen, so its ids (wheel_view, tv_ok_1,
        // tv_cancle_1) come from that layout.
        yajinPopupWindow = new PopupWindow(yajinView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        yajinWheelView = yajinView.findViewById(R.id.wheel_view);
        yajinOkTv = yajinView.findViewById(R.id.tv_ok_1);
        yajinCancleTv = yajinView.findViewById(R.id.tv_cancle_1);

        PopupWindowUtils.setOnDismissListener(HouseEditActivity.this, yajinPopupWindow);
        // Wheel items are the type names in list order, so the wheel's selected index maps back
        // into yajinTypeList to find the code in tv_ok_1.
        yajinTypeList = NameCodeUtils.getYajinType();
        List<String> yajinTypes = new ArrayList<>();
        for (int i = 0; i < yajinTypeList.size(); i++) {
            yajinTypes.add(yajinTypeList.get(i).getTypeName());
        }
        yajinWheelView.setItems(yajinTypes);
        yajinWheelView.setSeletion(0);
        yajinOkTv.setOnClickListener(this);
        yajinCancleTv.setOnClickListener(this);

        //起租日期弹框
        qizuView = View.inflate(HouseEditActivity.this, R.layout.view_popupwindow_fabu_date, null);
        // Start-date popup with separate year, month and day wheels.
        qizuPopupWindow = new PopupWindow(qizuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        wheelViewYear = qizuView.findViewById(R.id.wheel_year);
        wheelViewMonth = qizuView.findViewById(R.id.wheel_month);
        wheelViewDay = qizuView.findViewById(R.id.wheel_day);
        qizuOkTv = qizuView.findViewById(R.id.tv_ok_3);
        qizuCancleTv = qizuView.findViewById(R.id.tv_cancle_3);

        PopupWindowUtils.setOnDismissListener(HouseEditActivity.this, qizuPopupWindow);

        List<String> yearList = new ArrayList<>();
        List<String> monthList = new ArrayList<>();
        List<String> dayList = new ArrayList<>();
        yearList.addAll(NameCodeUtils.getDate(2019, 2030));
        monthList.addAll(NameCodeUtils.getDate(1, 12));
        // The day wheel always offers 1 to 31 whatever month is chosen, so impossible dates are
        // filtered later in tv_ok_3 by TimeUtil.isValidDate.
        dayList.addAll(NameCodeUtils.getDate(1, 31));
        wheelViewYear.setItems(yearList);
        wheelViewMonth.setItems(monthList);
        wheelViewDay.setItems(dayList);
        wheelViewYear.setSeletion(0);
        wheelViewMonth.setSeletion(0);
        wheelViewDay.setSeletion(0);
        qizuOkTv.setOnClickListener(this);
        qizuCancleTv.setOnClickListener(this);

        //照片弹框
        picView = View.inflate(HouseEditActivity.this, R.layout.view_popupwindow_fabu_pic, null);
        // Source popup shared by photo mode and video mode; index decides what its buttons do.
        picPopupWindow = new PopupWindow(picView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // The camera entry is hidden in video mode and shown again in photo mode.
        cameraTv = picView.findViewById(R.id.tv_camera);
        collectionTv = picView.findViewById(R.id.tv_album);
        cancleTv = picView.findViewById(R.id.tv_cancle);
        cameraTv.setOnClickListener(this);
        collectionTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);

        PopupWindowUtils.setOnDismissListener(HouseEditActivity.this, picPopupWindow);
    }

    @Override
    public void onClick(View view) {
        // Handles buttons inside the popups; form-level views are handled in onViewClick.
        switch (view.getId()) {
            case R.id.tv_album: {
                // Makes sure the cache directory exists before a picker or the camera writes into
                // it.
                MyAppConfig.buildPath("cache");
                if (index == 1) {
                    // The pick count is the room left in the grid; for example, with 6 pictures
                    // present the picker allows 3 more.
                    PhotoPicker.builder()
                            .setPhotoCount(MAX_PIC_LENGTH - picArrayList.size())
                            .setShowCamera(false)
                            .setPreviewEnabled(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(this, CODE_PIC_PHOTO);
                } else {
                    // Video mode goes straight to the video picker.
                    PhotoUtils.startVideoPick(this, CODE_VIDEO_PHOTO);
                }
                picPopupWindow.dismiss();
            }
            break;
            case R.id.tv_camera: {
                // Photo mode only; in video mode this entry is hidden, and a click would just
                // close the popup.
                if (index == 1) {
                    MyAppConfig.buildPath("cache");
                    photoName = PhotoUtils.getPhotoFileName();
                    // A fresh, empty file under a generated name; deleting an old file first keeps
                    // the camera from writing into leftover content. Creation errors are only
                    // printed.
                    tempFile = new File(MyAppConfig.getPath("cache"), photoName);
                    try {
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        tempFile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // From API 24 a file URI may not be passed to another app, so a FileProvider
                    // content URI is used; older versions take a plain file URI.
                    if (Build.VERSION.SDK_INT >= 24) {
                        imageuri = FileProvider.getUriForFile(HouseEditActivity.this, "cn.prirotec.hotle.fileprovider", tempFile);
                    } else {
                        imageuri = Uri.fromFile(tempFile);
                    }
                    PhotoUtils.startCamera2(HouseEditActivity.this, imageuri, CODE_PIC_CAMERA);
                }
                picPopupWindow.dismiss();
            }
            break;
            case R.id.tv_cancle: {
                picPopupWindow.dismiss();
            }
            break;
            case R.id.tv_ok_1: {
                // The code goes to rentMoneyType for submission, and the matching name is shown on
                // screen.
                rentMoneyType = yajinTypeList.get(yajinWheelView.getSeletedIndex()).getTypeCode();
                yajinTv.setText(yajinTypeList.get(yajinWheelView.getSeletedIndex()).getTypeName());
                yajinPopupWindow.dismiss();
            }
            break;
            case R.id.tv_cancle_1: {
                yajinPopupWindow.dismiss();
            }
            break;
            case R.id.tv_cancle_2: {
                huxingPopupWindow.dismiss();
            }
            break;
            case R.id.tv_ok_2: {
                // Builds the display string from the three selections; for example 3, 1 and 1 give
                // "3室1厅1卫".
                rootNum = wheelView1.getSeletedItem();
                parlourNum = wheelView2.getSeletedItem();
                toiletNum = wheelView3.getSeletedItem();
                huxing = wheelView1.getSeletedItem() + "室" + wheelView2.getSeletedItem() + "厅" + wheelView3.getSeletedItem() + "卫";
                huxingTv.setText(huxing);
                huxingPopupWindow.dismiss();
            }
            break;
            case R.id.tv_cancle_3: {
                qizuPopupWindow.dismiss();
            }
            break;
            case R.id.tv_ok_3: {
                // For example 2020, 2 and 30 give "2020-2-30". That date fails validation, and the
                // break skips both the assignment and the dismiss, so the popup stays open for a
                // new choice.
                String date = wheelViewYear.getSeletedItem() + "-" + wheelViewMonth.getSeletedItem() + "-" + wheelViewDay.getSeletedItem();
                if (!TimeUtil.isValidDate(date)) {
                    AndroidUtil.Toast("请选择正确的日期");
                    break;
                }
                rentTime = date;
                qizuriqiTv.setText(rentTime);
                qizuPopupWindow.dismiss();
            }
            break;
            case R.id.tv_cancle_4: {
                chaoxiangPopupWindow.dismiss();
            }
            break;
            case R.id.tv_ok_4: {
                chaoxiang = chaoxiangWheel.getSeletedItem();
                chaoxiangTv.setText(chaoxiang);
                chaoxiangPopupWindow.dismiss();
            }
            break;
        }
    }

    /**
     * Handles the form's own views: it opens the village picker, shows the popups and toggles the
     * two-way choice buttons.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.view_xiaoqu: {//选择小区
                // The selection comes back through onActivityResult under CODE_XIAOQU.
                VillageActivity.start(HouseEditActivity.this, CODE_XIAOQU);
            }
            break;
            case R.id.view_chaoxiang: {
                AndroidUtil.hideSoftInputWindow(HouseEditActivity.this, view);
                PopupWindowUtils.setBackgroundAlpha(HouseEditActivity.this, 0.5f);
                chaoxiangPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
            break;
            case R.id.view_qizuriqi: {
                AndroidUtil.hideSoftInputWindow(HouseEditActivity.this, view);
                PopupWindowUtils.setBackgroundAlpha(HouseEditActivity.this, 0.5f);
                qizuPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
            break;
            case R.id.view_yajin_fangshi: {
                AndroidUtil.hideSoftInputWindow(HouseEditActivity.this, view);
                PopupWindowUtils.setBackgroundAlpha(HouseEditActivity.this, 0.5f);
                yajinPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
            break;
            case R.id.view_huxing: {
                AndroidUtil.hideSoftInputWindow(HouseEditActivity.this, view);
                PopupWindowUtils.setBackgroundAlpha(HouseEditActivity.this, 0.5f);
                huxingPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
            break;
            case R.id.tv_room_zhuwo: {
                // Master and second bedroom are exclusive: the tapped button gets the selected
                // background and the other one the unselected background.
                rentRoom = 1;
                zhuwoTv.setBackgroundResource(R.drawable.shape_bg_leixing_select);
                ciwoTv.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
            }
            break;
            case R.id.tv_room_ciwo: {
                rentRoom = 2;
                ciwoTv.setBackgroundResource(R.drawable.shape_bg_leixing_select);
                zhuwoTv.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
            }
            break;
            case R.id.tv_leixing_louti: {
                // Stairs sets 2 and elevator sets 1, with the same exclusive backgrounds as the
                // room buttons.
                houseType = 2;
                loutiTv.setBackgroundResource(R.drawable.shape_bg_leixing_select);
                diantiTv.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
            }
            break;
            case R.id.tv_leixing_danti: {
                houseType = 1;
                diantiTv.setBackgroundResource(R.drawable.shape_bg_leixing_select);
                loutiTv.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
            }
            break;
            case R.id.img_video_add: {//添加视频
                AndroidUtil.hideSoftInputWindow(HouseEditActivity.this, view);
                // Video mode hides the camera entry, so the shared popup offers only the album,
                // which then opens the video picker.
                index = 2;
                cameraTv.setVisibility(View.GONE);
                PopupWindowUtils.setBackgroundAlpha(HouseEditActivity.this, 0.5f);
                picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
            break;
            case R.id.img_video_clear: {//删除视频
                new AlertDialog.Builder(HouseEditActivity.this).setTitle("提示").setMessage("删除视频？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Clears both URLs, so a later submit sends empty video fields
                                // unless a new video is uploaded.
                                houseVideo = "";
                                houseVideoPic = "";
                                videoImg.setVisibility(View.GONE);
                                clearVideoImg.setVisibility(View.GONE);
                                playVideoImg.setVisibility(View.GONE);
                                addVideoImg.setVisibility(View.VISIBLE);
                            }
                        })
                        .setPositiveButton("取消", null).show();
            }
            break;
            case R.id.img_video_play: {//查看视频
                // The cover uploads only after the video, so between the two uploads houseVideoPic
                // is still empty and the user is asked to wait.
                if (houseVideoPic.length() > 0) {
                    VideoActivity.start(HouseEditActivity.this, houseVideo, houseVideoPic);
                } else {
                    AndroidUtil.Toast("请稍等");
                }
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; every handled result first makes sure the cache
        // directory exists.
        if (resultCode == RESULT_OK) {
            MyAppConfig.buildPath("cache");
            if (requestCode == CODE_XIAOQU) {
                // Village picker extras replace the location fields; the coordinates default to
                // 0.0 when absent.
                villageName = data.getStringExtra("name");
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                area = data.getStringExtra("area");
                townCode = data.getStringExtra("townCode");
                address = data.getStringExtra("address");
                x = data.getDoubleExtra("x", 0.0);
                y = data.getDoubleExtra("y", 0.0);
                villageTv.setText(villageName);
                addressTv.setText(address);
            }
            if (requestCode == CODE_PIC_CAMERA) {//相机
                // Clearing photos sends getOssInfo to the single-file upload, which reads tempFile
                // and photoName.
                photos = null;
                PhotoUtils.uriToFile(imageuri, tempFile);
                getOssInfo();
            } else if (requestCode == CODE_PIC_PHOTO) {//相册
                // Generates one object name per picked path at the same index, replacing any names
                // left from an earlier pick.
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                photoNameList.clear();
                for (int i = 0; i < photos.size(); i++) {
                    photoName = PhotoUtils.getPhotoFileName(i);
                    photoNameList.add(photoName);
                }
                getOssInfo();
            } else if (requestCode == CODE_PIC_CUT) {//裁剪
                getOssInfo();
            } else if (requestCode == CODE_VIDEO_PHOTO) {//视频
                // Resolves the picked video's file path by querying the DATA column of its content
                // URI and reading the first row.
                videouri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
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
     * Fetches the listing by id. On success it parses the data part into houseDetailBean and
     * chains into the option request, so setValues runs only after both requests succeed. On
     * failure it shows a toast and the form stays unfilled.
     */
    private void initData() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("id", id);
        Http.post(map, "http://api.example:8080/api/listingInfo/showDetail.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                houseDetailBean = new Gson().fromJson(JsonUtils.getData(result), HouseDetailEditBean.class);
                initSheshi();
            }
        });
    }

    /**
     * 初始化设施
     */
    private void initSheshi() {
        Map<String, Object> map = new ArrayMap<>();
        // Fetches all facility and feature options; the request takes no parameters.
        Http.post(map, "http://api.example:8080/api/listingInfo/facilitieslist.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                SheshiResultBean bean = new Gson().fromJson(JsonUtils.getData(result), SheshiResultBean.class);
                // Both option lists come from one response and must be set before setValues builds
                // the check lists from them.
                sheshiArrayList = bean.getFacilitiesConfig();
                teseArrayList = bean.getFeatureConfig();
                setValues();
            }
        });
    }

    /**
     * Fills the form from houseDetailBean and the option lists. It builds the check lists, the two
     * adapters, the picture list and every field, and it mirrors the stored codes onto the toggle
     * buttons.
     */
    private void setValues() {
        sheshiChecks = new ArrayList<>();
        teseChecks = new ArrayList<>();
        for (int i = 0; i < sheshiArrayList.size(); i++) {
            // An option is checked when its config id appears in the listing's comma-separated
            // ids; for example, the string "3,7" checks the options whose ids are 3 and 7.
            if (Arrays.asList(houseDetailBean.getHouseFacilities().split(",")).contains(sheshiArrayList.get(i).getConfigId())) {
                sheshiChecks.add(true);
            } else {
                sheshiChecks.add(false);
            }
        }

        for (int i = 0; i < teseArrayList.size(); i++) {
            if (Arrays.asList(houseDetailBean.getHouseSpecial().split(",")).contains(teseArrayList.get(i).getConfigId())) {
                teseChecks.add(true);
            } else {
                teseChecks.add(false);
            }
        }

        sheshiAdapter = new SheshiAdapter(HouseEditActivity.this, sheshiArrayList, sheshiChecks);
        teseAdapter = new SheshiAdapter(HouseEditActivity.this, teseArrayList, teseChecks);
        sheshiRecyclerView.setLayoutManager(new GridLayoutManager(HouseEditActivity.this, 4));
        sheshiRecyclerView.setFocusable(false);
        teseRecyclerView.setLayoutManager(new GridLayoutManager(HouseEditActivity.this, 4));
        teseRecyclerView.setFocusable(false);
        sheshiRecyclerView.setAdapter(sheshiAdapter);
        teseRecyclerView.setAdapter(teseAdapter);
        sheshiAdapter.setOnItemClickListener(new SheshiAdapter.OnitemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Flips the tapped option and redraws the grid; checkInput reads the new state on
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

        // The exterior picture goes first so it stays at index 0, which onSubmit sends as
        // houseExteriorPic; the detail pictures follow in their stored order.
        picArrayList.add(houseDetailBean.getHouseExteriorPic());
        if (!JsonUtils.isEmpty(houseDetailBean.getHouseDetailPic())) {
            String[] strings = houseDetailBean.getHouseDetailPic().split(",");
            for (int i = 0; i < strings.length; i++) {
                picArrayList.add(strings[i]);
            }
        }
        picAdapter.notifyDataSetChanged();

        //小区
        villageName = houseDetailBean.getVillageName();
        address = houseDetailBean.getAddressDetail();
        x = houseDetailBean.getX();
        y = houseDetailBean.getY();
        villageTv.setText(villageName);
        addressTv.setText(address);

        townCode = houseDetailBean.getTownCode();
        houseNumber = houseDetailBean.getHouseNumber();
        rootNum = houseDetailBean.getRootNumber();
        parlourNum = houseDetailBean.getParlourNum() + "";
        toiletNum = houseDetailBean.getToiletNum() + "";
        mianji = houseDetailBean.getArea() + "";
        zujin = houseDetailBean.getRentMoney() + "";
        // Stored as a code string; the visible deposit name is looked up from it further down.
        rentMoneyType = houseDetailBean.getRentMoneyType() + "";
        houseType = houseDetailBean.getHouseType();
        rentTime = houseDetailBean.getRentTime();
        houseVideo = houseDetailBean.getHouseVideo();
        buchong = houseDetailBean.getHouseDescription();
        houseFacilities = houseDetailBean.getHouseFacilities();
        houseSpecial = houseDetailBean.getHouseSpecial();
        rentRoom = houseDetailBean.getRentRoom();
        fangjianhao = houseDetailBean.getRootNumber();
        fangjianmianji = houseDetailBean.getHouseArea() + "";
        chaoxiang = houseDetailBean.getOrientation();
        houseVideoPic = houseDetailBean.getHouseVideoPic();
        phone = houseDetailBean.getPhone();
        houserName = houseDetailBean.getHouserName();

        // houseNumber has the form building, "幢", unit, "单元", room, "室", the same form checkInput
        // rebuilds; for example "5幢2单元301室" gives 5, 2 and 301.
        building = houseNumber.split("幢")[0];
        unit = houseNumber.split("幢")[1].split("单元")[0];
        room = houseNumber.split("幢")[1].split("单元")[1].split("室")[0];


        buildingEdt.setText(building);
        unitEdt.setText(unit);
        roomEdt.setText(room);
        mianjiEdt.setText(mianji);
        zujinEdt.setText(zujin);
        buchongEdt.setText(buchong);
        fangjianhaoEdt.setText(fangjianhao);
        fangjianMianjiEdt.setText(fangjianmianji);
        fangdongPhoneEdt.setText(phone);
        fangdongNameEdt.setText(houserName);

        yajinTv.setText(NameCodeUtils.getYajinName(rentMoneyType));
        // A start date already in the past is dropped: rentTime becomes empty, and onSubmit will
        // then send today's date unless a new one is picked.
        if (TimeUtil.isBeaforeNow(houseDetailBean.getRentTimeStr())) {
            rentTime = "";
            qizuriqiTv.setText("");
        } else {
            qizuriqiTv.setText(houseDetailBean.getRentTimeStr());
        }
        houseVideo = houseDetailBean.getHouseVideo();
        houseVideoPic = houseDetailBean.getHouseVideoPic();

        // Shows the existing video as a preview loaded from its cover URL, and swaps the add
        // button for the play and clear buttons.
        if (!JsonUtils.isEmpty(houseVideo)) {
            videoImg.setVisibility(View.VISIBLE);
            clearVideoImg.setVisibility(View.VISIBLE);
            playVideoImg.setVisibility(View.VISIBLE);
            addVideoImg.setVisibility(View.GONE);
            Glide.with(HouseEditActivity.this).load(houseVideoPic).into(videoImg);
        }

        // Any houseType other than 2 is shown as elevator.
        if (houseType == 2) {
            loutiTv.setBackgroundResource(R.drawable.shape_bg_leixing_select);
            diantiTv.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
        } else {
            diantiTv.setBackgroundResource(R.drawable.shape_bg_leixing_select);
            loutiTv.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
        }

        // Any rentRoom other than 2 is shown as master bedroom.
        if (rentRoom == 2) {
            ciwoTv.setBackgroundResource(R.drawable.shape_bg_leixing_select);
            zhuwoTv.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
        } else {
            zhuwoTv.setBackgroundResource(R.drawable.shape_bg_leixing_select);
            ciwoTv.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
        }

        chaoxiangTv.setText(chaoxiang);

        // Final values for the layout counts; huxing is rebuilt from them so checkInput finds it
        // non-empty.
        rootNum = houseDetailBean.getRootNum() + "";
        parlourNum = houseDetailBean.getParlourNum() + "";
        toiletNum = houseDetailBean.getToiletNum() + "";
        huxing = rootNum + "室" + parlourNum + "厅" + toiletNum + "卫";
        huxingTv.setText(huxing);
    }

    /**
     * Fetches fresh temporary OSS credentials before each upload. It opens the progress dialog,
     * which the upload callbacks close, or which the failure branch here closes. Unlike the
     * listing requests, the whole response is parsed into OSSBean.
     */
    private void getOssInfo() {
        showProgressDialog2();
        Http.post(null, "http://api.example:8080/api/oss/createParameters.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                cancleProgressDialog2();
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                OSSBean ossBean = new Gson().fromJson(result, OSSBean.class);
                // Only an album pick in photo mode takes the batch path; camera shots, videos and
                // covers upload one file each.
                if (index == 1 && photos != null) {

                    uploadImgToAliyun(ossBean, index);

                } else {
                    uploadImgToAliyun(ossBean);
                }
            }
        });
    }

    /**
     * Uploads one file chosen by index: the camera photo, the picked video, or the saved cover
     * image. It builds a client with 15 s timeouts, 5 concurrent requests and 2 retries.
     */
    private void uploadImgToAliyun(final OSSBean ossBean) {
        final String endpoint = ossBean.getEndPoint();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        String accessKeyId = ossBean.getAccessKeyId();
        String accessKeySecret = ossBean.getAccessKeySecret();
        String securityToken = ossBean.getSecurityToken();

        OSSCredentialProvider credentialProvider;
        credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);

        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);

        String bucketName = ossBean.getBucketName();
        String objectKey = "";
        String uploadFilePath = "";
        // Photos and covers go under the pic prefix with photoName as the object name; videos go
        // under the video prefix with a name derived from their path.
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

        // A final copy, because the anonymous callback can only capture effectively final locals.
        final String finalObjectKey = objectKey;
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                L.e("PutObject", "UploadSuccess");
                L.e("ETag", result.getETag());
                L.e("RequestId", result.getRequestId());

                // The SDK calls back off the main thread, so view and list changes are posted to
                // the activity's handler.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        cancleProgressDialog2();
                        if (index == 1) {
                            // The URL is the bucket base URL plus the same key used for the
                            // upload.
                            picArrayList.add(ossBean.getUrl() + "android/pic/" + photoName);
                            picAdapter.notifyDataSetChanged();
                        } else if (index == 2) {
                            houseVideo = ossBean.getUrl() + finalObjectKey;

                            videoImg.setVisibility(View.VISIBLE);
                            clearVideoImg.setVisibility(View.VISIBLE);
                            playVideoImg.setVisibility(View.VISIBLE);
                            addVideoImg.setVisibility(View.GONE);

                            // 上传视频封面
                            try {
                                // Chains the cover upload: it grabs a thumbnail from the video
                                // URI, saves it into tempFile under a new photoName, switches to
                                // index 3 and fetches new credentials. If any step throws, the
                                // video fields and views are reset and the user is asked to upload
                                // again.
                                photoName = PhotoUtils.getPhotoFileName();
                                Bitmap bitmap = ImageUtils.getVideoThumb(videouri);
                                tempFile = ImageUtils.saveBitmapToFile(bitmap, photoName);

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
                                AndroidUtil.Toast("视频封面获取失败，请重新上传视频");
                            }
                        } else if (index == 3) {
                            // The cover URL becomes the preview image and enables the play button.
                            houseVideoPic = ossBean.getUrl() + "android/pic/" + photoName;

                            Glide.with(HouseEditActivity.this).load(houseVideoPic).into(videoImg);
                        }

                        // Closes the dialog again after the branch; the video branch has already
                        // started the cover's getOssInfo, which opens its own dialog.
                        cancleProgressDialog2();
                    }
                });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    L.e("ErrorCode", serviceException.getErrorCode());
                    L.e("RequestId", serviceException.getRequestId());
                    L.e("HostId", serviceException.getHostId());
                    L.e("RawMessage", serviceException.getRawMessage());
                }
                // Shows the error on the main thread and closes the dialog; no URL is stored, so
                // the form keeps its previous media.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        cancleProgressDialog2();
                        AndroidUtil.Toast("上传失败");
                    }
                });

            }
        });

    }

    /**
     * Runs checkInput, which refreshes every field from the inputs. It then joins the pictures
     * after index 0 into houseDetailPic and posts all fields with the listing id. On success it
     * finishes the activity.
     */
    public void onSubmit(View view) {
        if (checkInput()) {
            String houseDetailPic = "";
            // Starts at 1 because entry 0 is the exterior picture; for example [a, b, c] becomes
            // "b,c" once the trailing comma is removed.
            for (int i = 1; i < picArrayList.size(); i++) {
                houseDetailPic = houseDetailPic + picArrayList.get(i) + ",";
            }
            if (houseDetailPic.length() > 0) {
                houseDetailPic = houseDetailPic.substring(0, houseDetailPic.length() - 1);
            }
            // An empty start date becomes today's date, formatted by TimeUtil.getString.
            if (rentTime.length() <= 0) {
                rentTime = TimeUtil.getString(new Date());
            }

            Map<String, Object> map = new ArrayMap<>();
            map.put("rentType", rentType);//1整租,2合租
            map.put("villageName", villageName);
            map.put("addressDetail", address);
            map.put("x", x);
            map.put("y", y);
            map.put("houseNumber", houseNumber);
            map.put("rootNum", rootNum);
            map.put("parlourNum", parlourNum);//客厅数量
            map.put("toiletNum", toiletNum);//卫生间数量
            map.put("area", mianji);


            map.put("rentMoney", zujin);//租金
            map.put("rentMoneyType", rentMoneyType);//押金方式
            // The height is always sent as 0; the form has no input for it.
            map.put("houseHight", 0);//高度

            map.put("houseType", houseType);//房屋类型

            map.put("rentTime", rentTime);//起租时间
            map.put("houseVideo", houseVideo);
            map.put("houseExteriorPic", picArrayList.get(0));
            map.put("houseDetailPic", houseDetailPic);
            //补充信息
            map.put("houseDescription", buchong);
            map.put("houseFacilities", houseFacilities);
            map.put("houseSpecial", houseSpecial);
            // townCode is sent under the key countyCode.
            map.put("countyCode", townCode);

            map.put("rentRoom", rentRoom);//房间类型,1主卧，2次卧

            map.put("rootNumber", fangjianhao);//房间号
            map.put("houseArea", fangjianmianji);//房间面积
            map.put("orientation", chaoxiang);//房间朝向

            map.put("houseVideoPic", houseVideoPic);
            map.put("phone", phone);
            map.put("houserName", houserName);
            map.put("id", id);

            Http.post(map, "http://api.example:8080/api/listingInfo/editItem.do", new HttpResult() {
                @Override
                public void onFailed(String msg) {
                    L.e(msg);
                    AndroidUtil.Toast(msg);
                }

                @Override
                public void onSuccess(String result) {
                    L.e(result);
                    AndroidUtil.Toast("修改成功，待审核");
                    // The screen closes only after the server accepts the edit; a failure keeps
                    // the form open with a toast.
                    finish();
                }
            });
        }
    }

    /**
     * Copies every input into its field (even when validation fails), rebuilds houseNumber and the
     * facility and feature id strings, and then applies the rules in order. Only the first failing
     * rule is shown as a toast. It returns true only when every rule passes.
     */
    private boolean checkInput() {
        boolean valid = false;
        building = buildingEdt.getText().toString().trim();
        unit = unitEdt.getText().toString().trim();
        room = roomEdt.getText().toString().trim();
        // Rebuilt in the same form setValues splits; for example 5, 2 and 301 give "5幢2单元301室".
        houseNumber = building + "幢" + unit + "单元" + room + "室";

        mianji = mianjiEdt.getText().toString().trim();
        zujin = zujinEdt.getText().toString().trim();
        buchong = buchongEdt.getText().toString().trim();
        fangjianhao = fangjianhaoEdt.getText().toString().trim();
        fangjianmianji = fangjianMianjiEdt.getText().toString().trim();
        phone = fangdongPhoneEdt.getText().toString().trim();
        houserName = fangdongNameEdt.getText().toString().trim();

        houseFacilities = "";
        // The null check covers a submit before the option list has loaded: the string stays empty
        // and the facility rule at the end rejects it.
        for (int i = 0; sheshiArrayList != null && i < sheshiArrayList.size(); i++) {
            if (sheshiChecks.get(i)) {
                houseFacilities += sheshiArrayList.get(i).getConfigId() + ",";
            }
        }
        if (houseFacilities.length() > 0) {
            houseFacilities = houseFacilities.substring(0, houseFacilities.length() - 1);
        }

        houseSpecial = "";
        for (int i = 0; teseArrayList != null && i < teseArrayList.size(); i++) {
            if (teseChecks.get(i)) {
                houseSpecial += teseArrayList.get(i).getConfigId() + ",";
            }
        }
        if (houseSpecial.length() > 0) {
            houseSpecial = houseSpecial.substring(0, houseSpecial.length() - 1);
        }
        if (villageName == null || villageName.length() <= 0) {
            AndroidUtil.Toast("请输选择小区");
        } else if (building.length() <= 0 || unit.length() <= 0 || room.length() <= 0) {
            AndroidUtil.Toast("请输入门牌号");
        } else if ((huxing == null || huxing.length() <= 0) && (rentType == 1 || rentType == 2)) {
            AndroidUtil.Toast("请选择户型");
        } else if (fangjianhao.length() <= 0 && rentType == 2) {
            AndroidUtil.Toast("请填写房间号");
        } else if (fangjianmianji.length() <= 0 && rentType == 2) {
            AndroidUtil.Toast("请填写房间面积");
        } else if (Double.valueOf(fangjianmianji) <= 0.0 && rentType == 2) {
            AndroidUtil.Toast("房间面积需大于0");
        } else if ((chaoxiang == null || chaoxiang.length() <= 0) && rentType == 2) {
            AndroidUtil.Toast("请选择朝向");
        } else if (mianji.length() <= 0) {
            AndroidUtil.Toast("请输入整套面积");
        } else if (Double.valueOf(mianji) < 10.0) {
            AndroidUtil.Toast("整套面积不能小于10平米");
        } else if (Double.valueOf(mianji) <= 0.0) {
            AndroidUtil.Toast("整套面积需大于0");
        } else if (Double.valueOf(fangjianmianji) > Double.valueOf(mianji) && rentType == 2) {
            AndroidUtil.Toast("房间面积不能大于整套面积");
        } else if (zujin.length() <= 0) {
            AndroidUtil.Toast("请输入租金");
        } else if (houserName.length() <= 0) {
            AndroidUtil.Toast("请输入房东姓名");
        } else if (phone.length() <= 0) {
            AndroidUtil.Toast("请输入房东电话");
        } else if (rentMoneyType == null || rentMoneyType.length() <= 0) {
            AndroidUtil.Toast("请选择付款方式");
        } else if (picArrayList == null || picArrayList.size() < MIM_PIC_LENGTH) {
            AndroidUtil.Toast("请上传" + MIM_PIC_LENGTH + "张以上房源图片");
        } else if (buchong.length() <= 0) {
            AndroidUtil.Toast("请输入补充信息");
        } else if (houseFacilities.length() <= 0) {
            AndroidUtil.Toast("请选择房源设施");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Uploads every album photo in parallel, one client per photo. A shared counter starts at the
     * photo count and is decremented on the main thread by each success and each failure; the
     * dialog closes when it reaches zero. For example, with 3 photos it closes after the third
     * callback, whatever the outcome. Pictures are appended in completion order, which need not
     * match pick order.
     */
    private void uploadImgToAliyun(OSSBean bean, int index) {
        final int[] remaining = {photos.size()};
        for (int i = 0; i < photos.size(); i++) {
            String endpoint = bean.getEndPoint();
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            // Longer socket timeout and more concurrent requests than the single-file upload.
            conf.setSocketTimeout(50 * 1000);
            conf.setMaxConcurrentRequest(10);
            conf.setMaxErrorRetry(2);

            String accessKeyId = bean.getAccessKeyId();
            String accessKeySecret = bean.getAccessKeySecret();
            String securityToken = bean.getSecurityToken();
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
            String bucketName = bean.getBucketName();
            // The object name comes from photoNameList at the same index as the path, so the two
            // lists must stay the same length.
            String objectKey = "android/pic/" + photoNameList.get(i);
            String uploadFilePath = photos.get(i);

            L.e("----------ii---------" + i + "---------objectKey:" + objectKey + "=====uploadFilePath" + uploadFilePath);
            PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);

            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                }
            });

            // Captured per iteration so each callback appends the URL of its own photo.
            final String finalName = photoNameList.get(i);
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    L.e("PutObject", "UploadSuccess");
                    L.e("ETag", result.getETag());
                    L.e("RequestId", result.getRequestId());

                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            picArrayList.add(bean.getUrl() + "android/pic/" + finalName);
                            // Counting down on the main thread keeps the decrements from
                            // interleaving, so the dialog closes exactly once.
                            if (--remaining[0] == 0) {
                                cancleProgressDialog2();
                            }
                            picAdapter.notifyDataSetChanged();
                            L.e("photoURL=============" + bean.getUrl() + "android/pic/" + photoName);
                        }
                    });

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        L.e("ErrorCode", serviceException.getErrorCode());
                        L.e("RequestId", serviceException.getRequestId());
                        L.e("HostId", serviceException.getHostId());
                        L.e("RawMessage", serviceException.getRawMessage());
                    }
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            AndroidUtil.Toast("上传失败");
                            // A failed photo still counts toward completion, so one failure does
                            // not leave the dialog open.
                            if (--remaining[0] == 0) {
                                cancleProgressDialog2();
                            }
                        }
                    });

                }
            });
        }
    }
}
