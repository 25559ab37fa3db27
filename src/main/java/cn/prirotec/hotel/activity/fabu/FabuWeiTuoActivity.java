/*
 * Files an online entrustment: the user picks a village, enters a contact name, phone and note,
 * attaches up to nine pictures and one video, and posts it all to a server endpoint. Each picked
 * or captured file first triggers a request for temporary storage credentials in getOssInfo. The
 * index field then routes the answer to the batch picture uploader or the single-file uploader.
 * index is set by the tap that opened the chooser popup (1 pictures, 2 video) and moves to 3 while
 * the video's cover frame uploads. photos, photoNameList, photoName and tempFile carry files from
 * onActivityResult to the upload callbacks, and onSubmit sends the stored URLs with the form.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.fabu.PictureAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyAppConfig;
import cn.prirotec.hotel.bean.OSSBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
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
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

public class FabuWeiTuoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Cap on attached pictures. onAdd refuses to open the chooser at this count, and the album
     * picker is limited to the free slots, e.g. 9 - 4 = 5 when four pictures are attached.
     */
    private int MAX_PIC_LENGTH = 9;
    /**
     * Request codes that are launched here and matched again in onActivityResult to pick the
     * branch that handles the returned file.
     */
    private int CODE_PIC_CAMERA = 11;
    private int CODE_PIC_PHOTO = 22;
    private int CODE_PIC_CUT = 33;
    private int CODE_VIDEO_PHOTO=44;

    /**
     * Request codes for location pickers; CODE_XIAOQU is the one launched, from onViewClick, and
     * its result fills the location fields.
     */
    private int CODE_AREA = 1;
    private int CODE_XIAOQU = 2;

    private TextView xiaoquTv;
    private EditText lianxirenEdt;
    private EditText phoneEdt;
    private ImageView addVideoImg;
    private ImageView playVideoImg;
    private ImageView clearVideoImg;
    /**
     * Storage URLs of the uploaded video and its cover; an empty string means none. onViewClick
     * uses the cover's emptiness to tell whether playback is ready, and onSubmit sends both as
     * they are.
     */
    private String houseVideo="";
    private String houseVideoPic="";
    private EditText otherEdt;
    private RecyclerView picRecyclerView;
    private ImageView videoImg;
    private PictureAdapter picAdapter;
    /**
     * Public URLs of uploaded pictures, shared with picAdapter; every change is followed by
     * notifyDataSetChanged so the grid matches.
     */
    private ArrayList<String> picArrayList;
    /**
     * imageuri is the camera's output target built from tempFile; videouri is the picked video,
     * read once for its path and again later to extract the cover frame.
     */
    private Uri imageuri, videouri;
    /**
     * Local file for a single-file picture upload: the camera capture, or the saved cover frame
     * during the video flow.
     */
    private File tempFile;
    private View picView;
    private PopupWindow picPopupWindow;
    private TextView cameraTv;
    private TextView collectionTv;
    private TextView cancleTv;
    private Button submitBtn;
    /**
     * Form values: the location fields come from the village picker result; name, phone and mark
     * are read by checkInput just before submit.
     */
    private String phone, name, villageName, townCode, address, province, city, area, mark;
    private double x, y;
    /**
     * Name of the current single picture; for camera and cover uploads it forms both the storage
     * key and the resulting URL.
     */
    private String photoName;
    /**
     * Upload mode: 1 pictures, 2 video, 3 video cover. onClick, getOssInfo and the upload
     * callbacks all read it, so it has to stay put while an upload is pending.
     */
    private int index;
    /**
     * Parallel lists: photos holds local paths and photoNameList the storage names at the same
     * position. Both are cleared at the start of every OK activity result.
     */
    private List<String> photoNameList = new ArrayList<>();
    private ArrayList<String> photos = new ArrayList<String>();
    private String videoPath;//视屏地址

    public static void start(Context context) {
        Intent intent = new Intent(context, FabuWeiTuoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabu_weituo);
        initView();
        initPopupView();
    }

    private void initView() {
        setTitle("在线委托");
        initToolbar(R.mipmap.img_close);
        xiaoquTv = findViewById(R.id.tv_xiaoqu);
        lianxirenEdt = findViewById(R.id.edt_lianxiren);
        phoneEdt = findViewById(R.id.edt_phone);
        otherEdt = findViewById(R.id.edt_other);
        videoImg = findViewById(R.id.img_video);
        addVideoImg = findViewById(R.id.img_video_add);
        playVideoImg = findViewById(R.id.img_video_play);
        clearVideoImg = findViewById(R.id.img_video_clear);
        picRecyclerView = findViewById(R.id.recyclerView_pic);
        // Start in the no-video state: only the add button shows until a video upload succeeds.
        playVideoImg.setVisibility(View.GONE);
        clearVideoImg.setVisibility(View.GONE);
        videoImg.setVisibility(View.GONE);
        addVideoImg.setVisibility(View.VISIBLE);
        picArrayList = new ArrayList<>();
        picAdapter = new PictureAdapter(this, picArrayList);
        // Thumbnails are laid out in a three-column grid.
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        picRecyclerView.setFocusable(false);
        picRecyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new PictureAdapter.OnItemClickListener() {
            @Override
            public void onImg(View view, int position) {
                // Tapping a thumbnail opens the stored URL at that position in the full-image
                // screen.
                ImageActivity.start(FabuWeiTuoActivity.this, picArrayList.get(position));
            }

            @Override
            public void onAdd(View view, int position) {
                AndroidUtil.hideSoftInputWindow(FabuWeiTuoActivity.this, view);
                if (picArrayList.size() < MAX_PIC_LENGTH) {
                    // index 1 sends onClick down the picture branches. The camera item is shown
                    // again because the video flow hides it.
                    index = 1;
                    cameraTv.setVisibility(View.VISIBLE);
                    PopupWindowUtils.setBackgroundAlpha(FabuWeiTuoActivity.this, 0.5f);
                    picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                } else {
                    AndroidUtil.Toast("最多可上传9张");
                }
            }

            @Override
            public void onClear(View view, final int position) {
                // The negative button is labelled delete and the positive one cancel, so only the
                // negative choice removes the picture. position is fixed when the dialog is built.
                new AlertDialog.Builder(FabuWeiTuoActivity.this)
                        .setTitle("提示")
                        .setMessage("删除该照片？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the URL leaves the list; the uploaded object is not
                                // touched.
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
        picView = View.inflate(this, R.layout.view_popupwindow_fabu_pic, null);
        // Focusable, so the popup takes touches and can be closed with back. It fills the width
        // and wraps its height.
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
        switch (v.getId()) {
            case R.id.tv_camera:
                // The camera is only offered for pictures. In the video flow its item is hidden,
                // and this guard leaves just the dismiss.
                if(index==1) {
                    // The cache folder must exist before the capture file is created in it.
                    MyAppConfig.buildPath("cache");
                    photoName = PhotoUtils.getPhotoFileName();
                    tempFile = new File(MyAppConfig.getPath("cache"), photoName);
                    try {
                        // Recreates an empty target file for the camera to write into; failures
                        // are only printed and the launch goes on.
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
            case R.id.tv_album://相册选取
                MyAppConfig.buildPath("cache");
                if(index==1) {
                    // Multi-select picker limited to the free slots, e.g. with 7 pictures attached
                    // only 2 more can be chosen; the result returns as CODE_PIC_PHOTO.
                    PhotoPicker.builder()
                            .setPhotoCount(MAX_PIC_LENGTH-picArrayList.size())
                            .setShowCamera(false)
                            .setPreviewEnabled(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(this, CODE_PIC_PHOTO);
                }else{
                    // In the video flow (index 2) the album item picks a single video, returned as
                    // CODE_VIDEO_PHOTO.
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
     * Handles taps on the video controls and the village row, dispatched by view id.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_video_play://视频播放
                // houseVideoPic is filled only after the cover upload (index 3) finishes, so until
                // then playback is refused with a wait message.
                if(houseVideoPic.length()>0) {
                    VideoActivity.start(this, houseVideo, houseVideoPic);
                }else{
                    AndroidUtil.Toast("请稍等");
                }
                break;
            case R.id.img_video_add://添加视频
                AndroidUtil.hideSoftInputWindow(this, view);
                // index 2 switches onClick to video picking. The camera item is hidden because
                // videos come only from the album.
                index=2;
                cameraTv.setVisibility(View.GONE);
                PopupWindowUtils.setBackgroundAlpha(FabuWeiTuoActivity.this, 0.5f);
                picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.img_video_clear://删除视频
                new AlertDialog.Builder(FabuWeiTuoActivity.this)
                        .setTitle("提示")
                        .setMessage("删除视频？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Resets the URLs that onSubmit sends and restores the no-video
                                // layout; the stored objects stay where they are.
                                houseVideo="";
                                houseVideoPic="";
                                videoImg.setVisibility(View.GONE);
                                clearVideoImg.setVisibility(View.GONE);
                                playVideoImg.setVisibility(View.GONE);
                                addVideoImg.setVisibility(View.VISIBLE);
                            }
                        })
                        .setPositiveButton("取消", null)
                        .show();
                break;
            case R.id.view_xiaoqu://小区
                // The chosen village comes back in onActivityResult under CODE_XIAOQU.
                VillageActivity.start(this, CODE_XIAOQU);
                break;

        }
    }

    /**
     * 获取图片回调 根据requestCode进行逻辑编写
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker leaves all state as it was.
        if (resultCode == RESULT_OK) {

            // Every OK result, the village picker included, empties the pending lists, so each
            // upload batch holds only the newly returned files.
            photos.clear();
            photoNameList.clear();

            if (requestCode == CODE_AREA) {//区域
            }
            if (requestCode == CODE_XIAOQU) {//小区
                villageName = data.getStringExtra("name");
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                area = data.getStringExtra("area");
                townCode = data.getStringExtra("townCode");
                address = data.getStringExtra("address");
                // Coordinates default to 0 when the picker result leaves them out.
                x = data.getDoubleExtra("x", 0);
                y = data.getDoubleExtra("y", 0);
                xiaoquTv.setText(villageName);
            }

            if (requestCode == CODE_PIC_CAMERA) {//拍照完成
                // Copies the captured image into tempFile through PhotoUtils, then queues it as a
                // batch of one. Its storage name is the file's own name, which came from
                // getPhotoFileName.
                PhotoUtils.uriToFile(imageuri, tempFile);
                photos.add(tempFile.getAbsolutePath());
                photoNameList.add(tempFile.getName());
                getOssInfo();
            } else if (requestCode == CODE_PIC_PHOTO) {//相册选取完成
                // The picker's list replaces photos. Each entry gets a storage name from
                // getPhotoFileName(i) with the loop index, so the two lists stay aligned by
                // position, e.g. three picks give names for 0, 1 and 2.
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                for(int i=0;i<photos.size();i++){
                    photoName = PhotoUtils.getPhotoFileName(i);
                    photoNameList.add(photoName);
                    L.e(photos.get(i));
                    L.e(photoName);
                }
                getOssInfo();
            } else if (requestCode == CODE_PIC_CUT) {//相册剪切完成
                getOssInfo();
            }else if(requestCode == CODE_VIDEO_PHOTO){//相册选取视频完成
                try {
                    // Turns the picked content URI into a file path through the MediaStore DATA
                    // column, because the single-file uploader takes a path. Any failure here, a
                    // null cursor included, lands in the catch with a toast and no upload.
                    videouri = data.getData();
                    String[] filePathColumn = { MediaStore.Video.Media.DATA };
                    Cursor cursor = getContentResolver().query(videouri, filePathColumn, null, null, null);
                    try {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        videoPath = cursor.getString(columnIndex);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // index is still 2 from the tap, so the credentials go to the single-file
                    // uploader.
                    getOssInfo();
                }catch (Exception e){
                    e.printStackTrace();
                    AndroidUtil.Toast("视频读取失败");
                }

            }
        }
    }

    /**
     * Shows the progress dialog, then posts for temporary storage credentials. On success the JSON
     * is parsed into OSSBean and passed to the uploader that matches index. On failure the dialog
     * is closed here with the message; on success the uploaders close it from their own callbacks.
     */
    private void getOssInfo() {
        showProgressDialog2();
        Http.post(null, "http://api.hotel.example:8080/api/oss/createParameters.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                cancleProgressDialog2();
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                OSSBean ossBean = new Gson().fromJson(result, OSSBean.class);
                if (index == 1) {
                    // index 1 goes to the batch uploader over photos; 2 and 3 use the single-file
                    // one.
                    uploadImgToAliyun(ossBean,index);
                } else {//视屏
                    uploadImgToAliyun(ossBean);
                }

            }
        });
    }

    /**
     * Uploads one file with a client built from the temporary credentials: the video from
     * videoPath (index 2), or tempFile under photoName (1 and 3). A video success saves its URL
     * and the first frame taken from videouri, then sets index to 3 and requests fresh
     * credentials, so the cover goes up through this same method. A cover success stores
     * houseVideoPic and shows it with Glide.
     */
    private void uploadImgToAliyun(final OSSBean ossBean) {
        String endpoint = ossBean.getEndPoint();
        ClientConfiguration conf = new ClientConfiguration();
        // 15-second connect and socket timeouts, up to 5 concurrent requests and 2 retries after a
        // failure.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        String accessKeyId = ossBean.getAccessKeyId();
        String accessKeySecret = ossBean.getAccessKeySecret();
        String securityToken = ossBean.getSecurityToken();
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);

        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);

        // 构造上传请求
        String bucketName = ossBean.getBucketName();
        // A key is a folder prefix plus a name, e.g. photoName abc.jpg gives android/pic/abc.jpg.
        // For an index outside 1 to 3 both strings stay empty.
        String objectKey ="";
        String uploadFilePath="";
        if(index==1){
            objectKey = "android/pic/" + photoName;
            uploadFilePath = tempFile.getPath();
        }else if (index==2){
            objectKey = "android/video/" + PhotoUtils.getVideoName(videoPath);
            uploadFilePath =videoPath;
        }else if (index==3){
            objectKey = "android/pic/" + photoName;
            uploadFilePath = tempFile.getPath();
        }

        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });

        // Copied to a final local so the completion callback can read the key.
        final String finalObjectKey = objectKey;
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                L.e("PutObject", "UploadSuccess");
                L.e("ETag", result.getETag());
                L.e("RequestId", result.getRequestId());

                // The SDK calls this from its own worker thread, so the view and field changes are
                // posted through getHandler.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(index==1){
                            picArrayList.add(ossBean.getUrl() +"android/pic/"+ photoName);
                            picAdapter.notifyDataSetChanged();
                        }else if (index==2) {
                            // The video URL is the base URL from OSSBean followed by the object
                            // key.
                            houseVideo=ossBean.getUrl()+finalObjectKey;
                            videoImg.setVisibility(View.VISIBLE);
                            clearVideoImg.setVisibility(View.VISIBLE);
                            playVideoImg.setVisibility(View.VISIBLE);
                            addVideoImg.setVisibility(View.GONE);

                            //设置视屏第一帧为封面图
                            try {
                                // photoName and tempFile are overwritten to point at the saved
                                // frame, which the index-3 pass then uploads.
                                photoName = PhotoUtils.getPhotoFileName();
                                Bitmap bitmap = ImageUtils.getVideoThumb(videouri);
                                tempFile=ImageUtils.saveBitmapToFile(bitmap,photoName);
                                index=3;
                                getOssInfo();
                            }catch (Exception e){
                                // If the frame cannot be made, the video URL is dropped as well
                                // and the layout reset, so the user has to pick the video again.
                                e.printStackTrace();
                                houseVideo="";
                                houseVideoPic="";
                                videoImg.setVisibility(View.GONE);
                                clearVideoImg.setVisibility(View.GONE);
                                playVideoImg.setVisibility(View.GONE);
                                addVideoImg.setVisibility(View.VISIBLE);
                                AndroidUtil.Toast("视频封面生成失败，请重新选择视频");
                            }

                        }else if(index==3){
                            // The cover URL is built from photoName with the same android/pic/
                            // prefix that formed its key.
                            houseVideoPic=ossBean.getUrl()+"android/pic/"+photoName;
                            Glide.with(FabuWeiTuoActivity.this).load(houseVideoPic).into(videoImg);
                        }

                        cancleProgressDialog2();
                    }
                });
            }

            // Client errors are local ones such as network problems; service errors come from the
            // storage server. Either way the dialog is closed and a toast shown, and index and the
            // fields stay as they were.
            @Override
            public void onFailure(PutObjectRequest put, ClientException clientExcepion, ServiceException serviceException) {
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
     * Uploads each file in photos under the matching name in photoNameList, starting all transfers
     * at once with one client each. Each success or failure counts down remaining, and the dialog
     * closes when it reaches zero, e.g. three files with one failure close after the third
     * callback. URLs are appended in completion order, which can differ from the order of
     * selection.
     */
    private void uploadImgToAliyun(final OSSBean ossBean, final int index) {


        // One-element array so the anonymous callbacks can share and decrement one counter. Every
        // decrement runs through the same handler, one after another.
        final int[] remaining = {photos.size()};
        for(int i=0;i<photos.size();i++) {
            String endpoint = ossBean.getEndPoint();
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时
            // Compared with the single-file uploader this allows a 50-second socket timeout and 10
            // concurrent requests.
            conf.setSocketTimeout(50 * 1000); // socket超时
            conf.setMaxConcurrentRequest(10); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数
            String accessKeyId = ossBean.getAccessKeyId();
            String accessKeySecret = ossBean.getAccessKeySecret();
            String securityToken = ossBean.getSecurityToken();
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
            // 构造上传请求
            String bucketName = ossBean.getBucketName();
            String objectKey = "android/pic/" +photoNameList.get(i);
            String uploadFilePath =photos.get(i);
            L.e("----------ii---------" + i + "---------objectKey:" + objectKey+"=====uploadFilePath"+uploadFilePath);

            PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);

            // 异步上传时可以设置进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            });

            // The name is captured per iteration so each callback builds the URL of its own file.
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
                            picArrayList.add(ossBean.getUrl() +"android/pic/"+ finalName);
                            if (--remaining[0] == 0) {
                                cancleProgressDialog2();
                            }
                            picAdapter.notifyDataSetChanged();
                            L.e("photoURL============" + ossBean.getUrl() + "android/pic/" + photoName);
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest put, ClientException clientExcepion, ServiceException serviceException) {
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
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            AndroidUtil.Toast("图片上传失败");
                            // A failure still counts down, so the dialog closes even when some
                            // files fail. Failed files add no URL to the grid.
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
     * Validates the form, joins the picture URLs with commas and posts every field. e.g. [a, b]
     * becomes "a,b", and no pictures give an empty string. Success closes the screen; failure only
     * shows the message, so the user can submit again.
     */
    public void onSubmit(View view) {//提交委托
        if (checkInput()) {

            String houseDetailPic="";
            for(int i=0;i<picArrayList.size();i++){
                houseDetailPic+=picArrayList.get(i)+",";
            }
            // Drops the trailing comma left by the join loop.
            if(houseDetailPic.length()>0){
                houseDetailPic=houseDetailPic.substring(0,houseDetailPic.length()-1);
            }
            Map<String, Object> map = new ArrayMap<>();
            map.put("villageName", villageName);
            map.put("userPhone", phone);
            map.put("userName", name);
            map.put("mark", mark);
            map.put("countyCode", townCode);
            map.put("townCode", townCode);
            // The entrustment type is always sent as 1 from this screen.
            map.put("type", 1);
            map.put("x", x);
            map.put("y", y);
            map.put("address", address);
            map.put("houseVideo", houseVideo);
            map.put("houseVideoPic", houseVideoPic);
            map.put("houseExteriorPic", houseDetailPic);

            Http.post(map, "http://api.hotel.example:8080/api/hotelRentReservation/addItem.do", new HttpResult() {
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
     * Reads the three text fields into name, phone and mark, trimmed so blank input counts as
     * empty, and checks them after the village in that order. Only the first missing one is
     * toasted, and true comes back only when all four are present. Pictures and video are
     * optional.
     */
    private boolean checkInput() {
        boolean b = false;
        name = lianxirenEdt.getText().toString().trim();
        phone = phoneEdt.getText().toString().trim();
        mark = otherEdt.getText().toString().trim();

        if (villageName == null || villageName.length() <= 0) {
            AndroidUtil.Toast("请输选择小区");
        } else if (name.length() <= 0) {
            AndroidUtil.Toast("请输入联系人");
        } else if (phone.length() <= 0) {
            AndroidUtil.Toast("请输入手机号");
        } else if (mark.length() <= 0) {
            AndroidUtil.Toast("请输入备注信息");
        } else {
            b = true;
        }

        return b;
    }

}
