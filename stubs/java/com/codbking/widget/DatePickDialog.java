/*
 * Stand-in for codbking PickTime DatePickDialog: a bottom dialog with a title, the chosen date in the
 * message format, one NumberPicker per field of its DateType (years this year ± the limit) and
 * 取消 / 确定 buttons; 确定 hands the chosen date to the OnSureLisener.
 */
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickDialog extends Dialog {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] LABELS = {"年", "月", "日", "时", "分"};
    private int mYearLimt = 10;
    private CharSequence mTitle = "";
    private DateType mType = DateType.TYPE_YMDHM;
    private String mMessageFormat = "yyyy-MM-dd HH:mm";
    private OnChangeLisener mOnChangeLisener;
    private OnSureLisener mOnSureLisener;
    private Date mStartDate = new Date();
    private final int[] mValues = new int[FIELDS.length];
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];
    private TextView mTitleView;
    private TextView mMessageView;
    private Date mDate;

    public DatePickDialog(Context context) {
        super(context);
    }

    public void setYearLimt(int yearLimt) {
        mYearLimt = yearLimt;
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void setType(DateType type) {
        mType = type;
    }

    public void setMessageFormat(String format) {
        mMessageFormat = format;
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        mOnChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        mOnSureLisener = onSureLisener;
    }

    public void setStartDate(Date startDate) {
        if (startDate != null) {
            mStartDate = startDate;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        Calendar start = Calendar.getInstance();
        start.setTime(mStartDate);
        for (int i = 0; i < FIELDS.length; i++) {
            mValues[i] = start.get(FIELDS[i]);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mTitleView = text(context, mTitle, 17, Color.BLACK);
        root.addView(mTitleView);
        mMessageView = text(context, "", 14, Color.GRAY);
        root.addView(mMessageView);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        // Any type other than TYPE_YMD shows all five wheels, whereas the library shows only the
        // fields that its date type names.
        int count = mType == DateType.TYPE_YMD ? 3 : FIELDS.length;
        for (int i = 0; i < count; i++) {
            final int index = i;
            // The platform NumberPicker serves as each wheel here, unlike the library, which draws
            // its own wheel views.
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return String.format(Locale.getDefault(), "%02d", value);
                }
            });
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    mValues[index] = newVal - offset(FIELDS[index]);
                    update();
                    if (mOnChangeLisener != null) {
                        mOnChangeLisener.onChanged(mDate);
                    }
                }
            });
            mPickers[i] = picker;
            wheels.addView(picker);
            wheels.addView(text(context, LABELS[i], 14, Color.DKGRAY));
        }
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = text(context, "取消", 16, Color.GRAY);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView sure = text(context, "确定", 16, 0xFF1E88E5);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSureLisener != null) {
                    mOnSureLisener.onSure(mDate);
                }
                dismiss();
            }
        });
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        update();
    }

    /** 把各项限制在范围内（年份为今年上下 mYearLimt 年，日随年月变化），再刷新滚轮和消息 */
    private void update() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        Calendar c = Calendar.getInstance();
        c.clear();
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int low = field == Calendar.YEAR ? thisYear - mYearLimt : c.getActualMinimum(field);
            int high = field == Calendar.YEAR ? thisYear + mYearLimt : c.getActualMaximum(field);
            int value = Math.max(low, Math.min(high, mValues[i]));
            if (mPickers[i] == null) {
                value = 0;
            }
            mValues[i] = value;
            c.set(field, value);
            NumberPicker picker = mPickers[i];
            if (picker != null) {
                picker.setMinValue(0);
                picker.setMaxValue(high + offset(field));
                picker.setMinValue(low + offset(field));
                picker.setValue(value + offset(field));
            }
        }
        mDate = c.getTime();
        mMessageView.setText(new SimpleDateFormat(mMessageFormat, Locale.getDefault()).format(mDate));
    }

    /** 月份显示 1-12 */
    private static int offset(int field) {
        return field == Calendar.MONTH ? 1 : 0;
    }

    private static TextView text(Context context, CharSequence text, int sizeSp, int color) {
        TextView view = new TextView(context);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        return view;
    }
}
