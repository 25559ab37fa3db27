/*
 * Lets a user attach identity-card photos for the landlord and the tenant, plus up to two
 * property-certificate photos, for a rental contract, and then submits them to the server. The
 * launch mode in type (1 tenant, 2 landlord, 3 both) decides which sections, title and buttons are
 * shown. Each add icon stores a slot index in picType and opens a camera/album popup.
 * onActivityResult copies the picture into a cache file and records its name and path for that
 * slot, then getOssInfo fetches temporary storage credentials and uploadImgToAliyun puts the files
 * and fills picUrlMap. The save and review buttons check picUrlMap, then chain server posts:
 * landlord ID, certificates, tenant ID and, in mode 3, a final confirmation.
 */
package cn.prirotec.hotel.activity.mine.zuyue;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyActivityManager;
import cn.prirotec.hotel.base.MyAppConfig;
import cn.prirotec.hotel.bean.OSSBean;
import cn.prirotec.hotel.bean.mine.MineZuYueDetailBean;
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
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MineShenFenSheZhiActivity extends BaseActivity implements View.OnClickListener {
    private ImageView fangDongFront, fangDongBack, fangDongFrontAdd, fangDongBackAdd, fangDongBackClear, fangDongFrontClear;
    private ImageView zuKeFront, zuKeBack, zuKeBackAdd, zuKeFrongAdd, zuKeBackClear, zuKeFrontClear;
    private ImageView fangChanOne, fangChanTwo, fangChanOneAdd, fangChanTwoAdd, fangChanOneClear, fangChanTwoClear;
    /**
     * Launch mode read from the intent: 1 shows only the tenant section, 2 only the landlord
     * section, and 3 both sections with the review button; any other value matches no case in
     * initView, so the title stays empty.
     */
    private int type = 0;
    private View picView;
    private PopupWindow picPopupWindow;
    private TextView cameraTv, collectionTv, cancleTv;

    /**
     * Request codes passed to the album and camera launchers and compared in onActivityResult to
     * tell the two kinds of result apart.
     */
    private int CODE_PIC_PHOTO = 0x00000016;
    private int CODE_PIC_CAMERA = 0x0000000B;
    /**
     * Hold the most recent picture between launching the picker and receiving its result; each new
     * pick overwrites them.
     */
    private Uri imageuri;
    private File tempFile;
    private String photoName;
    /**
     * Slot index for the picture being chosen: 0 landlord front, 1 landlord back, 2 certificate
     * one, 3 certificate two, 4 tenant front, 5 tenant back; set before the popup opens and read
     * when the result arrives.
     */
    private int picType = 0;

    @SuppressLint("UseSparseArrays")
    private Map<Integer, String> picNameMap = new HashMap<>();
    private Map<Integer, String> picPathMap = new HashMap<>();
    private Map<Integer, String> picUrlMap = new HashMap<>();
    private TextView zuKeTile, fangDongTile;
    private MineZuYueDetailBean mineZuYueDetailBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_shen_fen_she_zhi);
        initView();
    }

    /**
     * The bean is read back with getSerializableExtra, so it travels as a Serializable extra under
     * the key "MineZuYueDetailBean".
     */
    public static void start(Context context, int type, MineZuYueDetailBean it) {
        Intent intent = new Intent(context, MineShenFenSheZhiActivity.class)
                .putExtra("type", type)
                .putExtra("MineZuYueDetailBean", it);
        context.startActivity(intent);
    }

    private void initView() {
        // A missing extra gives 0, which matches no case below, so no title is set and no
        // visibility is changed.
        type = getIntent().getIntExtra("type", 0);
        mineZuYueDetailBean = (MineZuYueDetailBean) getIntent().getSerializableExtra("MineZuYueDetailBean");
        fangDongFront = (ImageView) findViewById(R.id.fangdong_front);
        fangDongFrontAdd = (ImageView) findViewById(R.id.fangdong_front_add);
        fangDongFrontClear = (ImageView) findViewById(R.id.fangdong_frong_clear);

        fangDongBack = (ImageView) findViewById(R.id.fangdong_back);
        fangDongBackAdd = (ImageView) findViewById(R.id.fangdong_back_add);
        fangDongBackClear = (ImageView) findViewById(R.id.fangdong_back_clear);

        zuKeFront = (ImageView) findViewById(R.id.zuke_front);
        zuKeFrongAdd = (ImageView) findViewById(R.id.zuke_add);
        zuKeFrontClear = (ImageView) findViewById(R.id.zuke_front_clear);

        zuKeBack = (ImageView) findViewById(R.id.zuke_back);
        zuKeBackAdd = (ImageView) findViewById(R.id.zuke_back_add);
        zuKeBackClear = (ImageView) findViewById(R.id.zuke_back_clear);

        fangChanOne = (ImageView) findViewById(R.id.fangchanzheng_one);
        fangChanOneAdd = (ImageView) findViewById(R.id.fangchanzheng_one_add);
        fangChanOneClear = (ImageView) findViewById(R.id.fangchanzheng_one_clear);

        fangChanTwo = (ImageView) findViewById(R.id.fangchanzheng_two);
        fangChanTwoAdd = (ImageView) findViewById(R.id.fangchanzheng_two_add);
        fangChanTwoClear = (ImageView) findViewById(R.id.fangchanzheng_two_clear);
        fangDongTile = (TextView) findViewById(R.id.fangdong_title);
        zuKeTile = (TextView) findViewById(R.id.zuke_title);
        Button btnSave = (Button) findViewById(R.id.btn_upload);
        Button btnCommit = (Button) findViewById(R.id.btn_shenhe);
        LinearLayout llFangDong = (LinearLayout) findViewById(R.id.ll_fangdong);
        LinearLayout llZuKe = (LinearLayout) findViewById(R.id.ll_zuke);

        // Each add icon and both buttons route to onClick, which tells them apart by view id.
        fangDongFrontAdd.setOnClickListener(this);
        fangDongBackAdd.setOnClickListener(this);
        fangChanOneAdd.setOnClickListener(this);
        fangChanTwoAdd.setOnClickListener(this);
        zuKeFrongAdd.setOnClickListener(this);
        zuKeBackAdd.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        initToolbar();
        String titleStr = "";
        switch (type) {
            case 1:
                titleStr = "租客信息设置";
                btnSave.setVisibility(View.VISIBLE);
                llFangDong.setVisibility(View.GONE);
                break;
            case 2:
                titleStr = "房东信息设置";
                btnSave.setVisibility(View.VISIBLE);
                llZuKe.setVisibility(View.GONE);
                break;
            case 3:
                titleStr = "房东和租客信息设置";
                fangDongTile.setVisibility(View.VISIBLE);
                zuKeTile.setVisibility(View.VISIBLE);
                btnCommit.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        setTitle(titleStr);
        // One popup is built here and reused for all six slots; picType, set before it is shown,
        // decides where the chosen picture goes.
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
        switch (v.getId()) {
            case R.id.fangdong_front_add:
                picType = 0;
                picPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fangdong_back_add:
                picType = 1;
                picPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fangchanzheng_one_add:
                picType = 2;
                picPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fangchanzheng_two_add:
                picType = 3;
                picPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.zuke_add:
                picType = 4;
                picPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.zuke_back_add:
                picType = 5;
                picPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_camera://相机
                // Creates a fresh empty file in the cache directory for the camera to write into,
                // first deleting any file that already has the generated name.
                MyAppConfig.buildPath("cache");
                photoName = PhotoUtils.getPhotoFileName();
                tempFile = new File(MyAppConfig.getPath("cache"), photoName);
                try {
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

            case R.id.tv_album://相册

                MyAppConfig.buildPath("cache");
                // The album result arrives as a content URI and is copied to a file in
                // onActivityResult, so no file is prepared here.
                PhotoUtils.startPhotoPick(this, CODE_PIC_PHOTO);
                picPopupWindow.dismiss();
                break;

            case R.id.tv_cancle://取消
                picPopupWindow.dismiss();
                break;
            case R.id.btn_upload:
                // Mode 1 needs both tenant slots (4, 5) uploaded. Mode 2 needs slots 0, 1 and 2,
                // so certificate two (slot 3) is optional. For example, with slots 0 and 1
                // uploaded but no certificate, mode 2 shows the toast and sends nothing.
                if (type == 1) {
                    if (!hasUrls(4, 5)) {
                        AndroidUtil.Toast("请检查是否有未上传的图片");
                        return;
                    }
                    upLoadZuKeID();
                } else if (type == 2) {
                    if (!hasUrls(0, 1, 2)) {
                        AndroidUtil.Toast("请检查是否有未上传的图片");
                        return;
                    }
                    upLoadLandIDAndFangChan();
                }
                break;
            case R.id.btn_shenhe:
                // Every slot that has a local file must also have an uploaded URL. For example,
                // with paths {0,1,4} and URLs {0,1} while slot 4 is still uploading, the check
                // fails. If nothing was picked, both key sets are empty and the check passes.
                if (!picUrlMap.keySet().containsAll(picPathMap.keySet())) {
                    AndroidUtil.Toast("请检查是否有未上传的图片");
                    return;
                }
                new AlertDialog.Builder(this).setTitle("提示").setMessage("确认审核通过后不可修改，是否确认审核通过？").setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing "no" only closes the dialog; nothing is submitted.
                        return;
                    }
                }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts the mode-3 chain with the landlord upload, which then leads to
                        // the certificates, the tenant ID and makeSureData.
                        upLoadLandIDAndFangChan();
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * Returns false at the first slot without an uploaded URL; called with no keys it returns
     * true.
     */
    private boolean hasUrls(int... keys) {
        for (int key : keys) {
            if (picUrlMap.get(key) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Last step of the mode-3 chain: posts the contract id with type "operatorSure", and on
     * success closes this screen through the activity manager.
     */
    private void makeSureData() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("contractId", mineZuYueDetailBean.getContractId());
        map.put("type", "operatorSure");
        Http.post(map, "http://api.hotel-service.example:8080/api/hotelRentContract/depositPay.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                AndroidUtil.Toast("身份信息已经审核");
                MyActivityManager.finishActivity(MineShenFenSheZhiActivity.class.getName());
            }
        });
    }

    /**
     * Posts the tenant's front and back URLs (slots 4 and 5) with the tenant user id. In mode 3 it
     * goes on to makeSureData; in other modes it finishes the screen after success.
     */
    private void upLoadZuKeID() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("idCardImgBefore", picUrlMap.get(4));
        map.put("idCardImgAfter", picUrlMap.get(5));
        map.put("userId", mineZuYueDetailBean.getTenantUserId());
        Http.post(map, "http://api.hotel-service.example:8080/api/addIdCardImg.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                if (type == 3) {
                    AndroidUtil.Toast("租客身份上传成功");
                    makeSureData();
                } else {
                    AndroidUtil.Toast("租客身份上传成功，请耐心等待业务员审核");
                    MyActivityManager.finishActivity(MineShenFenSheZhiActivity.class.getName());
                }
            }
        });
    }

    /**
     * Posts the landlord's ID card URLs (slots 0 and 1), sending an empty string when the landlord
     * user id is null. Only after that succeeds are the certificates posted.
     */
    private void upLoadLandIDAndFangChan() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("idCardImgBefore", picUrlMap.get(0));
        map.put("idCardImgAfter", picUrlMap.get(1));
        map.put("userId", mineZuYueDetailBean.getLandlordUserId()==null?"":mineZuYueDetailBean.getLandlordUserId());
        Http.post(map, "http://api.hotel-service.example:8080/api/addIdCardImg.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                if (picUrlMap.get(2) == null) { // the reviewer picked no certificate: the landlord's stay on file
                    // In mode 2, slot 2 is required before this chain can start, so this branch is
                    // reached only from the review path when no certificate was uploaded.
                    upLoadZuKeID();
                    return;
                }
                Map<String, Object> map = new ArrayMap<>();
                map.put("userId", mineZuYueDetailBean.getLandlordUserId());
                map.put("contractId", mineZuYueDetailBean.getContractId());
                map.put("listingId", mineZuYueDetailBean.getListingId());
                map.put("reservationId", mineZuYueDetailBean.getReservationId());
                // Joins the certificate URLs with a comma: slot 2 alone gives "u2", and slots 2
                // and 3 give "u2,u3".
                map.put("landlordPics", picUrlMap.get(2) + (picUrlMap.get(3) == null ? "" : "," + picUrlMap.get(3)));
                Http.post(map, "http://api.hotel-service.example:8080/api/hotelLandlordPic/addItem.do", new HttpResult() {
                    @Override
                    public void onFailed(String msg) {
                        L.e(msg);
                        AndroidUtil.Toast(msg);

                    }

                    @Override
                    public void onSuccess(String result) {
                        L.e(result);
                        // The same success handler serves both modes: mode 3 continues to the
                        // tenant upload, while mode 2 ends here.
                        if (type == 3) {
                            AndroidUtil.Toast("房东信息上传成功");
                            upLoadZuKeID();
                        } else {
                            AndroidUtil.Toast("房东信息上传成功，请耐心等待业务员审核");
                            MyActivityManager.finishActivity(MineShenFenSheZhiActivity.class.getName());
                        }
                    }
                });
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns before any map is touched, so the slot keeps its
        // previous picture and URL state.
        if (resultCode != RESULT_OK) {
            return;
        }
        MyAppConfig.buildPath("cache");
        if (requestCode == CODE_PIC_CAMERA) {
            // Called on the same file the camera was given, so the cache file holds the final
            // picture before its path is recorded.
            PhotoUtils.uriToFile(imageuri, tempFile);
            switch (picType) {
                case 0:
                    fangDongFront.setImageURI(imageuri);
                    break;
                case 1:
                    fangDongBack.setImageURI(imageuri);
                    break;
                case 2:
                    fangChanOne.setImageURI(imageuri);
                    break;
                case 3:
                    fangChanTwo.setImageURI(imageuri);
                    break;
                case 4:
                    zuKeFront.setImageURI(imageuri);
                    break;
                case 5:
                    zuKeBack.setImageURI(imageuri);
                    break;
                default:
                    break;
            }
            // Recording the name and path replaces any earlier picture for this slot, and
            // getOssInfo then starts the upload that will fill in its URL.
            picNameMap.put(picType, photoName);
            picPathMap.put(picType, tempFile.getPath());
            getOssInfo();
        } else if (requestCode == CODE_PIC_PHOTO) {
            // The album returns a content URI, which is copied into a newly named cache file
            // because the upload needs a local file path.
            imageuri = data.getData();
            photoName = PhotoUtils.getPhotoFileName();
            tempFile = new File(MyAppConfig.SDCARD_APP_ROOT + File.separator + "cache", photoName);
            PhotoUtils.uriToFile(imageuri, tempFile);
            switch (picType) {
                case 0:
                    fangDongFront.setImageURI(imageuri);
                    break;
                case 1:
                    fangDongBack.setImageURI(imageuri);
                    break;
                case 2:
                    fangChanOne.setImageURI(imageuri);
                    break;
                case 3:
                    fangChanTwo.setImageURI(imageuri);
                    break;
                case 4:
                    zuKeFront.setImageURI(imageuri);
                    break;
                case 5:
                    zuKeBack.setImageURI(imageuri);
                    break;
                default:
                    break;
            }
            picNameMap.put(picType, photoName);
            picPathMap.put(picType, tempFile.getPath());
            getOssInfo();//上传阿里云
        }
    }

    private void getOssInfo() {
        // Drops this slot's old URL first, so a replaced picture counts as not uploaded until its
        // new upload succeeds. The progress dialog stays up until the credential request fails or
        // an upload finishes.
        picUrlMap.remove(picType);
        showProgressDialog2();
        Http.post(null, "http://api.hotel-service.example:8080/api/oss/createParameters.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                cancleProgressDialog2();
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                // result holds temporary OSS credentials, so it is not logged
                OSSBean ossBean = new Gson().fromJson(result, OSSBean.class);
                uploadImgToAliyun(ossBean);
            }
        });
    }

    /**
     * Uploads every slot in picNameMap, not only the one just picked, each under its own object
     * key. For example, after picking slots 0 and then 1, the second call puts both files again.
     * Each slot's URL is recorded as its own put succeeds.
     */
    private void uploadImgToAliyun(final OSSBean ossBean) {
        String endpoint = ossBean.getEndPoint();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        String accessKeyId = ossBean.getAccessKeyId();
        String accessKeySecret = ossBean.getAccessKeySecret();
        String securityToken = ossBean.getSecurityToken();
        // Builds the temporary credentials returned by the server once and shares them among all
        // puts in this call.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);

        Set<Integer> integers = picNameMap.keySet();
        for (final Integer integer : integers) {

        final    String s = picNameMap.get(integer);
        final    String s1 = picPathMap.get(integer);

            // Creates a separate client for each slot, all with the same endpoint, credentials and
            // configuration.
            OSS oss = new OSSClient(this.getApplicationContext(), endpoint, credentialProvider, conf);
            String bucketName = ossBean.getBucketName();
            // The stored URL is built later from the bean's URL plus this same "android/pic/" key,
            // so the two must stay in step.
            String objectKey = "android/pic/" + s;
            String uploadFilePath = s1;
            PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            });
            // The completion callbacks are not run on the UI thread, so map and dialog updates are
            // posted through getHandler().
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    L.e("PutObject", "UploadSuccess");

                    L.e("ETag", result.getETag());
                    L.e("RequestId", result.getRequestId());
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is cancelled on the first completion, even if other slots
                            // are still uploading; the review button's URL check is what catches
                            // uploads still pending.
                            cancleProgressDialog2();
                            picUrlMap.put(integer, ossBean.getUrl() + "android/pic/" + s);
                            Set<Integer> integers = picUrlMap.keySet();
                            L.e(integers.toString() + "------" + picUrlMap.get(0));
                            cancleProgressDialog2();
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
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
                    // On failure no URL is stored for this slot, so the submit checks keep
                    // blocking until the picture is chosen and uploaded again.
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            cancleProgressDialog2();
                            AndroidUtil.Toast("图片上传失败，请重新选择");
                        }
                    });
                }
            });
        }
    }
}
