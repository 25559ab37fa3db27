/*
 * Stand-in for jzxiang TimePickerDialog 1.0.x TimePickerDialog: a bottom dialog with a title bar (取消, title,
 * 确定) and one NumberPicker per field of its Type, kept between the min and max time; 确定 hands the chosen
 * time (seconds cleared) to the OnDateSetListener.
 */
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerDialog extends DialogFragment {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private Builder mConfig;
    private final Calendar mMin = Calendar.getInstance();
    private final Calendar mMax = Calendar.getInstance();
    private final int[] mValues = new int[FIELDS.length];
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];
    private long mMillseconds;

    public TimePickerDialog() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        mMin.setTimeInMillis(mConfig.minMillseconds);
        if (mConfig.maxMillseconds > 0) {
            mMax.setTimeInMillis(mConfig.maxMillseconds);
        } else {
            mMax.add(Calendar.YEAR, 100);
        }
        Calendar current = Calendar.getInstance();
        if (mConfig.currentMillseconds > 0) {
            current.setTimeInMillis(mConfig.currentMillseconds);
        }
        for (int i = 0; i < FIELDS.length; i++) {
            mValues[i] = current.get(FIELDS[i]);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(mConfig.themeColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, mConfig.cancelString);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(barText(context, mConfig.titleString), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView sure = barText(context, mConfig.sureString);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfig.callBack != null) {
                    mConfig.callBack.onDateSet(TimePickerDialog.this, mMillseconds);
                }
                dismiss();
            }
        });
        bar.addView(sure);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        String[] labels = {mConfig.yearText, mConfig.monthText, mConfig.dayText, mConfig.hourText, mConfig.minuteText};
        for (int i = mConfig.type == Type.ALL ? 0 : 3; i < FIELDS.length; i++) {
            final int index = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return String.format(Locale.getDefault(), "%02d", value);
                }
            });
            // The platform NumberPicker only takes a text colour and size from API 29, so on older
            // devices the wheel numbers keep the system look and these two settings reach only the
            // unit labels; the library draws its own wheels and applies them on any version.
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextColor(mConfig.wheelItemTextSelectorColor);
                picker.setTextSize(sp(context, mConfig.wheelItemTextSize));
            }
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    mValues[index] = newVal - offset(FIELDS[index]);
                    update();
                }
            });
            mPickers[i] = picker;
            wheels.addView(picker);
            TextView label = new TextView(context);
            label.setText(labels[i]);
            label.setTextColor(mConfig.wheelItemTextNormalColor);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, mConfig.wheelItemTextSize);
            label.setPadding(dp(context, 2), 0, dp(context, 6), 0);
            wheels.addView(label);
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        update();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /** 从年到分逐个限制在可选范围内：前面各项都等于最小(大)时间时，本项不能小(大)于它 */
    private void update() {
        Calendar c = Calendar.getInstance();
        c.clear();
        boolean atMin = true;
        boolean atMax = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int low = atMin ? mMin.get(field) : c.getActualMinimum(field);
            int high = atMax ? mMax.get(field) : c.getActualMaximum(field);
            int value = Math.max(low, Math.min(high, mValues[i]));
            mValues[i] = value;
            c.set(field, value);
            atMin &= value == low;
            atMax &= value == high;
            NumberPicker picker = mPickers[i];
            if (picker != null) {
                picker.setMinValue(0);
                picker.setMaxValue(high + offset(field));
                picker.setMinValue(low + offset(field));
                picker.setValue(value + offset(field));
                picker.setWrapSelectorWheel(mConfig.cyclic);
            }
        }
        mMillseconds = c.getTimeInMillis();
    }

    /** 月份显示 1-12 */
    private static int offset(int field) {
        return field == Calendar.MONTH ? 1 : 0;
    }

    private static TextView barText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(context, 16), 0, dp(context, 16), 0);
        return view;
    }

    private static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    private static float sp(Context context, int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }

    public static class Builder {
        private OnDateSetListener callBack;
        private String cancelString = "取消";
        private String sureString = "确定";
        private String titleString = "";
        private String yearText = "";
        private String monthText = "";
        private String dayText = "";
        private String hourText = "";
        private String minuteText = "";
        private boolean cyclic = true;
        private long minMillseconds;
        private long maxMillseconds;
        private long currentMillseconds;
        private int themeColor = 0xFF333333;
        private Type type = Type.ALL;
        private int wheelItemTextNormalColor = Color.GRAY;
        private int wheelItemTextSelectorColor = Color.BLACK;
        private int wheelItemTextSize = 12;

        public Builder setCallBack(OnDateSetListener listener) {
            callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String left) {
            cancelString = left;
            return this;
        }

        public Builder setSureStringId(String right) {
            sureString = right;
            return this;
        }

        public Builder setTitleStringId(String title) {
            titleString = title;
            return this;
        }

        public Builder setYearText(String year) {
            yearText = year;
            return this;
        }

        public Builder setMonthText(String month) {
            monthText = month;
            return this;
        }

        public Builder setDayText(String day) {
            dayText = day;
            return this;
        }

        public Builder setHourText(String hour) {
            hourText = hour;
            return this;
        }

        public Builder setMinuteText(String minute) {
            minuteText = minute;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            maxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            currentMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            wheelItemTextNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            wheelItemTextSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            wheelItemTextSize = size;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.mConfig = this;
            return dialog;
        }
    }
}
