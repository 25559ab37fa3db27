/*
 * Shows a static bed-type layout; it binds no views and handles no input, so all its content comes
 * from the layout resource.
 */
package cn.prirotec.hotel.activity.minsu;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;

public class BedTypeActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bed_type);
    }
}
