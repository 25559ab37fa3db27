/*
 * Feeds an ExpandableListView with comments as groups and their replies as children, read from
 * each comment's childs.data. Both row types use item_comment_child: a group shows "name：content"
 * and a child shows "name 回复 toName：content". Subclasses reuse the list, the reply lookup and the
 * child rows, and may replace the group row.
 */
package cn.prirotec.hotel.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.circle.bean.ContentBean;

import java.util.List;

/**
 * 生活圈列表里每条动态下的评论：一级评论"用户：内容"，回复"用户 回复 用户：内容"
 */
public class CommentExpandAdapter extends BaseExpandableListAdapter {
    protected Context context;
    /**
     * May be null, which counts as no groups.
     */
    protected List<ContentBean.DynamicCommentResultsBean> commentList;

    public CommentExpandAdapter(Context context, List<ContentBean.DynamicCommentResultsBean> commentList) {
        this.context = context;
        this.commentList = commentList;
    }

    @Override
    public int getGroupCount() {
        return commentList == null ? 0 : commentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A comment whose childs or data is null has 0 replies, so the list never asks getChild or
        // getChildView for it.
        List<ContentBean.DynamicCommentResultsBean.ChildsBean.DataBean> data = getReplies(groupPosition);
        return data == null ? 0 : data.size();
    }

    List<ContentBean.DynamicCommentResultsBean.ChildsBean.DataBean> getReplies(int groupPosition) {
        ContentBean.DynamicCommentResultsBean.ChildsBean childs = commentList.get(groupPosition).getChilds();
        return childs == null ? null : childs.getData();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes the group has replies; the list only asks for children within getChildrenCount.
        return getReplies(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so hasStableIds reports false and ids change when items move.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_child, parent, false);
        }
        ContentBean.DynamicCommentResultsBean bean = commentList.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(bean.getUserName() + "：" + bean.getContent());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_child, parent, false);
        }
        // For example, B replying to A with ok shows B 回复 A：ok.
        ContentBean.DynamicCommentResultsBean.ChildsBean.DataBean reply = getReplies(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(
                reply.getUserName() + " 回复 " + reply.getToUserName() + "：" + reply.getContent());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver child clicks to its child-click listener.
        return true;
    }
}
