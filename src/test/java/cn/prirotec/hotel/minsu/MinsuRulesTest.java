package cn.prirotec.hotel.minsu;

import static cn.prirotec.hotel.TestSupport.day;
import static cn.prirotec.hotel.TestSupport.sp;
import static cn.prirotec.hotel.minsu.HomestayBrowseTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import cn.prirotec.hotel.activity.minsu.HostelDatePickActivity;

/** The date-range rules of CalendarList (as HostelDatePickActivity uses it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MinsuRulesTest {

    @Test
    public void calendarPicksARangeFromTodayOn() {
        HostelDatePickActivity p = Robolectric.buildActivity(HostelDatePickActivity.class, new Intent().putExtra("type", 0)).setup().get();
        if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 1) {
            assertFalse(dayCell(p, -1).hasOnClickListeners());   // yesterday cannot be picked
        }
        tapDay(p, 3);
        tapDay(p, 2);          // not after the check-in day: it becomes the check-in day
        tapDay(p, 2);          // the same day again: still only a check-in day
        assertEquals("", sp("startTime"));
        tapDay(p, 4);
        assertEquals(day(2, "MM月dd日"), sp("startTime"));
        assertEquals(day(4, "MM月dd日"), sp("endTime"));
        assertEquals(day(2, "d") + "\n入住", dayCell(p, 2).getText().toString());
        assertEquals(day(4, "d") + "\n离开", dayCell(p, 4).getText().toString());
        tapDay(p, 5);          // both chosen: a tap starts a new range
        assertEquals(day(4, "MM月dd日"), sp("endTime"));
        assertEquals(day(4, "d"), dayCell(p, 4).getText().toString());
        tapDay(p, 6);
        assertEquals(day(5, "MM月dd日"), sp("startTime"));
        assertEquals(day(6, "MM月dd日"), sp("endTime"));
    }
}
