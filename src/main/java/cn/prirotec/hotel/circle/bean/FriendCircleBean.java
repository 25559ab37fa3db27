/*
 * Plain data holder for one circle post: a view type, a praise bean with its count, a comment
 * count and a content bean, each reached through a getter and setter with no checks.
 */
package cn.prirotec.hotel.circle.bean;

public class FriendCircleBean {
    /**
     * Defaults to 0 when never set, as do both counts; object fields default to null.
     */
    private int viewType;
    private PraiseBean praiseBeans;
    private int praiseCount;
    private int commentCount;
    private ContentBean contentBeans;


    public ContentBean getContentBeans() {
        return contentBeans;
    }

    public void setContentBeans(ContentBean contentBeans) {
        this.contentBeans = contentBeans;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public PraiseBean getPraiseBeans() {
        return praiseBeans;
    }

    public void setPraiseBeans(PraiseBean praiseBeans) {
        this.praiseBeans = praiseBeans;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

}
