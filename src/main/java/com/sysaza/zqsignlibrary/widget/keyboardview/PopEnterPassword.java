/*
 * Popup for entering a 6-digit SMS code on an on-screen keypad. Tapping the get-code view first
 * calls the SMS listener, then disables the view and counts down 60 s, showing the seconds left.
 * Key taps append to or trim the input TextView, which is the only store of the typed code. Submit
 * only forwards to its listener, so the caller reads the digits through getSmsInputTextView. The
 * timer runs apart from the popup; cancelCountDown stops it.
 */
package com.sysaza.zqsignlibrary.widget.keyboardview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysaza.zqsignlibrary.R;

/**
 * 短信验证码输入板：显示接收手机号，获取验证码（60 秒内不能重复获取），数字键盘输入 6 位验证码后提交
 */
public class PopEnterPassword extends PopupWindow {

    /**
     * Maximum digits; further digit taps are ignored once it is reached.
     */
    private static final int CODE_LENGTH = 6;
    private static final String KEY_DELETE = "删除";
    /**
     * Labels in row order, three per row: 1–9, a blank, 0 and delete. The blank key appends an
     * empty string, so tapping it changes nothing.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", KEY_DELETE};

    private TextView mTvNumber;
    private TextView mTvSmsInput;
    private TextView mTvSmsGet;
    private CountDownTimer mCountDown;
    private OnSmsClickListener mOnSmsClickListener;
    private OnSubmitClickListener mOnSubmitClickListener;

    public interface OnSmsClickListener {
        void onClick();
    }

    public interface OnSubmitClickListener {
        void onClick();
    }

    public PopEnterPassword(Activity context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_enter_password_sysaza, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, outside-touchable and a background drawable together let outside taps and the
        // back key dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        mTvNumber = (TextView) view.findViewById(R.id.id_sysaza_tv_pop_number);
        mTvSmsInput = (TextView) view.findViewById(R.id.id_sysaza_tv_pop_sms_input);
        mTvSmsGet = (TextView) view.findViewById(R.id.id_sysaza_tv_pop_sms_get);
        mTvSmsGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSmsClickListener != null) {
                    mOnSmsClickListener.onClick();
                }
                // The countdown starts after the listener returns, whatever the request's outcome.
                startCountDown();
            }
        });
        view.findViewById(R.id.id_sysaza_tv_pop_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSubmitClickListener != null) {
                    mOnSubmitClickListener.onClick();
                }
            }
        });
        view.findViewById(R.id.id_sysaza_iv_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initKeyboard(context, (LinearLayout) view.findViewById(R.id.id_sysaza_ll_pop_keyboard));
    }

    /**
     * 4 行 3 列的数字键盘
     */
    private void initKeyboard(Activity context, LinearLayout keyboard) {
        // Keys are 50 dp tall; for example, density 3 gives 150 px.
        int keyHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // A new row starts at indices 0, 3, 6 and 9, giving four rows.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                keyboard.addView(row);
            }
            // Final so each key's listener captures its own label.
            final String key = KEYS[i];
            TextView keyView = new TextView(context);
            keyView.setText(key);
            keyView.setTextSize(20);
            keyView.setTextColor(Color.BLACK);
            keyView.setGravity(Gravity.CENTER);
            keyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            // Width 0 with weight 1 splits each row evenly into three columns.
            row.addView(keyView, new LinearLayout.LayoutParams(0, keyHeight, 1));
        }
    }

    private void onKey(String key) {
        String code = mTvSmsInput.getText().toString();
        if (KEY_DELETE.equals(key)) {
            // Delete on empty input does nothing.
            if (code.length() > 0) {
                mTvSmsInput.setText(code.substring(0, code.length() - 1));
            }
        } else if (code.length() < CODE_LENGTH) {
            // For example, "12345" plus "6" gives "123456"; a seventh digit is dropped.
            mTvSmsInput.setText(code + key);
        }
    }

    private void startCountDown() {
        // Disabling the view blocks repeat requests until onFinish re-enables it.
        mTvSmsGet.setEnabled(false);
        // 60 000 ms in 1 000 ms ticks; integer division shows whole seconds left, so 59 400 ms
        // reads "59".
        mCountDown = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSmsGet.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                mTvSmsGet.setEnabled(true);
                mTvSmsGet.setText("获取验证码");
            }
        }.start();
    }

    /** 界面关闭时停止倒计时 */
    public void cancelCountDown() {
        if (mCountDown != null) {
            mCountDown.cancel();
        }
    }

    public void setNumberText(String number) {
        mTvNumber.setText("验证码将发送至手机：" + number);
    }

    /**
     * Exposes the input view so the caller can read the typed code on submit.
     */
    public TextView getSmsInputTextView() {
        return mTvSmsInput;
    }

    public TextView getSmsGetButton() {
        return mTvSmsGet;
    }

    public void setOnSmsClickListener(OnSmsClickListener listener) {
        mOnSmsClickListener = listener;
    }

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        mOnSubmitClickListener = listener;
    }
}
