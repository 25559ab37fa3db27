/*
 * A TextWatcher that rewrites an EditText's content after each change so it fits integerDigits
 * before the point and decimalDigits after it. Only afterTextChanged does any work. It should be
 * added to the same EditText given to the constructor, because it moves that view's cursor.
 */
package cn.prirotec.hotel.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入框里数字的整数位数和小数位数：多出的位数去掉，"." 开头补 0，整数部分去掉多余的前导 0
 */
public class DecimalInputTextWatcher implements TextWatcher {

    private EditText editText;
    private int integerDigits;
    private int decimalDigits;

    public DecimalInputTextWatcher(EditText editText, int integerDigits, int decimalDigits) {
        this.editText = editText;
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        String integer = dot < 0 ? text : text.substring(0, dot);
        // The length check keeps a single zero. "007.5" becomes integer "7", while "0.5" keeps its
        // "0".
        while (integer.length() > 1 && integer.startsWith("0")) {
            integer = integer.substring(1);
        }
        if (integer.length() > integerDigits) {
            integer = integer.substring(0, integerDigits);
        }
        String result = integer;
        // With decimalDigits 0, the point and everything after it are dropped, so "12.3" becomes
        // "12". Extra points are removed: "1.2.3" with 2 decimals becomes "1.23".
        if (dot >= 0 && decimalDigits > 0) {
            String decimal = text.substring(dot + 1).replace(".", "");
            if (decimal.length() > decimalDigits) {
                decimal = decimal.substring(0, decimalDigits);
            }
            // ".5" becomes "0.5". "1." stays "1." because an empty decimal part is allowed while
            // typing.
            result = (integer.length() == 0 ? "0" : integer) + "." + decimal;
        }
        if (!result.equals(text)) {
            // 改写会再触发一次本方法，那时已符合要求不再改动
            s.replace(0, s.length(), result);
            // The cursor moves to the end because the rewrite can shorten the text and leave the
            // old cursor past its end.
            editText.setSelection(s.length());
        }
    }
}
