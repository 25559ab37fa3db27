/*
 * Extends the comment adapter for the detail page. Group rows use a richer layout with an avatar,
 * name, time and text, while replies keep the parent's one-line format. New comments and replies
 * are appended straight into the shared commentList, and the list is then redrawn. addReplyList
 * swaps the whole content in place.
 */
package cn.prirotec.hotel.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.circle.bean.ContentBean;
import cn.prirotec.hotel.glide.GlideCircleTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情页的评论：一级评论带头像、昵称、时间，回复同生活圈列表。
 * 页面换成新列表时通过addReplyList把内容放进本适配器的列表
 */
public class CommentDetailExpandAdapter extends CommentExpandAdapter {

    /**
     * The list is kept by reference, so later changes here also change the caller's list.
     */
    public CommentDetailExpandAdapter(Context context, ArrayList<ContentBean.DynamicCommentResultsBean> commentList) {
        super(context, commentList);
    }

    public void addReplyList(ArrayList<ContentBean.DynamicCommentResultsBean> list) {
        // If the adapter's own list were passed in, it would be cleared first and then copied from
        // itself, leaving it empty.
        if (list == commentList) return;
        commentList.clear();
        // No notify happens here, so the view redraws only on the next notifyDataSetChanged.
        commentList.addAll(list);
    }

    public void addTheCommentData(ContentBean.DynamicCommentResultsBean bean) {
        commentList.add(bean);
        notifyDataSetChanged();
    }

    /**
     * groupPosition must index an existing comment.
     */
    public void addTheReplyData(ContentBean.DynamicCommentResultsBean.ChildsBean.DataBean reply, int groupPosition) {
        ContentBean.DynamicCommentResultsBean comment = commentList.get(groupPosition);
        // Missing childs or data are created on the first reply, so a comment with no replies yet
        // can still receive one.
        if (comment.getChilds() == null) {
            comment.setChilds(new ContentBean.DynamicCommentResultsBean.ChildsBean());
        }
        List<ContentBean.DynamicCommentResultsBean.ChildsBean.DataBean> data = comment.getChilds().getData();
        if (data == null) {
            data = new ArrayList<>();
            comment.getChilds().setData(data);
        }
        data.add(reply);
        notifyDataSetChanged();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_group, parent, false);
        }
        ContentBean.DynamicCommentResultsBean bean = commentList.get(groupPosition);
        // On error the avatar shows img_head; GlideCircleTransform is applied to every load.
        Glide.with(context).load(bean.getUserHeader()).apply(new RequestOptions().error(R.mipmap.img_head)
                .transform(new GlideCircleTransform(context))).into((ImageView) convertView.findViewById(R.id.iv_head));
        ((TextView) convertView.findViewById(R.id.tv_user_name)).setText(bean.getUserName());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getGmtCreated());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(bean.getContent());
        return convertView;
    }
}
