/*
 * Holds one parsed item of a content list, as Gson fills it in JsonUtils.getContentList, together
 * with its comment tree of DynamicCommentResultsBean, ChildsBean and DataBean. Nearly every field
 * is read-only after parsing. The few mutators change local state only: setVant keeps the vant
 * flag and the size of dynamicVantResults in step, and the nested setters let a caller attach or
 * rewrite comment entries without a new request.
 */
package cn.prirotec.hotel.circle.bean;

import java.util.List;

public class ContentBean {
    private String dynamicId;
    private String userId;
    private String userName;
    private String userHeader;
    private String publishTime;
    private String content;
    /**
     * readNum and likeNum stay as text exactly as received, and setVant never changes likeNum.
     */
    private String readNum;
    private String likeNum;
    private boolean vant;
    private String pic;
    private String video;
    private String videoPic;
    /**
     * The shown code uses only the size of this list. setVant appends a bare Object or drops the
     * last element, so the list must be non-null whenever setVant changes the flag.
     */
    private List<Object> dynamicVantResults;
    private List<DynamicCommentResultsBean> dynamicCommentResults;

    public String getDynamicId() {
        return dynamicId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeader() {
        return userHeader;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getContent() {
        return content;
    }

    public String getReadNum() {
        return readNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public boolean isVant() {
        return vant;
    }

    public String getPic() {
        return pic;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoPic() {
        return videoPic;
    }

    /** A like or its cancel made here: the flag, and one like more or fewer in dynamicVantResults. */
    public void setVant(boolean vant) {
        // Each step fires only when the flag changes, so repeating a call adds or removes nothing.
        // For example, with size 3 and vant false, setVant(true) gives 4, a second setVant(true)
        // stays at 4, and setVant(false) goes back to 3.
        if (vant && !this.vant) dynamicVantResults.add(new Object());
        // The removed element is the last one, which may be an entry from the server rather than
        // the one added here; only the count is kept right.
        if (!vant && this.vant) dynamicVantResults.remove(dynamicVantResults.size() - 1);
        this.vant = vant;
    }

    public List<Object> getDynamicVantResults() {
        return dynamicVantResults;
    }

    public List<DynamicCommentResultsBean> getDynamicCommentResults() {
        return dynamicCommentResults;
    }

    public static class DynamicCommentResultsBean {
        private String id;
        private String dynamicId;
        private String userName;
        private String userHeader;
        private String toUserName;
        private String content;
        private String gmtCreated;
        private ChildsBean childs;

        public DynamicCommentResultsBean() {
        }

        /**
         * Builds a comment locally. id, dynamicId and toUserName stay null, and childs stays null
         * until setChilds is called.
         */
        public DynamicCommentResultsBean(String content, String gmtCreated, String userHeader, String userName) {
            this.content = content;
            this.gmtCreated = gmtCreated;
            this.userHeader = userHeader;
            this.userName = userName;
        }

        public String getId() {
            return id;
        }

        public String getDynamicId() {
            return dynamicId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeader() {
            return userHeader;
        }

        public String getToUserName() {
            return toUserName;
        }

        public String getContent() {
            return content;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }

        public ChildsBean getChilds() {
            return childs;
        }

        public void setChilds(ChildsBean childs) {
            this.childs = childs;
        }

        public static class ChildsBean {
            private int count;
            private List<DataBean> data;

            /**
             * count is a separate parsed value. setData replaces the list without touching count,
             * so the two can differ after a local edit.
             */
            public int getCount() {
                return count;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * Unlike the other beans here, userName, toUserName and content have setters, so an
             * entry can be filled in locally before it goes into data.
             */
            public static class DataBean {
                private String id;
                private String dynamicId;
                private String userName;
                private String toUserName;
                private String content;

                public String getId() {
                    return id;
                }

                public String getDynamicId() {
                    return dynamicId;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getToUserName() {
                    return toUserName;
                }

                public void setToUserName(String toUserName) {
                    this.toUserName = toUserName;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
