/*
 * Pays for a homestay order with either Alipay or WeChat. onCreate reads the order number, amount,
 * name and time that start put into the intent and shows them; the radio group switches isZFBpay.
 * The pay button posts the order number to the pay endpoint with payType "1" for Alipay or "2" for
 * WeChat. For Alipay the returned order string goes to PayTask on a background thread, and the
 * result returns through mHandler on the main thread; for WeChat the response is parsed into
 * WeChatPayBean and sent to the WeChat app as a PayReq.
 */
package cn.prirotec.hotel.activity.minsu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.PayResult;
import cn.prirotec.hotel.bean.mine.WeChatPayBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.wxapi.WechatPayModel;
import cn.prirotec.hotel.wxapi.WechatUtil;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class MinSuPayActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.rb_zfb)
    RadioButton rbZfb;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Starts false, so with no radio button checked the pay button follows the WeChat path; only
     * onCheckedChanged changes it.
     */
    private boolean isZFBpay = false;
    private String orderNo;
    private String payAmount;
    private String name;
    private String time;

    /**
     * Set as msg.what on the Alipay result message; handleMessage does not read what, and treats
     * every message as an Alipay result.
     */
    private int SDK_PAY_FLAG = 11;
    /**
     * Written by the pay response before zfbPay starts the worker thread that reads it.
     */
    private String orderStr;

    /**
     * The no-argument Handler attaches to the looper of the thread creating the activity, so
     * handleMessage runs on the main thread where dialogs and toasts may be shown.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);

            // 9000 表示支付成功，6001 用户中途取消
            String resultStatus = payResult.getResultStatus();
            // Only 9000 opens the dialog whose button closes the activity; every status other than
            // 9000 and 6001 gets the generic failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                new AlertDialog
                        .Builder(MinSuPayActivity.this)
                        .setTitle("提示")
                        .setMessage("支付成功")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MinSuPayActivity.this.finish();
                            }
                        }).show();
            } else if ("6001".equals(resultStatus)) {
                AndroidUtil.Toast("您取消了支付");
            } else {
                AndroidUtil.Toast("支付失败");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_min_su_pay);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("支付");


        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        payAmount = intent.getStringExtra("payAmount");
        name = intent.getStringExtra("name");
        time = intent.getStringExtra("time");


        rgPay.setOnCheckedChangeListener(this);
        // payAmount is shown as received, prefixed with the yuan sign; a missing extra would
        // display as "¥null".
        tvPrice.setText("¥" + payAmount);
        tvName.setText(name);
        tvTime.setText(time);
    }

    @OnClick(R.id.btn_pay)
    public void onViewClicked() {
        // The selected radio button decides both the payType sent and how the response is used.
        if (isZFBpay) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("orderNo", orderNo);
            map.put("payType", "1");
            Http.post(map, "http://api.hotel.example:8080/api/homestayOrder/pay.do", new HttpResult() {
                @Override
                public void onFailed(String msg) {
                    L.e(msg);
                    AndroidUtil.Toast(msg);
                }

                @Override
                public void onSuccess(String result) {
                    L.e(result);
                    // The data part of the response is narrowed to its order string, which is what
                    // PayTask.payV2 expects.
                    orderStr = JsonUtils.getOrderStr(JsonUtils.getData(result));
                    zfbPay();
                }
            });
        } else {
            // The WeChat app must be installed before the order is requested; otherwise only a
            // toast is shown and no request is sent.
            if (WechatUtil.isWeixinAvilible(this)) {
                Map<String, Object> map = new ArrayMap<>();
                map.put("orderNo", orderNo);
                map.put("payType", "2");
                Http.post(map, "http://api.hotel.example:8080/api/homestayOrder/pay.do", new HttpResult() {
                    @Override
                    public void onFailed(String msg) {
                        L.e(msg);
                        AndroidUtil.Toast(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        WeChatPayBean weChatPayBean = new Gson().fromJson(JsonUtils.getData(result), WeChatPayBean.class);
                        wechatPay(weChatPayBean);
                    }
                });
            } else {
                AndroidUtil.Toast("请先下载微信");
            }
        }
    }

    /**
     * The value passed as orderStr is stored under the "orderNo" extra that onCreate reads and the
     * pay request sends.
     */
    public static void start(Context context, String orderStr, String amount, String name, String time) {
        Intent intent = new Intent(context, MinSuPayActivity.class).putExtra("orderNo", orderStr).putExtra("payAmount", amount).putExtra("name", name).putExtra("time", time);
        context.startActivity(intent);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves isZFBpay unchanged.
        switch (checkedId) {
            case R.id.rb_zfb:
                isZFBpay = true;
                break;
            case R.id.rb_wechat:
                isZFBpay = false;
                break;
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result
     * map is posted to mHandler instead of touching views from that thread.
     */
    private void zfbPay() {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(MinSuPayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String,String> rawResult = alipay.payV2(orderStr,true);

                // The raw result map rides in msg.obj; handleMessage casts it back to Map and
                // wraps it in PayResult.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = rawResult;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the server-supplied fields into a PayReq and hands it to the WeChat app through
     * IWXAPI.
     */
    public void wechatPay(WeChatPayBean weChatPayBean) {

        // The app id comes from the server response, and registerApp is called with it before
        // sendReq.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, weChatPayBean.getAppid(), false);

        WechatPayModel wechatPayModel = new WechatPayModel(weChatPayBean.getAppid(), weChatPayBean.getMch_id(), weChatPayBean.getPrepay_id(), "Sign=WechatPay", weChatPayBean.getNonce_str(), weChatPayBean.getTimestamp(), weChatPayBean.getSign());
        String pay_param = new Gson().toJson(wechatPayModel);

        // 将该app注册到微信
        msgApi.registerApp(weChatPayBean.getAppid());

        PayReq request = new PayReq();
        request.appId = weChatPayBean.getAppid();
        //商家id
        request.partnerId = weChatPayBean.getMch_id();
        request.prepayId = weChatPayBean.getPrepay_id();
        //固定值 Sign=WXPay
        request.packageValue = "Sign=WXPay";
        //随机数
        request.nonceStr = weChatPayBean.getNonce_str();
        //时间戳
        request.timeStamp = weChatPayBean.getTimestamp();
        // The signature is computed by the server over these fields, so they are copied unchanged
        // from the response.
        request.sign = weChatPayBean.getSign();
        //微信支付
        msgApi.sendReq(request);


    }
}
