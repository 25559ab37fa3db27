/* Stand-in for codbking PickTime DateType: which wheels DatePickDialog shows. */
package com.codbking.widget.bean;

public enum DateType {
    /** 年 月 日 */
    TYPE_YMD,
    /** 年 月 日 时 分 */
    TYPE_YMDHM
}
