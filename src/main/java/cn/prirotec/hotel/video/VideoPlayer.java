/*
 * Connects a VideoView to caller-supplied controls: a play overlay, a cover image, a play/pause
 * button, a seek bar and a control bar. setUrl must come before the first play, because play loads
 * the url only while started is false. While playing, progressTask reposts itself on the VideoView
 * and copies the current position to the seek bar. play posts it; pause, and stop through pause,
 * remove it. The prepared callback sets the bar's maximum to the duration in milliseconds, so
 * progress and seekTo use the same unit.
 */
package cn.prirotec.hotel.video;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

/**
 * 视频播放控制：点封面上的播放键开始播放，控制栏暂停/继续和拖动进度，点画面显示/隐藏控制栏，
 * 播放完或 stop() 后回到封面。播放时屏幕常亮。
 */
public class VideoPlayer {

    /**
     * Milliseconds between seek bar updates.
     */
    private static final int PROGRESS_INTERVAL = 500;

    private Activity activity;
    private VideoView videoView;
    private RelativeLayout controlView;
    private ImageView playStopImg;
    private SeekBar seekBar;
    private ImageView playImg;
    private ImageView coverImg;
    private String url;
    /**
     * 已经开始（含暂停），stop 或播放完后为 false，下次播放要重新设置地址
     */
    private boolean started;

    /**
     * The task reposts itself, so it keeps running until removeCallbacks. play removes any pending
     * copy before posting, so two chains never run at once and double the update rate.
     */
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            seekBar.setProgress(videoView.getCurrentPosition());
            videoView.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public VideoPlayer(Activity activity, VideoView videoView, RelativeLayout controlView, ImageView playStopImg,
                       SeekBar seekBar, ImageView playImg, ImageView coverImg) {
        this.activity = activity;
        this.videoView = videoView;
        this.controlView = controlView;
        this.playStopImg = playStopImg;
        this.seekBar = seekBar;
        this.playImg = playImg;
        this.coverImg = coverImg;

        playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        playStopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button toggles, based on whether the video is currently playing.
                if (videoView.isPlaying()) {
                    pause();
                } else {
                    play();
                }
            }
        });
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    controlView.setVisibility(controlView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                // Returning true consumes every touch on the video. Toggling only on ACTION_UP
                // makes one tap flip the control bar once.
                return true;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // getDuration is in milliseconds, the same unit as getCurrentPosition and seekTo.
                seekBar.setMax(mp.getDuration());
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When the video ends, the player goes back to the cover, and the next play
                // reloads the url.
                stop();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser check stops progressTask's own setProgress calls from being fed
                // back into seekTo.
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private void play() {
        if (!started) {
            // The path is set only on the first play after a stop. Resuming after pause continues
            // from the current position instead of reloading.
            videoView.setVideoPath(url);
            started = true;
        }
        videoView.start();
        playImg.setVisibility(View.GONE);
        coverImg.setVisibility(View.GONE);
        playStopImg.setImageResource(android.R.drawable.ic_media_pause);
        // The keep-screen-on flag is added here and cleared in pause, which stop also calls.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoView.removeCallbacks(progressTask);
        videoView.post(progressTask);
    }

    private void pause() {
        videoView.pause();
        playStopImg.setImageResource(android.R.drawable.ic_media_play);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoView.removeCallbacks(progressTask);
    }

    /**
     * 停止播放并释放播放器，回到封面
     */
    public void stop() {
        // pause handles the icon, the screen flag and removing the task. stopPlayback then ends
        // playback, and resetting started forces a fresh setVideoPath on the next play.
        pause();
        videoView.stopPlayback();
        started = false;
        // progressTask has already been removed, so this reset to 0 is not overwritten.
        seekBar.setProgress(0);
        playImg.setVisibility(View.VISIBLE);
        coverImg.setVisibility(View.VISIBLE);
    }
}
