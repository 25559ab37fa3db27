/*
 * Lets a guest review a homestay order with a text comment, five star ratings and up to six
 * photos, then posts the review and closes both this screen and the order detail screen. Photos
 * come from the camera or an album picker. Their local paths and generated names go into the
 * parallel lists photos and photoNameList. getOssInfo then fetches temporary storage credentials,
 * and uploadImgToAliyun puts each file into an Alibaba Cloud OSS bucket. Each finished upload
 * appends its public URL to picArrayList, which the grid adapter shows and onViewClicked later
 * joins into the comma-separated img parameter.
 */
package cn.prirotec.hotel.activity.minsu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.fabu.ImageActivity;
import cn.prirotec.hotel.adapter.fabu.PictureAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyActivityManager;
import cn.prirotec.hotel.base.MyAppConfig;
import cn.prirotec.hotel.bean.OSSBean;
import cn.prirotec.hotel.bean.minsu.HostelOrderBean;
import cn.prirotec.hotel.glide.GlideCornersTransform;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

public class CommentAddActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_img_main)
    ImageView ivImgMain;
    @BindView(R.id.item_rating_bar)
    AppCompatRatingBar itemRatingBar;

    @BindView(R.id.nine_grid_view)
    RecyclerView picRecyclerView;
    @BindView(R.id.item_rating_bar_fuwu)
    AppCompatRatingBar itemRatingBarFuwu;
    @BindView(R.id.item_rating_bar_sheshi)
    AppCompatRatingBar itemRatingBarSheshi;
    @BindView(R.id.item_rating_bar_weizhi)
    AppCompatRatingBar itemRatingBarWeizhi;
    @BindView(R.id.item_rating_bar_weisheng)
    AppCompatRatingBar itemRatingBarWeisheng;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.et_content)
    EditText etContent;
    //视频图片
    private Uri imageuri;
    private Uri videouri;
    private String photoName;
    /**
     * Camera output file, created in onClick and read back in onActivityResult; together with
     * imageuri it carries the capture across the camera round trip, so a camera result is only
     * meaningful after the tv_camera branch has run.
     */
    private File tempFile;
    /**
     * Cap on pictures per review: onAdd refuses to open the chooser at this count, and the album
     * picker is limited to the remaining slots.
     */
    private int MAX_PIC_LENGTH = 6;
    /**
     * Request codes that onActivityResult uses to tell a camera capture from an album selection.
     */
    private int CODE_PIC_CAMERA = 11;
    private int CODE_PIC_PHOTO = 22;
    /**
     * Storage names, index-aligned with photos: entry i becomes the object key suffix for
     * photos.get(i).
     */
    private List<String> photoNameList = new ArrayList<>();
    private PopupWindow picPopupWindow;
    private TextView cameraTv, collectionTv, cancleTv;
    private PictureAdapter picAdapter;
    private View picView;
    private int index;
    /**
     * Remote URLs of uploaded pictures, in upload completion order; shared by the grid adapter,
     * the delete handler and the submit join.
     */
    private ArrayList<String> picArrayList;
    /**
     * Local file paths of the current batch waiting to be uploaded.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private String videoPath;

    private HostelOrderBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_add);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("点评晒单");
        // The order comes from the extra that start sets; initData dereferences it at once, so the
        // screen cannot open without it.
        bean = (HostelOrderBean) getIntent().getSerializableExtra("bean");
        initData();
    }

    private void initData() {
        Glide.with(this).load(bean.getHomestayOrderInfoResult().getHouseExteriorPic())
                .apply(new RequestOptions().transform(new GlideCornersTransform(this, 10f)))
                .into(ivImgMain);
        // The photo-source chooser is built once and reused; its three entries route back to this
        // activity's onClick.
        picView = View.inflate(this, R.layout.view_popupwindow_fabu_pic, null);
        picPopupWindow = new PopupWindow(picView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams
                .WRAP_CONTENT, true);
        cameraTv = picView.findViewById(R.id.tv_camera);
        collectionTv = picView.findViewById(R.id.tv_album);
        cancleTv = picView.findViewById(R.id.tv_cancle);
        cameraTv.setOnClickListener(this);
        collectionTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
        PopupWindowUtils.setOnDismissListener(this, picPopupWindow);
        picArrayList = new ArrayList<>();
        picAdapter = new PictureAdapter(this, picArrayList);
        // Three columns, so the six-picture maximum fills two rows.
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        picRecyclerView.setFocusable(false);
        picRecyclerView.setAdapter(picAdapter);

        picAdapter.setOnItemClickListener(new PictureAdapter.OnItemClickListener() {
            @Override
            public void onImg(View v, int position) {
                ImageActivity.start(CommentAddActivity.this, picArrayList.get(position));
            }

            @Override
            public void onAdd(View v, int position) {
                AndroidUtil.hideSoftInputWindow(CommentAddActivity.this, v);
                // Example: with 5 pictures the chooser opens; with 6 a toast reports the limit
                // instead.
                if (picArrayList.size() < MAX_PIC_LENGTH) {
                    cameraTv.setVisibility(View.VISIBLE);
                    PopupWindowUtils.setBackgroundAlpha(CommentAddActivity.this, 0.5f);
                    picPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                } else {
                    AndroidUtil.Toast("最多可上传6张");
                }
            }

            @Override
            public void onClear(View v, final int position) {
                // The negative button is the delete action and the positive one just cancels; only
                // the URL is removed from the list, and the uploaded object is left untouched.
                new AlertDialog.Builder(CommentAddActivity.this).setTitle("提示").setMessage("删除该照片？").setNegativeButton
                        ("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picArrayList.remove(position);
                        picAdapter.notifyDataSetChanged();
                    }
                }).setPositiveButton("取消", null).show();
            }
        });
    }


    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // Trimmed text must be non-empty, so whitespace-only input counts as empty and nothing is
        // sent.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            AndroidUtil.Toast("请先填写评论内容");
        } else {
            StringBuffer buffer = new StringBuffer();
            // Reset on every submit so an earlier attempt's list cannot carry over when no
            // pictures remain.
            substring = "";
            if (!picArrayList.isEmpty()) {
                for (String s : picArrayList) {
                    buffer.append(s).append(",");
                }
                // Drops the trailing comma: URLs u1 and u2 build "u1,u2," and send "u1,u2"; with
                // no pictures img stays empty.
                substring = buffer.substring(0, buffer.length() - 1);
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("homestayId", bean.getHomestayOrderInfoResult().getHomestayId());
            params.put("id", bean.getId());
            params.put("content", content);
            params.put("img", substring);
            // The int cast truncates half stars, so a rating of 3.5 is sent as 3.
            params.put("totalGrade", (int) itemRatingBar.getRating());
            params.put("serviceGrade", (int) itemRatingBarFuwu.getRating());
            params.put("facilitiesGrade", (int) itemRatingBarSheshi.getRating());
            params.put("positionGrade", (int) itemRatingBarWeizhi.getRating());
            params.put("hygieneGrade", (int) itemRatingBarWeisheng.getRating());
            params.put("orderNo", bean.getOrderNo());
            // On success this screen and any open OrderDetailActivity are finished via
            // MyActivityManager; on failure the message is toasted and the form stays filled in.
            Http.post(params, "http://www.service.example:8080/api/homestayComment/addItem.do", new HttpResult() {
                @Override
                public void onFailed(String msg) {
                    AndroidUtil.Toast(msg);
                }

                @Override
                public void onSuccess(String result) {
                    CommentAddActivity.this.finish();
                    MyActivityManager.finishActivity(OrderDetailActivity.class.getName());
                }
            });
        }
    }

    /**
     * Entry point; the bean travels as a Serializable extra under the key onCreate reads.
     */
    public static void start(Context context, HostelOrderBean bean) {
        Intent intent = new Intent(context, CommentAddActivity.class).putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camera:
                MyAppConfig.buildPath("cache");
                photoName = PhotoUtils.getPhotoFileName();
                tempFile = new File(MyAppConfig.getPath("cache"), photoName);
                try {
                    // Any stale file with the same name is replaced by an empty one; a failure
                    // here is only printed, and the camera is still launched.
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                    tempFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageuri = FileProvider.getUriForFile(CommentAddActivity.this, "cn.prirotec.hotle.fileprovider",
                            tempFile);
                } else {
                    imageuri = Uri.fromFile(tempFile);
                }
                // The camera writes to imageuri, and its result returns to onActivityResult with
                // CODE_PIC_CAMERA.
                PhotoUtils.startCamera2(this, imageuri, CODE_PIC_CAMERA);
                picPopupWindow.dismiss();
                break;

            case R.id.tv_album:
                MyAppConfig.buildPath("cache");
                // The picker limit is the number of free slots: with 2 pictures already uploaded,
                // up to 4 can be chosen. The later setPreviewEnabled(false) overrides the earlier
                // true.
                PhotoPicker.builder().setPhotoCount(MAX_PIC_LENGTH - picArrayList.size()).setShowCamera(false)
                        .setPreviewEnabled(true).setShowGif(true).
                        setPreviewEnabled(false).start(CommentAddActivity.this, CODE_PIC_PHOTO);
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
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // New lists are made rather than old ones cleared, so an upload already running keeps
            // the lists it captured and a new batch cannot shift its indices.
            photos = new ArrayList<>();
            photoNameList = new ArrayList<>();
            MyAppConfig.buildPath("cache");
            if (requestCode == CODE_PIC_CAMERA) {
                // The capture is passed through PhotoUtils.uriToFile into tempFile, whose path and
                // name then form a one-element batch.
                PhotoUtils.uriToFile(imageuri, tempFile);
                photos.add(tempFile.getAbsolutePath());
                photoNameList.add(tempFile.getName());
                getOssInfo();
            } else if (requestCode == CODE_PIC_PHOTO) {
                // The picker returns local paths; each gets a generated name at the same index in
                // photoNameList, and that name becomes its object key.
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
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

    private String substring = "";

    /**
     * Shows a progress dialog that stays up until every upload in the batch has reported back, or
     * until this request fails.
     */
    private void getOssInfo() {
        showProgressDialog2();
        Http.post(null, "http://www.service.example:8080/api/oss/createParameters.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                cancleProgressDialog2();
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                // The response is parsed into temporary credentials, endpoint, bucket and public
                // URL prefix; the uploads are then started from a separate thread.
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

    private void uploadImgToAliyun(final OSSBean ossBean, int index) {
        // Local references to the current lists; onActivityResult replaces the fields with new
        // lists, so later batches do not disturb this one.
        final List<String> photoList = photos;
        final List<String> nameList = photoNameList;
        // One-element array so the anonymous callbacks can increment a shared count; success and
        // failure each add one, and the dialog closes when the count reaches the batch size.
        // Example: 3 photos with 2 successes and 1 failure reach 3, and the dialog is dismissed.
        final int[] finished = {0};
        for (int i = 0; i < photoList.size(); i++) {
            final int finalI = i;
            String endpoint = ossBean.getEndPoint();
            // OSS配置
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时
            conf.setSocketTimeout(50 * 1000); // socket超时
            conf.setMaxConcurrentRequest(10); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数

            String accessKeyId = ossBean.getAccessKeyId();
            String accessKeySecret = ossBean.getAccessKeySecret();
            String securityToken = ossBean.getSecurityToken();
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret,
                    securityToken);

            // A client is built for each photo from the same STS credentials; every put is
            // asynchronous, so the loop returns before any upload finishes.
            OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
            String bucketName = ossBean.getBucketName();
            // The public URL added on success is ossBean.getUrl() followed by this same key.
            String objectKey = "android/pic/" + nameList.get(i);
            String uploadFilePath = photoList.get(i);
            // 构造上传请求
            PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);

            // 异步上传时可以设置进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                }
            });

            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>
                    () {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    L.e("PutObject", "UploadSuccess");
                    L.e("ETag", result.getETag());
                    L.e("RequestId", result.getRequestId());
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // URLs are appended in completion order, not selection order.
                            picArrayList.add(ossBean.getUrl() + "android/pic/" + nameList.get(finalI));
                            if (++finished[0] == photoList.size()) {
                                cancleProgressDialog2();
                            }
                            picAdapter.notifyDataSetChanged();
                            L.e("photoURL=============" + ossBean.getUrl() + "android/pic/" + photoName);
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException
                        serviceException) {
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
                    // A failed photo is not added to picArrayList but still counts toward the
                    // total, so the dialog can close.
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            AndroidUtil.Toast("图片上传失败");
                            if (++finished[0] == photoList.size()) {
                                cancleProgressDialog2();
                            }
                        }
                    });
                }
            });
        }
    }
}
