/*
 * Lets the user write a post with text plus either up to nine pictures or one video, uploads the
 * media to Alibaba Cloud OSS, and sends the resulting URLs and the text to the server. Each upload
 * first fetches temporary STS credentials in getOssInfo, whose success handler branches on the
 * shared index field: 0 uploads the photo batch, 1 the video and 2 the video cover. Picked or
 * captured media arrive in onActivityResult, which refills the photos and photoNameList pair and
 * starts the same credential-then-upload path again. Finished uploads collect as URLs in
 * picArrayList, houseVideo and houseVideoPic, which releaseCircle reads when the post is sent.
 */
package cn.prirotec.hotel.circle.activity;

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
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.sp.MySpUtil;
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

/**
 * Also acts as the click listener for the three buttons of the picture-source popup; the
 * ButterKnife-bound views are handled separately in onViewClicked.
 */
public class ReleaseCircleActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edt_buchong)
    EditText edtBuchong;
    // 选照片
    private PopupWindow picPopupWindow;
    /**
     * Local file paths of the batch being uploaded; entry i pairs with photoNameList entry i,
     * which becomes its object name in the bucket. It starts as the launch extra and is cleared or
     * replaced on each camera or album result.
     */
    private ArrayList<String> photos;
    @BindView(R.id.recyclerView_pic)
    RecyclerView recyclerViewPic;
    /**
     * Kept as a field so onAdd can make the camera entry visible again each time the popup is
     * shown.
     */
    private TextView cameraTv;
    /**
     * Container of the video preview, shown instead of the picture grid when the launch type is
     * non-zero.
     */
    @BindView(R.id.rl_video)
    RelativeLayout relativeLayout;
    private PictureAdapter picAdapter;
    /**
     * Public URLs of pictures whose upload finished, in completion order; the grid shows them,
     * releaseCircle joins them, and its size drives the nine-picture limit.
     */
    private ArrayList<String> picArrayList;
    // 拍照
    private int CODE_PIC_CAMERA = 11;
    /**
     * Together with the camera code above, these request codes tell onActivityResult which picker
     * returned.
     */
    private int CODE_PIC_PHOTO = 22;
    private int CODE_VIDEO_PHOTO = 44;
    /**
     * Target file for the camera capture, and later the saved video cover bitmap that gets
     * uploaded.
     */
    private File tempFile;
    /**
     * URI of tempFile handed to the camera as EXTRA_OUTPUT.
     */
    private Uri imageuri;
    /**
     * Set only from the video picker result; it stays null when the video came in as a launch
     * extra, and the single-file upload then falls back to videoPath for the thumbnail.
     */
    private Uri videouri;
    /**
     * Last generated object name; in the video flow it names the cover file and its object key,
     * and the cover URL is rebuilt from it.
     */
    private String photoName = "";
    /**
     * Trimmed post text, captured when the publish button is tapped.
     */
    private String contentStr;
    /**
     * Upload mode that selects which upload runs and how its success is handled: 0 photo batch, 1
     * video, 2 video cover. It starts from the launch type, the video picker sets it to 1, and a
     * successful video upload sets it to 2.
     */
    private int index;
    // 存放图片地址
    private List<String> photoNameList = new ArrayList<>();
    // 存放视频地址
    private String houseVideo = "";
    // 存放视频封面
    private String houseVideoPic = "";
    /**
     * Local path of the video to upload, taken from the launch extra or from the MediaStore DATA
     * column of the picked item.
     */
    private String videoPath;
    @BindView(R.id.img_video)
    ImageView imgVideo;
    @BindView(R.id.img_video_play)
    ImageView imgVideoPlay;
    @BindView(R.id.img_video_clear)
    ImageView imgVideoClear;
    @BindView(R.id.img_video_add)
    ImageView imgVideoAdd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_circle);
        // Binding has to happen before initView, which reads the bound views.
        ButterKnife.bind(this);
        initView();
        initPopWindow();
    }

    /**
     * Type 0 opens the screen in picture mode and uploads photos at once; any other value opens
     * video mode and uploads video if it is non-empty. initView calls size() on photos, so callers
     * pass a list, possibly empty.
     */
    public static void start(Context context, ArrayList<String> photos, String video, int type) {
        Intent intent = new Intent(context, ReleaseCircleActivity.class);
        intent.putStringArrayListExtra("photos", photos);
        intent.putExtra("video", video);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    private void initPopWindow() {
        View picView = View.inflate(this, R.layout.view_popupwindow_fabu_pic, null);
        picPopupWindow = new PopupWindow(picView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        cameraTv = picView.findViewById(R.id.tv_camera);
        TextView collectionTv = picView.findViewById(R.id.tv_album);
        TextView cancleTv = picView.findViewById(R.id.tv_cancle);
        cameraTv.setOnClickListener(this);
        collectionTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
        PopupWindowUtils.setOnDismissListener(this, picPopupWindow);
    }

    private void initView() {
        picArrayList = new ArrayList<>();
        photos = getIntent().getStringArrayListExtra("photos");
        String video = getIntent().getStringExtra("video");
        index = getIntent().getIntExtra("type", 0);
        // Only one media kind is shown per post: the grid for type 0, the video panel otherwise.
        if (index == 0) {
            relativeLayout.setVisibility(View.GONE);
            recyclerViewPic.setVisibility(View.VISIBLE);
        } else {
            recyclerViewPic.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
        }
        picAdapter = new PictureAdapter(this, picArrayList);
        recyclerViewPic.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewPic.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new PictureAdapter.OnItemClickListener() {
            @Override
            public void onImg(View view, int position) {
                ImageActivity.start(ReleaseCircleActivity.this, picArrayList.get(position));
            }

            @Override
            public void onAdd(View view, final int position) {
                AndroidUtil.hideSoftInputWindow(ReleaseCircleActivity.this, view);
                // Nine is the per-post cap; the album picker later asks only for the slots still
                // free.
                if (picArrayList.size() < 9) {
                    cameraTv.setVisibility(View.VISIBLE);
                    PopupWindowUtils.setBackgroundAlpha(ReleaseCircleActivity.this, 0.5f);
                    picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                } else {
                    AndroidUtil.Toast("最多可上传9张");
                }
            }

            @Override
            public void onClear(View view, final int position) {
                new AlertDialog.Builder(ReleaseCircleActivity.this)
                        .setTitle("提示")
                        .setMessage("删除该照片？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the local list changes here, so the removed picture is left
                                // out of the next releaseCircle.
                                picArrayList.remove(position);
                                picAdapter.notifyDataSetChanged();
                            }
                        })
                        .setPositiveButton("取消", null)
                        .show();
            }
        });

        // Each pre-selected photo gets a generated object name by position, e.g. three photos get
        // names for 0, 1 and 2, then the batch upload starts; a video is only looked at when no
        // photos were passed.
        if (photos.size() > 0) {
            for (int i = 0; i < photos.size(); i++) {
                photoName = PhotoUtils.getPhotoFileName(i);
                photoNameList.add(photoName);
            }
            getOssInfo();
        } else if (!TextUtils.isEmpty(video)) {
            videoPath = video;
            getOssInfo();
        }
    }

    private void releaseCircle() {
        String houseDetailPic = "";
        // Joins the URLs into a comma list and cuts the trailing comma: a and b build a,b, and end
        // as a,b. With no pictures the field stays an empty string.
        if (picArrayList.size() > 0) {
            for (int i = 0; i < picArrayList.size(); i++) {
                houseDetailPic = houseDetailPic + picArrayList.get(i) + ",";
            }
            houseDetailPic = houseDetailPic.substring(0, houseDetailPic.length() - 1);
        }

        // Fields with nothing uploaded go out as empty strings, since the video fields start empty
        // and are reset to empty.
        Map<String, Object> map = new ArrayMap<>();
        map.put("pic", houseDetailPic);
        map.put("videoPic", houseVideoPic);
        map.put("video", houseVideo);
        map.put("content", contentStr);
        L.e("requestParams:" + map.toString());
        Http.post(map, "http://www.circle-app.example:8080/api/dynamic/addItem.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // Only a 200 code in the JSON response sets the stored refresh flag and closes the
                // screen.
                if (JsonUtils.getCode(result) == 200) {
                    MySpUtil.getInstance().set("sp_key_need_refresh", true);
                    finish();
                }
            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_camera:
                // Makes sure the cache directory exists before the capture file is created in it.
                MyAppConfig.buildPath("cache");
                String photoName = PhotoUtils.getPhotoFileName();
                tempFile = new File(MyAppConfig.getPath("cache"), photoName);
                try {
                    // A fresh empty file is created so the camera has a target to write into.
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                    tempFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (Build.VERSION.SDK_INT >= 24) {
                    imageuri = FileProvider.getUriForFile(ReleaseCircleActivity.this, "cn.prirotec.hotle.fileprovider", tempFile);//通过FileProvider创建一个content类型的Uri
                } else {
                    imageuri = Uri.fromFile(tempFile);
                }
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                // EXTRA_OUTPUT makes the camera write the full image into tempFile instead of
                // returning a thumbnail in the result.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
                startActivityForResult(intent, CODE_PIC_CAMERA);
                picPopupWindow.dismiss();
                break;
            case R.id.tv_album:
                MyAppConfig.buildPath("cache");
                // The picker limit is the free slots: with 4 pictures already uploaded, up to 5
                // can be chosen.
                PhotoPicker.builder()
                        .setPhotoCount(9 - picArrayList.size())
                        .setShowCamera(false)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(ReleaseCircleActivity.this, CODE_PIC_PHOTO);
                picPopupWindow.dismiss();
                break;
            case R.id.tv_cancle:
                picPopupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves all state as it was.
        if (resultCode == RESULT_OK) {
            // The batch lists are emptied so the next upload sends only the new selection; URLs
            // already in picArrayList stay.
            photos.clear();
            photoNameList.clear();
            MyAppConfig.buildPath("cache");
            if (requestCode == CODE_PIC_CAMERA) {
                // The camera result is a single photo whose object name is the temp file's name,
                // so each of the paired lists gets one entry.
                PhotoUtils.uriToFile(imageuri, tempFile);
                photos.add(tempFile.getAbsolutePath());
                photoNameList.add(tempFile.getName());
                getOssInfo();
            } else if (requestCode == CODE_PIC_PHOTO) {
                // The picker result replaces the list object; names are generated by position, as
                // in initView.
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                for (int i = 0; i < photos.size(); i++) {
                    photoName = PhotoUtils.getPhotoFileName(i);
                    photoNameList.add(photoName);
                    L.e(photos.get(i));
                    L.e(photoName);
                }
                getOssInfo();
            } else if (requestCode == CODE_VIDEO_PHOTO) {
                videouri = data.getData();
                // Turns the picked content URI into a file path through the MediaStore DATA
                // column, because the upload request takes a file path.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(videouri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                videoPath = cursor.getString(columnIndex);
                cursor.close();
                // Setting 1 sends the coming credential response to the single-file video upload.
                index = 1;
                getOssInfo();
            }
        }
    }

    /**
     * Each upload step first fetches fresh temporary credentials and shows the progress dialog,
     * which the upload callbacks or a failure here dismiss. The branch reads index when the
     * response arrives, so index must hold the wanted mode before this is called.
     */
    private void getOssInfo() {
        showProgressDialog2();
        Http.post(null, "http://www.circle-app.example:8080/api/oss/createParameters.do", new HttpResult() {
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
                // Mode 0 goes to the batch method; modes 1 and 2 go to the single-file overload.
                if (index == 0) {
                    uploadImgToAliyun(ossBean);
                } else {
                    uploadImgToAliyun(ossBean, 12);
                }

            }
        });
    }

    /**
     * Uploads each photo in photos at the same time, one client and request per photo, all with
     * the same temporary credentials. remaining is a one-element array so the anonymous callbacks
     * can count down a shared value; each success and each failure decrements it, and the dialog
     * closes at zero, e.g. 3 photos with one failure count 3, 2, 1, 0 and close on the last
     * callback whatever its outcome.
     */
    private void uploadImgToAliyun(final OSSBean ossBean) {
        final int[] remaining = {photos.size()};
        for (int i = 0; i < photos.size(); i++) {
            String endpoint = ossBean.getEndPoint();
            ClientConfiguration conf = new ClientConfiguration();
            // 15 s to connect, 50 s per socket read, up to 10 concurrent requests and 2 retries
            // for a failed request.
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(50 * 1000);
            conf.setMaxConcurrentRequest(10);
            conf.setMaxErrorRetry(2);
            String accessKeyId = ossBean.getAccessKeyId();
            String accessKeySecret = ossBean.getAccessKeySecret();
            String securityToken = ossBean.getSecurityToken();
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);

            String bucketName = ossBean.getBucketName();
            String objectKey = "";
            String uploadFilePath = "";
            // The object key is the generated name under android/pic/, and the file is the local
            // photo at the same position.
            if (index == 0) {
                objectKey = "android/pic/" + photoNameList.get(i);
                uploadFilePath = photos.get(i);
            }
            PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                }
            });
            final String finalObjectKey = objectKey;
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    L.e("PutObject", "UploadSuccess");
                    L.e("ETag", result.getETag());
                    L.e("RequestId", result.getRequestId());
                    // Result handling is posted through getHandler(), so the list, adapter, views
                    // and counter are changed there and not in the SDK callback.
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {

                            if (index == 0) {
                                // The public URL is a plain concatenation of getUrl() and the
                                // object key with no separator added; list order follows upload
                                // completion, not selection order.
                                picArrayList.add(ossBean.getUrl() + finalObjectKey);
                                picAdapter.notifyDataSetChanged();
                            } else if (index == 1) {
                                houseVideo = ossBean.getUrl() + finalObjectKey;
                                imgVideo.setVisibility(View.VISIBLE);
                                imgVideoClear.setVisibility(View.VISIBLE);
                                imgVideoPlay.setVisibility(View.VISIBLE);
                                imgVideoAdd.setVisibility(View.GONE);
                                try {
                                    photoName = PhotoUtils.getPhotoFileName();
                                    Bitmap bitmap = ImageUtils.getVideoThumb(videouri);
                                    tempFile = ImageUtils.saveBitmapToFile(bitmap, photoName);
                                    index = 2;
                                    getOssInfo();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (index == 2) {
                                houseVideoPic = ossBean.getUrl() + "android/pic/" + photoName;
                                Glide.with(ReleaseCircleActivity.this).load(houseVideoPic).into(imgVideo);

                            }
                            if (--remaining[0] == 0) {
                                cancleProgressDialog2();
                            }
                        }
                    });

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // Either exception may be null: a client exception covers local or network
                    // errors, a service exception an error response from OSS.
                    if (clientExcepion != null) {
                        clientExcepion.printStackTrace();
                    }
                    // Request failed
                    if (serviceException != null) {
                        L.e("ErrorCode", serviceException.getErrorCode());
                        L.e("RequestId", serviceException.getRequestId());
                        L.e("HostId", serviceException.getHostId());
                        L.e("RawMessage", serviceException.getRawMessage());
                    }
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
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
     * Uploads one file: in mode 1 the video at videoPath, in mode 2 the cover in tempFile, with
     * the same client settings as the batch upload. A successful video upload leads into the
     * cover: it builds a thumbnail, saves it under a new photoName, sets index to 2 and fetches
     * new credentials, so the cover upload comes back through this method.
     */
    private void uploadImgToAliyun(final OSSBean ossBean, int i) {
        String endpoint = ossBean.getEndPoint();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(50 * 1000);
        conf.setMaxConcurrentRequest(10);
        conf.setMaxErrorRetry(2);
        String accessKeyId = ossBean.getAccessKeyId();
        String accessKeySecret = ossBean.getAccessKeySecret();
        String securityToken = ossBean.getSecurityToken();
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);

        String bucketName = ossBean.getBucketName();
        String objectKey = "";
        String uploadFilePath = "";
        if (index == 1) {
            // The video object name is derived from the local path by PhotoUtils.getVideoName.
            objectKey = "android/video/" + PhotoUtils.getVideoName(videoPath);
            uploadFilePath = videoPath;

        } else if (index == 2) {
            // The cover key uses the same photoName that the success branch reads later to rebuild
            // the cover URL, so photoName has to stay unchanged in between.
            objectKey = "android/pic/" + photoName;
            L.e("====================phoneName======" + objectKey);
            uploadFilePath = tempFile.getPath();
        }
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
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

                        // houseVideo is set before the cover exists; until mode 2 finishes
                        // houseVideoPic stays empty, which the play button checks.
                        if (index == 1) {
                            houseVideo = ossBean.getUrl() + finalObjectKey;
                            imgVideo.setVisibility(View.VISIBLE);
                            imgVideoClear.setVisibility(View.VISIBLE);
                            imgVideoPlay.setVisibility(View.VISIBLE);
                            imgVideoAdd.setVisibility(View.GONE);
                            try {
                                photoName = PhotoUtils.getPhotoFileName();
                                // When the video came from the launch extra there is no picker
                                // URI, so a file URI is built from videoPath.
                                Bitmap bitmap = ImageUtils.getVideoThumb(videouri != null ? videouri : Uri.fromFile(new File(videoPath)));
                                tempFile = ImageUtils.saveBitmapToFile(bitmap, photoName);
                                // index has to be 2 before getOssInfo so that the credential
                                // response goes to the cover branch.
                                index = 2;
                                getOssInfo();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If no cover can be made, the uploaded video is dropped from the
                                // post and the add button comes back, so this failure leaves no
                                // video in the post.
                                houseVideo = "";
                                houseVideoPic = "";
                                imgVideo.setVisibility(View.GONE);
                                imgVideoClear.setVisibility(View.GONE);
                                imgVideoPlay.setVisibility(View.GONE);
                                imgVideoAdd.setVisibility(View.VISIBLE);
                                AndroidUtil.Toast("视频封面生成失败，请重新选择视频");
                            }
                        } else if (index == 2) {
                            // The cover URL is rebuilt from the fixed prefix and photoName,
                            // matching the key used for this upload.
                            houseVideoPic = ossBean.getUrl() + "android/pic/" + photoName;
                            Glide.with(ReleaseCircleActivity.this).load(houseVideoPic).into(imgVideo);

                        }
                        cancleProgressDialog2();
                    }
                });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                // Request failed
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
     * Handles the toolbar back button, the publish button and the video panel buttons bound
     * through ButterKnife.
     */
    @OnClick({R.id.iv_left, R.id.tv_right, R.id.img_video_add, R.id.img_video_clear, R.id.img_video, R.id.img_video_play})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Text is required; pictures and video are optional.
                contentStr = edtBuchong.getText().toString().trim();
                if (TextUtils.isEmpty(contentStr)) {
                    AndroidUtil.Toast("请先填写您的心情");
                } else {
                    releaseCircle();
                }
                break;
            case R.id.img_video_add:
                // The result returns to onActivityResult under CODE_VIDEO_PHOTO.
                PhotoUtils.startVideoPick(this, CODE_VIDEO_PHOTO);
                break;
            case R.id.img_video_clear:
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("删除视频？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clearing only empties the URL fields and brings back the add
                                // button, so releaseCircle sends empty video fields; index stays
                                // as it is.
                                houseVideo = "";
                                houseVideoPic = "";
                                imgVideo.setVisibility(View.GONE);
                                imgVideoClear.setVisibility(View.GONE);
                                imgVideoPlay.setVisibility(View.GONE);
                                imgVideoAdd.setVisibility(View.VISIBLE);
                            }
                        })
                        .setPositiveButton("取消", null)
                        .show();
                break;
            case R.id.img_video_play:
                // An empty cover URL means the cover upload has not finished, so playback waits
                // for it.
                if (houseVideoPic.length() > 0) {
                    VideoActivity.start(this, houseVideo, houseVideoPic);
                } else {
                    AndroidUtil.Toast("请稍等");
                }
                break;
        }

    }
}
