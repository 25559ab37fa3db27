/*
 * Collects an office-space rental listing from form fields, pickers and uploaded media, checks it
 * and posts it to the listing API. Photos and a video are shot or picked, then uploaded to Alibaba
 * Cloud OSS using credentials fetched from the server before each upload. The resulting public
 * URLs are kept in picArrayList, houseVideo and houseVideoPic. The shared index field says what an
 * upload is for (1 photos, 2 video, 3 video cover), so it is set before the picker popup opens and
 * read again when the upload finishes. Popups and radio groups store chosen codes in string
 * fields, which checkInput joins with the refreshed text fields before onSubmit builds the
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
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

/**
 * The activity is itself the click listener for every popup button and the checked-change listener
 * for all three radio groups, so onClick and onCheckedChanged tell sources apart by view id alone.
 */
public class FaBuXieZiLouActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private TextView villageTv;
    private ImageView videoImg;
    private ImageView addVideoImg;
    private ImageView playVideoImg;
    private ImageView clearVideoImg;

    private EditText buchongEdt;
    private EditText fangjianMianjiEdt;
    private EditText fangjianhaoEdt;
    private TextView yajinTv;
    private TextView chaoxiangTv;

    /**
     * Each picker popup is built once in initPopupView and reused; its wheel shows the names of
     * the NameCodeBean list beside it, so the wheel's selected index is also an index into that
     * list.
     */
    private PopupWindow xiezilouPopupWindow;
    private View xiezilouView;
    private WheelView xiezilouWheelView;
    private TextView xiezilouOkTv, xiezilouCancleTv;
    private List<NameCodeBean> xiezilouTypeList;

    private PopupWindow qizuPopupWindow;
    private View qizuView;
    private WheelView wheelViewYear, wheelViewMonth, wheelViewDay;
    private TextView qizuOkTv, qizuCancleTv;

    private PopupWindow yajinPopupWindow;
    private View yajinView;
    private WheelView yajinWheelView;
    private TextView yajinOkTv, yajinCancleTv;
    private List<NameCodeBean> yajinTypeList;

    private PopupWindow picPopupWindow;
    private View picView;
    private TextView cameraTv, collectionTv, cancleTv;

    private RecyclerView picRecyclerView;
    private PictureAdapter picAdapter;
    /**
     * Public URLs of uploaded photos in the order they were added. Element 0 is sent as the
     * exterior cover and the rest as detail pictures. New photos are refused once it holds
     * MAX_PIC_LENGTH entries.
     */
    private ArrayList<String> picArrayList;

    private EditText unitEdt;
    private EditText roomEdt;
    private TextView loutiTv;
    private TextView diantiTv;
    private TextView huxingTv;
    private RadioGroup rgZujin;
    private RadioButton rbZujinDay;
    private RadioButton rbZujinMonth;
    private EditText zujinEdt;
    private RadioGroup rgKefenge;
    private RadioButton rbKefengeYes;
    private RadioButton rbKefengeNo;
    private RadioGroup rgKezhuce;
    private RadioButton rbKezhuceYes;
    private RadioButton rbKezhuceNo;
    private EditText fangdongNameEdt;
    private EditText fangdongPhoneEdt;
    private TextView qizuriqiTv;
    private RecyclerView sheshiRecyclerView;
    /**
     * Stays null until the facility request succeeds; checkInput tests for that before looping.
     */
    private ArrayList<SheshiBean> sheshiArrayList;
    /**
     * Kept the same length as sheshiArrayList: rebuilt with one false per facility when the list
     * loads, then toggled by position on each tap.
     */
    private ArrayList<Boolean> sheshiChecks;
    private SheshiAdapter sheshiAdapter;
    private TextView addressTv;
    private EditText buildingEdt;
    private EditText mianjiEdt;

    /**
     * These strings are filled from the widgets by checkInput, partly also by the verify button
     * and the village result, and read by onSubmit.
     */
    private String loupanStr;
    private String shiStr;
    private String dongStr;
    private String danyuanStr;
    private String mianjiStr;
    private String zujinStr;
    private String rentMoneyType;
    private String kefengeStr;
    private String kezhuceStr;
    private String fukuanfangshiStr;
    private String shangshaStr;
    /**
     * Public OSS URL of the uploaded video, empty or null when there is none; playing also needs
     * houseVideoPic, which is set only after the cover upload finishes.
     */
    private String houseVideo;
    private String houseVideoPic;
    private String jutiStr;
    private double locationX;
    private double locationY;
    private String townCode;
    private String buchong;
    /**
     * Comma-joined configIds of the checked facilities, rebuilt from scratch on every checkInput
     * call; an empty value blocks submission.
     */
    private String houseFacilities = "";
    /**
     * Stays empty until the date popup's OK accepts a date.
     */
    private String rentTime = "";
    private String phone;
    private String houserName;
    /**
     * Set only by the rent-unit radio group, like kefengeStr and kezhuceStr, so it stays null
     * until the user taps one of its buttons.
     */
    private String zujinTypeStr;
    private String qizuriqiStr;

    private int houseType = 2;//1-单体，2-楼体
    private int MAX_PIC_LENGTH = 9;//最大照片数
    /**
     * onActivityResult tells results apart only by these codes, so they must differ from each
     * other and from CODE_XIAOQU.
     */
    private int CODE_PIC_CAMERA = 11;
    private int CODE_PIC_PHOTO = 22;
    private int CODE_PIC_CUT = 33;
    private int CODE_VIDEO_PHOTO = 44;
    private int CODE_XIAOQU = 2;


    /**
     * The single-upload success handler rebuilds the photo or cover URL from this field, so it has
     * to hold the same name when the upload completes as when it started.
     */
    private String photoName;//图片名称
    /**
     * Local file behind a camera shot or a generated video cover; its path is the upload source
     * for modes 1 and 3 of the single-file upload.
     */
    private File tempFile;

    private Uri imageuri;//图片uri路径
    private Uri videouri;//视频uri路径
    private String videoPath;//视频路径

    /**
     * Parallel lists for a batch upload: photos holds local paths and photoNameList the OSS object
     * names at the same positions; both are emptied at the start of each OK activity result.
     */
    private List<String> photoNameList = new ArrayList<>();
    private ArrayList<String> photos = new ArrayList<>();
    /**
     * Upload mode shared by the pickers and the upload callbacks: onAdd sets 1, the video add
     * button sets 2, and a finished video upload sets 3 for its cover.
     */
    private int index;

    /**
     * Launches the form with no extras; nothing is passed in from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FaBuXieZiLouActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initPopupView builds picPopupWindow and cameraTv, which the photo-add handler from
        // initView uses; initSheshi only starts a request, and the facility grid appears when it
        // answers.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_bu_xie_zi_lou);
        initView();
        initPopupView();
        initSheshi();
    }


    private void initView() {
        setTitle("发布写字楼");
        initToolbar();
        // The verify action reads only the address fields, so it works before the rest of the form
        // is filled. It just reports whether the server already has this unit and does not block
        // submit.
        setRightText("校验房源", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loupanStr = villageTv.getText().toString().trim();
                jutiStr = addressTv.getText().toString().trim();
                dongStr = buildingEdt.getText().toString().trim();
                danyuanStr = unitEdt.getText().toString().trim();
                shiStr = roomEdt.getText().toString().trim();

                Map<String, Object> hashMap = new ArrayMap<>();
                hashMap.put("villageName", loupanStr);
                hashMap.put("addressDetail", jutiStr);
                // House number is building + 幢 + unit + 单元 + room + 室, so inputs 3, 2 and 501 give
                // 3幢2单元501室; onSubmit sends the same format, so both requests name the unit the
                // same way.
                hashMap.put("houseNumber", dongStr + "幢" + danyuanStr + "单元" + shiStr + "室");
                hashMap.put("rootNum", "");

                L.e("校验房源:" + hashMap.toString());
                Http.post(hashMap, "http://www.rental.example:8080/api/listingInfo/checkRepeat.do", new HttpResult() {
                    @Override
                    public void onFailed(String msg) {
                        L.e(msg);
                        AndroidUtil.Toast(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // A true answer means a listing at this address is already online.
                        boolean isOnlineed = JsonUtils.getBooleanData(result);
                        if (isOnlineed) {
                            AndroidUtil.Toast("线上已有此房源，请重新输入");
                        } else {
                            AndroidUtil.Toast("线上没有此房源，可以继续发布");
                        }
                    }
                });
            }
        });

        villageTv = (TextView) findViewById(R.id.tv_xiaoqu);
        addressTv = (TextView) findViewById(R.id.tv_address);
        buildingEdt = (EditText) findViewById(R.id.edt_building);
        unitEdt = (EditText) findViewById(R.id.edt_unit);
        roomEdt = (EditText) findViewById(R.id.edt_room);
        loutiTv = (TextView) findViewById(R.id.tv_leixing_louti);
        diantiTv = (TextView) findViewById(R.id.tv_leixing_danti);
        huxingTv = (TextView) findViewById(R.id.tv_huxing);
        rgKefenge = (RadioGroup) findViewById(R.id.rg_kefenge);
        rbKefengeYes = (RadioButton) findViewById(R.id.rb_kefenge_yes);
        rbKefengeNo = (RadioButton) findViewById(R.id.rb_kefenge_no);
        rgKezhuce = (RadioGroup) findViewById(R.id.rg_kezhuce);
        rbKezhuceYes = (RadioButton) findViewById(R.id.rb_kezhuce_yes);
        rbKezhuceNo = (RadioButton) findViewById(R.id.rb_kezhuce_no);
        mianjiEdt = (EditText) findViewById(R.id.edt_mianji);
        zujinEdt = (EditText) findViewById(R.id.edt_zujin);
        rgZujin = (RadioGroup) findViewById(R.id.rg_zujin);
        rbZujinDay = (RadioButton) findViewById(R.id.rb_zujin_day);
        rbZujinMonth = (RadioButton) findViewById(R.id.rb_zujin_month);
        fangdongNameEdt = (EditText) findViewById(R.id.edt_fangdong_name);
        fangdongPhoneEdt = (EditText) findViewById(R.id.edt_fangdong_phone);
        yajinTv = (TextView) findViewById(R.id.tv_yajinfangshi);
        qizuriqiTv = (TextView) findViewById(R.id.tv_qizuriqi);

        picRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_pic);
        videoImg = (ImageView) findViewById(R.id.img_video);
        addVideoImg = (ImageView) findViewById(R.id.img_video_add);
        playVideoImg = (ImageView) findViewById(R.id.img_video_play);
        clearVideoImg = (ImageView) findViewById(R.id.img_video_clear);
        buchongEdt = (EditText) findViewById(R.id.edt_buchong);

        playVideoImg.setVisibility(View.GONE);
        clearVideoImg.setVisibility(View.GONE);
        videoImg.setVisibility(View.GONE);
        addVideoImg.setVisibility(View.VISIBLE);

        sheshiRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_sheshi);

        rgKefenge.setOnCheckedChangeListener(this);
        rgKezhuce.setOnCheckedChangeListener(this);
        rgZujin.setOnCheckedChangeListener(this);


        picArrayList = new ArrayList<>();
        picAdapter = new PictureAdapter(this, picArrayList);

        // Uploaded photos show three per row.
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        picRecyclerView.setFocusable(false);
        picRecyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new PictureAdapter.OnItemClickListener() {
            @Override
            public void onImg(View view, int position) {
                ImageActivity.start(FaBuXieZiLouActivity.this, picArrayList.get(position));
            }

            //照片
            @Override
            public void onAdd(View view, int position) {
                AndroidUtil.hideSoftInputWindow(FaBuXieZiLouActivity.this, view);
                // With 9 photos already present the popup is refused. Otherwise index 1 marks the
                // coming upload as photos and the camera entry is shown again, since the video
                // path hides it.
                if (picArrayList.size() < MAX_PIC_LENGTH) {
                    index = 1;
                    cameraTv.setVisibility(View.VISIBLE);
                    PopupWindowUtils.setBackgroundAlpha(FaBuXieZiLouActivity.this, 0.5f);
                    picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                } else {
                    AndroidUtil.Toast("最多可上传" + MAX_PIC_LENGTH + "张");
                }

            }

            @Override
            public void onClear(View view, final int position) {
                // The photo is removed only after confirmation; removing position 0 makes the next
                // photo the exterior cover on submit.
                new AlertDialog.Builder(FaBuXieZiLouActivity.this)
                        .setTitle("提示")
                        .setMessage("删除该照片？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                picArrayList.remove(position);
                                picAdapter.notifyDataSetChanged();
                            }
                        })
                        .setPositiveButton("取消", null)
                        .show();
            }
        });
    }

    /**
     * Runs only when checkInput has refreshed every field and passed. It then sends one form to
     * the listing API and closes the screen on success, leaving the listing for review.
     */
    public void onSubmit(View view) {
        if (checkInput()) {
            String houseDetailPic = "";
            // Starting at 1 skips the cover: with URLs a, b, c, d the loop builds "b,c,d," and the
            // block below cuts the trailing comma.
            for (int i = 1; i < picArrayList.size(); i++) {
                houseDetailPic += picArrayList.get(i) + ",";
            }

            // The length test keeps substring from running on an empty string when no detail
            // pictures were added.
            if (houseDetailPic.length() > 0) {
                houseDetailPic = houseDetailPic.substring(0, houseDetailPic.length() - 1);
            }

            Map<String, Object> hashMap = new ArrayMap<>();
            hashMap.put("rentType", 4);//出租类型：写字楼
            hashMap.put("villageName", loupanStr);//小区名称
            hashMap.put("addressDetail", jutiStr);//详细地址
            hashMap.put("x", locationX);//经度
            hashMap.put("y", locationY);//纬度
            hashMap.put("houseNumber", dongStr + "幢" + danyuanStr + "单元" + shiStr + "室");//详细房号
            hashMap.put("area", mianjiStr);//房间面积
            hashMap.put("orientation", "");//房屋朝向
            hashMap.put("rentMoney", zujinStr);//租金
            hashMap.put("rentMoneyType", rentMoneyType);//付款方式
            // Floor, orientation and features are not collected by this form and go out as fixed 0
            // or empty values.
            hashMap.put("houseHight", 0);//楼层
            hashMap.put("houseType", houseType);//1-单体，2-楼体
            hashMap.put("rentTime", rentTime);//起租时间
            hashMap.put("houseVideo", houseVideo);//视频地址
            // Index 0 exists here because checkInput demands at least four photos.
            hashMap.put("houseExteriorPic", picArrayList.get(0));//外观封面图片链接
            hashMap.put("houseDetailPic", houseDetailPic);//详情图片链接
            hashMap.put("houseDescription", buchong);//房源描述
            hashMap.put("houseFacilities", houseFacilities);//房间设施
            hashMap.put("houseSpecial", "");//房源特色
            hashMap.put("countyCode", townCode);//区县（市）
            hashMap.put("houseVideoPic", houseVideoPic);//视频封面链接
            hashMap.put("phone", phone);      //房源所属人员电话
            hashMap.put("houserName", houserName);//房源所属人员姓名
            // checkInput does not require these four choices, so any the user left untouched are
            // sent as null.
            hashMap.put("officeBuildingType", shangshaStr);//写字楼类型
            hashMap.put("splittable", kefengeStr);//是否可分割（0-否、1-是）
            hashMap.put("registered", kezhuceStr);//是否可注册（0-否、1-是）
            hashMap.put("rentMoneyUnit", zujinTypeStr);//租金单位（1-日、0-月）

            Http.post(hashMap, "http://www.rental.example:8080/api/listingInfo/addItem.do", new HttpResult() {
                @Override
                public void onFailed(String msg) {
                    L.e(msg);
                    AndroidUtil.Toast(msg);
                }

                @Override
                public void onSuccess(String result) {
                    // finish is called only on success, so a failed post keeps everything entered
                    // for a retry.
                    AndroidUtil.Toast("发布成功，待审核");
                    finish();
                }
            });
        }

    }

    /**
     * Copies each widget's trimmed text into the string fields and rebuilds houseFacilities first,
     * then tests the rules in order. It shows a toast for the first failing rule and returns
     * false. onSubmit relies on the fields being refreshed here.
     */
    private boolean checkInput() {
        loupanStr = villageTv.getText().toString().trim();
        jutiStr = addressTv.getText().toString().trim();
        dongStr = buildingEdt.getText().toString().trim();
        danyuanStr = unitEdt.getText().toString().trim();
        shiStr = roomEdt.getText().toString().trim();
        mianjiStr = mianjiEdt.getText().toString().trim();
        zujinStr = zujinEdt.getText().toString().trim();
        phone = fangdongPhoneEdt.getText().toString().trim();
        houserName = fangdongNameEdt.getText().toString().trim();
        buchong = buchongEdt.getText().toString().trim();
        qizuriqiStr = qizuriqiTv.getText().toString().trim();

        houseFacilities = "";
        // The null test covers a submit before the facility list has loaded: the loop adds nothing
        // and the facility check below rejects the form. Example: ids 5, 7 and 9 with the first
        // and third checked give "5,9," and then "5,9".
        for (int i = 0; sheshiArrayList != null && i < sheshiArrayList.size(); i++) {
            if (sheshiChecks.get(i)) {
                houseFacilities += sheshiArrayList.get(i).getConfigId() + ",";
            }
        }

        if (houseFacilities.length() > 0) {
            houseFacilities = houseFacilities.substring(0, houseFacilities.length() - 1);
        }


        // The village label is filled only by the village picker result, so this requires a
        // village to have been chosen.
        if (loupanStr == null || loupanStr.length() <= 0) {
            AndroidUtil.Toast("请输选择小区");
            return false;
        }

        // Building, unit and room are all required because together they form the house number.
        if (dongStr.length() <= 0 || danyuanStr.length() <= 0 || shiStr.length() <= 0) {
            AndroidUtil.Toast("请输入门牌号");
            return false;
        }

        // Area is parsed as a whole number and must be at least 10 square metres: an empty field
        // or 0 stops at this block, and 8 stops at the next block.
        if (mianjiStr.length() <= 0) {
            AndroidUtil.Toast("请填写房间面积");
            return false;
        } else if (Integer.valueOf(mianjiStr) <= 0) {
            AndroidUtil.Toast("房间面积需大于0");
            return false;
        }

        if (mianjiStr.length() <= 0) {
            AndroidUtil.Toast("请输入整套面积");
            return false;
        } else if (Integer.valueOf(mianjiStr) < 10) {
            AndroidUtil.Toast("整套面积不能小于10平米");
            return false;
        } else if (Integer.valueOf(mianjiStr) <= 0) {
            AndroidUtil.Toast("整套面积需大于0");
            return false;
        }

        if (zujinStr.length() <= 0) {
            AndroidUtil.Toast("请输入租金");
            return false;
        }

        if (houserName.length() <= 0) {
            AndroidUtil.Toast("请输入房东姓名");
            return false;
        }

        if (phone.length() <= 0) {
            AndroidUtil.Toast("请输入房东电话");
            return false;
        }

        // rentMoneyType is set only by the deposit popup's OK, so the user must have confirmed a
        // payment mode.
        if (rentMoneyType == null || rentMoneyType.length() <= 0) {
            AndroidUtil.Toast("请选择付款方式");
            return false;
        }

        // At least four uploaded photos are required: one cover plus three or more detail
        // pictures.
        if (picArrayList == null || picArrayList.size() < 4) {
            AndroidUtil.Toast("请上传4张以上房源图片");
            return false;
        }

        // At least one facility must be checked.
        if (houseFacilities.length() <= 0) {
            AndroidUtil.Toast("请选择房源设施");
            return false;
        }

        return true;
    }

    /**
     * Fetches the facility list once. The grid is built in the success callback, four per row,
     * with every facility unchecked. A tap flips the flag at that position and redraws. If the
     * request fails, no grid appears and checkInput will reject the form.
     */
    private void initSheshi() {

        Map<String, Object> hashMap = new ArrayMap<>();
        Http.post(hashMap, "http://www.rental.example:8080/api/listingInfo/facilitieslist.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                String data = JsonUtils.getData(result);
                Gson gson = new Gson();
                // The facility list sits in the response's data field, which JsonUtils.getData
                // unwraps before Gson parses it.
                SheshiResultBean sheshiResultBean = gson.fromJson(data, SheshiResultBean.class);

                // Only the office-building facility set from the response is used.
                sheshiArrayList = sheshiResultBean.getOfficeConfig();
                sheshiChecks = new ArrayList<>();
                for (int i = 0; i < sheshiArrayList.size(); i++) {
                    sheshiChecks.add(false);
                }

                sheshiAdapter = new SheshiAdapter(FaBuXieZiLouActivity.this, sheshiArrayList, sheshiChecks);
                sheshiRecyclerView.setLayoutManager(new GridLayoutManager(FaBuXieZiLouActivity.this, 4));
                sheshiRecyclerView.setFocusable(false);
                sheshiRecyclerView.setAdapter(sheshiAdapter);
                sheshiAdapter.setOnItemClickListener(new SheshiAdapter.OnitemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        sheshiChecks.set(position, !sheshiChecks.get(position));
                        sheshiAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Every upload starts here. It shows the progress dialog and asks the server for fresh OSS
     * credentials, endpoint, bucket and URL prefix. Mode 1 then goes to the batch upload; any
     * other mode goes to the single-file upload. On failure the dialog closes and nothing is
     * uploaded.
     */
    private void getOssInfo() {
        showProgressDialog2();
        Http.post(null, "http://www.rental.example:8080/api/oss/createParameters.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                cancleProgressDialog2();
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // The whole response is parsed as OSSBean, unlike the other requests, which unwrap
                // a data field first.
                OSSBean ossBean = new Gson().fromJson(result, OSSBean.class);
                if (index == 1) {
                    uploadImgToAliyun(ossBean, index);
                } else {
                    uploadImgToAliyun(ossBean);
                }
            }
        });
    }

    /**
     * Uploads one file whose source and key are chosen by index. The public URL is the bean's URL
     * prefix followed by the object key. A successful video upload chains into a cover upload, so
     * one video pick makes two credential requests and two uploads.
     */
    private void uploadImgToAliyun(final OSSBean ossBean) {

        String endpoint = ossBean.getEndPoint();
        ClientConfiguration conf = new ClientConfiguration();
        // 15-second connect and socket timeouts, up to 5 concurrent requests and 2 retries for a
        // failed request.
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        String accessKeyId = ossBean.getAccessKeyId();
        String accessKeySecret = ossBean.getAccessKeySecret();
        String SecurityToken = ossBean.getSecurityToken();
        // The credential provider uses the access key, secret and security token that getOssInfo
        // just fetched.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, SecurityToken);
        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        String bucketName = ossBean.getBucketName();
        String objectKey = "";
        String uploadFilePath = "";
        // Mode 2 uploads the picked video under android/video/; modes 1 and 3 upload tempFile
        // under android/pic/ with photoName as the object name.
        if (index == 1) {
            objectKey = "android/pic/" + photoName;
            uploadFilePath = tempFile.getPath();
            L.e("objectKey:" + objectKey + "=========uploadFilePath:" + uploadFilePath);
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
        final String finalObjectKey = objectKey;
        // The completion callbacks hand their work to getHandler() before touching views, lists or
        // the dialog.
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
                        if (index == 1) {
                            picArrayList.add(ossBean.getUrl() + "android/pic/" + photoName);
                            picAdapter.notifyDataSetChanged();
                        } else if (index == 2) {
                            // finalObjectKey is captured before the async call, so the URL uses
                            // the key this upload was actually sent with.
                            houseVideo = ossBean.getUrl() + finalObjectKey;
                            videoImg.setVisibility(View.VISIBLE);
                            clearVideoImg.setVisibility(View.VISIBLE);
                            playVideoImg.setVisibility(View.VISIBLE);
                            addVideoImg.setVisibility(View.GONE);
                            try {
                                // 上传视频后再上传视频封面
                                photoName = PhotoUtils.getPhotoFileName();
                                Bitmap videoBitmap = ImageUtils.getVideoThumb(videouri);
                                tempFile = ImageUtils.saveBitmapToFile(videoBitmap, photoName);
                                // index becomes 3 before getOssInfo, so the credential callback
                                // sends the cover to this same single-file method and the success
                                // branch below stores its URL.
                                index = 3;
                                getOssInfo();
                            } catch (Exception e) {
                                // If the thumbnail cannot be made or saved, the video is dropped:
                                // both URLs are cleared and the add button returns, so the form
                                // does not keep a video without a cover.
                                e.printStackTrace();
                                houseVideo = "";
                                houseVideoPic = "";
                                videoImg.setVisibility(View.GONE);
                                clearVideoImg.setVisibility(View.GONE);
                                playVideoImg.setVisibility(View.GONE);
                                addVideoImg.setVisibility(View.VISIBLE);
                                AndroidUtil.Toast("视频封面生成失败，请重新选择视频");
                            }

                        } else if (index == 3) {
                            // Setting the cover URL is what lets the play button open the video.
                            houseVideoPic = ossBean.getUrl() + "android/pic/" + photoName;
                        }
                        cancleProgressDialog2();
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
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
                // A failed single upload leaves houseVideo, houseVideoPic and the photo list as
                // they were; the user has to pick again.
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

    /**
     * Starts one upload for each path in photos, back to back, without waiting for the previous
     * one. Each goes under android/pic/ with the name at the same position in photoNameList.
     * remaining starts at the photo count and drops on each success or failure, so the dialog
     * closes after the last result. For example, with three photos where one fails, it closes
     * after the third callback.
     */
    private void uploadImgToAliyun(final OSSBean ossBean, int index) {

        // A one-element array lets the anonymous callbacks change the shared count.
        final int[] remaining = {photos.size()};
        for (int i = 0; i < photos.size(); i++) {
            String endpoint = ossBean.getEndPoint();
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15000);
            // A 50-second socket timeout and up to 10 concurrent requests, both higher than in the
            // single-file upload.
            conf.setSocketTimeout(50000);
            conf.setMaxConcurrentRequest(10);
            conf.setMaxErrorRetry(2);
            String accessKeyId = ossBean.getAccessKeyId();
            String accessKeySecret = ossBean.getAccessKeySecret();
            String SecurityToken = ossBean.getSecurityToken();
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, SecurityToken);
            OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
            String bucketName = ossBean.getBucketName();
            String objectKey = "android/pic/" + photoNameList.get(i);
            String uploadFilePath = photos.get(i);

            L.e("----------ii---------" + i + "---------objectKey:" + objectKey + "=====uploadFilePath" + uploadFilePath);
            PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);

            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                }
            });
            // The name is captured on each pass, so each callback builds the URL of its own
            // object.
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
                            // URLs are appended in the order the uploads finish, not the order
                            // picked; if the list was empty, the first to finish becomes the
                            // cover.
                            picArrayList.add(ossBean.getUrl() + "android/pic/" + finalName);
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
                    // A failed photo is only reported and is missing from picArrayList; it still
                    // counts toward remaining, so the dialog can close.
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
     * Dispatches on the clicked view's id to open popups or pickers, switch the building type, or
     * manage the video.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_video_play:
                // The video plays only after the cover upload has set houseVideoPic; until then
                // the user is asked to wait.
                if (houseVideoPic != null && houseVideoPic.length() > 0) {
                    VideoActivity.start(this, houseVideo, houseVideoPic);
                } else {
                    AndroidUtil.Toast("请稍等");
                }
                break;
            case R.id.img_video_add:
                AndroidUtil.hideSoftInputWindow(this, view);
                // Mode 2 marks the next pick as a video. The camera entry is hidden, so only the
                // album entry, which opens the video picker, remains.
                index = 2;
                cameraTv.setVisibility(View.GONE);
                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.img_video_clear:
                new AlertDialog.Builder(FaBuXieZiLouActivity.this)
                        .setTitle("提示")
                        .setMessage("删除视频？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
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
            case R.id.view_yajin_fangshi:
                AndroidUtil.hideSoftInputWindow(this, view);
                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                // 显示窗口
                yajinPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.view_huxing:
                AndroidUtil.hideSoftInputWindow(this, view);
                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                // 显示窗口
                xiezilouPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.view_xiaoqu:
                // The chosen village comes back in onActivityResult under CODE_XIAOQU.
                VillageActivity.start(this, CODE_XIAOQU);
                break;
            case R.id.tv_leixing_louti:
                // houseType and the two backgrounds switch together; the chosen value is sent as
                // is without validation.
                houseType = 2;
                loutiTv.setBackgroundResource(R.drawable.shape_bg_leixing_select);
                diantiTv.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                break;
            case R.id.tv_leixing_danti:
                houseType = 1;
                diantiTv.setBackgroundResource(R.drawable.shape_bg_leixing_select);
                loutiTv.setBackgroundResource(R.drawable.shape_bg_leixing_unselect);
                break;

            case R.id.view_qizuriqi:
                AndroidUtil.hideSoftInputWindow(this, view);
                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                // 显示窗口
                qizuPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the four bottom popups once. Each type wheel starts at its first entry, and OK reads
     * the code at the wheel's selected index from the same list, so a list and its wheel must stay
     * in the same order.
     */
    private void initPopupView() {
        //写字楼类型popupwindow
        xiezilouView = View.inflate(this, R.layout.view_popupwindow_fabu_chaoxiang, null);

        xiezilouPopupWindow = new PopupWindow(xiezilouView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        xiezilouWheelView = (WheelView) xiezilouView.findViewById(R.id.wheel_view);
        xiezilouOkTv = (TextView) xiezilouView.findViewById(R.id.tv_ok_4);
        xiezilouCancleTv = (TextView) xiezilouView.findViewById(R.id.tv_cancle_4);
        PopupWindowUtils.setOnDismissListener(this, xiezilouPopupWindow);

        //显示写字楼类型列表
        xiezilouTypeList = NameCodeUtils.getXieZiLou();
        List<String> xiezilouTypes = new ArrayList<>();
        for (int i = 0; i < xiezilouTypeList.size(); i++) {
            xiezilouTypes.add(xiezilouTypeList.get(i).getTypeName());
        }
        xiezilouWheelView.setItems(xiezilouTypes);
        xiezilouWheelView.setSeletion(0);//第一个为默认显示
        xiezilouOkTv.setOnClickListener(this);
        xiezilouCancleTv.setOnClickListener(this);

        //押金popupwindow
        yajinView = View.inflate(this, R.layout.view_popupwindow_mine_info, null);

        yajinPopupWindow = new PopupWindow(yajinView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        yajinWheelView = (WheelView) yajinView.findViewById(R.id.wheel_view);
        yajinOkTv = (TextView) yajinView.findViewById(R.id.tv_ok_1);
        yajinCancleTv = (TextView) yajinView.findViewById(R.id.tv_cancle_1);
        PopupWindowUtils.setOnDismissListener(this, yajinPopupWindow);

        //显示押金方式列表
        yajinTypeList = NameCodeUtils.getYajinType();
        List<String> yajinTypes = new ArrayList<>();
        for (int i = 0; i < yajinTypeList.size(); i++) {
            yajinTypes.add(yajinTypeList.get(i).getTypeName());
        }
        yajinWheelView.setItems(yajinTypes);
        yajinWheelView.setSeletion(0);//第一个为默认显示
        yajinOkTv.setOnClickListener(this);
        yajinCancleTv.setOnClickListener(this);

        //起租日期
        qizuView = View.inflate(this, R.layout.view_popupwindow_fabu_date, null);

        qizuPopupWindow = new PopupWindow(qizuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        wheelViewYear = (WheelView) qizuView.findViewById(R.id.wheel_year);
        wheelViewMonth = (WheelView) qizuView.findViewById(R.id.wheel_month);
        wheelViewDay = (WheelView) qizuView.findViewById(R.id.wheel_day);

        qizuOkTv = (TextView) qizuView.findViewById(R.id.tv_ok_3);
        qizuCancleTv = (TextView) qizuView.findViewById(R.id.tv_cancle_3);
        PopupWindowUtils.setOnDismissListener(this, qizuPopupWindow);

        List<String> yearList = new ArrayList<>();
        List<String> monthList = new ArrayList<>();
        List<String> dayList = new ArrayList<>();
        // Years 2019 to 2030, months 1 to 12 and days 1 to 31 for every month; a combination that
        // is not a real date is checked when OK is pressed.
        yearList.addAll(NameCodeUtils.getDate(2019, 2030));
        monthList.addAll(NameCodeUtils.getDate(1, 12));
        dayList.addAll(NameCodeUtils.getDate(1, 31));

        wheelViewYear.setItems(yearList);
        wheelViewMonth.setItems(monthList);
        wheelViewDay.setItems(dayList);

        wheelViewYear.setSeletion(0);//默认position
        wheelViewMonth.setSeletion(0);//默认position
        wheelViewDay.setSeletion(0);//默认position

        qizuOkTv.setOnClickListener(this);
        qizuCancleTv.setOnClickListener(this);

        //图片
        picView = View.inflate(this, R.layout.view_popupwindow_fabu_pic, null);

        // Source popup shared by photos and video; the camera entry is shown or hidden per mode
        // before each opening.
        picPopupWindow = new PopupWindow(picView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        cameraTv = (TextView) picView.findViewById(R.id.tv_camera);
        collectionTv = (TextView) picView.findViewById(R.id.tv_album);
        cancleTv = (TextView) picView.findViewById(R.id.tv_cancle);

        cameraTv.setOnClickListener(this);
        collectionTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
        PopupWindowUtils.setOnDismissListener(this, picPopupWindow);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok_1:
                rentMoneyType = yajinTypeList.get(yajinWheelView.getSeletedIndex()).getTypeCode();
                yajinTv.setText(yajinTypeList.get(yajinWheelView.getSeletedIndex()).getTypeName());
                yajinPopupWindow.dismiss();
                break;
            case R.id.tv_cancle_1:
                yajinPopupWindow.dismiss();
                break;
            case R.id.tv_ok_3:
                // Joins the three wheel items with dashes. When TimeUtil.isValidDate rejects the
                // result, the popup stays open and rentTime keeps its previous value.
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
                shangshaStr = xiezilouTypeList.get(xiezilouWheelView.getSeletedIndex()).getTypeCode();
                huxingTv.setText(xiezilouTypeList.get(xiezilouWheelView.getSeletedIndex()).getTypeName());
                xiezilouPopupWindow.dismiss();
                break;
            case R.id.tv_cancle_4:
                xiezilouPopupWindow.dismiss();
                break;
            case R.id.tv_camera:
                // The camera serves only photo mode; in video mode the entry is hidden, and the
                // popup still closes.
                if (index == 1) {
                    MyAppConfig.buildPath("cache");
                    photoName = PhotoUtils.getPhotoFileName();
                    // The shot goes into a fresh empty file in the app cache directory, named by
                    // photoName, which the batch upload later uses as its object name.
                    tempFile = new File(MyAppConfig.getPath("cache"), photoName);
                    try {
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
                picPopupWindow.dismiss();
                break;
            case R.id.tv_album:
                MyAppConfig.buildPath("cache");
                if (index == 1) {
                    // The picker returns at most the free slots: with 5 photos uploaded, 9 minus 5
                    // allows 4 more.
                    PhotoPicker.builder()
                            .setPhotoCount(MAX_PIC_LENGTH - picArrayList.size())
                            .setShowCamera(false)
                            .setPreviewEnabled(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(FaBuXieZiLouActivity.this, CODE_PIC_PHOTO);
                } else {
                    PhotoUtils.startVideoPick(FaBuXieZiLouActivity.this, CODE_VIDEO_PHOTO);
                }
                picPopupWindow.dismiss();
                break;
            case R.id.tv_cancle:
                picPopupWindow.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Each OK result first empties the batch lists, so a new
        // pick never uploads an earlier selection again.
        if (resultCode == RESULT_OK) {
            photos.clear();
            photoNameList.clear();
            MyAppConfig.buildPath("cache");
            if (requestCode == CODE_XIAOQU) {
                // The village picker returns name, county code, address and coordinates; a missing
                // coordinate reads as 0.
                loupanStr = data.getStringExtra("name");
                townCode = data.getStringExtra("townCode");
                jutiStr = data.getStringExtra("address");
                locationX = data.getDoubleExtra("x", 0);
                locationY = data.getDoubleExtra("y", 0);
                villageTv.setText(loupanStr);
                addressTv.setText(jutiStr);
            }

            if (requestCode == CODE_PIC_CAMERA) {
                // A camera shot is uploaded through the batch path as a list of one, using the
                // name chosen before the camera started.
                PhotoUtils.uriToFile(imageuri, tempFile);
                photos.add(tempFile.getAbsolutePath());
                photoNameList.add(photoName);
                getOssInfo();
            } else if (requestCode == CODE_PIC_PHOTO) {
                // The picker's list replaces photos, and each entry gets a name generated from its
                // position, kept at the same index in photoNameList.
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                for (int i = 0; i < photos.size(); i++) {
                    photoName = PhotoUtils.getPhotoFileName(i);
                    photoNameList.add(photoName);
                }
                getOssInfo();
            } else if (requestCode == CODE_PIC_CUT) {
                getOssInfo();
            } else if (requestCode == CODE_VIDEO_PHOTO) {
                // The video's file path is read from the MediaStore DATA column of the returned
                // URI, and that path is then the upload source.
                videouri = data.getData();
                String[] filePathColumn = {MediaStore.Video.Media.DATA};
                Cursor cursor = getContentResolver().query(videouri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                videoPath = cursor.getString(columnIndex);
                cursor.close();

                getOssInfo();
            }

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_kefenge_yes:
                kefengeStr = "1";
                break;
            case R.id.rb_kefenge_no:
                kefengeStr = "0";
                break;
            case R.id.rb_kezhuce_yes:
                kezhuceStr = "1";
                break;
            case R.id.rb_kezhuce_no:
                kezhuceStr = "0";
                break;
            case R.id.rb_zujin_day:
                zujinTypeStr = "1";
                break;
            case R.id.rb_zujin_month:
                zujinTypeStr = "0";
                break;
            default:
                break;
        }
    }


}
