/*
 * Shows a paged feed of posts in a pull-to-refresh list, lets the user start a picture or video
 * post, shows and saves images, and shares posts. initView wires the views, the adapter and the
 * refresh listener, then calls initContentList. That method posts the current page to the list
 * endpoint, appends the parsed items to mFriendList (the list given to the adapter) and notifies
 * the adapter; it also fetches the unread-message count for the badge. The page field is shared by
 * refresh, load-more, onResume and the failure handler, which rolls it back. Picked photos come
 * back through onActivityResult and go to the publishing screen.
 */
package cn.prirotec.hotel.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseFragment;
import cn.prirotec.hotel.base.MyAppConfig;
import cn.prirotec.hotel.circle.GlideSimpleTarget;
import cn.prirotec.hotel.circle.ImageWatcher;
import cn.prirotec.hotel.circle.Utils;
import cn.prirotec.hotel.circle.activity.CircleMessageActivity;
import cn.prirotec.hotel.circle.activity.ReleaseCircleActivity;
import cn.prirotec.hotel.circle.adapter.FriendCircleAdapter;
import cn.prirotec.hotel.circle.bean.ContentBean;
import cn.prirotec.hotel.circle.bean.FriendCircleBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.sp.MySpUtil;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.ImageUtils;
import cn.prirotec.hotel.view.BottomSheetDialog;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/*生活圈*/
public class LifeCircleFragment extends BaseFragment implements ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader {
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout emptyView;
    /**
     * Request code given to the photo picker and matched again in onActivityResult.
     */
    private int CODE_PIC_PHOTO = 22;
    private int CODE_VIDEO_PHOTO = 44;
    /**
     * Page number, starting at 1, sent with each list request; refresh and onResume reset it to 1,
     * and load-more raises it before the request.
     */
    private int page = 1;
    /**
     * The list given to the adapter in initView; the fragment appends to it and clears it itself,
     * then calls notifyDataSetChanged.
     */
    private List<FriendCircleBean> mFriendList = new ArrayList<>();
    /**
     * Badge on the left icon that shows the unread count from the second request in
     * initContentList.
     */
    private Badge badge;

    /**
     * Items of the most recently loaded page only; each successful response replaces it.
     */
    private List<ContentBean> contentBeans = new ArrayList<>();
    private FriendCircleAdapter mFriendCircleAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root layout params of the layout are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_life_circle, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ImageView ivLeft = view.findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CircleMessageActivity.start(getContext());
            }
        });
        View ivRight = view.findViewById(R.id.iv_right);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two choices: a picture post goes through the photo picker first, while a video
                // post opens the publishing screen at once with an empty list, an empty string and
                // type 1.
                new BottomSheetDialog(getActivity())
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("发布普通动态", null, new BottomSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Up to 9 photos, no camera, GIFs allowed, no preview. The
                                // fragment is passed as the starter, so the result arrives in this
                                // fragment's onActivityResult under CODE_PIC_PHOTO.
                                PhotoPicker.builder()
                                        .setPhotoCount(9)
                                        .setShowCamera(false)
                                        .setShowGif(true)
                                        .setPreviewEnabled(false)
                                        .start(getContext(), LifeCircleFragment.this, CODE_PIC_PHOTO);
                            }
                        })
                        .addSheetItem("发布视频动态", null, new BottomSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ReleaseCircleActivity.start(getContext(), new ArrayList<>(), "", 1);
                            }
                        }).show();
            }
        });
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        emptyView = view.findViewById(R.id.view_empty);
        RecyclerView recyclerView = view.findViewById(R.id.rv_life_circle);
        ImageWatcher mImageWatcher = view.findViewById(R.id.image_watcher);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mFriendCircleAdapter = new FriendCircleAdapter(getContext(), mImageWatcher);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mFriendCircleAdapter);
        // The adapter gets the backing list before the first load, so later appends only need a
        // notify.
        mFriendCircleAdapter.setFriendCircleBeans(mFriendList);
        mImageWatcher.setTranslucentStatus(Utils.calcStatusBarHeight(getContext()));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        // The fragment itself handles long presses on images and loads images for the viewer.
        mImageWatcher.setOnPictureLongPressListener(this);
        mImageWatcher.setLoader(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page rises before the request, and onFailed lowers it again. For example, if
                // loading page 3 fails, page goes back to 2, so the next load-more asks for 3
                // again.
                page++;
                initContentList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the list and notifying before the fetch keeps old rows from mixing with
                // the new first page.
                mFriendList.clear();
                mFriendCircleAdapter.notifyDataSetChanged();
                page = 1;
                initContentList();
            }
        });
        // The badge is bound to the left icon (the button that opens the message screen) and
        // placed at its top end.
        badge = new QBadgeView(getActivity())
                .setBadgeTextSize(9, true)
                .setBadgeGravity(Gravity.TOP | Gravity.END)
                .setGravityOffset(20, 0, true)
                .setBadgeTextSize(9, true)
                .bindTarget(ivLeft);
        // First load happens as soon as the views are set up.
        initContentList();
    }


    @Override
    public void onResume() {
        super.onResume();
        // A stored flag forces a reload from page 1 on resume; setting it back to false afterwards
        // limits that to one reload each time the flag is set.
        boolean need_refresh = MySpUtil.getInstance().getBoolean("sp_key_need_refresh");
        if (need_refresh) {
            mFriendList.clear();
            mFriendCircleAdapter.notifyDataSetChanged();
            page = 1;
            initContentList();
            MySpUtil.getInstance().set("sp_key_need_refresh", false);
        }
    }

    //获取内容列表
    private void initContentList() {
        // Each request asks for 20 items of the current page.
        final Map<String, Object> map = new ArrayMap<>();
        map.put("limit", 20);
        map.put("page", page);
        Http.post(map, "http://www.hotel-app.example:8080/api/dynamic/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                AndroidUtil.Toast(msg);
                // Rollback happens only above page 1, so page never goes below 1; a failed refresh
                // leaves it at 1.
                if (page > 1) {
                    page--;
                }
                // The same handler serves both refresh and load-more, so both indicators are
                // stopped.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // Parsed items are appended, never inserted, so pages come out in request order
                // after the existing rows.
                contentBeans = JsonUtils.getContentList(JsonUtils.getData(result));
                for (int i = 0; i < contentBeans.size(); i++) {
                    FriendCircleBean friendCircleBean = new FriendCircleBean();
                    friendCircleBean.setContentBeans(contentBeans.get(i));
                    mFriendList.add(friendCircleBean);
                    String pic = contentBeans.get(i).getPic();
                    String video = contentBeans.get(i).getVideo();
                    // View type comes from which media fields are non-empty: 0 when both are
                    // empty, 1 for a picture only, and 2 for a video only. An item with both a
                    // picture and a video also gets 2, so video takes precedence.
                    if (TextUtils.isEmpty(pic) && TextUtils.isEmpty(video)) {//普通文字
                        friendCircleBean.setViewType(0);
                    } else if (!TextUtils.isEmpty(pic) && TextUtils.isEmpty(video)) {//普通图片
                        friendCircleBean.setViewType(1);
                    } else if (TextUtils.isEmpty(pic) && !TextUtils.isEmpty(video)) {
                        friendCircleBean.setViewType(2);
                    } else {
                        friendCircleBean.setViewType(2);
                    }
                }
                mFriendCircleAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // The empty view is decided from the adapter's total count after the append. For
                // example, a refresh that returns no items hides the list, while an empty
                // load-more page on a full list keeps it shown.
                if (mFriendCircleAdapter.getItemCount() <= 0) {
                    smartRefreshLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
                //分享
                mFriendCircleAdapter.setOnItemClickListener(new FriendCircleAdapter.OnItemClickListener() {
                    @Override
                    public void onItemShareClick(String userName, String content, String dynamicId) {
                        UmengShare(userName, content, dynamicId);
                    }
                });
            }
        });
        //获取未读消息数
        Map<String, Object> countMap = new ArrayMap<>();
        Http.post(countMap, "http://www.hotel-app.example:8080/api/dynamicMsg/unreadNum.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                AndroidUtil.Toast(msg);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String result) {
                // The parsed integer goes straight to the badge as its number.
                int count = JsonUtils.getIntData(result);
                badge.setBadgeNumber(count);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled picks are ignored, and only OK results are looked at.
        if (resultCode == Activity.RESULT_OK) {
            // buildPath runs for every OK result, before the request code is checked.
            MyAppConfig.buildPath("cache");
            //图片选择返回
            if (requestCode == CODE_PIC_PHOTO) {
                // Selected paths are read from the picker's extra and sent with type 0, which
                // marks a picture post; video posts use type 1.
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                ReleaseCircleActivity.start(getContext(), photos, "", 0);
                photos.clear();
            }

        }
    }

    //长按图片保存到本地
    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {
        // A one-item sheet for saving; the pressed ImageView is passed rather than the url, and
        // pos is not used.
        new BottomSheetDialog(getActivity())
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("保存到相册", null, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ImageUtils.convertViewToBitmap(getActivity(), v);
                    }
                })
                .show();
    }

    @Override
    public void load(Context context, String url, ImageWatcher.LoadCallback lc) {
        // Glide decodes the url as a bitmap; GlideSimpleTarget wraps the viewer's callback so the
        // result goes back to the viewer.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new GlideSimpleTarget(lc));
    }

    // 友盟分享
    private void UmengShare(String name, String content, String id) {
        // The share link carries the post id as a query value, the title puts the poster name
        // before a fixed text, and the app logo is used as the thumbnail.
        String url = "http://h5.hotel-app.example/#/contents?dynamicId=" + id;
        String title = name + "发布的生活圈，快来看看吧";
        UMImage thumb = new UMImage(getContext(), R.mipmap.img_logo);
        final UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        // The post text becomes the shared description.
        web.setDescription(content);//描述
        // Opens the share panel with four targets; outcomes are reported to umShareListener.
        new ShareAction(getActivity())
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener).open();
    }

    /**
     * Start does nothing, and success, failure and cancel each show a long toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), "分享成功", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The throwable's message is added to the failure toast text.
            Toast.makeText(getContext(), "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    private void startVideoPick(int CODE){
        Intent intent=new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"video/*");
        startActivityForResult(intent, CODE);
    }
}
