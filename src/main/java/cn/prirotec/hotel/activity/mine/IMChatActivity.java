/*
 * Opens a one-to-one or group chat screen on the IM UI kit's ChatLayout, using the ChatInfo and
 * the optional HostelOrderBean that start puts in the intent. When an order bean is present, an
 * extra action in the input's "more" panel turns the homestay's id, picture, title and
 * room/occupancy text into JSON with Gson and sends it as a custom message. Every custom message
 * shown in the list is drawn by CustomMessageDraw, which parses that same JSON back into
 * CustomMessageData to render a card that opens the homestay detail screen when tapped. The chat
 * is exited in onDestroy.
 */
package cn.prirotec.hotel.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.minsu.HostelDetailActivity;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyApplication;
import cn.prirotec.hotel.bean.minsu.HostelOrderBean;
import cn.prirotec.hotel.glide.GlideCornersTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class IMChatActivity extends BaseActivity {

    private ChatLayout chatLayout;
    private HostelOrderBean hostelOrderBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imchat);

        // Both extras are read under the same keys that start writes; hostelOrderBean is null when
        // the chat is opened from the conversation list.
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        hostelOrderBean = (HostelOrderBean) getIntent().getSerializableExtra("hostelOrderBean");
        chatLayout = (ChatLayout) findViewById(R.id.chat_layout);

        // initDefault runs before setChatInfo and before the message and input layouts are fetched
        // and customized below.
        chatLayout.initDefault();
        chatLayout.setChatInfo(chatInfo);
        MessageLayout messageLayout = chatLayout.getMessageLayout();
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageDraw(this));
        // Only with an order bean is the send-file action turned off and the send-homestay action
        // added; without one the input keeps its default actions.
        if (hostelOrderBean != null) {
            InputLayout inputLayout = chatLayout.getInputLayout();
            inputLayout.disableSendFileAction(true);
            // 加号更多
            InputMoreActionUnit unit = new InputMoreActionUnit();
            // 设置图标
            unit.setIconResId(R.mipmap.ic_more_minsu);
            unit.setTitleId(R.string.fasongminsu);
            // 点击事件
            unit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 使用gson转化成json串发送自定义消息
                    Gson gson = new Gson();
                    CustomMessageData customMessageData = new CustomMessageData();
                    // Prefixing with an empty string turns each value into a String; a null getter
                    // result becomes the text "null".
                    customMessageData.homestayId = "" + hostelOrderBean.getHomestayOrderInfoResult().getHomestayId();
                    customMessageData.pic = "" + hostelOrderBean.getHomestayOrderInfoResult().getHouseExteriorPic();
                    customMessageData.text = "" + hostelOrderBean.getHomestayOrderInfoResult().getHomeTitle();
                    // Builds the card's second line from the room and occupancy counts, e.g. 2 and
                    // 4 give "2居室 |  可住4人 ".
                    customMessageData.liveNum = hostelOrderBean.getHomestayOrderInfoResult().getRootNum() +
                            "居室 | " +
                            " 可住" +
                            hostelOrderBean.getHomestayOrderInfoResult().getLiveNum()
                            + "人 ";
                    // link is never assigned, so it goes out as the empty string it starts with.
                    String data = gson.toJson(customMessageData);
                    MessageInfo info = MessageInfoUtil.buildCustomMessage(data);
                    chatLayout.sendMessage(info, false);
                }
            });
            inputLayout.addAction(unit);
        }
    }

    /**
     * JSON shape shared by the sender above and onDraw below; Gson uses the field names as keys,
     * so both sides must keep the same names.
     */
    private class CustomMessageData {
        String text = "";
        String link = "";
        String pic = "";
        String homestayId = "";
        String liveNum = "";
    }

    /**
     * hostelOrderBean may be null, which leaves out the send-homestay action; both extras travel
     * as Serializable.
     */
    public static void start(Context context, ChatInfo chatInfo, HostelOrderBean hostelOrderBean) {
        Intent intent = new Intent(context, IMChatActivity.class)
                .putExtra("chatInfo", chatInfo)
                .putExtra("hostelOrderBean", hostelOrderBean);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the chat in the kit once the activity is torn down.
        chatLayout.exitChat();
    }

    /**
     * 消息绘制回调接口，按照消息内容绘制自定义消息界面
     */
    public class CustomMessageDraw implements IOnCustomMessageDrawListener {

        private Context context;

        CustomMessageDraw(Context context) {
            this.context = context;
        }

        /**
         * Called by the message layout for each custom message it shows, with a container to add
         * content to.
         */
        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {

            // 只处理TIMCustomElem类型的消息
            if (info.getElement() instanceof TIMCustomElem) {
                // Messages with any other element type get no card from this listener.
                final TIMCustomElem elem = (TIMCustomElem) info.getElement();

                Gson gson = new Gson();
                CustomMessageData parsed = null;
                try {
                    // The payload bytes are decoded with the platform default charset; malformed
                    // JSON is caught and yields null, which switches the card to fallback text
                    // below.
                    parsed = gson.fromJson(new String(elem.getData()), CustomMessageData.class);
                } catch (JsonParseException e) {
                    parsed = null;
                }
                // Copied into a final local so the click listener can capture it.
                final CustomMessageData data = parsed;

                // Inflated from the application context without a parent, then attached through
                // the kit's container.
                LayoutInflater inflater = LayoutInflater.from(MyApplication.getContext());
                View view = inflater.inflate(R.layout.test_custom_message_layout1, null, false);
                parent.addMessageContentView(view); // 将自定义消息view添加到消息容器内
                ImageView imgview = (ImageView) view.findViewById(R.id.iv_item_stay);
                TextView textView = (TextView) view.findViewById(R.id.test_custom_message_tv);
                TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                // Fallback label with the raw payload, shown only when parsing failed.
                String text = "不支持的自定义消息：" + new String(elem.getData());
                if (data == null) {
                    textView.setText(text);
                } else {
                    // The picture URL from the message is loaded with rounded corners through
                    // GlideCornersTransform.
                    Glide.with(MyApplication.getContext())
                            .load(data.pic)
                            .apply(new RequestOptions().transform(new GlideCornersTransform(MyApplication.getContext(), 10.0F)))
                            .into(imgview);
                    textView.setText(data.text);
                    tvContent.setText(data.liveNum);
                }
                view.setClickable(true);
                // The card is clickable even when parsing failed; the detail screen then opens
                // without a hostelID extra.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HostelDetailActivity.class);
                        if (data != null) {
                            intent.putExtra("hostelID", data.homestayId);
                        }
                        // This is the enclosing activity's startActivity, since CustomMessageDraw
                        // is an inner class; context only builds the intent.
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
