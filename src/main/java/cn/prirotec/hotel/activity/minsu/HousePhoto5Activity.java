/*
 * Edits one step of a property listing: its picture set and a single video with a cover image. On
 * creation it loads the saved exterior picture, the detail pictures and the video from the server.
 * The user can add up to nine pictures from the camera or the album, or pick one video. Each file
 * goes to OSS with fresh temporary credentials, and the returned URLs are posted back by submit.
 * The shared field index sets the mode through the popup, onActivityResult, getOssInfo and the
 * upload callbacks: 1 for pictures, 2 for the video and 3 for the video cover. A video upload
 * chains into a second upload for its cover.
 */
package cn.prirotec.hotel.activity.minsu;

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
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.fabu.ImageActivity;
import cn.prirotec.hotel.activity.fabu.VideoActivity;
import cn.prirotec.hotel.adapter.fabu.PictureAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyAppConfig;
import cn.prirotec.hotel.bean.OSSBean;
import cn.prirotec.hotel.bean.minsu.HostelEditDetailBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.ImageUtils;
import cn.prirotec.hotel.util.PhotoUtils;
import cn.prirotec.hotel.util.PopupWindowUtils;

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
import java.util.Collections;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

/**
 * Serves as the click listener for the camera, album and cancel entries of the shared popup; the
 * video views and the bottom buttons use onViewClick and onViewClicked.
 */
public class HousePhoto5Activity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rv_house_photo)
    RecyclerView picRecyclerView;
    /**
     * Caps picArrayList, exterior picture included: onAdd refuses at nine, and the album picker
     * allows nine minus the current size.
     */
    private int MAX_PIC_LENGTH = 9;
    /**
     * Request codes that onActivityResult matches to decide which kind of result came back.
     */
    private int CODE_PIC_CAMERA = 11;
    private int CODE_PIC_PHOTO = 22;
    private int CODE_PIC_CUT = 33;
    private int CODE_VIDEO_PHOTO = 44;

    /**
     * Entries of the shared popup; cameraTv is shown in picture mode and hidden in video mode.
     */
    private TextView cameraTv;
    private TextView collectionTv;
    private TextView cancleTv;

    /**
     * Toggled together: either the video preview with its play and clear buttons shows, or only
     * the add button shows.
     */
    private ImageView videoImg;
    private ImageView addVideoImg;
    private ImageView playVideoImg;
    private ImageView clearVideoImg;


    @BindView(R.id.btn_house_photo_save)
    Button mBtnHousePhotoSave;
    @BindView(R.id.btn_house_photo_next)
    Button mBtnHousePhotoNext;

    /**
     * Entry 0 is treated as the exterior picture and the rest as detail pictures; the adapter
     * holds this same list, so every change is followed by notifyDataSetChanged.
     */
    private ArrayList<String> picArrayList;
    private PictureAdapter picAdapter;
    private View picView;

    private PopupWindow picPopupWindow;

    /**
     * Current mode (1 pictures, 2 video, 3 video cover), set before the popup opens and changed to
     * 3 during the video chain.
     */
    private int index;

    /**
     * In picture mode tempFile is the camera output; in cover mode it is the saved thumbnail.
     * photoName is its object name, read by the single-file upload.
     */
    private File tempFile;
    private Uri imageuri;
    private Uri videouri;
    private String photoName;
    /**
     * Start empty so submit sends empty strings when there is no video, and so the play check can
     * test the cover length.
     */
    private String houseVideo = "";
    private String houseVideoPic = "";

    private String videoPath;
    /**
     * Chosen by the save or next button just before submit, and read in its success callback.
     */
    private boolean goNext;

    /**
     * Parallel to photos: the same position gives the object name for that local path.
     */
    private List<String> photoNameList = new ArrayList<>();
    private ArrayList<String> photos = new ArrayList<String>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Views must be bound and built before the request, because its callback writes into
        // picArrayList and the video views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_photo5);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("房源照片/视频(5/9)");
        initView();

        Http.get(null, "http://api.hotel-app.example:8080/api/homestayInfo/getHomeStayInfo.do", new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // The response data is parsed into the edit bean; a failed request shows the
                // message and closes the screen.
                HostelEditDetailBean hostelEditDetailBean = new Gson().fromJson(JsonUtils.getData(result), HostelEditDetailBean.class);
                String houseExteriorPic = hostelEditDetailBean.getHouseExteriorPic();
                // The exterior picture is added first so it lands at position 0, where submit
                // reads it back.
                if (!TextUtils.isEmpty(houseExteriorPic))
                    picArrayList.add(houseExteriorPic);
                String houseDetailPic = hostelEditDetailBean.getHouseDetailPic();
                if (!TextUtils.isEmpty(houseDetailPic)) {
                    // Detail pictures are stored as one comma-joined string; for example "a,b"
                    // adds two entries after the exterior picture.
                    String[] split = houseDetailPic.split(",");
                    Collections.addAll(picArrayList, split);
                }
                picAdapter.notifyDataSetChanged();
                // The video preview appears only when a saved video URL exists; its cover is
                // loaded into videoImg with Glide.
                if (!TextUtils.isEmpty(hostelEditDetailBean.getHouseVideo())) {
                    houseVideo = hostelEditDetailBean.getHouseVideo();
                    houseVideoPic = hostelEditDetailBean.getHouseVideoPic();
                    Glide.with(HousePhoto5Activity.this).load(houseVideoPic).into(videoImg);
                    videoImg.setVisibility(View.VISIBLE);
                    clearVideoImg.setVisibility(View.VISIBLE);
                    playVideoImg.setVisibility(View.VISIBLE);
                    addVideoImg.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                finish();
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HousePhoto5Activity.class);
        context.startActivity(intent);
    }

    /**
     * Finds the video views, wires the picture grid and builds one popup that both modes reuse.
     */
    private void initView() {
        videoImg = (ImageView) findViewById(R.id.img_video);
        addVideoImg = (ImageView) findViewById(R.id.img_video_add);
        playVideoImg = (ImageView) findViewById(R.id.img_video_play);
        clearVideoImg = (ImageView) findViewById(R.id.img_video_clear);
        playVideoImg.setVisibility(View.GONE);
        clearVideoImg.setVisibility(View.GONE);
        videoImg.setVisibility(View.GONE);
        addVideoImg.setVisibility(View.VISIBLE);

        picArrayList = new ArrayList<>();
        picAdapter = new PictureAdapter(this, picArrayList);
        // Pictures are laid out three per row.
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        picRecyclerView.setFocusable(false);
        picRecyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new PictureAdapter.OnItemClickListener() {
            @Override
            public void onImg(View view, int position) {
                ImageActivity.start(HousePhoto5Activity.this, picArrayList.get(position));
            }

            @Override
            public void onAdd(View view, int position) {
                AndroidUtil.hideSoftInputWindow(HousePhoto5Activity.this, view);
                // With eight pictures the popup still opens; with nine a toast refuses.
                if (picArrayList.size() < MAX_PIC_LENGTH) {
                    // Picture mode: the camera entry is made visible because video mode hides it.
                    index = 1;
                    cameraTv.setVisibility(View.VISIBLE);
                    PopupWindowUtils.setBackgroundAlpha(HousePhoto5Activity.this, 0.5f);
                    picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                } else {
                    AndroidUtil.Toast("最多可上传9张");
                }
            }

            @Override
            public void onClear(View view, int position) {
                new AlertDialog.Builder(HousePhoto5Activity.this)
                        .setTitle("提示")
                        .setMessage("删除该照片？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removing position 0 makes the next detail picture the exterior
                                // picture at submit.
                                picArrayList.remove(position);
                                picAdapter.notifyDataSetChanged();
                            }
                        })
                        .setPositiveButton("取消", null)
                        .show();
            }
        });

        picView = View.inflate(this, R.layout.view_popupwindow_fabu_pic, null);
        // The popup is focusable, so touches outside it dismiss it.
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
            case R.id.tv_camera:
                // The camera is used only in picture mode.
                if (index == 1) {
                    MyAppConfig.buildPath("cache");
                    photoName = PhotoUtils.getPhotoFileName();
                    // Creates the cache directory, then a fresh empty file as the camera target,
                    // deleting any file left under the same name.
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
                        imageuri = FileProvider.getUriForFile(HousePhoto5Activity.this, "cn.prirotec.hotle.fileprovider", tempFile);
                    } else {
                        imageuri = Uri.fromFile(tempFile);
                    }
                    PhotoUtils.startCamera2(this, imageuri, CODE_PIC_CAMERA);
                }

                picPopupWindow.dismiss();
                break;
            case R.id.tv_album:
                MyAppConfig.buildPath("cache");
                // Picture mode opens the multi-picker; video mode opens a video picker.
                if (index == 1) {
                    // The limit is the remaining space: with four pictures present, five more can
                    // be chosen.
                    PhotoPicker.builder()
                            .setPhotoCount(MAX_PIC_LENGTH - picArrayList.size())
                            .setShowCamera(false)
                            .setPreviewEnabled(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(HousePhoto5Activity.this, CODE_PIC_PHOTO);
                } else {
                    PhotoUtils.startVideoPick(this, CODE_VIDEO_PHOTO);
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
        if (resultCode == RESULT_OK) {
            photos.clear();
            photoNameList.clear();
            MyAppConfig.buildPath("cache");
            if (requestCode == CODE_PIC_CAMERA) {
                // A camera result is a batch of one: the temp file path with its generated name.
                PhotoUtils.uriToFile(imageuri, tempFile);
                photos.add(tempFile.getAbsolutePath());
                photoNameList.add(photoName);
                getOssInfo();
            } else if (requestCode == CODE_PIC_PHOTO) {
                // Replaces photos with the picker's paths and builds one object name per position
                // from i.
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
                // Looks up the file path through the DATA column of the picked URI; videoPath
                // becomes both the upload source and the basis of the object name.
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
     * Shows the progress dialog and fetches new upload parameters for each upload. Picture mode
     * goes to the batch overload, and the video and cover modes go to the single-file one. The
     * dialog is closed here only on failure; otherwise the upload callbacks close it.
     */
    private void getOssInfo() {
        showProgressDialog2();
        Http.post(null, "http://api.hotel-app.example:8080/api/oss/createParameters.do", new HttpResult() {
            @Override
            public void onSuccess(String result) {
                OSSBean ossBean = new Gson().fromJson(result, OSSBean.class);
                if (index == 1) {
                    uploadImgToAliyun(ossBean, index);
                } else {
                    uploadImgToAliyun(ossBean);
                }
            }

            @Override
            public void onFailed(String msg) {
                L.e(msg);
                cancleProgressDialog2();
                AndroidUtil.Toast(msg);
            }
        });
    }

    /**
     * Uploads one file whose object key and source path depend on index.
     */
    private void uploadImgToAliyun(final OSSBean ossBean) {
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
        // If index is outside 1 to 3, both values stay empty.
        String objectKey = "";
        String uploadFilePath = "";
        if (index == 1) {
            objectKey = "android/pic/" + photoName;
            uploadFilePath = tempFile.getPath();
        } else if (index == 2) {
            // The video object name is derived from its local path through PhotoUtils.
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
        // OSS completion callbacks are not on the UI thread, so every view change is posted to the
        // handler.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                L.e("PutObject", "UploadSuccess");
                L.e("ETag", result.getETag());
                L.e("RequestId", result.getRequestId());

                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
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
                                photoName = PhotoUtils.getPhotoFileName();
                                Bitmap bitmap = ImageUtils.getVideoThumb(videouri);
                                tempFile = ImageUtils.saveBitmapToFile(bitmap, photoName);
                                index = 3;
                                getOssInfo();
                                // Returns before closing the dialog, so the progress stays up
                                // until the cover upload finishes.
                                return;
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
                            // The cover URL is the bucket base URL plus the same key used for the
                            // upload.
                            houseVideoPic = ossBean.getUrl() + "android/pic/" + photoName;
                            Glide.with(HousePhoto5Activity.this).load(houseVideoPic).into(videoImg);
                        }
                        // Reached for the cover, for picture mode and after a failed thumbnail; it
                        // ends the progress shown since getOssInfo.
                        cancleProgressDialog2();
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
                        cancleProgressDialog2();
                        AndroidUtil.Toast("上传失败");
                    }
                });
            }
        });
    }

    /**
     * Uploads every path in photos at once. The parameter index hides the field and is not read.
     * Each path gets its own client with the same credentials, and pictures are appended in
     * completion order, not selection order.
     */
    private void uploadImgToAliyun(final OSSBean ossBean, final int index) {
        // A one-slot array lets the callbacks count down a shared value. It starts at the batch
        // size and drops once per success or failure; for example, three files with one failure
        // still close the dialog after the third callback.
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
            // Final so the success callback can rebuild this picture's URL.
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
                            // Runs on the UI thread, so the adds and the decrement cannot race
                            // each other.
                            picArrayList.add(ossBean.getUrl() + objectKey);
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
                            // A failed file shows a toast but still counts toward the end of the
                            // batch.
                            AndroidUtil.Toast("上传失败");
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
     * Handles the video views: add opens the popup in video mode with the camera hidden, clear
     * asks before emptying both video fields, and play needs a cover.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_video_add:
                AndroidUtil.hideSoftInputWindow(HousePhoto5Activity.this, view);
                index = 2;
                cameraTv.setVisibility(View.GONE);
                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.img_video_clear:
                new AlertDialog.Builder(HousePhoto5Activity.this)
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
            case R.id.img_video_play:
                // The cover URL is still empty while the cover upload runs, so play waits for it.
                if (houseVideoPic.length() > 0)
                    VideoActivity.start(this, houseVideo, houseVideoPic);
                else
                    AndroidUtil.Toast("请稍等");
                break;
        }
    }

    /**
     * Joins entries from position 1 with commas and drops the trailing comma, so [e, a, b] gives
     * "a,b" and e becomes the exterior picture. An empty list sends empty strings. On success it
     * opens the next step only when goNext is set and always finishes; on failure it stays.
     */
    public void submit() {
        String houseDetailPic = "";
        for (int i = 1; i < picArrayList.size(); i++) {
            houseDetailPic += picArrayList.get(i) + ",";
        }
        if (houseDetailPic.length() > 0)
            houseDetailPic = houseDetailPic.substring(0, houseDetailPic.length() - 1);
        Map<String, Object> map = new ArrayMap<>();
        map.put("houseVideo", houseVideo);
        map.put("houseExteriorPic", picArrayList.isEmpty() ? "" : picArrayList.get(0));
        map.put("houseDetailPic", houseDetailPic);
        map.put("houseVideoPic", houseVideoPic);
        Http.post(map, "http://api.hotel-app.example:8080/api/homestayInfo/addHomeStayPic.do", new HttpResult() {
            @Override
            public void onSuccess(String result) {
                L.e(result);
                if (goNext) {
                    HousePrice6Activity.start(HousePhoto5Activity.this);
                }
                finish();
            }

            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }
        });
    }

    @OnClick({R.id.btn_house_photo_save, R.id.btn_house_photo_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_house_photo_save:
                goNext = false;
                submit();
                break;
            case R.id.btn_house_photo_next:
                goNext = true;
                submit();
                break;
        }
    }
}
