/*
 * Collects a listing's qualification documents. The user picks one of four document types and
 * builds a grid of up to nine pictures, then posts the type and the picture URLs. Pictures come
 * from the camera or the album through a popup. onActivityResult puts the local paths in photos
 * and matching object names in photoNameList, getOssInfo fetches temporary storage credentials,
 * and uploadImgToAliyun sends each file from a background thread. Each finished upload is handed
 * to the main thread, which appends its URL to picArrayList and hides the progress dialog once
 * every file of the batch has ended; addDes joins those URLs with commas for the final post.
 */
package cn.prirotec.hotel.activity.minsu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.fabu.ImageActivity;
import cn.prirotec.hotel.adapter.fabu.PictureAdapter;
import cn.prirotec.hotel.adapter.minsu.ZiZhiAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyAppConfig;
import cn.prirotec.hotel.bean.OSSBean;
import cn.prirotec.hotel.bean.minsu.ZiZhiBean;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * Also the click listener for the popup's three text views, so onClick handles the popup while the
 * ButterKnife handler onViewClicked handles the two buttons.
 */
public class HouseQualifications9Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_house_introduction2_save)
    Button btnHouseIntroduction2Save;
    @BindView(R.id.btn_house_introduction2_next)
    Button btnHouseIntroduction2Next;
    @BindView(R.id.rv_zizhileixing)
    RecyclerView rvZizhileixing;
    /**
     * Cap on picArrayList, checked in onAdd and used to size the album pick; with 7 pictures
     * already in the grid, for example, the picker allows 2 more.
     */
    private int MAX_PIC_LENGTH = 9;
    private TextView cameraTv;
    private TextView collectionTv;
    private TextView cancleTv;
    private int CODE_PIC_CAMERA = 11;
    private int CODE_PIC_PHOTO = 22;
    private int CODE_PIC_CUT = 33;
    private int CODE_VIDEO_PHOTO = 44;
    private PopupWindow picPopupWindow;
    private View picView;
    private String videoPath;
    private String houseVideo = "";
    private String houseVideoPic = "";
    private String houseFacilities = "";
    private String houseSpecial = "";
    /**
     * URLs of uploaded pictures, shared by the grid adapter, the delete dialog and addDes; entries
     * are added only when an upload succeeds.
     */
    private ArrayList<String> picArrayList;
    /**
     * Local file paths of the current batch, paired by index with photoNameList; both are cleared
     * at the start of each accepted result.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private PictureAdapter picAdapter;
    @BindView(R.id.recyclerView_pic)
    RecyclerView picRecyclerView;
    private Uri imageuri;
    private File tempFile;
    private String photoName;
    private Uri videouri;
    private int index;
    private List<String> photoNameList = new ArrayList<>();
    private String homestayId;
    private String substring;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_qualifications9);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("房源资质(9/9)");

        // The third argument is the type code posted by addDes. No entry starts selected, so
        // sending without a pick posts type 0, the same code as the first entry.
        mArrayList.add(new ZiZhiBean("营业执照", false, 0));
        mArrayList.add(new ZiZhiBean("房产证", false, 1));
        mArrayList.add(new ZiZhiBean("租赁合同", false, 2));
        mArrayList.add(new ZiZhiBean("其他证件", false, 3));
        rvZizhileixing.setLayoutManager(new LinearLayoutManager(this));
        rvZizhileixing.setAdapter(mAdapter);
        mAdapter.setNewData(mArrayList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps one entry selected: the tapped one turns on and every other turns off.
                // Tapping position 2, for example, leaves only the third entry selected, so addDes
                // sends type 2.
                for (int i = 0; i < mArrayList.size(); i++) {
                    if (i == position) {
                        mArrayList.get(i).setSelect(true);
                    } else {
                        mArrayList.get(i).setSelect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();

            }
        });

        picView = View.inflate(this, R.layout.view_popupwindow_fabu_pic, null);
        // The last argument makes the popup focusable, so it takes key events and the back key
        // dismisses it.
        picPopupWindow = new PopupWindow(picView, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        cameraTv = (TextView) picView.findViewById(R.id.tv_camera);
        collectionTv = (TextView) picView.findViewById(R.id.tv_album);
        cancleTv = (TextView) picView.findViewById(R.id.tv_cancle);

        cameraTv.setOnClickListener(this);
        collectionTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);

        PopupWindowUtils.setOnDismissListener(this, picPopupWindow);
        // 设置图片列表
        picArrayList = new ArrayList<String>();// 这个就是得到的数据源
        picAdapter = new PictureAdapter(this, picArrayList); // 实例化这个图片适配器
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        picRecyclerView.setFocusable(false);
        picRecyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new PictureAdapter.OnItemClickListener() {
            @Override
            public void onImg(View view, int position) {
                ImageActivity.start(HouseQualifications9Activity.this, picArrayList.get(position));

            }

            @Override
            public void onAdd(View view, int postion) {

                AndroidUtil.hideSoftInputWindow(HouseQualifications9Activity.this, view);
                // The limit is checked here, before the popup opens; the camera adds a single
                // picture, so a grid holding 8 can still reach 9.
                if (picArrayList.size() < MAX_PIC_LENGTH) {
                    cameraTv.setVisibility(View.VISIBLE);
                    PopupWindowUtils.setBackgroundAlpha(HouseQualifications9Activity.this, 0.5f);
                    picPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                } else {
                    AndroidUtil.Toast("最多可上传9张");
                }
            }

            @Override
            public void onClear(View view, final int postion) {
                // The index is fixed when the dialog opens. The removal runs on the negative
                // button, labelled delete, while the positive button only closes the dialog.
                new AlertDialog.Builder(HouseQualifications9Activity.this)
                        .setTitle("提示")
                        .setMessage("删除该照片？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int whick) {
                                picArrayList.remove(postion); // 移除这个图片
                                picAdapter.notifyDataSetChanged();
                            }
                        })
                        .setPositiveButton("取消", null)
                        .show();
            }

        });

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HouseQualifications9Activity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_camera:// 拍照
                // The photo file is created empty before the camera starts, and any old file with
                // the same name is removed first. photoName and tempFile are kept in fields
                // because onActivityResult needs them after the camera returns.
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
            case R.id.tv_album://从相册中选择
                MyAppConfig.buildPath("cache");
                // The pick size is what is left of the nine-picture cap, and the picker's own
                // camera tile is hidden because the popup offers the camera separately.
                PhotoPicker.builder()
                        .setPhotoCount(MAX_PIC_LENGTH - picArrayList.size())
                        .setShowCamera(false)
                        .setPreviewEnabled(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(HouseQualifications9Activity.this, CODE_PIC_PHOTO);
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
        // Cancelled results are ignored and leave the previous batch lists as they were. Clearing
        // both lists first makes each batch hold only the new pictures, so an earlier batch is not
        // uploaded again.
        if (resultCode == RESULT_OK) {
            photos.clear();
            photoNameList.clear();
            MyAppConfig.buildPath("cache");
            if (requestCode == CODE_PIC_CAMERA) {
                PhotoUtils.uriToFile(imageuri, tempFile);
                photos.add(tempFile.getAbsolutePath());
                photoNameList.add(photoName);
                getOssInfo();
            } else if (requestCode == CODE_PIC_PHOTO) {
                // The album result replaces photos with the picker's list. One object name is made
                // per path, in the same order, so index i of both lists refers to the same
                // picture.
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
     * Credentials are fetched once per batch. The dialog shown here is closed on request failure,
     * or by the upload callbacks once every file has ended.
     */
    private void getOssInfo() {
        showProgressDialog2();
        Http.post(null, "http://www.backend.example:8080/api/oss/createParameters.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                cancleProgressDialog2();
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                // The whole reply body is mapped to OSSBean. Client setup and the upload requests
                // run on a new thread; results come back to the main thread through the activity's
                // handler.
                final OSSBean ossBean = new Gson().fromJson(result, OSSBean.class);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        uploadImgToAliyun(ossBean, index);
                    }
                }).start();
            }
        });
    }

    private void uploadImgToAliyun(final OSSBean ossBean, final int index) {
        // Both lists are copied so that a new pick, which clears and refills them, cannot change
        // this loop midway. remaining counts the files still open; it sits in a one-element array
        // so the anonymous callbacks can decrement it, and it is decremented only inside runnables
        // posted to the main thread, so the decrements do not race.
        final List<String> uploadPaths = new ArrayList<>(photos);
        final List<String> uploadNames = new ArrayList<>(photoNameList);
        final int[] remaining = {uploadPaths.size()};
        //循环多图上传
        for (int i = 0; i < uploadPaths.size(); i++) {
            // A separate client is built for each file with the same temporary key, token and
            // endpoint. Its limits are 15 s to connect, 50 s on the socket, up to 10 concurrent
            // requests and 2 retries.
            String endpoint = ossBean.getEndPoint();
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时
            conf.setSocketTimeout(50 * 1000); // socket超时
            conf.setMaxConcurrentRequest(10); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数
            //临时授权信息
            String accessKeyId = ossBean.getAccessKeyId();
            String accessKeySecret = ossBean.getAccessKeySecret();
            String securityToken = ossBean.getSecurityToken();

            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
            String bucketName = ossBean.getBucketName();
            // The object key is also the tail of the stored URL: a name x.jpg gives the key
            // android/pic/x.jpg, and the grid gets getUrl() followed by that key.
            final String objectKey = "android/pic/" + uploadNames.get(i); //目录路径
            final String uploadFilePath = uploadPaths.get(i);
            L.e("----------ii---------" + i + "---------objectKey:" + objectKey + "=====uploadFilePath" + uploadFilePath);
            PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                }
            });
            // Completions can arrive in any order, so picArrayList follows the order in which
            // uploads finish, not the order in which pictures were picked.
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    L.e("PutObject", "UploadSuccess");
                    L.e("ETag", result.getETag());
                    L.e("RequestId", result.getRequestId());
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            picArrayList.add(ossBean.getUrl() + objectKey);
                            // The dialog closes when the last file of the batch ends.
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
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            AndroidUtil.Toast("图片上传失败");
                            // Failed files count down too, so one failure still lets the dialog
                            // close; the failed picture is simply absent from the grid.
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
     * Both buttons post the same data and close the screen on success; the next button also sets
     * isfabu first.
     */
    @OnClick({R.id.btn_house_introduction2_save, R.id.btn_house_introduction2_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_house_introduction2_save:
                addDes();
                break;
            case R.id.btn_house_introduction2_next:
                isfabu = true;
                addDes();
                break;
        }
    }

    private boolean isfabu = false;

    private void addDes() {

        StringBuffer s = new StringBuffer();
        // Reset on each call, so an empty grid sends null rather than an earlier string. The
        // trailing comma is cut off: u1 and u2 give "u1,u2," and then "u1,u2".
        substring = null;
        if (!picArrayList.isEmpty()) {
            for (String item : picArrayList) {
                s.append(item).append(",");//逗号做为分隔符
            }
            substring = s.substring(0, s.length() - 1);
        }
        // Takes the last selected entry, which is the only one because onItemClick keeps a single
        // selection; with none selected, type stays 0.
        int type = 0;
        for (ZiZhiBean bean : mArrayList) {
            if (bean.isSelect()) {
                type = bean.getType();
            }
        }

        HashMap<String, Object> map = new HashMap<>();

        // fileUrl is null when the grid is empty, and type is sent as text, for example "2". A
        // failure only shows the message, keeping the grid and the selection for another try.
        map.put("fileUrl", substring);
        map.put("type", "" + type);

        Http.post(map, "http://www.backend.example:8080/api/homestayQualification/addItem.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                HouseQualifications9Activity.this.finish();
            }
        });
    }

    /**
     * Created with the activity, before onCreate runs, so onCreate can fill the list and attach
     * the adapter.
     */
    private ZiZhiAdapter mAdapter = new ZiZhiAdapter(R.layout.item_fangyuan_zizhi);
    private ArrayList<ZiZhiBean> mArrayList = new ArrayList<>();
}
