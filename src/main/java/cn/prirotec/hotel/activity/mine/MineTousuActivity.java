/*
 * Collects a form made of a bianhao field, message text and up to nine pictures, uploads the
 * pictures to Alibaba Cloud OSS and posts the form to a server endpoint. Two tabs switch between
 * tousu mode and jianyi mode through isTousu, which changes validation and the posted fields.
 * Pictures come from the camera or PhotoPicker through a popup, and onActivityResult stores the
 * local paths in photos and generated names in photoNameList. getOssInfo then fetches upload
 * credentials, and uploadImgToAliyun puts each file and appends the resulting URL to arrayList,
 * the list behind the grid adapter. submit joins arrayList into one comma-separated string.
 */
package cn.prirotec.hotel.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.fabu.ImageActivity;
import cn.prirotec.hotel.adapter.mine.TousuPictureAdapter;
import cn.prirotec.hotel.base.BaseActivity;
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
 * Description:投诉与建议
 */
public class MineTousuActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Selects the mode: true requires and sends bianhao as orderNo and posts type "2", false hides
     * bianhao and posts type "1".
     */
    private boolean isTousu = true;
    private LinearLayout tousuView, jianyiView;
    private TextView tousuTv, jianyiTv, messageCountTv;
    private View tousuLine, jianyiLine;
    private EditText bianhaoEdt, messageEdt;

    private RecyclerView recyclerView;
    private RelativeLayout addView;
    /**
     * Holds the URLs of pictures already uploaded (ossBean url plus object key), not local paths;
     * the adapter shows this same list, and its size limits how many more pictures can be picked.
     */
    private ArrayList<String> arrayList;
    private TousuPictureAdapter adapter;

    private View popView;
    private PopupWindow popupWindow;
    private TextView cameraTv, collectionTv, cancleTv;
    /**
     * imageuri, photoName and tempFile are set when the camera is launched and read again in
     * onActivityResult, so they must survive until the camera returns.
     */
    private Uri imageuri;
    private String photoName;
    private File tempFile;

    /**
     * Request codes that onActivityResult uses to tell camera, album and crop results apart.
     */
    private int CODE_PIC_CAMERA = 11;
    private int CODE_PIC_PHOTO = 22;
    private int CODE_PIC_CUT = 33;
    private int MAX_PIC_LENGTH = 9;

    /**
     * Replaced by each new batch (one camera shot or one album pick) and walked by
     * uploadImgToAliyun.
     */
    private ArrayList<String> photos;//图片路径
    /**
     * Grows across batches; the last photos.size() entries are the names for the current batch.
     */
    private List<String> photoNameList = new ArrayList<>();//图片名称
    /**
     * Filled by checkInput and read by submit, so checkInput must run first.
     */
    String bianhao, message;

    public static void start(Context context) {
        Intent intent = new Intent(context, MineTousuActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_tousu);
        initView();
        initPopView();
        // Starts in tousu mode, so bianhaoEdt is visible and required on first display.
        selectView(1);
    }

    private void initView() {
        setTitle("投诉与建议");
        initToolbar();
        // The kefu menu item opens the dialer with a fixed number rather than placing the call;
        // returning false leaves the event unconsumed.
        initToolbarMenu(R.menu.kefu, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.kefu:
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:4000000000");
                        intent.setData(data);
                        startActivity(intent);
                        break;
                }
                return false;
            }
        });

        tousuView = (LinearLayout) findViewById(R.id.view_tousu);
        jianyiView = (LinearLayout) findViewById(R.id.view_jianyi);
        tousuTv = (TextView) findViewById(R.id.tv_tousu);
        jianyiTv = (TextView) findViewById(R.id.tv_jianyi);
        tousuLine = findViewById(R.id.line_tousu);
        jianyiLine = findViewById(R.id.line_jianyi);
        bianhaoEdt = (EditText) findViewById(R.id.edt_bianhao);
        messageEdt = (EditText) findViewById(R.id.edt_message);
        messageCountTv = (TextView) findViewById(R.id.tv_count);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        addView = (RelativeLayout) findViewById(R.id.view_add);

        arrayList = new ArrayList<>();
        adapter = new TousuPictureAdapter(this, arrayList);
        // Pictures are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TousuPictureAdapter.OnItemClickListener() {
            @Override
            public void onImg(View view, int position) {
                ImageActivity.start(MineTousuActivity.this, arrayList.get(position));
            }

            @Override
            public void onAdd(View view, int position) {
                AndroidUtil.hideSoftInputWindow(MineTousuActivity.this, view);
                if (arrayList.size() < MAX_PIC_LENGTH) {
                    PopupWindowUtils.setBackgroundAlpha(MineTousuActivity.this, 0.5f);
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                } else {
                    AndroidUtil.Toast("最多可上传9张");
                }
            }

            @Override
            public void onClear(View view, final int position) {
                new AlertDialog.Builder(MineTousuActivity.this)
                        .setTitle("提示")
                        .setMessage("删除该照片？")
                        .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                arrayList.remove(position);
                                adapter.notifyDataSetChanged();
                                // The separate add view is shown only when the grid is empty and
                                // hidden otherwise.
                                if (adapter.getItemCount() <= 0) {
                                    addView.setVisibility(View.VISIBLE);
                                } else {
                                    addView.setVisibility(View.GONE);
                                }
                            }
                        })
                        .setPositiveButton("取消", null)
                        .show();
            }
        });

        messageEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts trimmed text, so "  ab " shows 2/300; the counter only displays the
                // length and does not block longer input.
                messageCountTv.setText(messageEdt.getText().toString().trim().length() + "/300");
            }
        });
    }

    private void initPopView() {
        popView = View.inflate(this, R.layout.view_popupwindow_fabu_pic, null);
        // The popup fills the width, wraps its height and is created focusable.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        cameraTv = (TextView) popView.findViewById(R.id.tv_camera);
        collectionTv = (TextView) popView.findViewById(R.id.tv_album);
        cancleTv = (TextView) popView.findViewById(R.id.tv_cancle);
        cameraTv.setOnClickListener(this);
        collectionTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
        PopupWindowUtils.setOnDismissListener(this, popupWindow);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Creates a fresh empty file in the cache directory for the camera to write into,
            // deleting any old file with the same name first; failures are only printed.
            case R.id.tv_camera:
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
                if (Build.VERSION.SDK_INT >= 24) {
                    imageuri = FileProvider.getUriForFile(this, "cn.prirotec.hotle.fileprovider", tempFile);
                } else {
                    imageuri = Uri.fromFile(tempFile);
                }
                PhotoUtils.startCamera2(this, imageuri, CODE_PIC_CAMERA);
                popupWindow.dismiss();
                break;
            case R.id.tv_album:
                // Limits the album pick to the free slots, for example 4 uploaded pictures leaves
                // room for 5.
                PhotoPicker.builder()
                        .setPhotoCount(MAX_PIC_LENGTH - arrayList.size())
                        .setShowCamera(false)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(this, CODE_PIC_PHOTO);
                popupWindow.dismiss();
                break;
            case R.id.tv_cancle:
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so nothing is uploaded and no name is recorded.
        if (resultCode == RESULT_OK) {
            MyAppConfig.buildPath("cache");
            if (requestCode == CODE_PIC_CAMERA) {
                // A camera result becomes a one-element batch using the tempFile and photoName
                // chosen when the camera was launched.
                PhotoUtils.uriToFile(imageuri, tempFile);
                photos = new ArrayList<>();
                photos.add(tempFile.getAbsolutePath());
                photoNameList.add(photoName);
                getOssInfo();
            } else if (requestCode == CODE_PIC_PHOTO) {
                // Reads the selected paths from the SELECTED_PHOTOS extra and adds one generated
                // name per path, passing the loop index, so names line up with paths by position.
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                for (int i = 0; i < photos.size(); i++) {
                    photoName = PhotoUtils.getPhotoFileName(i);
                    photoNameList.add(photoName);
                }
                getOssInfo();
            } else if (requestCode == CODE_PIC_CUT) {
                getOssInfo();
            }
        }
    }

    /**
     * Handles clicks for the add-picture view, both tabs and the submit button, dispatching on
     * view id.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.view_add_pic:
                AndroidUtil.hideSoftInputWindow(this, view);
                if (arrayList.size() < MAX_PIC_LENGTH) {
                    PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                } else {
                    AndroidUtil.Toast("最多可上传9张");
                }
                break;
            case R.id.view_tousu:
                AndroidUtil.hideSoftInputWindow(this, view);
                selectView(1);
                break;
            case R.id.view_jianyi:
                AndroidUtil.hideSoftInputWindow(this, view);
                selectView(2);
                break;
            case R.id.btn_submit:
                // Submits only when checkInput passes; checkInput also fills bianhao and message,
                // which submit sends.
                if (checkInput()) {
                    submit();
                }
                break;
        }
    }

    /**
     * Index 1 selects tousu mode and any other value selects jianyi mode. The keyboard is hidden
     * first, then the hint, the underline and the bianhao field are switched.
     */
    private void selectView(int index) {
        AndroidUtil.hideSoftInputWindow(this, messageEdt);
        if (index == 1) {
            isTousu = true;
            messageEdt.setHint(R.string.mine_tousu);
            tousuLine.setVisibility(View.VISIBLE);
            jianyiLine.setVisibility(View.GONE);
            bianhaoEdt.setVisibility(View.VISIBLE);
        } else {
            isTousu = false;
            messageEdt.setHint(R.string.mine_jianyi);
            tousuLine.setVisibility(View.GONE);
            jianyiLine.setVisibility(View.VISIBLE);
            bianhaoEdt.setVisibility(View.GONE);
        }
    }

    /**
     * 获取oss信息
     */
    private void getOssInfo() {
        // The progress dialog opened here is closed on request failure, or later by the upload
        // callbacks once every file has reported.
        showProgressDialog2();
        Http.post(null, "http://api.hotel.example:8080/api/oss/createParameters.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                cancleProgressDialog2();
                AndroidUtil.Toast("图片上传失败");
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // The response body is parsed straight into OSSBean, which supplies the endpoint,
                // STS credentials, bucket name and URL prefix.
                OSSBean ossBean = new Gson().fromJson(result, OSSBean.class);
                uploadImgToAliyun(ossBean);
            }
        });
    }

    /**
     * 上传图片
     *
     * @param ossBean
     */
    private void uploadImgToAliyun(final OSSBean ossBean) {
        // A one-element array lets the anonymous callbacks decrement a shared count. Success and
        // failure both decrement it, so with 3 photos (2 succeed, 1 fails) the dialog closes after
        // the third callback.
        final int[] remaining = {photos.size()};
        for (int i = 0; i < photos.size(); i++) {
            // A separate OSSClient is built for each photo with the same credentials: 15 s connect
            // and socket timeouts, at most 5 concurrent requests and 2 retries.
            String endpoint = ossBean.getEndPoint();
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时时间
            conf.setSocketTimeout(15 * 1000); // socket超时时间
            conf.setMaxConcurrentRequest(5); // 最大请求并发数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数
            String accessKeyId = ossBean.getAccessKeyId();
            String accessKeySecret = ossBean.getAccessKeySecret();
            String securityToken = ossBean.getSecurityToken();
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            final OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
            //构造上传请求
            String bucketName = ossBean.getBucketName();//存储空间名字
            // Picks this photo's name from the tail of photoNameList. For example, with 5 names
            // and a batch of 3, indexes 2, 3 and 4 are used for i = 0, 1 and 2.
            final String objectKey = "android/pic/" + photoNameList.get(photoNameList.size() - photos.size() + i);
            String uploadFilePath = photos.get(i);
            PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                }
            });

            // Uploads run asynchronously, so the loop starts every upload at once and URLs are
            // appended in completion order, not pick order.
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    L.e("PutObject", "UploadSuccess");
                    L.e("ETag", result.getETag());
                    L.e("RequestId", result.getRequestId());

                    // Counter and view changes are done in a Runnable posted through getHandler()
                    // rather than directly in the SDK callback.
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (--remaining[0] == 0) {
                                cancleProgressDialog2();
                            }
                            arrayList.add(ossBean.getUrl() + objectKey);
                            adapter.notifyDataSetChanged();
                            if (adapter.getItemCount() <= 0) {
                                addView.setVisibility(View.VISIBLE);
                            } else {
                                addView.setVisibility(View.GONE);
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
                    // A failed upload adds no URL and shows a toast, but still counts toward
                    // closing the progress dialog.
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (--remaining[0] == 0) {
                                cancleProgressDialog2();
                            }
                            AndroidUtil.Toast("图片上传失败");
                        }
                    });
                }
            });
        }
    }

    /**
     * Only the first failing check shows its toast. In tousu mode an empty trimmed bianhao fails
     * first; in both modes an empty trimmed message fails next with a mode-specific toast.
     */
    private boolean checkInput() {
        boolean valid = false;
        bianhao = bianhaoEdt.getText().toString().trim();
        message = messageEdt.getText().toString().trim();
        if (bianhao.length() <= 0 && isTousu) {
            AndroidUtil.Toast("请输入编号");
        } else if (message.length() <= 0) {
            if (isTousu) {
                AndroidUtil.Toast("请输入投诉内容");
            } else {
                AndroidUtil.Toast("请输入建议内容");
            }
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Joins the uploaded URLs with commas and drops the trailing comma, for example [a, b] gives
     * "a,b,", then "a,b". An empty list sends "".
     */
    private void submit() {
        String imgs = "";
        for (int i = 0; i < arrayList.size(); i++) {
            imgs += arrayList.get(i) + ",";
        }
        if (imgs.length() > 0) {
            imgs = imgs.substring(0, imgs.length() - 1);
        }

        Map<String, Object> map = new ArrayMap<>();
        // orderNo is sent only in tousu mode, so the jianyi form carries content, imgs and type
        // only.
        if (isTousu) {
            map.put("orderNo", bianhao);
        }
        map.put("content", message);
        map.put("imgs", imgs);
        map.put("type", isTousu ? "2" : "1");
        // The same map is posted whatever the current upload state, so pictures still uploading
        // are not included.
        Http.post(map, "http://api.hotel.example:8080/api/hotelRecommend/addItem.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast("提交失败");
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                AndroidUtil.Toast("提交成功");
                // The screen closes only on success; after a failure the form keeps its input and
                // can be resubmitted.
                finish();
            }
        });
    }
}
