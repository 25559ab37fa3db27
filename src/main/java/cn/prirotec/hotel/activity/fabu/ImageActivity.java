/*
 * Shows one image full screen from the "path" extra, which Glide loads whether it is a local path
 * or a URL, and closes on a tap; start() builds the intent that carries that extra.
 */
package cn.prirotec.hotel.activity.fabu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;

import com.bumptech.glide.Glide;

/**
 * 全屏查看一张图片（本地路径或网络地址），点击关闭
 */
public class ImageActivity extends BaseActivity {

    /**
     * Only the "path" extra is set, and onCreate reads it back under the same key, so the two must
     * stay in step.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ImageView img = (ImageView) findViewById(R.id.img);
        Glide.with(this).load(getIntent().getStringExtra("path")).into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
