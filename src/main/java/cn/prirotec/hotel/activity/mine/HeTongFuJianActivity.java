/*
 * Fills four image slots with photos and uploads each one to Alibaba Cloud OSS, or shows existing
 * images read-only when started with type 2. In edit mode, tapping a slot's add button stores its
 * index in picType and opens a camera/album popup. onActivityResult copies the chosen picture into
 * a cache file and shows it in that slot. Then getOssInfo fetches temporary STS credentials from
 * the server, and uploadImgToAliyun uploads the file on a background thread. On success, the
 * object URL is stored in hashMap under the slot index, and the submit button returns hashMap to
 * the caller as the "map" extra. picType, photoName, tempFile and imageuri carry one pick from
 * selection through to the end of its upload, so they always describe the most recent pick.
 */
package cn.prirotec.hotel.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyAppConfig;
import cn.prirotec.hotel.bean.OSSBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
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
import java.util.HashMap;

public class HeTongFuJianActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fangdong_front)
    ImageView fangdongFront;
    @BindView(R.id.fangdong_front_add)
    ImageView fangdongFrontAdd;
    @BindView(R.id.fangdong_frong_clear)
    ImageView fangdongFrongClear;
    @BindView(R.id.fangdong_back)
    ImageView fangdongBack;
    @BindView(R.id.fangdong_back_add)
    ImageView fangdongBackAdd;
    @BindView(R.id.fangdong_back_clear)
    ImageView fangdongBackClear;
    @BindView(R.id.fangchanzheng_one)
    ImageView fangchanzhengOne;
    @BindView(R.id.fangchanzheng_one_add)
    ImageView fangchanzhengOneAdd;
    @BindView(R.id.fangchanzheng_one_clear)
    ImageView fangchanzhengOneClear;
    @BindView(R.id.fangchanzheng_two)
    ImageView fangchanzhengTwo;
    @BindView(R.id.fangchanzheng_two_add)
    ImageView fangchanzhengTwoAdd;
    @BindView(R.id.fangchanzheng_two_clear)
    ImageView fangchanzhengTwoClear;
    @BindView(R.id.btn_shenhe)
    Button btnShenhe;
    private File tempFile;
    private String photoName;
    private Uri imageuri;
    private TextView cameraTv, collectionTv, cancleTv;
    private View picView;
    private PopupWindow picPopupWindow;
    /**
     * These request codes tell camera results apart from album results in onActivityResult.
     */
    private int CODE_PIC_CAMERA = 11, CODE_PIC_PHOTO = 22;
    /**
     * picType holds the slot index, 0–3, in the order front, back, first and second certificate
     * photo. onViewClicked writes it; the result handler and the upload's success callback read
     * it.
     */
    private int picType = 0;
    /**
     * This map goes from slot index to uploaded URL. It is pre-filled so every slot 0–3 exists
     * even if nothing was uploaded for it.
     */
    private HashMap<Integer, String> hashMap = new HashMap<>();
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_he_tong_fu_jian);
        ButterKnife.bind(this);

        initToolbar();

        // Each of the four keys starts as an empty string, so the returned map always has exactly
        // four entries.
        for (int i = 0; i < 4; i++) {
            hashMap.put(i, "");
        }

        setTitle("合同附件");
        Intent intent = getIntent();
        // Type 2 is the read-only view. Other values, including the default 0 when the extra is
        // absent, open the editable form.
        if (intent.getIntExtra("type", 0) == 2) {
            String landLoadHouse = intent.getStringExtra("landLoadHouse");
            Glide.with(this).load(intent.getStringExtra("landLoadFront")).into(fangdongFront);
            Glide.with(this).load(intent.getStringExtra("landLoadBack")).into(fangdongBack);
            // landLoadHouse must be non-null in view mode. It is a comma-separated list, and only
            // the first two entries are shown: for example "a,b,c" loads a and b, while "a" fills
            // only the first certificate slot.
            String[] split = landLoadHouse.split(",");
            if (split.length > 1) {
                Glide.with(this).load(split[0]).into(fangchanzhengOne);
                Glide.with(this).load(split[1]).into(fangchanzhengTwo);
            } else {
                Glide.with(this).load(split[0]).into(fangchanzhengOne);
            }

            fangdongFrontAdd.setVisibility(View.GONE);
            fangdongBackAdd.setVisibility(View.GONE);
            fangchanzhengOneAdd.setVisibility(View.GONE);
            fangchanzhengTwoAdd.setVisibility(View.GONE);
            btnShenhe.setVisibility(View.GONE);
            tvOne.setText("身份证正面");
            tvTwo.setText("身份证反面");
            tvThree.setText("房产证照片1");
            tvFour.setText("房产证照片2");

        } else {
            // The popup is built only in edit mode; view mode hides every add button, so nothing
            // there opens it.
            initPop();
        }
    }

    private void initPop() {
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

    /**
     * This is the edit-mode entry point. It is started for a result so the caller receives the
     * "map" extra from the submit button.
     */
    public static void start(Activity context, int requestCode, int type) {
        Intent intent = new Intent(context, HeTongFuJianActivity.class).putExtra("type", type);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * This is the view-mode entry point. It passes image URLs to display and expects no result.
     */
    public static void start(Activity context, int type, String landLoadFront, String landLoadBack, String landLoadHouse) {
        Intent intent = new Intent(context, HeTongFuJianActivity.class)
                .putExtra("landLoadFront", landLoadFront)
                .putExtra("landLoadBack", landLoadBack)
                .putExtra("landLoadHouse", landLoadHouse)
                .putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Only the submit button and the four add buttons have cases below. Clicks on the image views
     * and clear buttons are bound but match no case, so they do nothing.
     */
    @OnClick({R.id.fangdong_front, R.id.fangdong_frong_clear, R.id.fangdong_front_add, R.id.fangdong_back, R.id.fangdong_back_clear, R.id.fangdong_back_add, R.id.fangchanzheng_one, R.id.fangchanzheng_one_clear, R.id.fangchanzheng_one_add, R.id.fangchanzheng_two, R.id.fangchanzheng_two_clear, R.id.fangchanzheng_two_add, R.id.btn_shenhe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_shenhe:
                // The HashMap travels as a Serializable extra. Slots whose upload never succeeded
                // still hold "".
                setResult(RESULT_OK, new Intent().putExtra("map", hashMap));
                finish();
                break;
            case R.id.fangdong_front_add:
                picType = 0;
                picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fangdong_back_add:
                picType = 1;
                picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fangchanzheng_one_add:
                picType = 2;
                picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fangchanzheng_two_add:
                picType = 3;
                picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camera:
                MyAppConfig.buildPath("cache");
                photoName = PhotoUtils.getPhotoFileName();
                tempFile = new File(MyAppConfig.getPath("cache"), photoName);
                try {
                    // Deleting and recreating the file leaves an empty file at a known path for
                    // the camera to write into. Failures are only printed, and the camera is still
                    // launched.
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
                picPopupWindow.dismiss();
                break;
            case R.id.tv_album:
                MyAppConfig.buildPath("cache");
                PhotoUtils.startPhotoPick(this, CODE_PIC_PHOTO);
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
        // A cancelled pick does nothing: the slot image, hashMap and the progress dialog are left
        // as they were.
        if (resultCode == RESULT_OK) {
            MyAppConfig.buildPath("cache");
            if (requestCode == CODE_PIC_CAMERA) {
                // The camera has written to the file behind imageuri. The same tempFile and
                // photoName are then used as the upload source and object name.
                PhotoUtils.uriToFile(imageuri, tempFile);
                switch (picType) {
                    case 0:
                        fangdongFront.setImageURI(imageuri);
                        break;
                    case 1:
                        fangdongBack.setImageURI(imageuri);
                        break;
                    case 2:
                        fangchanzhengOne.setImageURI(imageuri);
                        break;
                    case 3:
                        fangchanzhengTwo.setImageURI(imageuri);
                        break;
                }
                getOssInfo();
            } else if (requestCode == CODE_PIC_PHOTO) {
                // An album result arrives as a URI in data. It is copied into a new cache file
                // under a fresh photoName, so the upload step has a local file path to read.
                imageuri = data.getData();
                photoName = PhotoUtils.getPhotoFileName();
                tempFile = new File(MyAppConfig.SDCARD_APP_ROOT + File.separator + "cache", photoName);
                PhotoUtils.uriToFile(imageuri, tempFile);
                switch (picType) {
                    case 0:
                        fangdongFront.setImageURI(imageuri);
                        break;
                    case 1:
                        fangdongBack.setImageURI(imageuri);
                        break;
                    case 2:
                        fangchanzhengOne.setImageURI(imageuri);
                        break;
                    case 3:
                        fangchanzhengTwo.setImageURI(imageuri);
                        break;
                }
                getOssInfo();
            }
        }
    }

    /**
     * The progress dialog stays up until the credential request fails or the upload completes,
     * successfully or not.
     */
    private void getOssInfo() {
        showProgressDialog2();
        Http.post(null, "http://www.hotel.example:8080/api/oss/createParameters.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                cancleProgressDialog2();
            }

            @Override
            public void onSuccess(String result) {
                // The server response is parsed into an OSSBean holding the endpoint, STS key,
                // secret and token, bucket, and base URL used below.
                final OSSBean ossBean = new Gson().fromJson(result, OSSBean.class);
                // Client construction and the upload call run on a new thread rather than on the
                // HTTP callback's thread.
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
     * Builds an OSS client from the temporary credentials, with 15-second timeouts, up to 5
     * concurrent requests and 2 retries. It uploads tempFile under the key "android/pic/" +
     * photoName. The SDK's completion callbacks are not on the UI thread, so dialog, toast and
     * hashMap updates are posted through getHandler().
     */
    private void uploadImgToAliyun(final OSSBean ossBean) {
        String endpoint = ossBean.getEndPoint();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒。
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒。
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个。
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次。
        //使用STS鉴权模式初始化OSSClient。
        String accessKeyId = ossBean.getAccessKeyId();
        String accessKeySecret = ossBean.getAccessKeySecret();
        String securityToken = ossBean.getSecurityToken();

        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        final OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        String bucketName = ossBean.getBucketName();
        // This key prefix is repeated when the URL is stored on success; the two must stay
        // identical or the stored URL will not point at the uploaded object.
        final String objectKey = "android/pic/" + photoName;
        final String uploadFilePath = tempFile.getPath();

        L.e("uploadFilePath:" + uploadFilePath);

        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
        // 异步上传时可以设置进度回调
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
                        cancleProgressDialog2();
                        // The stored URL is the server's base URL followed by the object key; with
                        // base B and photo p.jpg it is B + "android/pic/p.jpg". picType is read
                        // when this runnable runs, not when the upload started.
                        hashMap.put(picType, ossBean.getUrl() + "android/pic/" + photoName);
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
                // On failure the slot still shows the local picture, but hashMap keeps its
                // previous value for that slot.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        cancleProgressDialog2();
                        Toast.makeText(HeTongFuJianActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
