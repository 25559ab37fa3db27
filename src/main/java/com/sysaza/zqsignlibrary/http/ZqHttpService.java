/*
 * Declares four form-encoded POST endpoints under zqsign/ and the entity types their JSON replies
 * map into. The view and submit calls take a field map, so the caller chooses the fields,
 * including a sign_val that RsaSign can compute over the same map. The two SMS calls take fixed
 * fields.
 */
package com.sysaza.zqsignlibrary.http;

import com.sysaza.zqsignlibrary.entity.SmsEntity;
import com.sysaza.zqsignlibrary.entity.SmsVerifyEntity;
import com.sysaza.zqsignlibrary.entity.SubmitContractEntity;
import com.sysaza.zqsignlibrary.entity.ViewContractEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ZqHttpService {

    /**
     * 查看合同，参数 no、zqid、user_code、sign_val
     */
    @FormUrlEncoded
    @POST("zqsign/viewContract")
    Call<ViewContractEntity> requestViewContract(@FieldMap Map<String, String> params);

    /**
     * 提交签署，参数见 SignLibraryActivity.requestSubmitContract
     */
    @FormUrlEncoded
    @POST("zqsign/submitContract")
    Call<SubmitContractEntity> requestSubmitContract(@FieldMap Map<String, String> params);

    /**
     * Sends only no, zqid and user_code; the sms_id in the reply is needed for requestSmsVerify.
     */
    @FormUrlEncoded
    @POST("zqsign/smsCode")
    Call<SmsEntity> requestSmsCode(@Field("no") String no, @Field("zqid") String zqid,
                                   @Field("user_code") String userCode);

    /**
     * sms_id must be the one returned by the preceding requestSmsCode call.
     */
    @FormUrlEncoded
    @POST("zqsign/smsVerify")
    Call<SmsVerifyEntity> requestSmsVerify(@Field("no") String no, @Field("zqid") String zqid,
                                           @Field("user_code") String userCode,
                                           @Field("sms_id") String smsId,
                                           @Field("sms_code") String smsCode);
}
