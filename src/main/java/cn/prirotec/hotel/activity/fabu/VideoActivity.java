/*
 * Plays a video from a URL passed in the intent, with a preview image loaded by Glide. The views
 * and the URL are handed to VideoPlayer, which drives playback, and onPause stops it.
 */
package cn.prirotec.hotel.activity.fabu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.video.VideoPlayer;

import com.bumptech.glide.Glide;

public class VideoActivity extends BaseActivity {
    private RelativeLayout videoViewView;
    private RelativeLayout controlView;
    private VideoView videoView;
    private ImageView playImg;
    private ImageView img;
    private ImageView playStopImg;
    private SeekBar seekBar;
    private VideoPlayer videoPlayer;
    private String videoUrl;
    private String imgUrl;

    /**
     * The extra keys must match the ones onCreate reads.
     */
    public static void start(Context context, String videoUrl, String imgUrl) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("videoUrl", videoUrl);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        videoUrl = getIntent().getStringExtra("videoUrl");
        imgUrl = getIntent().getStringExtra("imgUrl");
        initView();
    }

    /**
     * Stops playback whenever the screen leaves the foreground; the null check covers a pause
     * before initView has run.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
    }

    private void initView() {
        initToolbar();
        videoViewView = (RelativeLayout) findViewById(R.id.view_video);
        videoView = (VideoView) findViewById(R.id.video);
        controlView = (RelativeLayout) findViewById(R.id.view_play_control);
        img = (ImageView) findViewById(R.id.img);
        playImg = (ImageView) findViewById(R.id.img_play);
        playStopImg = (ImageView) findViewById(R.id.btn_play_stop);
        seekBar = (SeekBar) findViewById(R.id.seekBar);

        Glide.with(this)
                .load(imgUrl)
                .into(img);

        // VideoPlayer receives the video surface, control bar, play and stop buttons, seek bar and
        // preview image, so playback and controls are handled there.
        videoPlayer = new VideoPlayer(this, videoView, controlView, playStopImg, seekBar, playImg,img);
        videoPlayer.setUrl(videoUrl);

    }
}
