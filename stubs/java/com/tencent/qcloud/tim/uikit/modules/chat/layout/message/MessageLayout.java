// 代替腾讯 TUIKit 的 com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout：代码搭出的消息列表，
// 本机发出的靠右、对方的靠左；文本消息直接显示，自定义消息交给 app 的 IOnCustomMessageDrawListener 画进气泡。
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {

    private List<MessageInfo> data = new ArrayList<>();
    private IOnCustomMessageDrawListener customMessageDrawListener;

    /**
     * There is only a Context constructor, so unlike TUIKit's MessageLayout this list cannot be
     * inflated from an XML layout.
     */
    public MessageLayout(Context context) {
        super(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setStackFromEnd(true);
        setLayoutManager(manager);
        setAdapter(new Adapter<Holder>() {
            @Override
            public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new Holder(getContext());
            }

            @Override
            public void onBindViewHolder(Holder holder, int position) {
                holder.bind(data.get(position));
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        customMessageDrawListener = listener;
        getAdapter().notifyDataSetChanged();
    }

    /** 显示这些消息并滚到最后一条 */
    public void setMessages(List<MessageInfo> messages) {
        data = messages;
        getAdapter().notifyDataSetChanged();
        if (!data.isEmpty()) {
            scrollToPosition(data.size() - 1);
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 消息气泡，也是自定义消息的容器 */
    private static class Bubble extends FrameLayout implements ICustomMessageViewGroup {

        Bubble(Context context) {
            super(context);
        }

        @Override
        public void addMessageContentView(View view) {
            addView(view);
        }
    }

    private class Holder extends ViewHolder {
        final Bubble bubble;

        Holder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            row.setPadding(dp(12), dp(6), dp(12), dp(6));
            bubble = new Bubble(context);
            bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
            row.addView(bubble, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        /**
         * Only text is drawn here. Every other element, images included, goes to the custom draw
         * listener, whereas TUIKit has its own holders for images, sound and video.
         */
        void bind(MessageInfo info) {
            ((LinearLayout) itemView).setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp(6));
            shape.setColor(info.isSelf() ? Color.rgb(0xCD, 0xE6, 0xFF) : Color.WHITE);
            bubble.setBackground(shape);
            bubble.removeAllViews();
            if (info.getElement() instanceof TIMTextElem) {
                bubble.addMessageContentView(text(((TIMTextElem) info.getElement()).getText()));
                return;
            }
            if (customMessageDrawListener != null) {
                customMessageDrawListener.onDraw(bubble, info);
            }
            if (bubble.getChildCount() == 0) {
                bubble.addMessageContentView(text("[自定义消息]"));
            }
        }

        private TextView text(String text) {
            TextView view = new TextView(itemView.getContext());
            view.setTextSize(16);
            view.setTextColor(Color.BLACK);
            view.setText(text);
            return view;
        }
    }
}
