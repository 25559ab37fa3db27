/*
 * Checks how DecimalInputTextWatcher built with (1, 1) shapes what is typed into an EditText: each
 * case appends keys one by one and compares the final text, so the cases show which keys are
 * dropped, cut or kept.
 */
package cn.prirotec.hotel.fabu;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.prirotec.hotel.view.DecimalInputTextWatcher;

/** The discount field of the homestay's long-stay offers (DiscountSettingAdapter): one digit, one decimal. */
@RunWith(RobolectricTestRunner.class)
public class DiscountInputTest {

    /**
     * A new EditText is built for each call, so no text carries from one case to the next. Each
     * argument is appended as one edit, so a multi-character argument reaches the watcher as a
     * single change.
     */
    private static String typed(String... keys) {
        EditText et = new EditText(RuntimeEnvironment.getApplication());
        et.addTextChangedListener(new DecimalInputTextWatcher(et, 1, 1));
        for (String k : keys) et.append(k);
        return et.getText().toString();
    }

    @Test
    public void discountKeepsOneDigitAndOneDecimal() {
        assertEquals("8.5", typed("8", ".", "5", "5"));
        assertEquals("9", typed("9", "5"));
        assertEquals("0.5", typed(".", "5"));
        // Leading zeros are not kept: "0", "0", "7" is expected to end as "7".
        assertEquals("7", typed("0", "0", "7"));
        assertEquals("8.", typed("8", "."));
        // A whole "12.345" in one edit is cut down to "1.3" rather than refused.
        assertEquals("1.3", typed("12.345"));
        assertEquals("8.5", typed("8", ".", ".", "5"));
    }
}
