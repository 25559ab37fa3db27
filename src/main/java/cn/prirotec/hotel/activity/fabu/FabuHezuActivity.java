/*
 * Collects a shared-room rental listing from a form, uploads its photos and an optional video with
 * a generated cover image to OSS object storage, and posts the complete listing to the server.
 * Text fields are read only when checking or submitting. Choice fields are set through wheel
 * pickers in bottom popups. The facility and feature grids are filled from a server list fetched
 * at start. Every upload goes through getOssInfo, which fetches temporary storage credentials and
 * then chooses an uploader based on the shared index field; upload callbacks post back through the
 * handler to update picArrayList, the video fields and the progress dialog. onSubmit runs
 * checkInput first, because that call is what copies the views into the fields the request is
 * built from.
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
 * The activity is its own click listener for every popup's ok, cancel and picture-source rows, and
 * onClick tells them apart by view id.
 */
public class FabuHezuActivity extends BaseActivity implements View.OnClickListener{

    private TextView villageTv,addressTv;
    private EditText buildingEdt,unitEdt,roomEdt,fangjianhaoEdt,fangjianMianjiEdt,mianjiEdt,zujinEdt,buchongEdt, fangdongPhoneEdt, fangdongNameEdt;
    private TextView loutiTv,diantiTv;
    private TextView ciwoTv,zhuwoTv,huxingTv,chaoxiangTv,yajinTv,qizuriqiTv;
    private ImageView videoImg,clearVideoImg,playVideoImg,addVideoImg;
    private RecyclerView picRecyclerView,sheshiRecyclerView,teseRecyclerView;
    /**
     * Upper bound on picArrayList: onAdd refuses to open the source popup at this size, and the
     * album picker is limited to the slots that remain.
     */
    private int MAX_PIC_LENGTH = 9;
    /**
     * checkInput requires at least this many uploaded pictures before a submit is sent.
     */
    private int MIM_PIC_LENGTH = 4;

    /**
     * CODE_XIAOQU is the request code for the village picker result. houseType starts at 2 and
     * rentRoom at 1; these are the values sent when the user never taps the matching toggles in
     * onViewClick.
     */
    private int CODE_AREA = 1,CODE_XIAOQU =2,houseType = 2,rentRoom = 1;
    /**
     * rentTime starts as an empty string so onSubmit can tell that no date was picked and send
     * today's date instead.
     */
    private String villageName,address,building,unit,room,houseNumber,parlourNum,toiletNum,huxing,chaoxiang,mianji,zujin,rentTime="",rentMoneyType,buchong,rootNum;
    private String city,province,area,townCode,fangjianhao,fangjianmianji,houserName,phone;
    /**
     * Coordinates come back with the village result and default to 0 when the extra is absent.
     */
    private double x,y;

    private PictureAdapter picAdapter;
    /**
     * Public URLs of uploaded pictures, in the order their uploads completed. Entry 0 is sent as
     * the exterior picture and the rest as the detail list. The adapter holds this same list.
     */
    private ArrayList<String> picArrayList;

    private PopupWindow huxingPopupWindow,chaoxiangPopupWindow,yajinPopupWindow,qizuPopupWindow,picPopupWindow;
    private WheelView wheelView1,wheelView2,wheelView3;
    private WheelView wheelViewYear,wheelViewMonth,wheelViewDay;
    private WheelView chaoxiangWheel,yajinWheelView;
    private TextView huxingOkTv,huxingCancleTv,chaoxiangOkTv,chaoxiangCancleTv,yajinOkTv,yajinCancleTv;
    private TextView qizuOkTv,qizuCancleTv;
    private TextView cameraTv,collectionTv, cancleTv;
    private View huxingView,chaoxiangView,yajinView,qizuView,picView;

    // 1: 房源图片, 2: 视频, 3: 视频封面
    private int index;
    /**
     * Request codes matched in onActivityResult. They differ from CODE_XIAOQU (2), so a village
     * result is never taken for a media result.
     */
    private int CODE_PIC_CAMERA = 11, CODE_PIC_PHOTO = 22,CODE_PIC_CUT = 33,CODE_VIDEO_PHOTO = 44;
    private Uri imageuri,videouri;
    /**
     * houseVideo and houseVideoPic stay empty until their uploads succeed. An empty houseVideoPic
     * is what keeps the play button showing a wait toast.
     */
    private String photoName,videoPath ,houseVideo="",houseVideoPic = "";
    /**
     * Holds the camera photo for picture uploads, and later the bitmap file for the video cover
     * upload.
     */
    private File tempFile;
    /**
     * Parallel to photos: entry i is the object name that photos entry i is uploaded under. Both
     * lists are cleared on every successful activity result.
     */
    private List<String> photoNameList = new ArrayList<>();
    /**
     * Kept in the same order as the deposit wheel's items, so a selected wheel index maps straight
     * back to a type code.
     */
    private List<NameCodeBean> yajinTypeList;
    private ArrayList<String> photos = new ArrayList<>();

    private SheshiAdapter sheshiAdapter,teseAdapter;
    private ArrayList<SheshiBean> sheshiArrayList,teseArrayList;
    /**
     * Boolean lists parallel to the facility and feature lists, shared with the adapters; a tap
     * flips one entry and checkInput reads them by index.
     */
    private ArrayList<Boolean> sheshiChecks, teseChecks;
    /**
     * Rebuilt by checkInput on every call as comma-joined config ids.
     */
    private String houseFacilities = "",houseSpecial = "";


    /**
     * Launch helper; no extras are needed, because all form state starts empty.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, FabuHezuActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabu_hezu);
        // initView must run before initSheshi, because the asynchronous facility callback attaches
        // adapters to recycler views that initView looks up. initPopupView creates picPopupWindow
        // and cameraTv, which the picture grid's add handler uses when clicked.
        initView();
        initPopupView();
        initSheshi();
    }

    /**
     * Sets the toolbar, including the duplicate-check action, looks up the form views, sets the
     * initial video state and wires the picture grid.
     */
    private void initView(){
        setTitle("发布合租房源");
        setRightText("校验房源", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds houseNumber in the same format checkInput uses. For example, building 3,
                // unit 2 and room 501 give 3幢2单元501室. rootNum stays null until the first popup's
                // ok button has been pressed.
                building = buildingEdt.getText().toString().trim();
                unit = unitEdt.getText().toString().trim();
                room = roomEdt.getText().toString().trim();
                houseNumber = building + "幢"+unit+"单元"+room+"室";
                Map<String, Object> objectMap = new ArrayMap<>();
                objectMap.put("villageName", villageName);
                objectMap.put("addressDetail", address);
                objectMap.put("houseNumber", houseNumber);
                objectMap.put("rootNum", rootNum);
                L.e("校验房源:"+objectMap.toString());
                Http.post(objectMap, "http://api.rental.example:8080/api/listingInfo/checkRepeat.do", new HttpResult() {
                    @Override
                    public void onFailed(String msg) {
                        L.e(msg);
                        AndroidUtil.Toast(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        L.e(result);
                        // A true boolean data value in the response means the server already has
                        // this listing. The result only produces a toast; it does not block
                        // onSubmit.
                        if (JsonUtils.getBooleanData(result)){
                            AndroidUtil.Toast("线上已有此房源，请重新输入");
                        }else {
                            AndroidUtil.Toast("线上没有此房源，可以继续发布");
                        }
                    }
                });
            }
        });
        initToolbar();

        villageTv = (TextView)findViewById(R.id.tv_xiaoqu);
        addressTv = (TextView)findViewById(R.id.tv_address);
        buildingEdt = (EditText)findViewById(R.id.edt_building);
        unitEdt = (EditText)findViewById(R.id.edt_unit);
        roomEdt = (EditText)findViewById(R.id.edt_room);
        huxingTv = (TextView)findViewById(R.id.tv_huxing);
        loutiTv = (TextView)findViewById(R.id.tv_leixing_louti);
        diantiTv = (TextView)findViewById(R.id.tv_leixing_danti);
        mianjiEdt = (EditText)findViewById(R.id.edt_mianji);
        zujinEdt = (EditText)findViewById(R.id.edt_zujin);
        yajinTv = (TextView)findViewById(R.id.tv_yajinfangshi);
        qizuriqiTv = (TextView)findViewById(R.id.tv_qizuriqi);
        zhuwoTv = (TextView)findViewById(R.id.tv_room_zhuwo);
        ciwoTv = (TextView)findViewById(R.id.tv_room_ciwo);
        fangjianhaoEdt = (EditText)findViewById(R.id.edt_fangjianhao);
        fangjianMianjiEdt = (EditText)findViewById(R.id.edt_fangjian_mianji);
        chaoxiangTv = (TextView)findViewById(R.id.tv_chaoxiang);
        videoImg = (ImageView)findViewById(R.id.img_video);
        addVideoImg = (ImageView)findViewById(R.id.img_video_add);
        playVideoImg=(ImageView)findViewById(R.id.img_video_play);
        clearVideoImg=(ImageView)findViewById(R.id.img_video_clear);
        picRecyclerView = (RecyclerView)findViewById(R.id.recyclerView_pic);
        buchongEdt = (EditText)findViewById(R.id.edt_buchong);
        sheshiRecyclerView = (RecyclerView)findViewById(R.id.recyclerView_sheshi);
        teseRecyclerView = (RecyclerView)findViewById(R.id.recyclerView_tese);
        fangdongNameEdt = (EditText) findViewById(R.id.edt_fangdong_name);
        fangdongPhoneEdt = (EditText) findViewById(R.id.edt_fangdong_phone);

        // Initial video state: only the add button is visible. The same state is restored when the
        // video is deleted or when cover generation fails.
        playVideoImg.setVisibility(View.GONE);
        clearVideoImg.setVisibility(View.GONE);
        videoImg.setVisibility(View.GONE);
        addVideoImg.setVisibility(View.VISIBLE);

        picArrayList = new ArrayList<>();
        // The adapter receives picArrayList itself, so any change to the list followed by
        // notifyDataSetChanged redraws the grid.
        picAdapter = new PictureAdapter(this,picArrayList);
        picRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        picRecyclerView.setFocusable(false);
        picRecyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new PictureAdapter.OnItemClickListener() {
            @Override
            public void onImg(View view, int position) {
                ImageActivity.start(FabuHezuActivity.this, picArrayList.get(position));
            }

            @Override
            public void onAdd(View view, int position) {
                AndroidUtil.hideSoftInputWindow(FabuHezuActivity.this, view);
                // Opens the source popup only while slots remain. index 1 sends the eventual
                // upload to the batch uploader, and the camera row is shown because the video
                // button hides it.
                if (picArrayList.size() < MAX_PIC_LENGTH){
                    index = 1;
                    cameraTv.setVisibility(View.VISIBLE);
                    PopupWindowUtils.setBackgroundAlpha(FabuHezuActivity.this, 0.5f);
                    picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0,0);
                }else {
                    AndroidUtil.Toast("最多可上传"+MAX_PIC_LENGTH+"张");
                }
            }

            @Override
            public void onClear(View view, final int position) {
                new AlertDialog.Builder(FabuHezuActivity.this).setTitle("提示").setMessage("删除该照片？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // position is the one captured when the item was bound. Removing
                                // entry 0 shifts the next picture into the exterior slot that
                                // onSubmit sends.
                                picArrayList.remove(position);
                                picAdapter.notifyDataSetChanged();
                            }
                        }).setPositiveButton("取消", null).show();
            }
        });
    }

    /**
     * Builds the five bottom popups once. Each is created focusable, which is the last constructor
     * argument. Each has a dismiss listener from PopupWindowUtils, and its ok and cancel rows
     * point to onClick.
     */
    private void initPopupView(){
        huxingView = View.inflate(this, R.layout.view_popupwindow_fabu_huxing, null);
        huxingPopupWindow = new PopupWindow(huxingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        wheelView1 = (WheelView)huxingView.findViewById(R.id.wheel_1);
        wheelView2 = (WheelView)huxingView.findViewById(R.id.wheel_2);
        wheelView3 = (WheelView)huxingView.findViewById(R.id.wheel_3);
        huxingOkTv = (TextView)huxingView.findViewById(R.id.tv_ok_2);
        huxingCancleTv = (TextView)huxingView.findViewById(R.id.tv_cancle_2);
        PopupWindowUtils.setOnDismissListener(this, huxingPopupWindow);
        // One list is shared by all three wheels, and each wheel starts on its first item; onClick
        // reads the three selections when the first popup is confirmed.
        List<String> list = new ArrayList<>();
        list.addAll(NameCodeUtils.getDate(0,10, false));
        wheelView1.setItems(list);
        wheelView2.setItems(list);
        wheelView3.setItems(list);
        wheelView1.setSeletion(0);
        wheelView2.setSeletion(0);
        wheelView3.setSeletion(0);
        huxingOkTv.setOnClickListener(this);
        huxingCancleTv.setOnClickListener(this);

        chaoxiangView = View.inflate(this, R.layout.view_popupwindow_fabu_chaoxiang, null);
        chaoxiangPopupWindow = new PopupWindow(chaoxiangView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        chaoxiangWheel = (WheelView)chaoxiangView.findViewById(R.id.wheel_view);
        chaoxiangOkTv = (TextView)chaoxiangView.findViewById(R.id.tv_ok_4);
        chaoxiangCancleTv = (TextView)chaoxiangView.findViewById(R.id.tv_cancle_4);
        PopupWindowUtils.setOnDismissListener(this, chaoxiangPopupWindow);
        List<String> chaoxiangList = new ArrayList<>();
        chaoxiangList.add("朝南");
        chaoxiangList.add("朝北");
        chaoxiangWheel.setItems(chaoxiangList);
        chaoxiangWheel.setSeletion(0);
        chaoxiangOkTv.setOnClickListener(this);
        chaoxiangCancleTv.setOnClickListener(this);

        yajinView = View.inflate(this, R.layout.view_popupwindow_mine_info, null);
        yajinPopupWindow = new PopupWindow(yajinView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        yajinWheelView = (WheelView)yajinView.findViewById(R.id.wheel_view);
        yajinOkTv = (TextView)yajinView.findViewById(R.id.tv_ok_1);
        yajinCancleTv = (TextView)yajinView.findViewById(R.id.tv_cancle_1);
        PopupWindowUtils.setOnDismissListener(this, yajinPopupWindow);
        // Only the type names are shown in the wheel. onClick looks the code up again through
        // yajinTypeList using the selected index.
        yajinTypeList = NameCodeUtils.getYajinType();
        List<String> yajinTypes = new ArrayList<>();
        for (int i = 0 ; i < yajinTypeList.size(); i++){
            yajinTypes.add(yajinTypeList.get(i).getTypeName());
        }
        yajinWheelView.setItems(yajinTypes);
        yajinWheelView.setSeletion(0);
        yajinOkTv.setOnClickListener(this);
        yajinCancleTv.setOnClickListener(this);

        qizuView = View.inflate(this, R.layout.view_popupwindow_fabu_date, null);
        qizuPopupWindow = new PopupWindow(qizuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        wheelViewYear = (WheelView)qizuView.findViewById(R.id.wheel_year);
        wheelViewMonth = (WheelView)qizuView.findViewById(R.id.wheel_month);
        wheelViewDay = (WheelView)qizuView.findViewById(R.id.wheel_day);
        qizuOkTv = (TextView)qizuView.findViewById(R.id.tv_ok_3);
        qizuCancleTv = (TextView)qizuView.findViewById(R.id.tv_cancle_3);
        PopupWindowUtils.setOnDismissListener(this, qizuPopupWindow);
        List<String> yearList = new ArrayList<>();
        List<String> monthList = new ArrayList<>();
        List<String> dayList = new ArrayList<>();
        // The day wheel offers the same range for every month, which is why onClick checks the
        // combined date with TimeUtil.isValidDate before accepting it.
        yearList.addAll(NameCodeUtils.getDate(2019, 2030));
        monthList.addAll(NameCodeUtils.getDate(1,12));
        dayList.addAll(NameCodeUtils.getDate(1,31));
        wheelViewYear.setItems(yearList);
        wheelViewMonth.setItems(monthList);
        wheelViewDay.setItems(dayList);
        wheelViewYear.setSeletion(0);
        wheelViewMonth.setSeletion(0);
        wheelViewDay.setSeletion(0);
        qizuOkTv.setOnClickListener(this);
        qizuCancleTv.setOnClickListener(this);

        // Shared by picture and video uploads; callers toggle the camera row and set index before
        // showing the popup.
        picView = View.inflate(this, R.layout.view_popupwindow_fabu_pic, null);
        picPopupWindow = new PopupWindow(picView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        cameraTv = (TextView)picView.findViewById(R.id.tv_camera);
        collectionTv = (TextView)picView.findViewById(R.id.tv_album);
        cancleTv = (TextView)picView.findViewById(R.id.tv_cancle);
        cameraTv.setOnClickListener(this);
        collectionTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
        PopupWindowUtils.setOnDismissListener(this, picPopupWindow);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_ok_1:
                // Stores the type code for the request and shows the type name; both come from the
                // same list entry.
                rentMoneyType = yajinTypeList.get(yajinWheelView.getSeletedIndex()).getTypeCode();
                yajinTv.setText(yajinTypeList.get(yajinWheelView.getSeletedIndex()).getTypeName());
                yajinPopupWindow.dismiss();
                break;
            case R.id.tv_cancle_1:
                yajinPopupWindow.dismiss();
                break;
            case R.id.tv_ok_2:
                // The three raw selections are sent separately in onSubmit, and huxing is their
                // combined display string. checkInput tests huxing to decide whether this popup
                // was ever confirmed.
                rootNum = wheelView1.getSeletedItem();
                parlourNum = wheelView2.getSeletedItem();
                toiletNum = wheelView3.getSeletedItem();
                huxing = wheelView1.getSeletedItem()+"室"+wheelView2.getSeletedItem()+"厅"+wheelView3.getSeletedItem()+"卫";
                huxingTv.setText(huxing);
                huxingPopupWindow.dismiss();
                break;
            case R.id.tv_cancle_2:
                huxingPopupWindow.dismiss();
                break;
            case R.id.tv_ok_3:
                // A date that isValidDate rejects hits the break before dismiss, so the popup
                // stays open and rentTime keeps its previous value.
                String date = wheelViewYear.getSeletedItem() + "-" + wheelViewMonth.getSeletedItem() + "-" + wheelViewDay.getSeletedItem();
                if (!TimeUtil.isValidDate(date)) {
                    AndroidUtil.Toast("请选择正确的日期");
                    break;
                }
                rentTime = date;
                qizuriqiTv.setText(rentTime);
                qizuPopupWindow.dismiss();
                break;
            case R.id.tv_cancle_3:
                qizuPopupWindow.dismiss();
                break;
            case R.id.tv_ok_4:
                chaoxiang = chaoxiangWheel.getSeletedItem();
                chaoxiangTv.setText(chaoxiang);
                chaoxiangPopupWindow.dismiss();
                break;
            case R.id.tv_cancle_4:
                chaoxiangPopupWindow.dismiss();
                break;
            case R.id.tv_camera:
                // Only the picture flow can reach this row, because the video flow hides it, so
                // index 2 never gets here through the UI.
                if (index == 1){
                    MyAppConfig.buildPath("cache");
                    photoName = PhotoUtils.getPhotoFileName();
                    tempFile = new File(MyAppConfig.getPath("cache"), photoName);
                    try {
                        // Any file left with the same name is deleted and an empty one is created,
                        // so the camera writes into a fresh file at a known path.
                        if (tempFile.exists()) {
                            tempFile.delete();      //如果存在，先删除再创建
                        }
                        tempFile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //判断版本，获取uri
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        imageuri = FileProvider.getUriForFile(this,"cn.prirotec.hotle.fileprovider", tempFile);
                    }else {
                        imageuri = Uri.fromFile(tempFile);
                    }
                    // The photo comes back under CODE_PIC_CAMERA and is read from imageuri and
                    // tempFile, which must not change before then.
                    PhotoUtils.startCamera2(this, imageuri, CODE_PIC_CAMERA);
                }
                // The popup closes whether or not the camera was launched.
                picPopupWindow.dismiss();
                break;
            case R.id.tv_album:
                MyAppConfig.buildPath("cache");
                if (index == 1){
                    // The picker is capped at the remaining slots. For example, with 6 pictures
                    // already uploaded, at most 3 more can be chosen.
                    PhotoPicker.builder()
                            .setPhotoCount(MAX_PIC_LENGTH - picArrayList.size())
                            .setShowCamera(false)
                            .setPreviewEnabled(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(this, CODE_PIC_PHOTO);
                }else {
                    // With index 2, the album row opens the video picker instead, and its result
                    // returns under CODE_VIDEO_PHOTO.
                    PhotoUtils.startVideoPick(this, CODE_VIDEO_PHOTO);
                }

                picPopupWindow.dismiss();
                break;
            case R.id.tv_cancle:
                picPopupWindow.dismiss();
                break;
        }
    }

    /**
     * Handles taps on the form rows by view id: it opens pickers and popups and flips the two-way
     * toggles.
     */
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.view_xiaoqu:
                // The chosen village, its region codes, address and coordinates come back through
                // onActivityResult under CODE_XIAOQU.
                VillageActivity.start(this, CODE_XIAOQU);
                break;
            case R.id.view_huxing:
                AndroidUtil.hideSoftInputWindow(this, view);
                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                huxingPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0,0);
                break;
            case R.id.tv_leixing_louti:
                // houseType and the two backgrounds change together, so the highlighted option
                // always matches the value onSubmit sends: 2 for this option and 1 for the other.
                houseType = 2;
                loutiTv.setBackgroundResource(R.drawable.shape_bg_leixing_select);
                diantiTv.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                break;
            case R.id.tv_leixing_danti:
                houseType = 1;
                diantiTv.setBackgroundResource(R.drawable.shape_bg_leixing_select);
                loutiTv.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                break;
            case R.id.tv_room_zhuwo:
                // Same paired update for rentRoom: 1 here and 2 for the other option.
                rentRoom = 1;
                zhuwoTv.setBackgroundResource(R.drawable.shape_bg_leixing_select);
                ciwoTv.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                break;
            case R.id.tv_room_ciwo:
                rentRoom = 2;
                ciwoTv.setBackgroundResource(R.drawable.shape_bg_leixing_select);
                zhuwoTv.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                break;
            case R.id.view_chaoxiang:
                AndroidUtil.hideSoftInputWindow(this, view);
                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                chaoxiangPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0,0);
                break;
            case R.id.view_yajin_fangshi:
                AndroidUtil.hideSoftInputWindow(this, view);
                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                yajinPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0,0);
                break;
            case R.id.view_qizuriqi:
                AndroidUtil.hideSoftInputWindow(this, view);
                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                qizuPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0,0);


                break;
            case R.id.img_video_add:
                AndroidUtil.hideSoftInputWindow(this, view);
                // The video flow offers only the album row. index 2 makes the album row start the
                // video picker and makes getOssInfo choose the single-file uploader.
                index = 2;
                cameraTv.setVisibility(View.GONE);
                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0,0);
                break;
            case R.id.img_video_play:
                // Play opens only after the cover URL exists. Once houseVideo is set but the cover
                // is still uploading, the user gets a wait toast.
                if (houseVideoPic.length() > 0){
                    VideoActivity.start(this, houseVideo, houseVideoPic);
                }else {
                    AndroidUtil.Toast("请稍等");
                }
                break;
            case R.id.img_video_clear:
                new AlertDialog.Builder(this).setTitle("提示").setMessage("删除视频？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the local references and views are reset; no request here
                                // removes the uploaded objects from storage.
                                houseVideo = "";
                                houseVideoPic = "";
                                videoImg.setVisibility(View.GONE);
                                clearVideoImg.setVisibility(View.GONE);
                                playVideoImg.setVisibility(View.GONE);
                                addVideoImg.setVisibility(View.VISIBLE);
                            }
                        }).setPositiveButton("取消", null).show();

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, which leaves all pending state, such as tempFile and
        // photos, as it was.
        if (resultCode == RESULT_OK){
            // Both lists are cleared on every successful result, the village result included, so
            // each upload batch contains only the files from this result.
            photos.clear();
            photoNameList.clear();
            MyAppConfig.buildPath("cache");
            if (requestCode == CODE_XIAOQU){
                villageName = data.getStringExtra("name");
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                area = data.getStringExtra("area");
                townCode = data.getStringExtra("townCode");
                address = data.getStringExtra("address");
                x = data.getDoubleExtra("x",0);
                y = data.getDoubleExtra("y",0);
                villageTv.setText(villageName);
                addressTv.setText(address);
            }
            if(requestCode == CODE_PIC_CAMERA){
                // The camera photo is already in tempFile, so the batch holds one path and one
                // name. index is 1 here, so getOssInfo hands it to the batch uploader.
                PhotoUtils.uriToFile(imageuri, tempFile);
                photos.add(tempFile.getAbsolutePath());
                photoNameList.add(photoName);
                getOssInfo();
            }else if(requestCode == CODE_PIC_PHOTO){
                // photos is replaced by the picker's list. Names are generated per position i, so
                // photoNameList entry i names photos entry i.
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                for (int i = 0;i < photos.size(); i++){
                    photoName = PhotoUtils.getPhotoFileName(i);
                    photoNameList.add(photoName);
                    L.e(photos.get(i));
                    L.e(photoName);
                }
                getOssInfo();
            }else if (requestCode == CODE_PIC_CUT){
                getOssInfo();
            }else if (requestCode == CODE_VIDEO_PHOTO){
                // The picked video's file path is read from the media DATA column. That path is
                // both the upload source and the input for the object name in the single-file
                // uploader.
                videouri = data.getData();
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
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
     * Fetches the facility and feature lists once. If the request fails, both lists stay null and
     * checkInput refuses to submit.
     */
    private void initSheshi(){
        Map<String, Object> objectMap = new ArrayMap<>();
        Http.post(objectMap, "http://api.rental.example:8080/api/listingInfo/facilitieslist.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // The payload is unwrapped with JsonUtils.getData before Gson maps it to the
                // result bean.
                SheshiResultBean resultBean = new Gson().fromJson(JsonUtils.getData(result), SheshiResultBean.class);
                sheshiArrayList = resultBean.getFacilitiesConfig();
                teseArrayList = resultBean.getFeatureConfig();
                // Every item starts unchecked, with one Boolean per item, so checkInput can index
                // the checks with the item positions.
                sheshiChecks = new ArrayList<>();
                teseChecks = new ArrayList<>();
                for (int i = 0; i < sheshiArrayList.size(); i++){
                    sheshiChecks.add(false);
                }
                for (int i = 0; i < teseArrayList.size(); i++){
                    teseChecks.add(false);
                }
                // Adapters receive the lists by reference, so the tap handlers below only flip an
                // entry and request a redraw.
                sheshiAdapter = new SheshiAdapter(FabuHezuActivity.this, sheshiArrayList, sheshiChecks);
                teseAdapter = new SheshiAdapter(FabuHezuActivity.this, teseArrayList, teseChecks);
                sheshiRecyclerView.setLayoutManager(new GridLayoutManager(FabuHezuActivity.this, 4));
                sheshiRecyclerView.setFocusable(false);
                teseRecyclerView.setLayoutManager(new GridLayoutManager(FabuHezuActivity.this, 4));
                teseRecyclerView.setFocusable(false);
                sheshiRecyclerView.setAdapter(sheshiAdapter);
                teseRecyclerView.setAdapter(teseAdapter);
                sheshiAdapter.setOnItemClickListener(new SheshiAdapter.OnitemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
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
     * Every upload starts here. It shows the progress dialog, asks the server for temporary
     * credentials, endpoint, bucket and URL prefix, and then either uploads all of photos (index
     * 1) or a single video or cover file (index 2 or 3). The dialog stays up until the uploader's
     * callbacks close it.
     */
    private void getOssInfo(){
        showProgressDialog2();
        Http.post(null, "http://api.rental.example:8080/api/oss/createParameters.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                cancleProgressDialog2();
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                // The whole response body is mapped to OSSBean, unlike initSheshi, which unwraps
                // it through JsonUtils.getData first.
                OSSBean ossBean = new Gson().fromJson(result, OSSBean.class);
                if (index == 1){
                    uploadImgToAliyun(ossBean,index);
                }else {
                    uploadImgToAliyun(ossBean);
                }
            }
        });
    }

    /**
     * Uploads every entry of photos concurrently under android/pic/ plus its matching name. Each
     * success appends a public URL to picArrayList, and the dialog closes only after every file
     * has reported success or failure.
     */
    private void uploadImgToAliyun(final OSSBean ossBean, final int index){
        // A one-element array serves as a mutable counter that the anonymous callbacks can
        // decrement; it starts at the number of files to upload.
        final int[] remaining = {photos.size()};
        for (int i = 0; i < photos.size(); i ++){
            String endpoint = ossBean.getEndPoint();
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时
            conf.setSocketTimeout(50 * 1000); // socket超时
            conf.setMaxConcurrentRequest(10); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数
            String AccessKeyId = ossBean.getAccessKeyId();
            String AccessKeySecret = ossBean.getAccessKeySecret();
            String SecurityToken = ossBean.getSecurityToken();
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId, AccessKeySecret, SecurityToken);
            // A new client is built for each file, all with the same STS credentials and
            // configuration.
            OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
// 创建上传请求
            String bucketName = ossBean.getBucketName();
            // Final, so the success callback can build the public URL from the same key the object
            // was stored under.
            final String objectKey = "android/pic/" + photoNameList.get(i);
            String uploadFilePath = photos.get(i);
            L.e("----------ii---------"+i+"---------objectKey:"+objectKey+"=====uploadFilePath"+uploadFilePath);
            PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                }
            });
// 异步上传时可以设置回调
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    L.e("PutObject", "UploadSuccess");
                    L.e("ETag", result.getETag());
                    L.e("RequestId", result.getRequestId());
                    // asyncPutObject reports on a worker thread, so changes to the list, the
                    // adapter and the dialog are posted through getHandler and run one at a time
                    // there.
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The public URL is the bean's URL prefix followed by the object key,
                            // so pictures enter the grid in the order their uploads finished.
                            picArrayList.add(ossBean.getUrl() + objectKey);
                            // Success and failure both count down. For example, with 3 files where
                            // 2 succeed and 1 fails, the counter goes 3, 2, 1, 0 in any order; the
                            // dialog closes on the third callback, and picArrayList gains 2 URLs.
                            if (--remaining[0] == 0) {
                                cancleProgressDialog2();
                            }
                            picAdapter.notifyDataSetChanged();
                            L.e("photoURL=============" + ossBean.getUrl() + "android/pic/" + photoName);
                        }
                    });

                }
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            AndroidUtil.Toast("图片上传失败，请重试");
                            // A failed file adds no URL but still counts toward closing the
                            // dialog.
                            if (--remaining[0] == 0) {
                                cancleProgressDialog2();
                            }
                        }
                    });
// 请求异常
                    if (clientExcepion != null) {
// 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
// 服务异常
                        L.e("ErrorCode", serviceException.getErrorCode());
                        L.e("RequestId", serviceException.getRequestId());
                        L.e("HostId", serviceException.getHostId());
                        L.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
        }


    }

    /**
     * Single-file upload, chosen by the index field rather than a parameter: 2 uploads the picked
     * video, and 3 uploads the generated cover. A successful video upload starts the cover upload,
     * so the video flow is always two rounds of getOssInfo.
     */
    private void uploadImgToAliyun(final OSSBean ossBean){
            String endpoint = ossBean.getEndPoint();
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时
            conf.setSocketTimeout(15 * 1000); // socket超时
            conf.setMaxConcurrentRequest(5); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数
            String AccessKeyId = ossBean.getAccessKeyId();
            String AccessKeySecret = ossBean.getAccessKeySecret();
            String SecurityToken = ossBean.getSecurityToken();
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId, AccessKeySecret, SecurityToken);
            OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
// 创建上传请求
            String bucketName = ossBean.getBucketName();
            String objectKey = "";
            String uploadFilePath = "";
            if (index == 1){
                objectKey = "android/pic/" + photoName;
                uploadFilePath = tempFile.getPath();
                L.e("uploadFilePath:"+uploadFilePath);
            }else if (index == 2){
                // The video's object name is derived from its file path by
                // PhotoUtils.getVideoName, under android/video/.
                objectKey = "android/video/"+ PhotoUtils.getVideoName(videoPath);
                uploadFilePath = videoPath;
            }else if (index == 3){
                // The cover is the bitmap file that the video success branch saved into tempFile
                // under photoName.
                objectKey = "android/pic/" + photoName;
                uploadFilePath = tempFile.getPath();
            }
            PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                }
            });
// 异步上传时可以设置回调
            final String finalObjectKey = objectKey;
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    L.e("PutObject", "UploadSuccess");
                    L.e("ETag", result.getETag());
                    L.e("RequestId", result.getRequestId());
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            cancleProgressDialog2();
                            if (index == 1){
                                picArrayList.add(ossBean.getUrl() + "android/pic/" + photoName);
                                picAdapter.notifyDataSetChanged();
                            }else if (index == 2){
                                // The video URL is stored and the video views are shown before the
                                // cover exists; play still waits on houseVideoPic.
                                houseVideo = ossBean.getUrl() + finalObjectKey;
                                videoImg.setVisibility(View.VISIBLE);
                                clearVideoImg.setVisibility(View.VISIBLE);
                                playVideoImg.setVisibility(View.VISIBLE);
                                addVideoImg.setVisibility(View.GONE);
                                // 视频上传后再上传视频封面
                                try {
                                    // A thumbnail is taken from videouri and saved to a file, and
                                    // index is set to 3 before getOssInfo runs, so the next
                                    // credential response routes the cover back into this method.
                                    photoName = PhotoUtils.getPhotoFileName();
                                    Bitmap bitmap = ImageUtils.getVideoThumb(videouri);
                                    tempFile = ImageUtils.saveBitmapToFile(bitmap, photoName);
                                    index = 3;
                                    getOssInfo();
                                } catch (Exception e) {
                                    // If the thumbnail cannot be made or saved, the whole video is
                                    // rolled back to the initial state and the user must pick it
                                    // again.
                                    e.printStackTrace();
                                    houseVideo = "";
                                    houseVideoPic = "";
                                    videoImg.setVisibility(View.GONE);
                                    clearVideoImg.setVisibility(View.GONE);
                                    playVideoImg.setVisibility(View.GONE);
                                    addVideoImg.setVisibility(View.VISIBLE);
                                    AndroidUtil.Toast("视频封面生成失败，请重新上传视频");
                                }
                            }else if (index == 3){
                                // The cover URL is built from the same photoName used for its
                                // object key. Setting it is what allows the play button to start
                                // playback.
                                houseVideoPic = ossBean.getUrl() + "android/pic/" + photoName;
                                Glide.with(FabuHezuActivity.this).load(houseVideoPic).into(videoImg);
                            }
                            cancleProgressDialog2();
                        }
                    });

                }
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // After a failed cover upload, houseVideo stays set and houseVideoPic
                            // stays empty, so the play button keeps showing the wait toast.
                            cancleProgressDialog2();
                            AndroidUtil.Toast("上传失败，请重试");
                        }
                    });
// 请求异常
                    if (clientExcepion != null) {
// 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
// 服务异常
                        L.e("ErrorCode", serviceException.getErrorCode());
                        L.e("RequestId", serviceException.getRequestId());
                        L.e("HostId", serviceException.getHostId());
                        L.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });

    }

    /**
     * Sends the listing only when checkInput passes; all the field values used below are the ones
     * checkInput just read from the views.
     */
    public void onSubmit(View view){
        if(checkInput()){
            String detailPics = "";
            // The loop starts at 1 because entry 0 goes out separately as the exterior picture.
            // For example, [a, b, c, d] gives the detail string a list of b, c and d joined by
            // commas.
            for(int i = 1; i < picArrayList.size(); i++){
                detailPics = detailPics + picArrayList.get(i)+",";
            }
            if (detailPics.length() > 0){
                // Removes the trailing comma left by the loop; with only one picture the string
                // stays empty.
                detailPics = detailPics.substring(0, detailPics.length()-1);
            }

            if (rentTime.length() <= 0){
                // With no start date picked, today's date, formatted by TimeUtil.getString, is
                // sent instead.
                rentTime = TimeUtil.getString(new Date());
            }
            Map<String, Object> objectMap = new ArrayMap<>();
            objectMap.put("rentType", 2);       //合租
            objectMap.put("villageName", villageName);
            objectMap.put("addressDetail", address);
            objectMap.put("x", x);
            objectMap.put("y", y);
            objectMap.put("houseNumber", houseNumber);
            objectMap.put("rootNum", rootNum);
            objectMap.put("parlourNum", parlourNum);
            objectMap.put("toiletNum", toiletNum);
            objectMap.put("area", mianji);
            objectMap.put("rentMoney", zujin);
            objectMap.put("rentMoneyType", rentMoneyType);
            // The floor is always sent as 0; this form has no field for it.
            objectMap.put("houseHight", 0);//楼层
            objectMap.put("houseType", houseType);
            objectMap.put("rentTime", rentTime);
            objectMap.put("houseVideo", houseVideo);
            // checkInput has already required at least MIM_PIC_LENGTH pictures, so entry 0 exists
            // here.
            objectMap.put("houseExteriorPic", picArrayList.get(0));
            objectMap.put("houseDetailPic", detailPics);
            objectMap.put("houseDescription", buchong);
            objectMap.put("houseFacilities", houseFacilities);
            objectMap.put("houseSpecial", houseSpecial);
            objectMap.put("countyCode", townCode);
            objectMap.put("rentRoom", rentRoom);
            objectMap.put("rootNumber", fangjianhao);
            objectMap.put("houseArea", fangjianmianji);
            objectMap.put("orientation", chaoxiang);
            objectMap.put("houseVideoPic", houseVideoPic);
            objectMap.put("phone", phone);
            objectMap.put("houserName", houserName);

            L.e("fabuhezu:" + objectMap.toString());
            Http.post(objectMap, "http://api.rental.example:8080/api/listingInfo/addItem.do", new HttpResult() {
                @Override
                public void onFailed(String msg) {
                    L.e(msg);
                    AndroidUtil.Toast(msg);
                }

                @Override
                public void onSuccess(String result) {
                    L.e(result);
                    AndroidUtil.Toast("发布成功，待审核");
                    // The activity closes only after the server accepts the listing; on failure
                    // the form stays filled so the user can retry.
                    finish();
                }
            });
        }
    }

    /**
     * Copies every text field into its member and rebuilds the facility and feature strings, then
     * checks the rules in a fixed order. Only the first rule that fails shows a toast and makes
     * the result false.
     */
    private boolean checkInput(){
        boolean isCheck = true;
        // The fields are refreshed before any check, even when the result is false, so the verify
        // action and later submits see the latest input.
        building = buildingEdt.getText().toString().trim();
        unit = unitEdt.getText().toString().trim();
        room = roomEdt.getText().toString().trim();
        houseNumber = building+"幢"+unit+"单元"+room+"室";
        mianji = mianjiEdt.getText().toString().trim();
        zujin = zujinEdt.getText().toString().trim();
        buchong = buchongEdt.getText().toString().trim();
        fangjianhao = fangjianhaoEdt.getText().toString().trim();
        fangjianmianji =fangjianMianjiEdt.getText().toString().trim();
        phone = fangdongPhoneEdt.getText().toString().trim();
        houserName = fangdongNameEdt.getText().toString().trim();
        // Both strings are reset before being rebuilt, so repeated submits do not append ids
        // twice.
        houseFacilities = "";
        houseSpecial = "";
        // The lists are null while the facility request is still pending or after it failed.
        if (sheshiArrayList == null || teseArrayList == null){
            AndroidUtil.Toast("请选择房源设施");
            return false;
        }
        for (int i = 0; i < sheshiArrayList.size(); i++){
            if (sheshiChecks.get(i)){
                // Ids of checked items are joined with commas. For example, if the items with
                // config ids 3 and 7 are checked, the result is 3,7.
                houseFacilities = houseFacilities + sheshiArrayList.get(i).getConfigId() + ",";
            }
        }

        if (houseFacilities.length() > 0){
            houseFacilities = houseFacilities.substring(0, houseFacilities.length() - 1);
        }

        for (int i = 0; i < teseArrayList.size(); i++){
            if (teseChecks.get(i)){
                houseSpecial = houseSpecial + teseArrayList.get(i).getConfigId() + ",";
            }
        }

        if (houseSpecial.length() > 0){
            houseSpecial = houseSpecial.substring(0 , houseSpecial.length() - 1);
        }

        // Each rule runs only when all earlier rules passed, so the user fixes one problem per
        // submit attempt.
        if (villageName == null || villageName.length() <= 0){
            AndroidUtil.Toast("请输选择小区");
            isCheck = false;
        }else if (building.length() <=0 || unit.length() <= 0 || room.length() <=0){
            AndroidUtil.Toast("请输入门牌号");
            isCheck = false;
        }else if (huxing == null || huxing.length() <= 0){
            AndroidUtil.Toast("请选择户型");
            isCheck = false;
        }else if (fangjianhao.length() <= 0){
            AndroidUtil.Toast("请填写房间号");
            isCheck = false;
        }else if (fangjianmianji.length() <= 0){
            AndroidUtil.Toast("请填写房间面积");
            isCheck = false;
        }else if (Integer.valueOf(fangjianmianji) <= 0){
            AndroidUtil.Toast("房间面积需大于0");
            isCheck = false;
        }else if (chaoxiang == null || chaoxiang.length() <=0){
            AndroidUtil.Toast("请选择朝向");
            isCheck = false;
        }else if (mianji.length() <= 0){
            AndroidUtil.Toast("请输入整套面积");
            isCheck = false;
        }else if (Integer.valueOf(mianji) < 10){
            AndroidUtil.Toast("整套面积不能小于10平米");
            isCheck = false;
        }else if (Integer.valueOf(mianji) <= 0){
            AndroidUtil.Toast("整套面积需大于0");
            isCheck = false;
        }else if (Integer.valueOf(fangjianmianji) > Integer.valueOf(mianji)){
            AndroidUtil.Toast("房间面积不能大于整套面积");
            isCheck = false;
        }else if (zujin.length() <= 0){
            AndroidUtil.Toast("请输入租金");
            isCheck = false;
        }else if (houserName.length() <= 0){
            AndroidUtil.Toast("请输入房东姓名");
            isCheck = false;
        }else if (phone.length() <= 0){
            AndroidUtil.Toast("请输入房东电话");
            isCheck = false;
        }else if (rentMoneyType == null || rentMoneyType.length() <= 0){
            AndroidUtil.Toast("请选择付款方式");
            isCheck = false;
        }else if (picArrayList == null || picArrayList.size() < MIM_PIC_LENGTH){
            AndroidUtil.Toast("请上传"+MIM_PIC_LENGTH+"张以上房源图片");
            isCheck = false;
        }else if (houseFacilities.length() <=0){
            AndroidUtil.Toast("请选择房源设施");
            isCheck = false;
        }

        return isCheck;
    }
}
