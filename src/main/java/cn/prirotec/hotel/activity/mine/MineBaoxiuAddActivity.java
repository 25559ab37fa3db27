/*
 * Collects a repair request (village picked on another screen, building/unit/room, contact, repair
 * time, one of six types, a description) plus up to nine photos and one video, then posts it to
 * the server. Each media pick or capture first fetches temporary storage credentials in
 * getOssInfo, then uploads to an OSS bucket through one of the two uploadImgToAliyun overloads.
 * The resulting public URLs are kept in picArrayList, houseVideo and houseVideoPic. The shared
 * field index tells the popup, onActivityResult and the upload callbacks which mode is active: 1
 * for photos, 2 for the video, 3 for the video's cover image, which is uploaded automatically
 * after the video succeeds. submit runs only after checkInput passes, and a successful post closes
 * the screen.
 */
package cn.prirotec.hotel.activity.mine;

import android.app.Activity;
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
import android.support.v7.app.AlertDialog;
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
import cn.prirotec.hotel.activity.fabu.ImageActivity;
import cn.prirotec.hotel.activity.fabu.VideoActivity;
import cn.prirotec.hotel.activity.fabu.VillageActivity;
import cn.prirotec.hotel.adapter.fabu.PictureAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyAppConfig;
import cn.prirotec.hotel.bean.OSSBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.ImageUtils;
import cn.prirotec.hotel.util.PhotoUtils;
import cn.prirotec.hotel.util.PopupWindowUtils;
import cn.prirotec.hotel.util.TimeUtil;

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
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

/**
 * The popup's three buttons route through onClick, while onViewClick handles the form's own views
 * such as submit, media add/clear, date, village and the six type rows.
 */
public class MineBaoxiuAddActivity extends BaseActivity implements View.OnClickListener {

    private TextView villageTv, addressTv, riqiTv, collectionTv, cameraTv, cancleTv;
    private EditText buildingEdt, unitEdt, roomEdt, fangjianhaoEdt, nameEdt, phoneEdt, descEdt;
    private RelativeLayout picTipView, videoTipView, videoView;
    private ImageView videoImg, addVideoImg, playVideoImg, clearVideoImg;
    private RecyclerView picRecyclerView;

    /**
     * Row i of these arrays maps to the type string i + 1 written by selectType, so both arrays
     * must keep the same six-entry order as the layout.
     */
    private LinearLayout[] typeViews = new LinearLayout[6];
    private ImageView[] typeImgs = new ImageView[6];
    private PopupWindow picPopupWindow;

    /**
     * Request codes that onActivityResult dispatches on; they must stay distinct from each other
     * and from CODE_XIAOQU (2), or one result would be handled as another.
     */
    private int CODE_PIC_CAMERA = 11;
    private int CODE_PIC_PHOTO = 22;
    private int CODE_PIC_CUT = 33;
    private int CODE_VIDEO_PHOTO = 44;
    /**
     * Caps picArrayList; both add paths and the album picker's remaining count are derived from
     * it.
     */
    private int MAX_PIC_LENGTH = 9;

    private int CODE_XIAOQU = 2;

    private View picView;

    /**
     * tempFile and photoName are shared by the camera capture, the single-file upload and the
     * video cover step. Each camera shot, album pick and cover generation overwrites photoName, so
     * the single-file upload reads whatever value was set last.
     */
    private File tempFile;
    private Uri imageuri, videouri;
    private String photoName, videoPath;

    private PictureAdapter picAdapter;
    /**
     * Holds public URLs of photos that have already been uploaded, not local paths. It is also the
     * adapter's backing list, so every change must be followed by notifyDataSetChanged.
     */
    private ArrayList<String> picArrayList;
    /**
     * Local paths from the album picker. It is set to null after a camera capture, which is what
     * makes getOssInfo choose the single-file upload instead of the batch one.
     */
    private ArrayList<String> photos;

    /**
     * Fields initialised to "" are the ones read with length() or sent without a null check
     * (preRepairTime in checkInput, houseVideoPic in the play handler, houseVideo in submit).
     */
    private String villageName, address, houseVideo = "", houseVideoPic = "",
            building, unit, room, houseNumber, repairDesc, houseFacilities = "", houseSpecial = "",
            applyName, preRepairTime = "", phone, type = "", province, city, area, townCode;
    /**
     * Village coordinates from the picker; they stay 0 if the result carries no "x"/"y" extras.
     */
    private double x, y;

    /**
     * Current media mode: 1 = photos, 2 = video, 3 = video cover. It is read again inside upload
     * callbacks, so its value at completion time decides what happens with the result.
     */
    private int index;

    /**
     * One generated object name is appended per album selection. A batch upload takes the last
     * photos.size() entries, so entries stay aligned with the current photos list by position from
     * the tail.
     */
    private List<String> photoNameList = new ArrayList<>();

    /**
     * Plain launch with no extras; no result is returned to the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineBaoxiuAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_baoxiu_add);

        initView();
        // Must run before any click arrives, because the adapter's onAdd callback and onViewClick
        // both use cameraTv and picPopupWindow, which are created here.
        initPopupView();
    }

    private void initView() {
        setTitle("添加报修");

        initToolbar();

        villageTv = (TextView) findViewById(R.id.tv_xiaoqu);
        addressTv = (TextView) findViewById(R.id.tv_address);
        buildingEdt = (EditText) findViewById(R.id.edt_building);
        unitEdt = (EditText) findViewById(R.id.edt_unit);
        roomEdt = (EditText) findViewById(R.id.edt_room);
        fangjianhaoEdt = (EditText) findViewById(R.id.edt_fangjianhao);
        riqiTv = (TextView) findViewById(R.id.tv_riqi);

        nameEdt = (EditText) findViewById(R.id.edt_name);
        phoneEdt = (EditText) findViewById(R.id.edt_phone);
        descEdt = (EditText) findViewById(R.id.edt_desc);
        videoImg = (ImageView) findViewById(R.id.img_video);
        addVideoImg = (ImageView) findViewById(R.id.img_video_add);
        playVideoImg = (ImageView) findViewById(R.id.img_video_play);
        clearVideoImg = (ImageView) findViewById(R.id.img_video_clear);

        picRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        typeViews[0] = (LinearLayout) findViewById(R.id.view_type_1);
        typeViews[1] = (LinearLayout) findViewById(R.id.view_type_2);
        typeViews[2] = (LinearLayout) findViewById(R.id.view_type_3);
        typeViews[3] = (LinearLayout) findViewById(R.id.view_type_4);
        typeViews[4] = (LinearLayout) findViewById(R.id.view_type_5);
        typeViews[5] = (LinearLayout) findViewById(R.id.view_type_6);

        typeImgs[0] = (ImageView) findViewById(R.id.img_type_1);
        typeImgs[1] = (ImageView) findViewById(R.id.img_type_2);
        typeImgs[2] = (ImageView) findViewById(R.id.img_type_3);
        typeImgs[3] = (ImageView) findViewById(R.id.img_type_4);
        typeImgs[4] = (ImageView) findViewById(R.id.img_type_5);
        typeImgs[5] = (ImageView) findViewById(R.id.img_type_6);

        picTipView = (RelativeLayout) findViewById(R.id.view_pic_tip);
        videoTipView = (RelativeLayout) findViewById(R.id.view_video_tip);
        videoView = (RelativeLayout) findViewById(R.id.view_video);

        picArrayList = new ArrayList<>();
        // A three-column grid that stays hidden until the first upload succeeds;
        // setFocusable(false) keeps it from taking focus away from the form's text fields.
        picAdapter = new PictureAdapter(this, picArrayList);
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        picRecyclerView.setFocusable(false);
        picRecyclerView.setAdapter(picAdapter);
        picRecyclerView.setVisibility(View.GONE);
        picAdapter.setOnItemClickListener(new PictureAdapter.OnItemClickListener() {
            @Override
            public void onImg(View view, int position) {
                ImageActivity.start(MineBaoxiuAddActivity.this, picArrayList.get(position));
            }

            @Override
            public void onAdd(View view, int position) {
                AndroidUtil.hideSoftInputWindow(MineBaoxiuAddActivity.this, view);
                // Unlike the view_add_pic path, index is set only when there is room, so a full
                // list leaves the previous mode untouched.
                if (picArrayList.size() < MAX_PIC_LENGTH) {
                    index = 1;
                    cameraTv.setVisibility(View.VISIBLE);
                    PopupWindowUtils.setBackgroundAlpha(MineBaoxiuAddActivity.this, 0.5f);
                    picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                } else {
                    AndroidUtil.Toast("最多可上传9张");
                }
            }

            @Override
            public void onClear(View view, int position) {
                // The delete action sits in the negative-button slot and the positive slot only
                // dismisses, so swapping them would invert what the user's tap does.
                new AlertDialog.Builder(MineBaoxiuAddActivity.this)
                        .setTitle("提示").setMessage("删除该照片？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // position is the adapter position captured when the clear icon
                                // was tapped. After removal the empty tip is shown again once the
                                // grid has no items left.
                                picArrayList.remove(position);
                                picAdapter.notifyDataSetChanged();
                                if (picAdapter.getItemCount() <= 0) {
                                    picTipView.setVisibility(View.VISIBLE);
                                } else {
                                    picTipView.setVisibility(View.GONE);
                                }
                            }
                        }).setPositiveButton("取消", null).show();
            }
        });
    }

    private void initPopupView() {
        picView = View.inflate(this, R.layout.view_popupwindow_fabu_pic, null);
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
        // Every branch dismisses the popup. The album and camera actions depend on index, which
        // was set by whichever add button opened the popup.
        switch (v.getId()) {
            case R.id.tv_album:
                MyAppConfig.buildPath("cache");
                if (index == 1) {
                    // The picker is limited to the remaining slots, e.g. 6 uploaded photos gives
                    // setPhotoCount(3), so one pick can never push the total past MAX_PIC_LENGTH.
                    PhotoPicker.builder()
                            .setPhotoCount(MAX_PIC_LENGTH - picArrayList.size())
                            .setShowCamera(false)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(MineBaoxiuAddActivity.this, CODE_PIC_PHOTO);
                } else {
                    // In video mode the same "album" button opens a video picker instead.
                    PhotoUtils.startVideoPick(this, CODE_VIDEO_PHOTO);
                }
                picPopupWindow.dismiss();
                break;
            case R.id.tv_camera:
                // The camera row is hidden in video mode, and this check also keeps a capture from
                // starting unless photo mode is active.
                if (index == 1) {
                    MyAppConfig.buildPath("cache");
                    photoName = PhotoUtils.getPhotoFileName();
                    tempFile = new File(MyAppConfig.getPath("cache"), photoName);

                    try {
                        // Deleting and recreating gives the camera an empty target file. A failure
                        // here only prints the stack trace, and the capture is still launched.
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        tempFile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageuri = FileProvider.getUriForFile(this, "cn.prirotec.hotle.fileprovider", tempFile);
                    } else {
                        imageuri = Uri.fromFile(tempFile);
                    }

                    PhotoUtils.startCamera2(this, imageuri, CODE_PIC_CAMERA);
                }
                picPopupWindow.dismiss();
                break;
            case R.id.tv_cancle:
                picPopupWindow.dismiss();
                break;
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Nothing is sent unless every required field passes; checkInput shows the toast
                // for the first missing one.
                if (checkInput()) {
                    submit();
                }
                break;
            case R.id.img_video_clear:
                new android.app.AlertDialog.Builder(this)
                        .setTitle("提示").setMessage("删除视频？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clearing only resets the stored URLs and swaps the panels back.
                                // submit then sends empty strings for video and videoPic.
                                houseVideo = "";
                                houseVideoPic = "";
                                videoTipView.setVisibility(View.VISIBLE);
                                videoView.setVisibility(View.GONE);
                            }
                        })
                        .setPositiveButton("取消", null).show();
                break;
            case R.id.img_video_play:
                // houseVideoPic becomes non-empty only after the cover upload succeeds, so
                // playback waits until both the video and cover stages have finished; before that
                // only a wait toast is shown.
                if (houseVideoPic.length() > 0) {
                    VideoActivity.start(this, houseVideo, houseVideoPic);
                } else {
                    AndroidUtil.Toast("请稍等");
                }
                break;
            case R.id.view_add_pic:
                // Here index is set before the limit check, so it changes to photo mode even when
                // the list is already full.
                index = 1;
                cameraTv.setVisibility(View.VISIBLE);
                AndroidUtil.hideSoftInputWindow(this, view);
                if (picArrayList.size() < MAX_PIC_LENGTH) {
                    PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                    picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                } else {
                    AndroidUtil.Toast("最多可上传9张");
                }
                break;
            case R.id.view_add_video:
                // Video mode hides the camera row, leaving only the gallery pick and cancel in the
                // popup.
                index = 2;
                cameraTv.setVisibility(View.GONE);
                AndroidUtil.hideSoftInputWindow(this, view);
                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.view_riqi:
                DatePickDialog datePickDialog = new DatePickDialog(this);
                datePickDialog.setYearLimt(2);
                datePickDialog.setTitle("选择时间");
                datePickDialog.setType(DateType.TYPE_YMDHM);
                datePickDialog.setMessageFormat("yyyy-MM-dd HH:mm");
                datePickDialog.setOnChangeLisener(null);
                datePickDialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        // The chosen date is stored as formatted text, which is both shown and
                        // sent as preRepairTime.
                        preRepairTime = TimeUtil.getStringYDMHM(date);
                        riqiTv.setText(preRepairTime);
                    }
                });
                // Reopening the dialog starts it at the previously chosen time by parsing that
                // text back into a Date.
                if (!JsonUtils.isEmpty(preRepairTime)) {
                    datePickDialog.setStartDate(TimeUtil.getDate(preRepairTime));
                }
                datePickDialog.show();
                break;
            case R.id.view_type_1:
                selectType(0);
                break;
            case R.id.view_type_2:
                selectType(1);
                break;
            case R.id.view_type_3:
                selectType(2);
                break;
            case R.id.view_type_4:
                selectType(3);
                break;
            case R.id.view_type_5:
                selectType(4);
                break;
            case R.id.view_type_6:
                selectType(5);
                break;
            case R.id.view_xiaoqu:
                // The chosen village comes back through onActivityResult under CODE_XIAOQU.
                VillageActivity.start(this, CODE_XIAOQU);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely, so no upload starts and no field
        // changes.
        if (resultCode == Activity.RESULT_OK) {
            MyAppConfig.buildPath("cache");
            if (requestCode == CODE_XIAOQU) {
                villageName = data.getStringExtra("name");
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                area = data.getStringExtra("area");
                townCode = data.getStringExtra("townCode");
                address = data.getStringExtra("address");
                // Missing coordinate extras fall back to 0.
                x = data.getDoubleExtra("x", 0);
                y = data.getDoubleExtra("y", 0);

                villageTv.setText(villageName);
                addressTv.setText(address);
            }

            if (requestCode == CODE_PIC_CAMERA) {
                // photos is cleared so that getOssInfo routes this capture to the single-file
                // overload, which uploads tempFile under photoName.
                PhotoUtils.uriToFile(imageuri, tempFile);
                photos = null;

                getOssInfo();
            } else if (requestCode == CODE_PIC_PHOTO) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");

                // One object name is generated per selected photo and appended. Example: with 3
                // names already in the list and 2 new photos, the list grows to 5 and the batch
                // upload uses entries 3 and 4.
                for (int i = 0; i < photos.size(); i++) {
                    photoName = PhotoUtils.getPhotoFileName(i);
                    photoNameList.add(photoName);
                }
                getOssInfo();
            } else if (requestCode == CODE_PIC_CUT) {

                getOssInfo();
            } else if (requestCode == CODE_VIDEO_PHOTO) {
                // The picked video's content URI is kept for thumbnail generation later, and its
                // filesystem path is read from the DATA column for the upload itself.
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

    private void getOssInfo() {
        // The progress dialog opened here is closed by the failure branch below or by the upload
        // callbacks, not by this request's success.
        showProgressDialog2();
        Http.post(null, "http://hotel-api.example:8080/api/oss/createParameters.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                cancleProgressDialog2();
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                // the response carries temporary OSS credentials, so it is not logged
                OSSBean ossBean = new Gson().fromJson(result, OSSBean.class);

                // Photo mode with an album selection uses the batch overload. A camera capture
                // (photos null), a video (index 2) and a video cover (index 3) all use the
                // single-file overload.
                if (index == 1 && photos != null) {
                    uploadImgToAliyun(ossBean, index);
                } else {
                    uploadImgToAliyun(ossBean);
                }
            }
        });
    }


    /**
     * Uploads every album photo in parallel, each with its own client built from the same
     * temporary credentials. The index parameter is not read in the body.
     */
    private void uploadImgToAliyun(final OSSBean ossBean, final int index) {
        // Kept in a one-element array so the anonymous callbacks can decrement it. The dialog
        // closes when the last upload finishes, whether it succeeded or failed; e.g. with 3 photos
        // the count goes 3 → 2 → 1 → 0.
        final int[] remaining = {photos.size()};
        for (int i = 0; i < photos.size(); i++) {
            String endpoint = ossBean.getEndPoint();
            ClientConfiguration conf = new ClientConfiguration();
            // 15 s connect timeout and 50 s socket timeout, with up to two retries per request.
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(50 * 1000);
            conf.setMaxConcurrentRequest(10);
            conf.setMaxErrorRetry(2);
            String accessKeyId = ossBean.getAccessKeyId();
            String accessKeySecret = ossBean.getAccessKeySecret();
            String securityToken = ossBean.getSecurityToken();
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
            final String bucketName = ossBean.getBucketName();
            String objectKey = "";
            final String uploadFilePath;
            // Pairs photo i with its generated name counted from the tail of photoNameList; see
            // the worked example in onActivityResult.
            objectKey = "android/pic/" + photoNameList.get(photoNameList.size() - photos.size() + i);
            uploadFilePath = photos.get(i);
            // 构造上传请求
            PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);

            // 异步上传时可以设置进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            });

            // Computed before the asynchronous call so each callback uses its own fixed name.
            // Photos are added to picArrayList in completion order, which can differ from
            // selection order.
            final int photoIndex = photoNameList.size() - photos.size() + i;
            oss.asyncPutObject(put,
                    new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            L.e("PutObject", "UploadSuccess");

                            L.e("ETag", result.getETag());
                            L.e("RequestId", result.getRequestId());

                            // The SDK's completion callbacks run on a worker thread, so list and
                            // view changes are posted through the activity's handler.
                            getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    picRecyclerView.setVisibility(View.VISIBLE);
                                    picArrayList.add(ossBean.getUrl() + "android/pic/" + photoNameList.get(photoIndex));
                                    if (--remaining[0] == 0) {
                                        cancleProgressDialog2();
                                    }
                                    picAdapter.notifyDataSetChanged();
                                    picTipView.setVisibility(View.GONE);
                                }
                            });
                        }

                        @Override
                        public void onFailure(PutObjectRequest request,
                                              ClientException clientException,
                                              ServiceException serviceException) {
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
                            // A failed photo still counts down, so the dialog closes even if some
                            // uploads fail. The failed photo is simply not added, and one toast
                            // appears per failure.
                            getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (--remaining[0] == 0) {
                                        cancleProgressDialog2();
                                    }
                                    AndroidUtil.Toast("上传失败");
                                }
                            });
                        }
                    });
        }
    }


    /**
     * Uploads a single file chosen by the index field: the camera file for 1, the picked video for
     * 2, and the generated cover for 3. It uses shorter timeouts than the batch path (15 s socket)
     * and 5 concurrent requests.
     */
    private void uploadImgToAliyun(final OSSBean ossBean) {
        String endpoint = ossBean.getEndPoint();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        String accessKeyId = ossBean.getAccessKeyId();
        String accessKeySecret = ossBean.getAccessKeySecret();
        String securityToken = ossBean.getSecurityToken();
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        final String bucketName = ossBean.getBucketName();
        String objectKey = "";
        String uploadFilePath = "";
        if (index == 1) {
            objectKey = "android/pic/" + photoName;
            uploadFilePath = tempFile.getPath();
        } else if (index == 2) {
            // The video's object key is derived from its local path, and the same key is reused
            // below to build houseVideo.
            objectKey = "android/video/" + PhotoUtils.getVideoName(videoPath);
            uploadFilePath = videoPath;
        } else if (index == 3) {
            objectKey = "android/pic/" + photoName;
            uploadFilePath = tempFile.getPath();
        }
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });

        // Copied into a final local variable so the callback can build the video URL from the
        // exact key that was uploaded.
        final String finalObjectKey = objectKey;
        oss.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        L.e("PutObject", "UploadSuccess");

                        L.e("ETag", result.getETag());
                        L.e("RequestId", result.getRequestId());

                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                cancleProgressDialog2();
                                // index is read when the callback runs, so it reflects the mode at
                                // completion rather than the mode at request time.
                                if (index == 1) {
                                    picRecyclerView.setVisibility(View.VISIBLE);
                                    picArrayList.add(ossBean.getUrl() + "android/pic/" + photoName);
                                    picAdapter.notifyDataSetChanged();
                                    picTipView.setVisibility(View.GONE);
                                } else if (index == 2) {
                                    // After the video is stored, its cover is built from videouri,
                                    // saved to tempFile under a new photoName, and the mode
                                    // switches to 3. getOssInfo is then called again, chaining a
                                    // second credential fetch and upload for the cover.
                                    houseVideo = ossBean.getUrl() + finalObjectKey;
                                    videoTipView.setVisibility(View.GONE);
                                    videoView.setVisibility(View.VISIBLE);

                                    try {
                                        photoName = PhotoUtils.getPhotoFileName();
                                        Bitmap bitmap = ImageUtils.getVideoThumb(videouri);
                                        tempFile = ImageUtils.saveBitmapToFile(bitmap, photoName);
                                        index = 3;
                                        getOssInfo();
                                    } catch (Exception e) {
                                        // If the cover cannot be generated, the video state is
                                        // fully reset and the user must pick the video again,
                                        // because play is gated on houseVideoPic.
                                        e.printStackTrace();
                                        houseVideo = "";
                                        houseVideoPic = "";
                                        videoTipView.setVisibility(View.VISIBLE);
                                        videoView.setVisibility(View.GONE);
                                        AndroidUtil.Toast("视频封面生成失败，请重新上传视频");
                                    }

                                } else if (index == 3) {
                                    // The cover URL uses the photo prefix and the photoName set in
                                    // the video step, and it is shown in the video panel.
                                    houseVideoPic = ossBean.getUrl() + "android/pic/" + photoName;
                                    Glide.with(MineBaoxiuAddActivity.this).load(houseVideoPic).into(videoImg);
                                }
                                cancleProgressDialog2();
                            }
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request,
                                          ClientException clientException,
                                          ServiceException serviceException) {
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
                        // A single-file failure leaves the stored URLs unchanged; it only closes
                        // the dialog and shows a toast.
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

    private boolean checkInput() {
        boolean canSubmit = false;
        building = buildingEdt.getText().toString().trim();
        unit = unitEdt.getText().toString().trim();
        room = roomEdt.getText().toString().trim();

        // Example: building "3", unit "2", room "501" gives "3幢2单元501室". This string is built even
        // when some parts are empty; the check below decides whether the input is accepted.
        houseNumber = building + "幢" + unit + "单元" + room + "室";
        repairDesc = descEdt.getText().toString().trim();

        repairDesc = descEdt.getText().toString().trim();
        applyName = nameEdt.getText().toString().trim();
        phone = phoneEdt.getText().toString().trim();
        // Checks run in a fixed order: village, all three door-number parts, repair time, contact
        // name, phone, type, description. Only the first failure is toasted and the method returns
        // false; the room-number field and all media are optional.
        if (villageName != null && villageName.length() > 0) {
            if (building.length() > 0 && unit.length() > 0 && room.length() > 0) {
                if (preRepairTime.length() <= 0) {
                    AndroidUtil.Toast("请选择维修时间");
                } else if (applyName == null || applyName.length() <= 0) {
                    AndroidUtil.Toast("请输入联系人");
                } else if (phone == null || phone.length() <= 0) {
                    AndroidUtil.Toast("请输入联系电话");
                } else if (type == null || type.length() <= 0) {
                    AndroidUtil.Toast("请选择报修类型");
                } else if (repairDesc == null || repairDesc.length() <= 0) {
                    AndroidUtil.Toast("请简单描述您遇到的问题");
                } else {
                    canSubmit = true;
                }
            } else {
                AndroidUtil.Toast("请输入门牌号");
            }
        } else {
            AndroidUtil.Toast("请输选择小区");
        }
        return canSubmit;
    }

    private void submit() {
        // Joins the photo URLs with commas and strips the trailing one, e.g. two URLs a and b
        // become "a,b". With no photos the value stays "".
        String houseDetailPic = "";
        for (int i = 0; i < picArrayList.size(); i++) {
            houseDetailPic += picArrayList.get(i) + ",";
        }
        if (houseDetailPic.length() > 0) {
            houseDetailPic = houseDetailPic.substring(0, houseDetailPic.length() - 1);
        }
        // The keys are the server's field names, and the values come from checkInput and the
        // upload results.
        Map<String, Object> map = new ArrayMap<>();
        map.put("villageName", villageName);
        map.put("villageAddress", address);
        map.put("x", x);
        map.put("y", y);

        map.put("roomAddressDetail", houseNumber);
        map.put("roomNum", fangjianhaoEdt.getText().toString().trim());
        map.put("type", type);
        map.put("repairDesc", repairDesc);

        map.put("video", houseVideo);
        map.put("pic", houseDetailPic);
        map.put("preRepairTime", preRepairTime);
        map.put("videoPic", houseVideoPic);
        map.put("phone", phone);
        map.put("applyName", applyName);

        Http.post(map, "http://hotel-api.example:8080/api/hotelHouseRepair/addItem.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                // On failure the server's message is shown and the form stays open with all
                // entered data, so the user can resubmit.
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                AndroidUtil.Toast("报修成功");
                finish();
            }
        });
    }

    private void selectType(int position) {
        // Stores the 1-based type as text, e.g. row 0 gives "1", then redraws all six icons so
        // that only the chosen row shows the selected mark.
        type = "" + (position + 1);

        for (int i = 0; i < typeImgs.length; i++) {
            if (i == position) {
                Glide.with(this).load(R.mipmap.img_select_yes).into(typeImgs[i]);
            } else {
                Glide.with(this).load(R.mipmap.img_select_no).into(typeImgs[i]);
            }
        }
    }
}
