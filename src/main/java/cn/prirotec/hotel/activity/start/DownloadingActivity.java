/*
 * Shows progress for a download already queued with DownloadManager, whose id and file name arrive
 * as intent extras, and then opens the finished APK for install. A Timer task polls the download
 * row every second off the UI thread and sends the percentage to a Handler as the message code.
 * The Handler updates the bar and, at 100, stops polling, launches the installer for the file in
 * the app cache folder and clears activities through MyActivityManager.
 */
package cn.prirotec.hotel.activity.start;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyActivityManager;
import cn.prirotec.hotel.base.MyAppConfig;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class DownloadingActivity extends BaseActivity {

    private TextView progressTv;
    private ProgressBar progressBar;
    private Timer timer = new Timer();
    /**
     * Defaults to 0 when the extra is absent.
     */
    private long downLoadingId;
    private String apkName;
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_downloading);
        downLoadingId = getIntent().getLongExtra("downLoadingId", 0l);
        apkName = getIntent().getStringExtra("apkName");
        initView();
        // Created without a Looper argument in onCreate, so it binds to the main thread and
        // handleMessage may touch views; the task first runs one second after initView schedules
        // it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int percent = msg.what;
                progressBar.setProgress(percent);
                progressTv.setText(percent + "%");
                // Compared with >= rather than ==, so any report at or past 100 finishes the
                // download; for example, 20,000,000 of 20,000,000 bytes gives exactly 100.
                if (percent >= 100) {
                    progressBar.setProgress(100);
                    progressTv.setText(100 + "%");
                    timer.cancel();
                    // This path must match where the download was saved: the app root, then cache,
                    // then apkName.
                    openFileByPath(MyAppConfig.SDCARD_APP_ROOT + File.separator + "cache" + File.separator + apkName);
                    //下载完成了
                    MyActivityManager.clearActivity();
                }
            }
        };

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing here also covers leaving the screen before the download finishes, and
        // cancelling the timer stops the polling.
        MyActivityManager.clearActivity();
        timer.cancel();
    }

    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar_downloading);
        progressTv = (TextView) findViewById(R.id.tv_progress);
        // 设置定时器
        timer = new Timer();
        // The first poll comes after one second, then one follows every second.
        timer.schedule(task, 1000, 1000);
    }

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // 查询下载进度
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downLoadingId);
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = manager.query(query);
            // When there is no row for the id yet, there is nothing to report; the cursor is
            // closed on both paths.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            long downloadSoFar =
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long totalSize = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            long mStatus = cursor.getInt((cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)));
            cursor.close();
            // Skips the update while the size is unknown (DownloadManager reports -1) or zero; for
            // example, 5,000,000 of 20,000,000 bytes gives 5,000,000*100/20,000,000 = 25, sent as
            // msg.what.
            if (totalSize > 0) {
                long percent = downloadSoFar * 100 / totalSize;
                Log.e("size", "" + downloadSoFar);
                Log.e("totalSize", "" + totalSize);
                Log.e("progress", "" + percent);
                handler.sendEmptyMessage((int) percent);
            }

        }
    };

    /**
     * 根据filePath打开文件
     */
    public void openFileByPath(String path) {
        if (path != null) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            try {
                Uri uri;
                // SDK 24 and above refuse file URIs passed to other apps, so a FileProvider
                // content URI with a read grant is used; older versions take the plain file URI.
                if (Build.VERSION.SDK_INT > 23) {//Android 7.0及以上
                    uri = FileProvider.getUriForFile(this, "cn.prirotec.hotle.fileprovider", new File(path));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 给目标应用一个临时授予权限
                } else {
                    uri = Uri.fromFile(new File(path));
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
