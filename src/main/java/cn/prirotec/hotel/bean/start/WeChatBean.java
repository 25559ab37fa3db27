/*
 * Read-only flag; the boolean is read through isIsBindPhone and defaults to false.
 */
package cn.prirotec.hotel.bean.start;

public class WeChatBean {
    private boolean isBindPhone;

    public boolean isIsBindPhone() {
        return isBindPhone;
    }
}
