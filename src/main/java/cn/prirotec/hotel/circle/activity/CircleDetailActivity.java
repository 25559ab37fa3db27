/*
 * Shows one life-circle post, chosen by the "id" extra, and lets the user like it, share it,
 * comment on it or reply to its comments, and delete it if they wrote it. onCreate binds the views
 * and starts initRequest. Only when the post detail loads does it create the comment adapter and
 * call initCommentList, so every comment path relies on a successful detail load. The request
 * callbacks and click handlers share state through fields: the parsed post, the like flag, the
 * comment list, the total comment count and the open bottom sheet. Each successful delete, like
 * change or comment sets the stored "sp_key_need_refresh" flag to true.
 */
package cn.prirotec.hotel.circle.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.circle.adapter.CircleDetailAdapter;
import cn.prirotec.hotel.circle.adapter.CommentDetailExpandAdapter;
import cn.prirotec.hotel.circle.bean.ContentBean;
import cn.prirotec.hotel.circle.view.CommentExpandableListView;
import cn.prirotec.hotel.glide.GlideCircleTransform;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.sp.MySpUtil;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.TimeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * 生活圈详情页面
 */

public class CircleDetailActivity extends BaseActivity {
    /**
     * The views below are injected by ButterKnife.bind in onCreate and stay null until that call.
     */
    @BindView(R.id.iv_img_user_head)
    ImageView ivImgUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_del)
    ImageView imgDel;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_total_read)
    TextView tvTotalRead;
    @BindView(R.id.img_video)
    ImageView imgVideo;
    @BindView(R.id.video)
    VideoView video;
    @BindView(R.id.img_video_play)
    ImageView imgPlay;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.comment_expand)
    CommentExpandableListView commentExpand;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_judge)
    TextView tvJudge;
    /**
     * Stays null until the detail request succeeds, which is why the comment and share clicks
     * check it before use.
     */
    private ContentBean contentBean;
    /**
     * Whether the current user has liked the post. It is seeded from the server at load, flipped
     * at once on each like click, and restored if that request fails.
     */
    private boolean isVant = false;
    /**
     * The post id read from the "id" extra. Every request sends it as dynamicId.
     */
    private String idStr;
    /**
     * Holds only the most recently opened comment sheet. A successful comment request dismisses
     * whichever sheet this refers to.
     */
    private BottomSheetDialog dialog;
    /**
     * Replaced with a new list on every comment reload. The group and child click listeners read
     * this field at click time, so they always index into the latest list.
     */
    private ArrayList<ContentBean.DynamicCommentResultsBean> commentList = new ArrayList<>();
    /**
     * Created only inside the detail success callback, so the comment dialogs and the comment list
     * callback need the detail to have loaded first.
     */
    private CommentDetailExpandAdapter commentExpandAdapter;
    /**
     * Total of top-level comments plus all their replies, shown in tvJudge.
     */
    private int judgeCount = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before initView,
        // because the request callbacks write into the bound views.
        setContentView(R.layout.activity_circle_detail);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Entry point for opening this screen. It stores the id under the "id" key that initView reads
     * back.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, CircleDetailActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    private void initView() {
        initToolbar();
        idStr = getIntent().getStringExtra("id");
        initRequest();
    }

    /**
     * Posts dynamicId to the detail endpoint. On success it parses the response's data section
     * into a ContentBean, fills the header, text, read count, like state and media, and then
     * chains the comment list load.
     */
    private void initRequest() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("dynamicId", idStr);
        Http.post(paramsMap, "http://api.hotel.example:8080/api/dynamic/detail.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                AndroidUtil.Toast(msg);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String result) {
                L.e(result);
                contentBean = new Gson().fromJson(JsonUtils.getData(result), ContentBean.class);
                Glide.with(CircleDetailActivity.this)
                        .load(contentBean.getUserHeader())
                        .apply(new RequestOptions().transform(new GlideCircleTransform(CircleDetailActivity.this)))
                        .into(ivImgUserHead);
                tvUserName.setText("" + contentBean.getUserName());
                String REAL_TIME = contentBean.getPublishTime();
                // publishTime must be a plain integer string, because Long.parseLong throws on
                // anything else.
                long time = Long.parseLong("" + REAL_TIME);
                String timeFormatText = TimeUtil.format(time);
                // The delete icon shows only when the post's userId equals the logged-in user's id
                // from getAllUserInfo.
                if (contentBean.getUserId().equals(getAllUserInfo().getUserId())) {
                    imgDel.setVisibility(View.VISIBLE);
                } else {
                    imgDel.setVisibility(View.GONE);
                }
                tvTime.setText(timeFormatText);
                tvContent.setText("" + contentBean.getContent());
                tvTotalRead.setText("阅读量：" + contentBean.getReadNum());
                isVant = contentBean.isVant();
                if (contentBean.isVant()) {
                    // setCompoundDrawables draws with the drawable's existing bounds, so setBounds
                    // is needed first or the icon would have no size. The same pattern is repeated
                    // in every like-icon swap.
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_circle_zan_select);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvZan.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_circle_zan);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvZan.setCompoundDrawables(drawable, null, null, null);
                }
                tvZan.setText("" + contentBean.getLikeNum());
                // A non-empty pic string is treated as comma-separated image URLs, for example
                // "a.jpg,b.jpg" gives two rows. Otherwise the video block is shown with its cover
                // image.
                if (!TextUtils.isEmpty(contentBean.getPic())) {
                    rvImg.setVisibility(View.VISIBLE);
                    rlVideo.setVisibility(View.GONE);
                    rvImg.setLayoutManager(new LinearLayoutManager(CircleDetailActivity.this));
                    String[] split = contentBean.getPic().split(",");
                    // Turns off the image list's own nested scrolling, so each image row is laid
                    // out inside the page rather than scrolling separately.
                    rvImg.setNestedScrollingEnabled(false);
                    CircleDetailAdapter adapter = new CircleDetailAdapter(CircleDetailActivity.this, Arrays.asList(split));
                    rvImg.setAdapter(adapter);
                } else {
                    rvImg.setVisibility(View.GONE);
                    rlVideo.setVisibility(View.VISIBLE);
                    Glide.with(CircleDetailActivity.this).load(contentBean.getVideoPic()).into(imgVideo);
                    video.setVideoPath(contentBean.getVideo());
                    // Tapping the playing video pauses it and shows the play button again. Tapping
                    // that button (img_video_play) hides the cover and resumes playback.
                    video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            video.pause();
                            imgPlay.setVisibility(View.VISIBLE);
                        }
                    });
                }


                // The adapter starts out wrapping the still-empty commentList. It is attached
                // before initCommentList so that the list callback has an adapter to feed.
                commentExpandAdapter = new CommentDetailExpandAdapter(CircleDetailActivity.this, commentList);
                commentExpand.setAdapter(commentExpandAdapter);
                initCommentList();
            }
        });
    }

    /**
     * Posts dynamicId with an empty replyId to the comment list endpoint. On success it rebuilds
     * the list, recomputes the total count and wires up reply taps.
     */
    private void initCommentList() {
        Map<String, Object> paramsCommentMap = new ArrayMap<>();
        paramsCommentMap.put("dynamicId", idStr);
        paramsCommentMap.put("replyId", "");
        Http.post(paramsCommentMap, "http://api.hotel.example:8080/api/dynamicComment/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                AndroidUtil.Toast(msg);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String result) {
                L.e(result);
                // The count is reset and recomputed on every load rather than adjusted, because
                // this method runs again after each successful comment.
                commentList.clear();
                judgeCount = 0;
                commentList = JsonUtils.getCommentList(JsonUtils.getData(result));
                if (!commentList.isEmpty()) {
                    for (int i = 0; i < commentList.size(); i++) {
                        // Adds up each top-level comment's reply count. For example, three
                        // comments with 2, 0 and 1 replies give 3 here, then 3 + 3 = 6 below.
                        judgeCount += commentList.get(i).getChilds().getCount();
                    }
                    judgeCount = commentList.size() + judgeCount;
                    tvJudge.setText("" + judgeCount);
                    commentExpandAdapter.addReplyList(commentList);
                    commentExpandAdapter.notifyDataSetChanged();
                    // Removes the expand arrow. The loop at the end expands every group, so
                    // replies are always visible.
                    commentExpand.setGroupIndicator(null);
                    //点击一级评论
                    commentExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            showCommentDialog(CircleDetailActivity.this, commentList.get(groupPosition), 1, groupPosition, 0);
                            // Returning true marks the click as handled, so the group does not
                            // collapse or expand when a comment is tapped.
                            return true;
                        }
                    });
                    //点击二级评论
                    commentExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                            // Type 2 makes the dialog reply to the tapped child reply, found by
                            // childPosition inside its group.
                            showCommentDialog(CircleDetailActivity.this, commentList.get(groupPosition), 2, groupPosition, childPosition);
                            return true;
                        }
                    });

                    for (int i = 0; i < commentList.size(); i++) {
                        commentExpand.expandGroup(i);
                    }
                } else {
                    // With no comments only the counter is reset. The adapter and listeners keep
                    // whatever an earlier load set.
                    tvJudge.setText("0");
                }


            }
        });
    }

    /**
     * Single ButterKnife click handler for delete, play, comment, share and like, dispatched by
     * view id.
     */
    @SuppressLint("SetTextI18n")
    @OnClick({R.id.tv_zan, R.id.tv_share, R.id.tv_judge, R.id.img_video_play,R.id.img_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_del:
                // The delete request goes out only after the user confirms. On success the screen
                // sets the refresh flag and closes itself.
                new AlertDialog.Builder(CircleDetailActivity.this).setTitle("提示")
                        .setMessage("确定要删除该条生活圈的内容以及包含的所有的评论吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Map<String, Object> paramsDeleteMap = new ArrayMap<>();
                                paramsDeleteMap.put("dynamicId", idStr);
                                Http.post(paramsDeleteMap, "http://api.hotel.example:8080/api/dynamic/delete.do", new HttpResult() {
                                    @Override
                                    public void onFailed(String msg) {
                                        AndroidUtil.Toast(msg);
                                    }

                                    @SuppressLint("SetTextI18n")
                                    @Override
                                    public void onSuccess(String result) {
                                        MySpUtil.getInstance().set("sp_key_need_refresh", true);
                                        CircleDetailActivity.this.finish();
                                    }
                                });

                            }
                        })
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.img_video_play:
                imgVideo.setVisibility(View.GONE);
                video.start();
                imgPlay.setVisibility(View.GONE);
                break;
            case R.id.tv_judge:
                // The comment and share actions are ignored until the detail has loaded.
                if (contentBean == null) break;
                showCommentDialog(CircleDetailActivity.this, contentBean);
                break;
            case R.id.tv_share:
                if (contentBean == null) break;
                UmengShare(contentBean.getUserName(), contentBean.getContent(), contentBean.getDynamicId());
                break;
            case R.id.tv_zan:
                // The like is applied to the UI before the server answers. The old flag and label
                // text are saved so onFailed can restore them exactly.
                final boolean oldVant = isVant;
                final String oldCount = tvZan.getText().toString();
                // The label holds the like count set from likeNum, so tapping "12" while unliked
                // shows 13 and tapping again shows 12.
                int vant = Integer.parseInt(tvZan.getText().toString());
                if (isVant) {
                    isVant = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_circle_zan);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvZan.setCompoundDrawables(drawable, null, null, null);
                    vant--;
                } else {
                    isVant = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_circle_zan_select);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvZan.setCompoundDrawables(drawable, null, null, null);
                    vant++;
                }
                tvZan.setText("" + vant);
                Map<String, Object> dynamicVantMap = new ArrayMap<>();
                dynamicVantMap.put("dynamicId", idStr);
                // The request carries only dynamicId and no like or unlike flag, so the result
                // depends on the server's current state for this user.
                Http.post(dynamicVantMap, "http://api.hotel.example:8080/api/dynamicVant/addOrCancel.do", new HttpResult() {
                    @Override
                    public void onFailed(String msg) {
                        isVant = oldVant;
                        Drawable drawable = getResources().getDrawable(oldVant ? R.mipmap.icon_circle_zan_select : R.mipmap.icon_circle_zan);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvZan.setCompoundDrawables(drawable, null, null, null);
                        tvZan.setText(oldCount);
                        AndroidUtil.Toast(msg);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String result) {
                        MySpUtil.getInstance().set("sp_key_need_refresh", true);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Bottom sheet for a new top-level comment on the post itself.
     */
    private void showCommentDialog(Context context, ContentBean bean) {
        dialog = new BottomSheetDialog(context);
        final View commentView = LayoutInflater.from(context).inflate(R.layout.comment_dialog_layout, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = (Button) commentView.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(commentView);
        /**
         * 解决bsd显示不全的情况
         */
        View parent = (View) commentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the layout's natural
        // height. Using it as the peek height opens the sheet fully, with both the input and the
        // button in view.
        commentView.measure(0, 0);
        behavior.setPeekHeight(commentView.getMeasuredHeight());

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commentContent = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(commentContent)) {
                    // A local entry with the time text "刚刚" and the user's own avatar and name is
                    // added right away. It is sent at the same moment as the network request,
                    // before the server has answered.
                    String avatar = getAllUserInfo().getAvatar();
                    String name = getAllUserInfo().getName();
                    // An empty id makes commentRequest leave out replyId, so the comment is posted
                    // against the post alone.
                    commentRequest("", bean.getDynamicId(), commentContent);
                    ContentBean.DynamicCommentResultsBean detailBean = new ContentBean.DynamicCommentResultsBean(commentContent, "刚刚", avatar, name);
                    commentExpandAdapter.addTheCommentData(detailBean);
                } else {
                    AndroidUtil.Toast("评论内容不能为空");
                }
            }
        });

        //发起监听
        commentText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the button color depends on length: "ab" stays gray and "abc" turns orange.
                // The button is never disabled, and empty text is caught by the click check
                // instead.
                if (!TextUtils.isEmpty(s) && s.length() > 2) {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        dialog.show();

    }

    /**
     * 弹出评论框
     */
    private void showCommentDialog(Context context, final ContentBean.DynamicCommentResultsBean bean, final int type, final int groupPostion, final int childPosition) {
        dialog = new BottomSheetDialog(context);
        final View commentView = LayoutInflater.from(context).inflate(R.layout.comment_dialog_layout, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = (Button) commentView.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(commentView);
        /**
         * 解决bsd显示不全的情况
         */
        View parent = (View) commentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        commentView.measure(0, 0);
        behavior.setPeekHeight(commentView.getMeasuredHeight());

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commentContent = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(commentContent)) {
                    // A reply entry is built locally and added under the same group at once, in
                    // parallel with the network request.
                    ContentBean.DynamicCommentResultsBean.ChildsBean.DataBean dataBean = new ContentBean.DynamicCommentResultsBean.ChildsBean.DataBean();
                    if (type == 1) {
                        // The tapped comment's id becomes replyId, so the server links the new
                        // text to that comment.
                        commentRequest(bean.getId(), bean.getDynamicId(), commentContent);
                        dataBean.setUserName(bean.getUserName());
                        dataBean.setToUserName(bean.getToUserName());
                        dataBean.setContent(commentContent);
                        commentExpandAdapter.addTheReplyData(dataBean, groupPostion);
                    } else if (type == 2) {
                        // For a child reply, both replyId and dynamicId come from the child entry,
                        // not from its group.
                        commentRequest(bean.getChilds().getData().get(childPosition).getId(), bean.getChilds().getData().get(childPosition).getDynamicId(), commentContent);
                        dataBean.setUserName(bean.getChilds().getData().get(childPosition).getUserName());
                        dataBean.setToUserName(bean.getChilds().getData().get(childPosition).getToUserName());
                        dataBean.setContent(commentContent);
                        commentExpandAdapter.addTheReplyData(dataBean, groupPostion);
                    }
                } else {
                    AndroidUtil.Toast("评论内容不能为空");
                }
            }
        });

        //发起监听
        commentText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && s.length() > 2) {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        dialog.show();

    }

    /**
     * Posts a comment, adding replyId only when id is non-empty. On success it refreshes the list
     * from the server and closes the sheet.
     */
    private void commentRequest(String id, String dynamicId, String commentContent) {
        Map<String, Object> commentParams = new ArrayMap<>();
        if (!TextUtils.isEmpty(id)) {
            commentParams.put("replyId", id);
        }
        commentParams.put("dynamicId", dynamicId);
        commentParams.put("content", commentContent);
        Http.post(commentParams, "http://api.hotel.example:8080/api/dynamicComment/comment.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                AndroidUtil.Toast(msg);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String result) {
                // The counter goes up by one at once, and the initCommentList call that follows
                // then replaces it with the recomputed total.
                judgeCount = judgeCount + 1;
                tvJudge.setText("" + judgeCount);
                MySpUtil.getInstance().set("sp_key_need_refresh", true);
                AndroidUtil.Toast("评论成功");
                initCommentList();
                dialog.dismiss();
            }
        });
    }

    /**
     * 友盟分享
     */
    private void UmengShare(String name, String content, String id) {
        UMImage image = new UMImage(this, R.mipmap.img_logo);    //用来储存第三方操作的资源
        UMWeb web = new UMWeb("http://h5.hotel.example/#/contents?dynamicId=" + id);
        web.setTitle(name + "发布的生活圈，快来看看吧");  //标题
        web.setThumb(image);  //缩略图
        web.setDescription(content); //描述
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener).open();
    }

    /**
     * Shows a long toast for success, error and cancel, and does nothing when sharing starts.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            Toast.makeText(CircleDetailActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The share error toast appends the throwable's message to the failure text.
            Toast.makeText(CircleDetailActivity.this, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(CircleDetailActivity.this, "取消分享", Toast.LENGTH_LONG).show();
        }
    };
}
