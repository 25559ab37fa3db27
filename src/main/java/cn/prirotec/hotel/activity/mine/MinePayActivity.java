/*
 * Collects a payment amount and sends it to the order server with the trade number and listing id
 * from the launching intent. It then passes the server's reply to either the Alipay or the WeChat
 * SDK, depending on the selected radio button. onPay checks the field through checkInput and posts
 * the request. On success it either stores the order string and runs zfbPay, or parses a
 * WeChatPayBean and calls wechatPay. Alipay results travel from a worker thread to mHandler on the
 * main thread, which shows the outcome.
 */
package cn.prirotec.hotel.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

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

public class MinePayActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Set as the what of each Alipay result message sent to mHandler.
     */
    private int            SDK_PAY_FLAG = 11;
    private EditText       moneyEdt;
    private Button         payBtn;
    /**
     * Parsed amount; checkInput writes it just before onPay puts it into the request map.
     */
    private double         money;
    /**
     * Order string from the server reply; the Alipay success callback writes it and the worker
     * thread in zfbPay reads it.
     */
    private String         orderStr;

    /**
     * Chosen by the caller: 1 selects the downOrder endpoint and the first title branch. Any other
     * value, including the default 0 when the extra is missing, selects addItem.
     */
    private int            type;
    private String         tradeNo;
    private String         listingId;
    /**
     * Starts false, so the WeChat path is used until the Alipay radio button is checked;
     * onCheckedChanged keeps it in step with the radio group.
     */
    private boolean        isZFBpay     = false;

    /**
     * The money extra travels as a string and only prefills the amount field; the amount sent is
     * whatever the field holds when the user pays.
     */
    public static void start(Context context,int type,String tradeNo,String money,String listingId){
        Intent intent = new Intent(context,MinePayActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("tradeNo",tradeNo);
        intent.putExtra("money",money);
        intent.putExtra("listingId",listingId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_pay);
        type    = getIntent().getIntExtra("type",0);
        tradeNo = getIntent().getStringExtra("tradeNo");
        listingId = getIntent().getStringExtra("listingId");
        initView();
    }

    private void initView(){
        if(type == 1)
            setTitle("");
        else
            setTitle("");
        initToolbar();
        moneyEdt = (EditText) findViewById(R.id.edt_money);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg_pay);
        payBtn = (Button) findViewById(R.id.btn_pay);
        radioGroup.setOnCheckedChangeListener(this);

        // A null extra leaves the field empty, which checkInput then rejects.
        moneyEdt.setText(getIntent().getStringExtra("money"));
    }

    /**
     * Both branches send the same four fields and differ only in payType (1 for Alipay, 2 for
     * WeChat) and in how the reply is consumed. Nothing is sent when checkInput returns false.
     */
    public void onPay(View view){
        if(checkInput()){
            if(isZFBpay){
                String url;
                if(type == 1)
                    url = "http://api.hotel.example:8080/api/order/downOrder.do";
                else
                    url = "http://api.hotel.example:8080/api/order/addItem.do";
                Map<String,Object > map = new ArrayMap<>();
                map.put("totalAmount",money);
                map.put("tradeNo",tradeNo);
                map.put("listingId",listingId);
                map.put("payType","1");
                Http.post(map, url, new HttpResult() {
                    @Override
                    public void onFailed(String msg) {
                        L.e(msg);
                        AndroidUtil.Toast(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        L.e(result);
                        // The nested data object is unwrapped first; its order string is then kept
                        // in orderStr for zfbPay to read on its worker thread.
                        orderStr = JsonUtils.getOrderStr(JsonUtils.getData(result));
                        zfbPay();
                    }
                });
            }else {
                // The WeChat request is posted only when WechatUtil reports the app is available;
                // otherwise a toast is shown and no order request is made.
                if(WechatUtil.isWeixinAvilible(this)){
                    String url;
                    if(type == 1)
                        url = "http://api.hotel.example:8080/api/order/downOrder.do";
                    else
                        url = "http://api.hotel.example:8080/api/order/addItem.do";
                    Map<String,Object > map = new ArrayMap<>();
                    map.put("totalAmount",money);
                    map.put("tradeNo",tradeNo);
                    map.put("listingId",listingId);
                    map.put("payType","2");
                    Http.post(map, url, new HttpResult() {
                        @Override
                        public void onFailed(String msg) {
                            L.e(msg);
                            AndroidUtil.Toast(msg);
                        }

                        @Override
                        public void onSuccess(String result) {
                            // The reply's data object is mapped onto WeChatPayBean, whose fields
                            // supply every value of the PayReq built in wechatPay.
                            WeChatPayBean weChatPayBean = new Gson().fromJson(JsonUtils
                                    .getData(result),WeChatPayBean.class);
                            wechatPay(weChatPayBean);
                        }
                    });
                }else AndroidUtil.Toast("请先下载微信");
            }
        }
    }
    /**
     * Rejects empty text and text with more than one dot, then parses the rest into money.
     * Examples: "12.5" splits into two parts and passes as 12.5. "1.2.3" splits into three parts
     * and is rejected. "." splits into no parts, because split drops trailing empty strings, and
     * is rejected. Returns true only when money was updated.
     */
    private boolean checkInput(){
        boolean bl = false;
        String s = moneyEdt.getText().toString().trim();
        if(s.length() <= 0)
            AndroidUtil.Toast("请输入正确的金额");
        else if(s.endsWith(".") && s.split("\\.").length > 1)
            AndroidUtil.Toast("请输入正确的金额");
        else if(s.split("\\.").length > 2 || s.split("\\.").length == 0)
            AndroidUtil.Toast("请输入正确的金额");
        else {
            money = Double.valueOf(s);
            bl = true;
        }
        return bl;
    }

    private void zfbPay(){
        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread and hands
        // its result map to mHandler instead of touching views.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MinePayActivity.this);
                Map<String, String> result = alipay.payV2(orderStr, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the result status is inspected. "9000" shows a dialog whose button finishes the
            // activity, "6001" shows one toast, and any other status, including null, shows
            // another.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();

            if (TextUtils.equals(resultStatus, "9000")) {
                new AlertDialog.Builder(MinePayActivity.this).setTitle("提示")
                        .setMessage("支付成功")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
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
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the two pay buttons leave isZFBpay unchanged.
        switch (checkedId){
            case R.id.rb_wechat:
                isZFBpay = false;
                break;
            case R.id.rb_zfb:
                isZFBpay = true;
                break;
        }
    }

    /**
     * Registers the app id from the server reply with the WeChat API. It then copies the reply's
     * merchant, prepay, nonce, timestamp and signature fields into a PayReq, logs them and sends
     * the request. The signature comes from the server reply, so the fields are copied without
     * change.
     */
    public void wechatPay(WeChatPayBean weChatPayBean){
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this,weChatPayBean.getAppid(),false);
        WechatPayModel wechatPayModel = new WechatPayModel(weChatPayBean.getAppid(),
                weChatPayBean.getMch_id(),weChatPayBean.getPrepay_id(),
                "Sign=WechatPay",weChatPayBean.getNonce_str(),weChatPayBean.getTimestamp(),
                weChatPayBean.getSign());
        String pay_param = new Gson().toJson(wechatPayModel);
        msgApi.registerApp(weChatPayBean.getAppid());
        PayReq request = new PayReq();
        request.appId = weChatPayBean.getAppid();
        request.partnerId = weChatPayBean.getMch_id();
        request.prepayId= weChatPayBean.getPrepay_id();
        request.packageValue = "Sign=WXPay";
        request.nonceStr= weChatPayBean.getNonce_str();
        request.timeStamp= weChatPayBean.getTimestamp();
        request.sign= weChatPayBean.getSign();
        L.e("request.appId:" + request.appId + "request.partnerId:" + request.partnerId + "request.prepayId:"
                + request.prepayId + "request.packageValue:" + request.packageValue + "request.nonceStr:"
                + request.nonceStr + "request.timeStamp:" + request.timeStamp + "request.sign:" + request.sign + "--------------");
        msgApi.sendReq(request);
    }
}
