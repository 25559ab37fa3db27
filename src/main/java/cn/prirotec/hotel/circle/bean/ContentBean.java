package cn.prirotec.hotel.circle.bean;

import java.util.List;

public class ContentBean {
    private String dynamicId;
    private String userId;
    private String userName;
    private String userHeader;
    private String publishTime;
    private String content;
    private String readNum;
    private String likeNum;
    private boolean vant;
    private String pic;
    private String video;
    private String videoPic;
    private List<Object> dynamicVantResults;
    private List<DynamicCommentResultsBean> dynamicCommentResults;

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeader() {
        return userHeader;
    }

    public void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReadNum() {
        return readNum;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isVant() {
        return vant;
    }

    public void setVant(boolean vant) {
        this.vant = vant;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public List<Object> getDynamicVantResults() {
        return dynamicVantResults;
    }

    public void setDynamicVantResults(List<Object> dynamicVantResults) {
        this.dynamicVantResults = dynamicVantResults;
    }

    public List<DynamicCommentResultsBean> getDynamicCommentResults() {
        return dynamicCommentResults;
    }

    public void setDynamicCommentResults(List<DynamicCommentResultsBean> dynamicCommentResults) {
        this.dynamicCommentResults = dynamicCommentResults;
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

        public DynamicCommentResultsBean(String content, String gmtCreated, String userHeader, String userName) {
            this.content = content;
            this.gmtCreated = gmtCreated;
            this.userHeader = userHeader;
            this.userName = userName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDynamicId() {
            return dynamicId;
        }

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserHeader() {
            return userHeader;
        }

        public void setUserHeader(String userHeader) {
            this.userHeader = userHeader;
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

        public String getGmtCreated() {
            return gmtCreated;
        }

        public void setGmtCreated(String gmtCreated) {
            this.gmtCreated = gmtCreated;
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

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean {
                private String id;
                private String dynamicId;
                private String userName;
                private String toUserName;
                private String content;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getDynamicId() {
                    return dynamicId;
                }

                public void setDynamicId(String dynamicId) {
                    this.dynamicId = dynamicId;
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
