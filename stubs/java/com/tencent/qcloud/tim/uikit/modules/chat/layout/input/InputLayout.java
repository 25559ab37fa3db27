// 代替腾讯 TUIKit 的 com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout：代码搭出的输入栏
// （输入框、“+”、发送），“+”展开 addAction 加入的动作。替身只发文本与自定义消息，没有图片/文件等内置动作。
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    private final EditText input;
    private final Button moreButton;
    private final LinearLayout morePanel;
    private MessageHandler messageHandler;

    public InputLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.rgb(0xF6, 0xF6, 0xF6));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        moreButton = new Button(context);
        moreButton.setText("+");
        moreButton.setVisibility(GONE);
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                morePanel.setVisibility(morePanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.length() > 0 && messageHandler != null) {
                    messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
                    input.setText("");
                }
            }
        });
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(moreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        morePanel = new LinearLayout(context);
        morePanel.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(morePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    /** 替身没有发送文件的动作，无需去掉 */
    public void disableSendFileAction(boolean disable) {
    }

    public void addAction(final InputMoreActionUnit unit) {
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(unit.getIconResId());
        TextView title = new TextView(getContext());
        title.setText(unit.getTitleId());
        item.addView(icon, new LayoutParams(padding * 4, padding * 4));
        item.addView(title);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                morePanel.setVisibility(GONE);
                if (unit.getOnClickListener() != null) {
                    unit.getOnClickListener().onClick(v);
                }
            }
        });
        morePanel.addView(item);
        // The “+” button stays hidden until the first addAction call, whereas in the library it
        // shows from the start because its built-in actions already fill the panel.
        moreButton.setVisibility(VISIBLE);
    }
}
