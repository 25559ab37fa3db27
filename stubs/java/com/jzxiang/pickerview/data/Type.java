/* Stand-in for jzxiang TimePickerDialog 1.0.x Type: which wheels the dialog shows. */
package com.jzxiang.pickerview.data;

public enum Type {
    /** 年 月 日 时 分 */
    ALL,
    /** 时 分 */
    HOURS_MINS
}
