/*
 * Splash screen: it shows the app version and asks for eight runtime permissions through
 * PermissionBaseActivity. Only after they are granted does it wait 2000 ms, then open MainActivity
 * and finish itself. onDestroy removes the pending launch if the screen goes away first.
 */
package cn.prirotec.hotel.activity.start;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.main.MainActivity;
import cn.prirotec.hotel.base.PermissionBaseActivity;
import cn.prirotec.hotel.util.VersionUtils;

import java.util.ArrayList;

public class WelcomeActivity extends PermissionBaseActivity{

    private TextView versionTv;

    Handler handler;
    ArrayList<String> permissionList = new ArrayList<>();

    /**
     * Opens the main screen and finishes the welcome screen.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            MainActivity.start(WelcomeActivity.this);
            finish();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        versionTv = (TextView) findViewById(R.id.tv_version);
        versionTv.setText("版本"+VersionUtils.getVerName(this));

        requestPermission();
    }

    private void requestPermission() {
        permissionList.add(Manifest.permission.ACCESS_WIFI_STATE);
        permissionList.add(Manifest.permission.RECORD_AUDIO);
        permissionList.add(Manifest.permission.READ_PHONE_STATE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // The only path to MainActivity here runs through onGranted.
        requestPermission(permissionList, new PermissionHandler() {
            @Override
            public void onGranted() {
                // The Handler is created only on grant, so it stays null when permissions are
                // never granted.
                handler = new Handler();
                handler.postDelayed(runnable,2000);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Removing the runnable keeps a screen that is destroyed during the two-second wait from
        // starting MainActivity afterwards.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

}
