/*
 * Collects a real name, an ID number and front and back ID photos, uploads each photo to OSS
 * storage, and then posts the text and the two photo URLs to the server. When started with type
 * true, it first loads earlier auth data into the fields and both image slots. Tapping an image
 * slot sets isZheng or isFan and opens a camera or album popup. The result comes back in
 * onActivityResult, which fills photos, photoName and index and calls getOssInfo. getOssInfo
 * fetches temporary credentials, and uploadImgToAliyun then puts the file and writes the URL into
 * the slot that was flagged. Submitting gets past validate only once both URL fields are
 * non-empty.
 */
package cn.prirotec.hotel.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyAppConfig;
import cn.prirotec.hotel.bean.OSSBean;
import cn.prirotec.hotel.bean.mine.AuthFanXianBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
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
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

public class RealNameAuthenticationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_authentication_name)
    EditText etAuthenticationName;
    @BindView(R.id.et_authentication_id)
    EditText etAuthenticationId;
    @BindView(R.id.iv_authentication_zheng)
    ImageView ivAuthenticationZheng;
    @BindView(R.id.iv_authentication_fan)
    ImageView ivAuthenticationFan;
    /**
     * nameStr and idStr are read from the inputs only on submit. authZhengPic and authFanPic hold
     * remote URLs, either loaded in onCreate or set after a successful upload, and never local
     * paths.
     */
    private String nameStr, idStr, authZhengPic;
    private PopupWindow picPopupWindow;
    private View picView;
    private TextView cameraTv, collectionTv, cancleTv;
    /**
     * Request codes passed to the camera and the picker and matched in onActivityResult. They only
     * need to differ from each other.
     */
    private int CODE_PIC_CAMERA = 0x0b;
    private int CODE_PIC_PHOTO = 0x16;
    /**
     * Cleared and filled on each activity result, but never read in this class.
     */
    private List<String> photoNameList = new ArrayList<>();
    private Uri imageuri;
    private File tempFile;
    /**
     * Local paths of the photo being uploaded. Index 0 is what the upload success handler shows in
     * the image slot.
     */
    private ArrayList<String> photos = new ArrayList<String>();
    private String photoName;
    /**
     * Tells uploadImgToAliyun which path to send. A value of 1 means the camera's tempFile, and 2
     * means the first album pick in photos.
     */
    private int index = 1;
    /**
     * At most one of these is true at a time. It names the slot that the next finished upload
     * fills, and both are cleared once the upload succeeds or fails.
     */
    private boolean isZheng = false, isFan = false;
    /**
     * Starts as "" so that validate rejects it until an upload or the auth query sets it.
     */
    private String authFanPic = "";
    /**
     * Copied from the start intent. True means earlier auth data should be fetched and shown for
     * editing.
     */
    private boolean type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_authentication);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("实名认证");

        initPopView();

        // A missing extra defaults to false, so a plain launch shows an empty form.
        type = getIntent().getBooleanExtra("type", false);
        if (type) {
            Map<String, Object> map = new HashMap<>();
            Http.post(map, "http://www.hotel-service.example:8080/api/homestayQualification/queryAuth.do", new HttpResult() {
                @Override
                public void onFailed(String msg) {
                    L.e(msg);
                }

                @Override
                public void onSuccess(String result) {
                    // Fills all four fields from the returned data. Setting authZhengPic and
                    // authFanPic lets a resubmit pass validate without uploading again.
                    AuthFanXianBean authFanXianBean = new Gson().fromJson(JsonUtils.getData(result), AuthFanXianBean.class);
                    etAuthenticationName.setText(authFanXianBean.getRealName());
                    etAuthenticationId.setText(authFanXianBean.getIdCard());
                    Glide.with(RealNameAuthenticationActivity.this).load(authFanXianBean.getIdCardImgBefore()).into(ivAuthenticationZheng);
                    Glide.with(RealNameAuthenticationActivity.this).load(authFanXianBean.getIdCardImgAfter()).into(ivAuthenticationFan);
                    authZhengPic = authFanXianBean.getIdCardImgBefore();
                    authFanPic = authFanXianBean.getIdCardImgAfter();
                }
            });
        }
    }


    /**
     * Entry point for other screens. The type flag travels as the "type" extra that onCreate reads
     * back.
     */
    public static void start(Context context, boolean type) {
        Intent intent = new Intent(context, RealNameAuthenticationActivity.class).putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Builds the bottom sheet once and reuses it for both image slots. Its three items are routed
     * to onClick in this class.
     */
    private void initPopView() {
        picView = View.inflate(this, R.layout.view_popupwindow_fabu_pic, null);
        picPopupWindow = new PopupWindow(picView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        cameraTv = (TextView) picView.findViewById(R.id.tv_camera);
        collectionTv = (TextView) picView.findViewById(R.id.tv_album);
        cancleTv = (TextView) picView.findViewById(R.id.tv_cancle);
        cameraTv.setOnClickListener(this);
        collectionTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
        // Background dimming is set to 0.5 when the popup is shown, and this helper handles the
        // dismiss side.
        PopupWindowUtils.setOnDismissListener(this, picPopupWindow);
    }

    /**
     * Submit sends the form. Either image opens the photo popup after noting which side the next
     * upload belongs to.
     */
    @OnClick({R.id.btn_authentication_commit, R.id.iv_authentication_zheng, R.id.iv_authentication_fan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_authentication_commit:
                nameStr = etAuthenticationName.getText().toString().trim();
                idStr = etAuthenticationId.getText().toString().trim();

                // If validate fails it has already shown a toast, so nothing is sent.
                if (validate()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("realName", nameStr);
                    map.put("idCard", idStr);
                    map.put("idCardImgBefore", authZhengPic);
                    map.put("idCardImgAfter", authFanPic);
                    Http.post(map, "http://www.hotel-service.example:8080/api/homestayQualification/auth.do", new HttpResult() {
                        @Override
                        public void onFailed(String msg) {
                            L.e(msg);
                        }

                        @Override
                        public void onSuccess(String result) {
                            L.e(result);
                            AndroidUtil.Toast("实名认证信息已提交，请耐心等待审核");
                            finish();
                        }
                    });
                }

                break;
            case R.id.iv_authentication_zheng:
                // Both flags are set, not just one, so a leftover flag from an earlier tap cannot
                // make one upload fill both slots.
                isZheng = true;
                isFan = false;
                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_authentication_fan:
                isFan = true;
                isZheng = false;
                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Checks the fields in order and toasts only the first problem. For example, with a name
     * filled but an empty ID number it shows the ID prompt and returns false without checking the
     * photos.
     */
    private boolean validate() {
        boolean valid = false;

        if (TextUtils.isEmpty(nameStr)) {
            AndroidUtil.Toast("请填写您的姓名");
        } else if (TextUtils.isEmpty(idStr)) {
            AndroidUtil.Toast("请填写您的身份证");
        } else if (TextUtils.isEmpty(authZhengPic)) {
            AndroidUtil.Toast("请上传身份证正面照片");
        } else if (TextUtils.isEmpty(authFanPic)) {
            AndroidUtil.Toast("请上传身份证反面照片");
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * The progress dialog opened here is closed by the failure branch below or by the upload
     * callbacks. It stays up across the whole fetch-then-upload chain.
     */
    private void getOssInfo() {
        showProgressDialog2();
        Http.post(null, "http://www.hotel-service.example:8080/api/oss/createParameters.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                cancleProgressDialog2();
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                // The whole response is parsed as OSSBean, unlike the auth query, which goes
                // through JsonUtils.getData first.
                final OSSBean ossBean = new Gson().fromJson(result, OSSBean.class);

                // The OSS client is built and the upload queued off the thread that runs this
                // callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        uploadImgToAliyun(ossBean);
                    }
                }).start();
            }
        });
    }

    /**
     * Builds a client from the temporary key, secret and token in ossBean and puts one file under
     * the "android/pic/" prefix. It then stores the public URL in the flagged slot.
     */
    private void uploadImgToAliyun(final OSSBean ossBean) {
        String endpoint = ossBean.getEndPoint();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，默认15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求书，默认5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次

        String accessKeyId = ossBean.getAccessKeyId();
        String accessKeySecret = ossBean.getAccessKeySecret();
        String securityToken = ossBean.getSecurityToken();

        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        String bucketName = ossBean.getBucketName();
        // The same key is rebuilt in the success handler to form the URL. For a photoName of
        // x.jpg, the key is android/pic/x.jpg and the stored URL is getUrl() followed by that key.
        String objectKey = "android/pic/" + photoName;
        String uploadFilePath;
        // For camera shots the file is the tempFile made in onClick. For album picks it is the
        // first path returned by the picker.
        if (index == 1) {
            uploadFilePath = tempFile.getPath();
        } else {
            uploadFilePath = photos.get(0);
        }
        L.e("uploadFilePath:" + uploadFilePath);

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        // Completion is reported through the callback below, and UI work in both branches is
        // handed to getHandler() rather than done inside it.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                L.e("PutObject", "UploadSuccess");

                L.e("ETag", result.getETag());
                L.e("RequestId", result.getRequestId());

                // Shows the local file at photos index 0 in the slot and records the remote URL.
                // The photo stays local until this point, so a failed upload leaves the old URL in
                // place.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        cancleProgressDialog2();
                        // The two checks are separate, but the taps in onViewClicked leave at most
                        // one flag true.
                        if (isZheng) {
                            Glide.with(RealNameAuthenticationActivity.this).load(photos.get(0)).into(ivAuthenticationZheng);
                            isZheng = false;
                            authZhengPic = ossBean.getUrl() + "android/pic/" + photoName;
                        }
                        if (isFan) {
                            Glide.with(RealNameAuthenticationActivity.this).load(photos.get(0)).into(ivAuthenticationFan);
                            isFan = false;
                            authFanPic = ossBean.getUrl() + "android/pic/" + photoName;
                        }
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
                // Dismisses the dialog and clears both flags, so a late result cannot write into a
                // slot. The user has to tap the image again to retry.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        cancleProgressDialog2();
                        isZheng = false;
                        isFan = false;
                    }
                });
            }
        });
    }

    /**
     * Handles the popup items. Camera prepares a file and a URI for the camera to write into,
     * album launches a single-photo picker, and each choice closes the popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camera:
                MyAppConfig.buildPath("cache");
                photoName = PhotoUtils.getPhotoFileName();
                tempFile = new File(MyAppConfig.getPath("cache"), photoName);
                // Any old file with the same name is removed and an empty one created, so the
                // camera writes into a fresh file.
                try {
                    if (tempFile.exists()) {

                        tempFile.delete();
                    }
                    tempFile.createNewFile();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    imageuri = FileProvider.getUriForFile(this, "cn.prirotec.hotle.fileprovider", tempFile);
                } else {
                    imageuri = Uri.fromFile(tempFile);
                }
                PhotoUtils.startCamera2(this, imageuri, CODE_PIC_CAMERA);
                picPopupWindow.dismiss();
                break;
            case R.id.tv_album:
                MyAppConfig.buildPath("cache");
                // Asks for exactly one photo, which is why later code reads only photos index 0.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(false)
                        .setPreviewEnabled(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(this, CODE_PIC_PHOTO);
                picPopupWindow.dismiss();
                break;
            case R.id.tv_cancle:
                picPopupWindow.dismiss();
                break;
        }
    }

    /**
     * Handles both photo sources. Each one sets index and photoName to match before starting the
     * upload chain.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker changes nothing, and the slot keeps its current image and
        // URL.
        if (resultCode == RESULT_OK) {
            // Clears results from the previous pick so that index 0 is the new photo.
            photos.clear();
            photoNameList.clear();
            MyAppConfig.buildPath("cache");
            if (requestCode == CODE_PIC_CAMERA) {
                index = 1;
                // The tempFile path, not the URI, is what gets uploaded and shown.
                PhotoUtils.uriToFile(imageuri, tempFile);
                photos.add(tempFile.getAbsolutePath());
                photoNameList.add(tempFile.getAbsolutePath());

                getOssInfo();
            } else if (requestCode == CODE_PIC_PHOTO) {
                index = 2;
                // Replaces the list with the picker's own list of chosen paths.
                photos = (ArrayList<String>) data.getStringArrayListExtra("SELECTED_PHOTOS");
                // The object key comes from PhotoUtils, while the file sent is still the picked
                // path in photos.
                photoName = PhotoUtils.getPhotoFileName(0);
                photoNameList.add(photoName);

                getOssInfo();
            }
        }
    }
}
