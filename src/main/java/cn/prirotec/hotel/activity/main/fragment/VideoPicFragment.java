/*
 * Shows one media item: when the "type" argument is 1 it shows a video cover with play and
 * download controls, and for any other value it shows a single image that opens a gallery when
 * tapped. The newInstance factories pack type, video URL, image URL and an optional URL list into
 * the arguments Bundle. onCreateView reads them back, and initView picks the branch and wires the
 * click listeners. onPause stops the player if one has been set.
 */
package cn.prirotec.hotel.activity.main.fragment;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.fabu.BigImageActivity;
import cn.prirotec.hotel.activity.fabu.ImageActivity;
import cn.prirotec.hotel.activity.fabu.VideoActivity;
import cn.prirotec.hotel.base.BaseFragment;
import cn.prirotec.hotel.util.PhotoUtils;
import cn.prirotec.hotel.video.VideoPlayer;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class VideoPicFragment extends BaseFragment {

    private VideoPlayer videoPlayer;
    private VideoView videoView;
    private ImageView playStopImg, playImg, videoImg, img, downloadImg;
    private RelativeLayout videoViewView, controlView;
    private SeekBar seekBar;
    private int type;
    private String videoUrl, imgUrl;
    private ArrayList urlList = new ArrayList();

    /**
     * Use this variant when the image is to open a gallery; the list is forwarded unchanged to
     * BigImageActivity by the image tap in the non-video branch.
     */
    public static VideoPicFragment newInstance(int type, String videoUrl, String imgUrl, ArrayList<String> urlList) {

        Bundle args = new Bundle();
        args.putString("videoUrl", videoUrl);
        args.putString("imgUrl", imgUrl);
        args.putInt("type", type);
        args.putStringArrayList("urlList", urlList);
        VideoPicFragment fragment = new VideoPicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The "urlList" key is never written here, so getStringArrayList in onCreateView returns null
     * and urlList becomes null.
     */
    public static VideoPicFragment newInstance(int type, String videoUrl, String imgUrl) {

        Bundle args = new Bundle();
        args.putString("videoUrl", videoUrl);
        args.putString("imgUrl", imgUrl);
        args.putInt("type", type);
        VideoPicFragment fragment = new VideoPicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's own layout params are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_video_pic, null);

        // Requires arguments set by a newInstance factory; a fragment built with the bare
        // constructor has null arguments and fails here.
        type = getArguments().getInt("type");
        imgUrl = getArguments().getString("imgUrl");
        videoUrl = getArguments().getString("videoUrl");
        urlList = getArguments().getStringArrayList("urlList");

        initView(view);

        return view;
    }

    private void initView(View view) {
        videoViewView = view.findViewById(R.id.view_video);
        videoView = view.findViewById(R.id.video);
        controlView = view.findViewById(R.id.view_play_control);
        img = view.findViewById(R.id.img);
        videoImg = view.findViewById(R.id.img_video);
        playImg = view.findViewById(R.id.img_play);
        playStopImg = view.findViewById(R.id.btn_play_stop);
        downloadImg = view.findViewById(R.id.img_download);
        seekBar = view.findViewById(R.id.seekBar);

        // Only type 1 selects video mode; 0, 2 or any other value falls into the image-only
        // branch.
        if (type == 1) {
            videoViewView.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(imgUrl)
                    .into(videoImg);
            img.setVisibility(View.GONE);

            playImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback is handed off to VideoActivity with both URLs; this fragment never
                    // plays the video itself.
                    VideoActivity.start(getActivity(), videoUrl, imgUrl);
                }
            });

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageActivity.start(getActivity(), imgUrl);
                }
            });

            downloadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirmation dialog's negative button has a null listener, so it only
                    // closes the dialog; the download starts only from the positive button.
                    new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("下载视频可能需要消耗流量，确认下载？").setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The system DownloadManager performs the transfer outside
                                    // this fragment, so it continues after the fragment is gone;
                                    // the id returned by enqueue is not kept, so progress is not
                                    // tracked here.
                                    Uri downloadUrl = Uri.parse(videoUrl);
                                    DownloadManager.Request request = new DownloadManager.Request(
                                            downloadUrl);
                                    //设置在哪些网络情况下进行下载
                                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                                    //设置通知栏显示方式：仅在下载完成时显示
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
                                    //下载到外部公共目录
                                    request.setDestinationInExternalPublicDir("jane", "hotel" + File.separator + "cache" + File.separator + PhotoUtils.getVideoName(videoUrl));

                                    // getActivity() must be non-null here, which holds while the
                                    // dialog it owns is showing.
                                    DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                    downloadManager.enqueue(request);
                                }
                            }).show();

                }
            });
        } else {
            Glide.with(getActivity()).load(imgUrl)
                    .into(img);
            videoViewView.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The raw ArrayList goes out through the Serializable overload of putExtra; it
                    // is null when the three-argument factory was used.
                    startActivity(new Intent(getActivity(), BigImageActivity.class).putExtra("urlList", urlList));
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null check is needed because nothing in this class assigns the player.
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
    }
}
