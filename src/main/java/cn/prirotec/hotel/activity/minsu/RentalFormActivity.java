/*
 * Shows a server-supplied list of rental-form options and returns the one the user taps to the
 * activity that opened it. onCreate binds the views, sets up the toolbar and an empty list, then
 * calls requestList. On a successful response the parsed PeiZhiBean list fills the adapter. A tap
 * puts that item's configId and name into the result as "rentID" and "rentName", sets RESULT_OK
 * and finishes. Callers open it through start, so the choice comes back to their onActivityResult
 * with their request code.
 */
package cn.prirotec.hotel.activity.minsu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.minsu.FangYuanLeiXingAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.PeiZhiBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class RentalFormActivity extends BaseActivity {

    @BindView(R.id.rv_rent_form)
    RecyclerView rvRentForm;

    /**
     * Created with the activity so it can be attached in onCreate; it stays empty until the
     * response arrives.
     */
    private FangYuanLeiXingAdapter mAdapter = new FangYuanLeiXingAdapter(R.layout.item_fangyuanleixing);


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rental_form);
        // Must follow setContentView, because binding looks up rv_rent_form in the content that
        // call installs.
        ButterKnife.bind(this);

        initToolbar();
        setTitle("出租形式");

        rvRentForm.setLayoutManager(new LinearLayoutManager(this));
        rvRentForm.setAdapter(mAdapter);

        requestList();

    }

    private void requestList() {
        HashMap<String, Object> map = new HashMap<>();
        // configType 0 is the only parameter sent; it selects which configuration list the server
        // returns.
        map.put("configType", 0);
        Http.get(map, "http://www.hotel-app.example:8080/homeStayConfig/list", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                // On failure the message is logged and shown, and the list simply stays empty.
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                // Held final so the click listener below reads the same list the adapter shows,
                // keeping a tap's position aligned with its row.
                final ArrayList<PeiZhiBean> peiZhiThtree = JsonUtils.getPeiZhiThtree(JsonUtils.getData(result));
                mAdapter.setNewData(peiZhiThtree);
                // The listener is attached only after data arrives, so no result can be returned
                // before the list loads.
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent data=new Intent();
                        data.putExtra("rentID",peiZhiThtree.get(position).getConfigId());
                        data.putExtra("rentName",peiZhiThtree.get(position).getName());
                        setResult(RESULT_OK,data);
                        finish();
                    }
                });
            }
        });

    }

    /**
     * Uses startActivityForResult so the caller's requestCode is echoed back with the chosen
     * rentID and rentName.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, RentalFormActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

}
