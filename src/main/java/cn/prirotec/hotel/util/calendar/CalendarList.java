/*
 * A vertical LinearLayout: a fixed weekday header row sits above a RecyclerView grid of days. The
 * constructor builds one flat list of items in order: a month title, blank lead-in cells, then
 * that month's day Dates, starting from today's midnight. A 7-column GridLayoutManager lays the
 * list out, and each title fills a full row. Clicks on selectable days go to onDayClick, which
 * updates the mStartDate/mEndDate pair and rebinds every cell. bindCell reads that pair to mark
 * the two chosen days and shade the days between them.
 */
package cn.prirotec.hotel.util.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prirotec.hotel.util.AndroidUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 入住/离开日期选择：从本月起往后若干个月的日历，今天以前的日期不能选。
 * 第一次点击选入住日，再点一个更晚的日期选离开日并回调；点到不晚于入住日的日期，或两个都已选好时再点，都重新选入住日。
 * 回调的日期格式为 "MM月dd日"。
 */
public class CalendarList extends LinearLayout {

    /**
     * Number of months listed, starting with the current one.
     */
    private static final int MONTH_COUNT = 6;
    private static final int COLOR_SELECTED = Color.parseColor("#FFB300");
    private static final int COLOR_RANGE = Color.parseColor("#FFF3D6");

    /**
     * String 为月份标题，null 为月初空白格，Date 为某一天
     */
    private final List<Object> mItems = new ArrayList<>();
    /**
     * Only month and day are formatted, so the callback strings carry no year.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("MM月dd日");
    /**
     * Midnight of the day the view was built. Past-day checks compare against this value.
     */
    private final Date mToday;
    /**
     * When mEndDate is non-null, mStartDate is also non-null and strictly earlier; onDayClick
     * keeps this rule.
     */
    private Date mStartDate;
    private Date mEndDate;
    private OnDateSelected mOnDateSelected;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    public interface OnDateSelected {
        void selected(String startDate, String endDate);
    }

    public CalendarList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Zeroing the time fields puts mToday and every day Date later made from this calendar at
        // midnight. bindCell's equals checks against the selection rely on that.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        mToday = calendar.getTime();
        // initItems changes calendar, which is not used again after this call.
        initItems(calendar);

        LinearLayout weekView = new LinearLayout(context);
        for (String week : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            // Header cells are 36dp tall. Width 0 with weight 1 splits the row into seven equal
            // columns, which line up with the grid's seven spans.
            TextView textView = createCell(AndroidUtil.dp2px(context, 36));
            textView.setText(week);
            weekView.addView(textView, new LayoutParams(0, AndroidUtil.dp2px(context, 36), 1));
        }
        addView(weekView);

        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // Titles are type 0. Days and blanks are type 1, because null instanceof String is
                // false.
                return mItems.get(position) instanceof String ? 0 : 1;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Titles are 44dp and bold. Day cells are 52dp so a selected day's two-line label
                // fits.
                TextView textView = createCell(AndroidUtil.dp2px(context, viewType == 0 ? 44 : 52));
                if (viewType == 0) {
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                return new RecyclerView.ViewHolder(textView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindCell((TextView) holder.itemView, mItems.get(position));
            }

            @Override
            public int getItemCount() {
                return mItems.size();
            }
        };
        GridLayoutManager layoutManager = new GridLayoutManager(context, 7);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A title takes all 7 spans, so it sits alone on its row and the next item starts
                // at column 0.
                return mItems.get(position) instanceof String ? 7 : 1;
            }
        });
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnDateSelected(OnDateSelected onDateSelected) {
        mOnDateSelected = onDateSelected;
    }

    /**
     * @param calendar 今天零点，用完后已被改动
     */
    private void initItems(Calendar calendar) {
        SimpleDateFormat titleFormat = new SimpleDateFormat("yyyy年MM月");
        // Listing starts at day 1 of the current month, so its earlier days appear too; bindCell
        // greys them.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < MONTH_COUNT; i++) {
            mItems.add(titleFormat.format(calendar.getTime()));
            // Pads to the first day's weekday. If the 1st is a Wednesday, DAY_OF_WEEK is 4, so j
            // runs 1..3 and three nulls put day 1 in the fourth column.
            for (int j = Calendar.SUNDAY; j < calendar.get(Calendar.DAY_OF_WEEK); j++) {
                mItems.add(null);
            }
            // The actual maximum follows month length and leap years, giving 28 to 31.
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int day = 1; day <= days; day++) {
                calendar.set(Calendar.DAY_OF_MONTH, day);
                mItems.add(calendar.getTime());
            }
            // Resetting to day 1 before adding a month matters because add keeps the day-of-month.
            // From day 31 it would clamp to a shorter month's last day, and that month's blank
            // padding would be computed from the wrong day.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, 1);
        }
    }

    private void onDayClick(Date date) {
        // Because of !after, clicking the start day again, or any earlier day, makes that day the
        // start and clears the end.
        if (mStartDate == null || mEndDate != null || !date.after(mStartDate)) {
            mStartDate = date;
            mEndDate = null;
        } else {
            mEndDate = date;
            if (mOnDateSelected != null) {
                mOnDateSelected.selected(mFormat.format(mStartDate), mFormat.format(mEndDate));
            }
        }
        // A change can affect any number of cells between the old and new range, so the whole list
        // is rebound.
        mAdapter.notifyDataSetChanged();
    }

    private void bindCell(TextView textView, Object item) {
        // Listener, background and text color are reset first because RecyclerView reuses cells.
        // Otherwise a recycled cell could keep an earlier highlight or click handler.
        textView.setOnClickListener(null);
        textView.setBackgroundColor(Color.TRANSPARENT);
        textView.setTextColor(Color.parseColor("#333333"));
        if (!(item instanceof Date)) {
            // A blank cell (null) shows empty text, and a title shows its string.
            textView.setText(item == null ? "" : (String) item);
            return;
        }
        final Date date = (Date) item;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        // before is strict, so today remains clickable. Past days return here without a click
        // listener.
        if (date.before(mToday)) {
            textView.setTextColor(Color.parseColor("#CCCCCC"));
            textView.setText(day);
            return;
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDayClick(date);
            }
        });
        // The label is chosen by checking the start first. End can never equal start, because
        // onDayClick only sets an end that is after the start.
        if (date.equals(mStartDate) || date.equals(mEndDate)) {
            textView.setBackgroundColor(COLOR_SELECTED);
            textView.setTextColor(Color.WHITE);
            textView.setText(day + (date.equals(mStartDate) ? "\n入住" : "\n离开"));
        } else {
            // Both endpoints are excluded because the branch above handles them. mEndDate being
            // non-null guarantees mStartDate is set for after().
            if (mEndDate != null && date.after(mStartDate) && date.before(mEndDate)) {
                textView.setBackgroundColor(COLOR_RANGE);
            }
            textView.setText(day);
        }
    }

    private TextView createCell(int height) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        // Header cells get these params but are added with their own LinearLayout params, which
        // replace them.
        textView.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, height));
        return textView;
    }
}
