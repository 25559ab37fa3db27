/*
 * Provides fixed option lists as NameCodeBean pairs (label first, code second), reverse lookups
 * from a code to its label, and number sequences as strings. Every list method builds a new
 * ArrayList on each call, so callers may edit the result without affecting later calls. The lookup
 * methods repeat some list contents by hand, so a code added to a list needs a matching branch in
 * its lookup.
 */
package cn.prirotec.hotel.util;

import cn.prirotec.hotel.bean.NameCodeBean;

import java.util.ArrayList;
import java.util.List;

public class NameCodeUtils {

    // 性别
    public static ArrayList<NameCodeBean> getGenders() {
        // The codes "M" and "F" here are the ones getGenderName maps back to labels.
        ArrayList<NameCodeBean> arrayList = new ArrayList<>();
        arrayList.add(new NameCodeBean("男", "M"));
        arrayList.add(new NameCodeBean("女", "F"));
        return arrayList;
    }

    // 学历
    public static ArrayList<NameCodeBean> getXuelis() {
        ArrayList<NameCodeBean> arrayList = new ArrayList<>();
        arrayList.add(new NameCodeBean("小学", "1"));
        arrayList.add(new NameCodeBean("初中", "2"));
        arrayList.add(new NameCodeBean("高中", "3"));
        arrayList.add(new NameCodeBean("大专", "4"));
        arrayList.add(new NameCodeBean("本科", "5"));
        arrayList.add(new NameCodeBean("研究生", "6"));
        arrayList.add(new NameCodeBean("博士", "7"));
        return arrayList;
    }

    // 押金
    public static ArrayList<NameCodeBean> getYajinType() {
        // Codes "1" to "5" here match getYajinName, which returns the same labels for them.
        ArrayList<NameCodeBean> arrayList = new ArrayList<>();
        arrayList.add(new NameCodeBean("免押金", "1"));
        arrayList.add(new NameCodeBean("押一付一", "2"));
        arrayList.add(new NameCodeBean("押一付三", "3"));
        arrayList.add(new NameCodeBean("半年付", "4"));
        arrayList.add(new NameCodeBean("年付", "5"));
        return arrayList;
    }

    // 写字楼类型
    public static ArrayList<NameCodeBean> getXieZiLou() {
        ArrayList<NameCodeBean> arrayList = new ArrayList<>();
        arrayList.add(new NameCodeBean("纯写字楼", "1"));
        arrayList.add(new NameCodeBean("商业综合体", "2"));
        arrayList.add(new NameCodeBean("商务公寓", "3"));
        arrayList.add(new NameCodeBean("商务酒店", "4"));
        return arrayList;
    }

    /**
     * The code must not be null, because equals is called on it. Any code outside "1" to "5"
     * yields an empty string. This follows the getYajinType code set, not getTuoGuanYajinType,
     * where "4" names a different option.
     */
    public static String getYajinName(String code) {
        String name = "";
        if (code.equals("1")) {
            name = "免押金";
        } else if (code.equals("2")) {
            name = "押一付一";
        } else if (code.equals("3")) {
            name = "押一付三";
        } else if (code.equals("4")) {
            name = "半年付";
        } else if (code.equals("5")) {
            name = "年付";
        }
        return name;
    }

    public static String getGenderName(String code) {
        // This default is kept for a null code and for anything other than exactly "M" or "F",
        // such as "m".
        String gender = "保密";
        if (code != null) {
            if (code.equals("M")) {
                gender = "男";
            }
            if (code.equals("F")) {
                gender = "女";
            }
        }
        return gender;
    }

    /**
     * Produces every integer from start to end inclusive, padding values below 10 to two digits.
     * getDate(1, 12) gives "01" through "12", and an end below start gives an empty list.
     */
    public static List<String> getDate(int start, int end) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i <= end - start; i++) {
            int date = start + i;
            list.add(date < 10 ? "0" + date : date + "");
        }
        return list;
    }

    public static List<String> getDate(int start, int end, boolean need0) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i <= end - start; i++) {
            int date = start + i;
            if (need0) {
                list.add(date < 10 ? "0" + date : date + "");
            } else {
                list.add(date < 10 ? date + "" : date + "");
            }
        }
        return list;
    }

    public static String getBaoxiuTypeName(String type) {
        // Any type other than "1" to "6" keeps this default, which is also the label for "6". A
        // null type throws because equals is called on it.
        String typeName = "其他";
        if (type.equals("1")) {
            typeName = "水管维修";
        } else if (type.equals("2")) {
            typeName = "电路维修";
        } else if (type.equals("3")) {
            typeName = "电器维修";
        } else if (type.equals("4")) {
            typeName = "家具维修";
        } else if (type.equals("5")) {
            typeName = "墙面维修";
        } else if (type.equals("6")) {
            typeName = "其他";
        }
        return typeName;
    }


    // 押金方式
    public static ArrayList<NameCodeBean> getTuoGuanYajinType() {
        // Codes "1" to "4" here belong to a separate payment set, so they must not be looked up
        // with getYajinName.
        ArrayList<NameCodeBean> arrayList = new ArrayList<>();
        arrayList.add(new NameCodeBean("月付", "1"));
        arrayList.add(new NameCodeBean("季付", "2"));
        arrayList.add(new NameCodeBean("半年付", "3"));
        arrayList.add(new NameCodeBean("年付", "4"));
        return arrayList;
    }

}
