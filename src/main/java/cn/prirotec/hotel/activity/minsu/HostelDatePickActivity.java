/*
 * Shows a calendar for picking a check-in and leave date range and stores the picked pair through
 * MySpUtil, under keys chosen by the type extra passed to start. Nothing is returned to the
 * caller, so callers read the dates from storage. The screen stays open after a pick and closes
 * only through the back button.
 */
package cn.prirotec.hotel.activity.minsu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.sp.MySpUtil;
import cn.prirotec.hotel.util.calendar.CalendarList;

public class HostelDatePickActivity extends BaseActivity {

    @BindView(R.id.calendarList)
    CalendarList calendarList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hostel_date_pick);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("选择入住/离开时间");
        // A missing extra gives 0, which uses the unsuffixed startTime/endTime keys. Types 1 and 2
        // use keys ending in 1 and 2, and any other value stores nothing, so each type keeps its
        // own saved range.
        int type = getIntent().getIntExtra("type", 0);
        calendarList.setOnDateSelected(new CalendarList.OnDateSelected() {
            @Override
            public void selected(String startDate, String endDate) {
                switch (type){
                    case 0:
                        MySpUtil.getInstance().set("startTime", startDate);
                        MySpUtil.getInstance().set("endTime", endDate);
                        break;
                    case 1:
                        MySpUtil.getInstance().set("startTime1", startDate);
                        MySpUtil.getInstance().set("endTime1", endDate);
                        break;
                    case 2:
                        MySpUtil.getInstance().set("startTime2", startDate);
                        MySpUtil.getInstance().set("endTime2", endDate);
                        break;
                    default:break;
                }

            }
        });

    }



    public static void start(Context context,int type) {
        Intent intent = new Intent(context,HostelDatePickActivity.class).putExtra("type",type);
        context.startActivity(intent);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
