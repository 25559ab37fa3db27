/*
 * Shows five two-column grids of selectable amenities as step 4 of 9 and submits the chosen names.
 * requestList fetches the options once, sorts each entry by its config type (3 to 7) into one of
 * five lists, binds each list to its adapter and wires taps to toggle a selected flag.
 * addTitleAndDesc later reads those same flags, joins the selected names of each list into a
 * comma-separated string and posts the five strings. openNext, set by whichever button was
 * pressed, decides in the post's success callback whether the photo step opens before this screen
 * finishes.
 */
package cn.prirotec.hotel.activity.minsu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.minsu.FangYuanBianLiAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.PeiZhiBean;
import cn.prirotec.hotel.bean.minsu.PeiZhiThreeResetBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class HouseFacilities4Activity extends BaseActivity {

    @BindView(R.id.rv_sheshi)
    RecyclerView rvSheshi;
    @BindView(R.id.rv_dianqi)
    RecyclerView rvDianqi;
    @BindView(R.id.rv_weiyu)
    RecyclerView rvWeiyu;
    @BindView(R.id.rv_chufang)
    RecyclerView rvChufang;
    @BindView(R.id.rv_kefang)
    RecyclerView rvKefang;
    @BindView(R.id.btn_house_introduction2_save)
    Button btnHouseIntroduction2Save;
    @BindView(R.id.btn_house_introduction2_next)
    Button btnHouseIntroduction2Next;

    /**
     * One adapter per grid, all using the same item layout. adapterN is paired with listN and with
     * the grid it is attached to in onCreate.
     */
    private FangYuanBianLiAdapter adapter1 = new FangYuanBianLiAdapter(R.layout.item_house_type);
    private FangYuanBianLiAdapter adapter2 = new FangYuanBianLiAdapter(R.layout.item_house_type);
    private FangYuanBianLiAdapter adapter3 = new FangYuanBianLiAdapter(R.layout.item_house_type);
    private FangYuanBianLiAdapter adapter4 = new FangYuanBianLiAdapter(R.layout.item_house_type);
    private FangYuanBianLiAdapter adapter5 = new FangYuanBianLiAdapter(R.layout.item_house_type);

    /**
     * Each list holds the options of one config type and carries the selection state that
     * addTitleAndDesc reads. The lists are only appended to and never cleared; that holds up
     * because requestList runs only from onCreate.
     */
    private ArrayList<PeiZhiThreeResetBean> list1 = new ArrayList<>();
    private ArrayList<PeiZhiThreeResetBean> list2 = new ArrayList<>();
    private ArrayList<PeiZhiThreeResetBean> list3 = new ArrayList<>();
    private ArrayList<PeiZhiThreeResetBean> list4 = new ArrayList<>();
    private ArrayList<PeiZhiThreeResetBean> list5 = new ArrayList<>();

    /**
     * Raw options from the response, kept only as the source the five lists are built from.
     */
    private ArrayList<PeiZhiBean> peiZhiThtree = new ArrayList<>();

    /**
     * Joined strings from the latest submit. Each is reset to empty at the start of
     * addTitleAndDesc, so a list with nothing selected sends an empty string rather than an
     * earlier value.
     */
    private String substring1;
    private String substring2;
    private String substring3;
    private String substring4;
    private String substring5;
    /**
     * Chosen by the pressed button and read only in the post's success callback.
     */
    private boolean openNext;

    public static void start(Context context) {
        Intent intent = new Intent(context, HouseFacilities4Activity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_facilities4);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("房源便利设施(4/9)");

        // Adapters are attached before the request, so the grids exist empty until the data
        // arrives and setNewData fills them.
        rvSheshi.setLayoutManager(new GridLayoutManager(this, 2));
        rvSheshi.setAdapter(adapter1);
        rvDianqi.setLayoutManager(new GridLayoutManager(this, 2));
        rvDianqi.setAdapter(adapter2);
        rvWeiyu.setLayoutManager(new GridLayoutManager(this, 2));
        rvWeiyu.setAdapter(adapter3);
        rvChufang.setLayoutManager(new GridLayoutManager(this, 2));
        rvChufang.setAdapter(adapter4);
        rvKefang.setLayoutManager(new GridLayoutManager(this, 2));
        rvKefang.setAdapter(adapter5);

        requestList();
    }

    @OnClick({R.id.btn_house_introduction2_save, R.id.btn_house_introduction2_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_house_introduction2_save:
                openNext = false;
                addTitleAndDesc();
                break;
            case R.id.btn_house_introduction2_next:
                openNext = true;
                addTitleAndDesc();
                break;
        }
    }

    private void requestList() {
        HashMap<String, Object> map = new HashMap<>();
        // The list is requested with configType 3. The loop below still routes entries of types 3
        // through 7 and drops any other type.
        map.put("configType", 3);
        Http.get(map, "http://www.hotel-server.example:8080/homeStayConfig/list", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                peiZhiThtree = JsonUtils.getPeiZhiThtree(JsonUtils.getData(result));
                // An empty result leaves all five lists empty and attaches no tap listeners, so a
                // later submit posts five empty strings.
                if (!peiZhiThtree.isEmpty()) {
                    for (PeiZhiBean peiZhiBean : peiZhiThtree) {
                        // Each type maps to one list and grid: 3 to list1 (houseFacilities), 4 to
                        // list2 (electric), 5 to list3 (bathroom), 6 to list4 (kitchen), 7 to
                        // list5 (service). Every option starts unselected.
                        switch (peiZhiBean.getConfigType()) {
                            case 3:
                                list1.add(new PeiZhiThreeResetBean(peiZhiBean.getConfigId(), peiZhiBean.getName(), false));
                                break;
                            case 4:
                                list2.add(new PeiZhiThreeResetBean(peiZhiBean.getConfigId(), peiZhiBean.getName(), false));
                                break;
                            case 5:
                                list3.add(new PeiZhiThreeResetBean(peiZhiBean.getConfigId(), peiZhiBean.getName(), false));
                                break;
                            case 6:
                                list4.add(new PeiZhiThreeResetBean(peiZhiBean.getConfigId(), peiZhiBean.getName(), false));
                                break;
                            case 7:
                                list5.add(new PeiZhiThreeResetBean(peiZhiBean.getConfigId(), peiZhiBean.getName(), false));
                                break;
                        }
                    }
                    adapter1.setNewData(list1);
                    adapter2.setNewData(list2);
                    adapter3.setNewData(list3);
                    adapter4.setNewData(list4);
                    adapter5.setNewData(list5);

                    // A tap flips the flag of the list1 entry at the tapped position and redraws
                    // the grid, so a second tap returns it to unselected. The position indexes
                    // list1 directly, which relies on list1 being this adapter's data in the same
                    // order. The other four listeners follow the same pattern for their own list
                    // and adapter.
                    adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            list1.get(position).setSelect(!list1.get(position).isSelect());
                            adapter1.notifyDataSetChanged();
                        }
                    });
                    adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            list2.get(position).setSelect(!list2.get(position).isSelect());
                            adapter2.notifyDataSetChanged();
                        }
                    });
                    adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            list3.get(position).setSelect(!list3.get(position).isSelect());
                            adapter3.notifyDataSetChanged();
                        }
                    });
                    adapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            list4.get(position).setSelect(!list4.get(position).isSelect());
                            adapter4.notifyDataSetChanged();
                        }
                    });
                    adapter5.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            list5.get(position).setSelect(!list5.get(position).isSelect());
                            adapter5.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds one string per list from the selected entries in list order, then posts all five.
     * Nothing is checked first, so a submit with no selections is allowed. For example, if list2
     * holds A, B and C with A and C selected, the loop builds A,C followed by a trailing comma,
     * and the substring drops that last character to leave A,C.
     */
    private void addTitleAndDesc() {
        StringBuffer stringBuffer1 = new StringBuffer();
        for (PeiZhiThreeResetBean peiZhiThreeResetBean : list1) {
            if (!peiZhiThreeResetBean.isSelect()) continue;
            stringBuffer1.append(peiZhiThreeResetBean.getName());
            stringBuffer1.append(",");
        }
        substring1 = "";
        // The length check keeps substring from being asked for an end index of -1 on an empty
        // buffer; with no selection substring1 stays empty.
        if (stringBuffer1.length() > 0) {
            substring1 = stringBuffer1.substring(0, stringBuffer1.length() - 1);//去点最后一个,号

        }
        StringBuffer stringBuffer2 = new StringBuffer();
        for (PeiZhiThreeResetBean peiZhiThreeResetBean : list2) {
            if (!peiZhiThreeResetBean.isSelect()) continue;
            stringBuffer2.append(peiZhiThreeResetBean.getName());
            stringBuffer2.append(",");
        }
        substring2 = "";
        if (stringBuffer2.length() > 0) {
            substring2 = stringBuffer2.substring(0, stringBuffer2.length() - 1);//去点最后一个,号
        }
        StringBuffer stringBuffer3 = new StringBuffer();
        for (PeiZhiThreeResetBean peiZhiThreeResetBean : list3) {
            if (!peiZhiThreeResetBean.isSelect()) continue;
            stringBuffer3.append(peiZhiThreeResetBean.getName());
            stringBuffer3.append(",");
        }
        substring3 = "";
        if (stringBuffer3.length() > 0) {
            substring3 = stringBuffer3.substring(0, stringBuffer3.length() - 1);//去点最后一个,号
        }
        StringBuffer stringBuffer4 = new StringBuffer();
        for (PeiZhiThreeResetBean peiZhiThreeResetBean : list4) {
            if (!peiZhiThreeResetBean.isSelect()) continue;
            stringBuffer4.append(peiZhiThreeResetBean.getName());
            stringBuffer4.append(",");
        }
        substring4 = "";
        if (stringBuffer4.length() > 0) {
            substring4 = stringBuffer4.substring(0, stringBuffer4.length() - 1);//去点最后一个,号
        }
        StringBuffer stringBuffer5 = new StringBuffer();
        for (PeiZhiThreeResetBean peiZhiThreeResetBean : list5) {
            if (!peiZhiThreeResetBean.isSelect()) continue;
            stringBuffer5.append(peiZhiThreeResetBean.getName());
            stringBuffer5.append(",");
        }
        substring5 = "";
        if (stringBuffer5.length() > 0) {
            substring5 = stringBuffer5.substring(0, stringBuffer5.length() - 1);//去点最后一个,号
        }
        // Keys pair list1 to list5 with houseFacilities, electric, bathroom, kitchen and service,
        // in that order.
        HashMap<String, Object> map = new HashMap<>();
        map.put("houseFacilities", substring1);
        map.put("electric", substring2);
        map.put("bathroom", substring3);
        map.put("kitchen", substring4);
        map.put("service", substring5);
        Http.post(map, "http://www.hotel-server.example:8080/api/homestayInfo/addHomeStayConveniences.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                // On failure the screen stays open with its selections kept, so the user can
                // submit again.
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                // finish runs for both buttons; next starts the photo step first.
                if (openNext) {
                    HousePhoto5Activity.start(HouseFacilities4Activity.this);
                }
                finish();
            }
        });

    }
}
