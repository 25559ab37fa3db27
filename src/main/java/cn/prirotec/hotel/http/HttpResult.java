/*
 * Result callback: onSuccess receives the reply body, and onFailed receives a message.
 */
package cn.prirotec.hotel.http;

public interface HttpResult {

    void onSuccess(String result);

    void onFailed(String result);

}
