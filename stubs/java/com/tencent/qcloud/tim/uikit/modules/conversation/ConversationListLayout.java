// 代替腾讯 TUIKit 的 com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout：
// 代码搭出的会话列表（头像字、名称、最后一条消息、时间），数据来自内存消息库 ConversationManagerKit。
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConversationListLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    private List<ConversationInfo> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private int topTextSize = 16;
    private int bottomTextSize = 12;
    private int dateTextSize = 10;
    private boolean roundIcon;

    private final ConversationManagerKit.OnChangedListener changedListener = new ConversationManagerKit.OnChangedListener() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    public ConversationListLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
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

    void refresh() {
        data = ConversationManagerKit.getInstance().getConversations();
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ConversationManagerKit.getInstance().addListener(changedListener);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        ConversationManagerKit.getInstance().removeListener(changedListener);
        super.onDetachedFromWindow();
    }

    public void setItemTopTextSize(int size) {
        topTextSize = size;
        getAdapter().notifyDataSetChanged();
    }

    public void setItemBottomTextSize(int size) {
        bottomTextSize = size;
        getAdapter().notifyDataSetChanged();
    }

    public void setItemDateTextSize(int size) {
        dateTextSize = size;
        getAdapter().notifyDataSetChanged();
    }

    public void enableItemRoundIcon(boolean round) {
        roundIcon = round;
        getAdapter().notifyDataSetChanged();
    }

    /** 消息都由本机发出，没有未读，也就没有未读点可画 */
    public void disableItemUnreadDot(boolean disable) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class Holder extends ViewHolder {
        final TextView icon;
        final TextView title;
        final TextView message;
        final TextView date;

        Holder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(10), dp(16), dp(10));
            icon = new TextView(context);
            icon.setGravity(Gravity.CENTER);
            icon.setTextColor(Color.WHITE);
            title = new TextView(context);
            title.setTextColor(Color.BLACK);
            title.setSingleLine(true);
            message = new TextView(context);
            message.setTextColor(Color.GRAY);
            message.setSingleLine(true);
            message.setEllipsize(TextUtils.TruncateAt.END);
            date = new TextView(context);
            date.setTextColor(Color.GRAY);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(dp(12), 0, dp(8), 0);
            texts.addView(title);
            texts.addView(message);
            row.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
            row.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.addView(date);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (onItemClickListener != null && position != NO_POSITION) {
                        onItemClickListener.onItemClick(v, position, data.get(position));
                    }
                }
            });
        }

        void bind(ConversationInfo info) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.rgb(0x4A, 0x90, 0xE2));
            if (roundIcon) {
                shape.setShape(GradientDrawable.OVAL);
            } else {
                shape.setCornerRadius(dp(4));
            }
            icon.setBackground(shape);
            icon.setText(TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle().substring(0, 1));
            title.setText(info.getTitle());
            title.setTextSize(topTextSize);
            MessageInfo last = info.getLastMessage();
            message.setText(last.getElement() instanceof TIMTextElem ? ((TIMTextElem) last.getElement()).getText() : "[自定义消息]");
            message.setTextSize(bottomTextSize);
            date.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(last.getMsgTime())));
            date.setTextSize(dateTextSize);
        }
    }
}
