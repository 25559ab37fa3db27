/*
 * Static helpers with no state of their own: a toast usable from any thread, dp-to-pixel rounding,
 * hiding the keyboard, and turning a money string into Chinese uppercase. digitUppercase works in
 * whole fen, splits the yuan into four-digit groups, writes each group with groupText, and inserts
 * one 零 wherever digits are skipped.
 */
package cn.prirotec.hotel.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;

import cn.prirotec.hotel.base.MyApplication;

public class AndroidUtil {

    /**
     * 短提示，可在任意线程调用
     */
    public static void Toast(final String msg) {
        // On the main thread the toast shows at once. From any other thread the call is posted to
        // the main looper and re-enters this method there, taking the first branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            android.widget.Toast.makeText(MyApplication.getContext(), msg, android.widget.Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast(msg);
                }
            });
        }
    }

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
        // 0.5, which gives 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInputWindow(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 金额转人民币大写，如 10503.05 -> 壹万零伍佰零叁元零伍分
     */
    public static String digitUppercase(String money) {
        long fen;
        try {
            // Rounds to whole fen, half up, so "1.005" becomes 101 fen and reads 壹元零壹分. Null or
            // unparsable input is caught and gives "".
            fen = new BigDecimal(money.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
        } catch (Exception e) {
            return "";
        }
        // The sign is written first and the rest works on the absolute value, so "-1.2" gives
        // 负壹元贰角.
        StringBuilder res = new StringBuilder(fen < 0 ? "负" : "");
        fen = Math.abs(fen);
        String[] section = {"", "万", "亿", "万亿"};
        long yuan = fen / 100;
        int groups = 0;
        // Counts the four-digit groups: 10503 yuan has 2 and 0 yuan has none, in which case the
        // loop below is skipped.
        for (long y = yuan; y > 0; y /= 10000) {
            groups++;
        }
        StringBuilder integer = new StringBuilder();
        boolean needZero = false;
        for (int k = groups - 1; k >= 0; k--) {
            int v = (int) (yuan / (long) Math.pow(10000, k) % 10000);
            if (v == 0) {
                // An all-zero group writes nothing but asks for one 零 before the next nonzero
                // group; for example, 100000001 yuan gives 壹亿零壹元整.
                needZero = integer.length() > 0;
                continue;
            }
            // A group below 1000 that follows a higher group also needs a 零 for its missing
            // leading digits; for example, 1000001 yuan gives 壹佰万零壹元整.
            if (integer.length() > 0 && (needZero || v < 1000)) {
                integer.append(DIGIT[0]);
            }
            needZero = false;
            integer.append(groupText(v)).append(section[k]);
        }
        int jiao = (int) (fen / 10 % 10);
        int f = (int) (fen % 10);
        if (integer.length() > 0) {
            res.append(integer).append("元");
        } else if (jiao == 0 && f == 0) {
            res.append("零元");
        }
        if (jiao == 0 && f == 0) {
            return res.append("整").toString();
        }
        if (jiao > 0) {
            res.append(DIGIT[jiao]).append("角");
        } else if (integer.length() > 0) {
            // With yuan but no jiao, a 零 stands in for the jiao: 1.05 gives 壹元零伍分.
            res.append(DIGIT[0]);
        }
        if (f > 0) {
            res.append(DIGIT[f]).append("分");
        }
        return res.toString();
    }

    private static final String[] DIGIT = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};

    /** 四位以内的数字转大写，中间的零只读一次 */
    private static String groupText(int v) {
        String[] unit = {"", "拾", "佰", "仟"};
        StringBuilder text = new StringBuilder();
        boolean zero = false;
        for (int i = 3; i >= 0; i--) {
            int d = v / (int) Math.pow(10, i) % 10;
            if (d == 0) {
                // Zeros before the first digit leave zero false because text is still empty, so
                // only zeros between digits add a single 零 and trailing zeros add nothing; 1005
                // gives 壹仟零伍 and 1000 gives 壹仟.
                zero = text.length() > 0;
            } else {
                if (zero) {
                    text.append(DIGIT[0]);
                    zero = false;
                }
                text.append(DIGIT[d]).append(unit[i]);
            }
        }
        return text.toString();
    }
}
