/*
 * Shows a two-column grid built from a comma-separated pic extra, with one adapter item per entry.
 */
package cn.prirotec.hotel.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.circle.adapter.QRCodeAdapter;

import java.util.Arrays;

public class ShouKuanMaActivity extends BaseActivity {


    @BindView(R.id.rv_qr_code)
    RecyclerView rvCode;

    /**
     * pic holds one or more image references joined by commas; onCreate splits it without a null
     * check, so callers pass it.
     */
    public static void start(Context context, String pic) {
        Intent intent = new Intent(context, ShouKuanMaActivity.class);
        intent.putExtra("pic", pic);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_kuan_ma);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("收款码");
        rvCode.setLayoutManager(new GridLayoutManager(this, 2));
        String code=getIntent().getStringExtra("pic");
        // String.split drops trailing empty entries: a,b, gives two items, while an empty string
        // still gives one empty item.
        String[] str = code.split(",");

        QRCodeAdapter adapter = new QRCodeAdapter(this, Arrays.asList(str));
        rvCode.setAdapter(adapter);


    }
}
