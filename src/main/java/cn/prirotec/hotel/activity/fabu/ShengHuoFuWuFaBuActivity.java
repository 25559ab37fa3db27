/*
 * Collects a service-provider listing (phone, name, business or personal type, building and
 * address chosen on another screen, an introduction and up to nine photos) and posts it to the
 * server. Photos come from the camera or a picker offered in a bottom popup. onActivityResult
 * fills photos and photoNameList as parallel lists, getOssInfo fetches temporary storage
 * credentials, and uploadImgToAliyun uploads each file and appends its URL to picArrayList, which
 * the grid adapter shows. On submit, checkInput copies the fields into the string fields that
 * sendRequestAdd reads, so it must run first; success opens the end screen and closes this and the
 * choose screen.
 */
package cn.prirotec.hotel.activity.fabu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.fabu.PictureAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyActivityManager;
import cn.prirotec.hotel.base.MyAppConfig;
import cn.prirotec.hotel.bean.OSSBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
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
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

/**
 * 生活服务发布Activity
 */
public class ShengHuoFuWuFaBuActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {


    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.tv_xiaoqu)
    TextView tvXiaoqu;
    @BindView(R.id.tv_ju_ti_di_zhi)
    TextView tvJuTiDiZhi;
    @BindView(R.id.rv_pick_choose)
    RecyclerView picRecyclerView;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;

    /**
     * Set by onCheckedChanged. It picks the "type" value sent ("0" business, "1" personal) and
     * whether checkInput requires a building.
     */
    private boolean isBusiness = false;

    /**
     * Remote URLs of uploaded pictures, shown by picAdapter and joined with commas on submit; its
     * size limits further additions against MAX_PIC_LENGTH.
     */
    private ArrayList<String> picArrayList;
    /**
     * Coordinates returned by the building picker; both stay 0 when no building was chosen,
     * because the fields default to 0 and getDoubleExtra falls back to 0.
     */
    private double x, y;

    private PopupWindow picPopupWindow;
    /**
     * These five are filled by checkInput and read by sendRequestAdd.
     */
    private String tvXiaoquStr;
    private String tvJuTiDiZhiStr;
    private String etNameStr;
    private String etPhoneStr;
    private String etIntroduceStr;

    private PictureAdapter picAdapter;

    private int MAX_PIC_LENGTH = 9; //图片最大数量
    /**
     * Paired by index with photos: entry i is the object name for local file i. Both lists are
     * rebuilt on each successful activity result.
     */
    private List<String> photoNameList = new ArrayList<>();
    private ArrayList<String> photos = new ArrayList<>();


    /**
     * Request codes that onActivityResult uses to tell the building picker, camera and album
     * results apart.
     */
    private int CODE_XIAOQU = 2;

    private int CODE_PIC_CAMERA = 11;
    private int CODE_PIC_PHOTO = 22;

    private TextView cameraTv;

    /**
     * Camera target kept across the camera round trip so onActivityResult can find the captured
     * file.
     */
    private String photoName;
    private File tempFile; //照片文件
    private Uri imageuri; //照片地址
    /**
     * Taken from the launching intent and forwarded unchanged in the submit request.
     */
    private String firstCategory;
    private String secondCategory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheng_huo_fu_wu_fa_bu);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The extra keys "first" and "second" must match the ones initView reads.
     */
    public static void start(Context context, String first, String second) {
        Intent intent = new Intent(context, ShengHuoFuWuFaBuActivity.class);
        intent.putExtra("first", first);
        intent.putExtra("second", second);
        context.startActivity(intent);
    }

    private void initView() {
        initToolbar();
        setTitle("服务商类别");
        Intent intent = getIntent();
        firstCategory = intent.getStringExtra("first");
        secondCategory = intent.getStringExtra("second");
        initPopWindow();
        rgType.setOnCheckedChangeListener(this);
        picArrayList = new ArrayList<>();
        picAdapter = new PictureAdapter(this, picArrayList);
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        picRecyclerView.setFocusable(false);
        picRecyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new PictureAdapter.OnItemClickListener() {
            @Override
            public void onImg(View view, int position) {
                ImageActivity.start(ShengHuoFuWuFaBuActivity.this, picArrayList.get(position));
            }

            @Override
            public void onAdd(View view, int position) {
                AndroidUtil.hideSoftInputWindow(ShengHuoFuWuFaBuActivity.this, view);
                // Adding is offered only while fewer than nine URLs exist. The album picker is
                // then limited to the remaining slots, e.g. 4 uploaded allows 5 more.
                if (picArrayList.size() < MAX_PIC_LENGTH) {
                    cameraTv.setVisibility(View.VISIBLE);
                    PopupWindowUtils.setBackgroundAlpha(ShengHuoFuWuFaBuActivity.this, 0.5f);
                    picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                } else {
                    AndroidUtil.Toast("最多可上传" + MAX_PIC_LENGTH + "张");
                }
            }

            @Override
            public void onClear(View view, int position) {
                // The negative button deletes and the positive one cancels. Deleting only drops
                // the URL from the list; no storage call is made.
                new AlertDialog.Builder(ShengHuoFuWuFaBuActivity.this)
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

    private void initPopWindow() {
        View picView = View.inflate(this, R.layout.view_popupwindow_fabu_pic, null);
        // Popup with the camera, album and cancel entries, each handled in onClick.
        picPopupWindow = new PopupWindow(picView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        cameraTv = picView.findViewById(R.id.tv_camera);
        TextView collectionTv = picView.findViewById(R.id.tv_album);
        TextView cancleTv = picView.findViewById(R.id.tv_cancle);
        cameraTv.setOnClickListener(this);
        collectionTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
        PopupWindowUtils.setOnDismissListener(this, picPopupWindow);
    }

    /**
     * The building picker is started with CODE_XIAOQU; its name, address and coordinates arrive in
     * onActivityResult.
     */
    @OnClick({R.id.btn_commit, R.id.tv_xiaoqu, R.id.tv_ju_ti_di_zhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xiaoqu:
                VillageActivity.start(this, CODE_XIAOQU);
                break;
            case R.id.btn_commit:
                if (checkInput()) {
                    sendRequestAdd();
                }
                break;
        }
    }

    /**
     * 检查输入的内容
     */
    private boolean checkInput() {
        // Fields are checked in order and only the first empty one is reported. The building is
        // required only for business listings; the address and photos are never checked.
        boolean result = false;
        etPhoneStr = etPhoneNum.getText().toString().trim();
        etNameStr = etName.getText().toString().trim();
        etIntroduceStr = etIntroduce.getText().toString().trim();
        tvXiaoquStr = tvXiaoqu.getText().toString().trim();
        tvJuTiDiZhiStr = tvJuTiDiZhi.getText().toString().trim();

        if (TextUtils.isEmpty(etPhoneStr)) {
            AndroidUtil.Toast("请输入商户手机号");
        } else if (TextUtils.isEmpty(etNameStr)) {
            AndroidUtil.Toast("请输入商户名称");
        } else if (isBusiness && TextUtils.isEmpty(tvXiaoquStr)) {
            AndroidUtil.Toast("请选择商户所在的小区或者商厦");
        } else if (TextUtils.isEmpty(etIntroduceStr)) {
            AndroidUtil.Toast("请输入服务范围介绍");
        } else {
            result = true;
        }

        return result;
    }

    private void sendRequestAdd() {
        // Joins the URLs as comma-separated text, e.g. ["a","b"] gives "a,b," and then "a,b" after
        // the trailing comma is cut. An empty list sends "".
        StringBuilder houseDetailPic = new StringBuilder();
        for (int i = 0; i < picArrayList.size(); i++) {
            houseDetailPic.append(picArrayList.get(i)).append(",");
        }
        if (houseDetailPic.length() > 0) {
            houseDetailPic = new StringBuilder(houseDetailPic.substring(0, houseDetailPic.length() - 1));
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("type", isBusiness ? "0" : "1");
        map.put("name", etNameStr);
        map.put("phone", etPhoneStr);
        map.put("pic", houseDetailPic.toString());
        map.put("buildingName", tvXiaoquStr);
        map.put("addressDetail", tvJuTiDiZhiStr);
        // 0 for both when no building was picked.
        map.put("x", x);
        map.put("y", y);
        map.put("merchantContent", etIntroduceStr);
        map.put("firstCategor", firstCategory);
        map.put("secondCategor", secondCategory);

        L.e(map.toString());

        Http.post(map, "http://www.hotel-api.example:8080/api/hotelServiceMerchant/addItem.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // On success the end screen opens, then this activity and the category choose
                // screen are closed through the activity manager.
                ShengHuoFuWuEndActivity.start(ShengHuoFuWuFaBuActivity.this);
                MyActivityManager.finishActivity(ShengHuoFuWuFaBuActivity.class.getName());
                MyActivityManager.finishActivity(ShengHuoFuWuChooseActivity.class.getName());

            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_business:
                isBusiness = true;
                break;
            case R.id.rb_personal:
                isBusiness = false;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camera:
                // Makes sure the cache directory exists before a file is created in it.
                MyAppConfig.buildPath("cache");
                photoName = PhotoUtils.getPhotoFileName();
                tempFile = new File(MyAppConfig.getPath("cache"), photoName);
                try {
                    // Recreates the target so the camera writes into a fresh, empty file.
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
                // Limits the selection to the slots still free, so the total never passes nine.
                PhotoPicker.builder()
                        //设置可选择的图片数量
                        .setPhotoCount(MAX_PIC_LENGTH - picArrayList.size())
                        //是否显示相机
                        .setShowCamera(false)
                        //是否预览
                        .setPreviewEnabled(true)
                        //是否显示GIF
                        .setShowGif(true)
                        //是否可以预览
                        .setPreviewEnabled(false)
                        .start(this, CODE_PIC_PHOTO);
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
        // Cancelled or failed results are ignored. Any OK result, including the building picker,
        // clears the pending photo lists.
        if (resultCode == RESULT_OK) {
            photos.clear();
            photoNameList.clear();
            MyAppConfig.buildPath("cache");
            // Fills the building and address views and stores the coordinates later sent with the
            // listing.
            if (requestCode == CODE_XIAOQU) {
                String villageName = data.getStringExtra("name");
                String address = data.getStringExtra("address");
                x = data.getDoubleExtra("x", 0);
                y = data.getDoubleExtra("y", 0);
                tvXiaoqu.setText(villageName);
                tvJuTiDiZhi.setText(address);
            }
            // A camera result yields exactly one file, named after tempFile.
            if (requestCode == CODE_PIC_CAMERA) {
                PhotoUtils.uriToFile(imageuri, tempFile);
                photos.add(tempFile.getAbsolutePath());
                photoNameList.add(tempFile.getName());
                getOssInfo();
            } else if (requestCode == CODE_PIC_PHOTO) {

                // The picker returns local paths, which replace the photos list. An object name is
                // generated for each index so the two lists stay paired.
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                for (int i = 0; i < photos.size(); i++) {
                    photoName = PhotoUtils.getPhotoFileName(i);
                    photoNameList.add(photoName);
                    L.e(photos.get(i));
                    L.e(photoName);
                }
                getOssInfo();
            }
        }

    }

    /**
     * 获取OSS信息
     */
    private void getOssInfo() {
        // The progress dialog opened here is closed on failure or when uploadImgToAliyun's counter
        // reaches zero.
        showProgressDialog2();
        Http.post(null, "http://www.hotel-api.example:8080/api/oss/createParameters.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                cancleProgressDialog2();
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                // The response carries the endpoint, temporary STS credentials, bucket name and
                // public URL prefix.
                OSSBean ossBean = new Gson().fromJson(result, OSSBean.class);
                uploadImgToAliyun(ossBean);
            }
        });
    }

    /**
     * Uploads every file in photos asynchronously, building one client per photo from the same
     * credentials. remaining is a one-element array so the callbacks can decrement it. Success and
     * failure both count down, so the dialog closes after the last callback; e.g. with 3 photos, 2
     * successes and 1 failure take it from 3 to 0 and leave two URLs added. URLs are appended in
     * completion order.
     */
    private void uploadImgToAliyun(final OSSBean ossBean) {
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
            // Index i pairs the object name with local path i from photos.
            final String objectKey = "android/pic/" + photoNameList.get(i);
            String uploadFilePath = photos.get(i);
            L.e("----------ii---------" + i + "---------objectKey:" + objectKey + "=====uploadFilePath" + uploadFilePath);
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

                    // Upload callbacks run off the main thread, so list and adapter changes are
                    // posted to the handler.
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The public URL is the prefix from the server plus the object key.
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
                    // Either exception may be null, depending on whether the failure was local or
                    // reported by the service.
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
                            AndroidUtil.Toast("图片上传失败");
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
