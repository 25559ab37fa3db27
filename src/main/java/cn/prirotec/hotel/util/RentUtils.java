/*
 * Maps numeric rent type and office building type codes to display labels.
 */
package cn.prirotec.hotel.util;

public class RentUtils {

    public static String getRentTypeName(int type) {
        // The default equals the label for 3, so unknown types such as 0 or 5 show as that type.
        String rentTypeName = "公寓";
        if (type == 1) {
            rentTypeName = "整租";
        }
        if (type == 2) {
            rentTypeName = "合租";
        }
        if (type == 3) {
            rentTypeName = "公寓";
        }
        if (type == 4) {
            rentTypeName = "写字楼";
        }
        return rentTypeName;
    }

    public static String getXieZiLouLeiXing(int type) {
        // Codes 1 to 4 match NameCodeUtils.getXieZiLou, and any other code returns an empty
        // string.
        String xieziloutype = "";
        switch (type) {
            case 1:
                xieziloutype = "纯写字楼";
                break;
            case 2:
                xieziloutype = "商业综合体";
                break;
            case 3:
                xieziloutype = "商务公寓";
                break;
            case 4:
                xieziloutype = "商务酒店";
                break;
        }
        return xieziloutype;
    }
}
