/*
 * Lets the user view, replace or download their avatar. Tapping or long-pressing the image opens a
 * bottom popup. Camera and album both lead to a crop step. When the crop returns OK, the server is
 * asked for upload parameters, the picture at tempFile is uploaded to OSS, and the resulting URL
 * is sent to the user-info update call. On success the image, the in-memory UserInfoBean and the
 * stored copy are all refreshed. The fields photoName, tempFile and imageuri carry state across
 * activity results, so the capture or pick step must run before the crop result arrives.
 */
package cn.prirotec.hotel.activity.mine;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyAppConfig;
import cn.prirotec.hotel.bean.OSSBean;
import cn.prirotec.hotel.bean.mine.UserInfoBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.sp.MySpUtil;
import cn.prirotec.hotel.util.AndroidUtil;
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
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MineInfoHeadActivity extends BaseActivity implements View.OnClickListener {
    private ImageView headImg;
    private PopupWindow popupWindow;
    private View popView;
    private TextView cameraTv, albumTv, saveTv, cancleTv;
    /**
     * Request codes are kept distinct so onActivityResult can tell the camera, album and crop
     * results apart.
     */
    private int CODE_PIC_CAMERA = 11, CODE_PIC_PHOTO = 22, CODE_PIC_CUT = 33;
    private String photoName;//图片文件名称
    /**
     * The file that uploadImgToAliyun reads; it is set by the camera branch or by the album
     * result, whichever ran last.
     */
    private File tempFile;
    /**
     * Source URI handed to the crop step; the camera branch writes it, and the album result
     * replaces it with the picked image.
     */
    Uri imageuri;
    private UserInfoBean userInfoBean;
    /**
     * Avatar URL captured at creation and used only for the first image load.
     */
    private String headUrl;

    public static void start(Context context) {
        Intent intent = new Intent(context, MineInfoHeadActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info_head);
        // The same bean object is changed and persisted again in updateHeadImg once a new avatar
        // is accepted.
        userInfoBean = getAllUserInfo();
        headUrl = userInfoBean.getAvatar();
        headImg = findViewById(R.id.img_head);
        setTitle("头像");
        initToolbar();
        // If the load fails, the bundled default head image is shown instead.
        Glide.with(this).load(headUrl).apply(new RequestOptions().error(R.mipmap.img_head)).into(headImg);
        initPopView();
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupWindowUtils.setBackgroundAlpha(MineInfoHeadActivity.this, 0.5f);
                popupWindow.showAtLocation(headImg, Gravity.BOTTOM, 0, 0);
            }
        });

        headImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                PopupWindowUtils.setBackgroundAlpha(MineInfoHeadActivity.this, 0.5f);
                popupWindow.showAtLocation(headImg, Gravity.BOTTOM, 0, 0);
                return false;
            }
        });

    }

    private void initPopView() {
        popView = View.inflate(this, R.layout.view_popupwindow_mine_head, null);
        // The popup is focusable, so it takes key input such as back while it is shown.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        cameraTv = popView.findViewById(R.id.tv_camera);
        albumTv = popView.findViewById(R.id.tv_album);
        saveTv = popView.findViewById(R.id.tv_save_pic);
        cancleTv = popView.findViewById(R.id.tv_cancle);
        cameraTv.setOnClickListener(this);
        albumTv.setOnClickListener(this);
        saveTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
        PopupWindowUtils.setOnDismissListener(this, popupWindow);
    }

    @Override
    public void onClick(View view) {
        // Every handled branch dismisses the popup itself; for save, it is dismissed even when
        // there is nothing to download.
        switch (view.getId()) {
            case R.id.tv_album:
                PhotoUtils.startPhotoPick(this, CODE_PIC_PHOTO);
                popupWindow.dismiss();
                break;
            case R.id.tv_camera:
                // A fresh name is used for each capture. Any file with that name is deleted and
                // recreated empty so the camera writes into a new file.
                photoName = PhotoUtils.getPhotoFileName();
                tempFile = new File(getExternalCacheDir(), photoName);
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
                popupWindow.dismiss();
                break;
            case R.id.tv_cancle:
                popupWindow.dismiss();
                break;
            case R.id.tv_save_pic:
                MyAppConfig.buildPath("download");
                // The avatar is read again through getAllUserInfo instead of from headUrl.
                String downloadUrl = getAllUserInfo().getAvatar();
                // With no avatar URL, the popup simply closes and nothing is queued.
                if (TextUtils.isEmpty(downloadUrl)) {
                    popupWindow.dismiss();
                    break;
                }
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);//手机网络和wifi都可以下载
                // No system notification is shown for this download.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                // The file lands under the public directory type "jane", at hotel/download/ plus
                // the name PhotoUtils.getName derives from the URL.
                request.setDestinationInExternalPublicDir("jane",
                        "hotel" + File.separator + "download" + File.separator + PhotoUtils.getName(downloadUrl));
                DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                // enqueue only queues the download, so the toast below reports queueing, not a
                // finished file.
                downloadManager.enqueue(request);
                popupWindow.dismiss();
                AndroidUtil.Toast("保存成功");
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the stored photoName, tempFile and imageuri
        // stay as they were.
        if (resultCode == RESULT_OK) {
            MyAppConfig.buildPath("cache");
            if (requestCode == CODE_PIC_CAMERA) {//拍照之后裁剪
                // The crop reads the same imageuri the camera just wrote to.
                PhotoUtils.startPhotoZoom2(this, CODE_PIC_CUT, imageuri,
                        10, 10);
            } else if (requestCode == CODE_PIC_PHOTO) {//从相册选取图片之后
                // For a gallery pick, the chosen image's URI arrives as the intent data.
                imageuri = data.getData();
//              裁剪结果写入临时文件
                photoName = PhotoUtils.getPhotoFileName();
                tempFile = new File(MyAppConfig.SDCARD_APP_ROOT + File.separator + "cache", photoName);
                PhotoUtils.startPhotoZoom(this, CODE_PIC_CUT, imageuri, tempFile, 10, 10);
            } else if (requestCode == CODE_PIC_CUT) {
                //裁剪完成之后
//              上传服务器
                getOssInfo();
            }
        }
    }


    /**
     * Shows the progress dialog and posts with no parameters to get upload settings. The JSON
     * reply is parsed into an OSSBean and passed straight to the upload. The upload callbacks
     * cancel the dialog on both success and failure.
     */
    private void getOssInfo() {
        showProgressDialog();
        Http.post(null, "http://www.hotel-api.example:8080/api/oss/createParameters.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                OSSBean ossBean = new Gson().fromJson(result, OSSBean.class);
                uploadImgToAliyun(ossBean);
            }
        });
    }

    /**
     * Builds a new OSS client from the STS values in the bean each time it runs. It then uploads
     * tempFile asynchronously under the key "android/" plus photoName.
     */
    private void uploadImgToAliyun(OSSBean ossBean) {
        String endpoint = ossBean.getEndPoint();

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

        String accessKeyId = ossBean.getAccessKeyId();
        String accessKeySecret = ossBean.getAccessKeySecret();
        String securityToken = ossBean.getSecurityToken();

        // The access key, secret and security token all come from the server reply rather than
        // from the app.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);

        String bucketName = ossBean.getBucketName();
        // The public address is the bean's URL prefix joined to the object key. For example,
        // prefix "cdn/" and photo "a.jpg" give "cdn/android/a.jpg", so the prefix needs its own
        // trailing separator.
        final String objectName = ossBean.getUrl() + "android/" + photoName;//上传后图片的访问地址
        String uploadFilePath = tempFile.getPath();

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, "android/" + photoName, uploadFilePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        //异步上传
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                L.e("PutObject", "UploadSuccess");
                L.e("ETag", result.getETag());
                L.e("RequestId", result.getRequestId());
                // A final copy so the Runnable below can capture it.
                final String imgUrl = objectName;
                // The SDK reports completion off the main thread, so dialog and update work is
                // posted through getHandler() onto the UI thread.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        cancleProgressDialog();
                        updateHeadImg(imgUrl);
                    }
                });

            }

            // Either exception argument may be null, so each one is checked before it is logged.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {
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
                        cancleProgressDialog();
                        AndroidUtil.Toast("上传失败");
                    }
                });
            }
        });
    }

    /**
     * Sends only the avatar field. On success it reloads the image, updates the bean and persists
     * it. On failure it only logs, leaving the image and stored info unchanged.
     */
    private void updateHeadImg(final String imgUrl) {
        Map<String, Object> map = new HashMap<>();
        map.put("avatar", imgUrl);
        Http.post(map, "http://www.hotel-api.example:8080/api/updateUserInfo", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                Glide.with(MineInfoHeadActivity.this).load(imgUrl).into(headImg);
                userInfoBean.setAvatar(imgUrl);
                // MineInfoNameActivity saves under the same key, so both screens keep one shared
                // stored user record.
                MySpUtil.getInstance().set("sp_key_user_all_info", userInfoBean);
            }
        });
    }

}
