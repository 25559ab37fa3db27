/* Stand-in for jzxiang TimePickerDialog 1.0.x OnDateSetListener: called with the chosen time on 确定. */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
